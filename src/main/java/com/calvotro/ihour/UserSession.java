package com.calvotro.ihour;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel;
import com.calvotro.clover_cloud.models.CSSyncCommitModel;
import com.google.gson.Gson;

import io.realm.RealmModel;
import io.realm.Realm;

import java.util.List;

/**
 * Base of the app's sync manager: turns changed models into sync commits and queues them for the
 * sync controller, which sends the queue. The subclass says which models sync, when sync is on,
 * how a model becomes a commit and which account helper holds the queue. Also the account checks
 * screens use and the time conversion between app and server.
 */
public abstract class UserSession {

    /** Set by the subclass's holder when the manager is built. */
    public DefaultCommitHandler commitHandler;

    private final Gson gson = new Gson();

    /** Receives a loaded image. */
    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap);
    }

    /** The model classes this session syncs. */
    public abstract List<Class<? extends RealmModel>> getModelClasses();

    /** Whether changes are synced at all (signed in and sync allowed). */
    public abstract boolean isSyncEnabled(Context context);

    /** Builds the commit that carries model to the server. */
    public abstract CSSyncCommitModel buildCommitModel(Realm realm, RealmModel model);

    /** The account helper whose Realm holds the commit queue. */
    public abstract CloudAccountBase getCloudHelper(Context context);

    /** The account helper of the application, which must have built it already. */
    public final CloudAccountBase getHelper() {
        return getCloudHelper(CloudAccountBase.Companion.getApplicationContext());
    }

    /** The Gson the queued commits are written with. */
    public final Gson getGson() {
        return gson;
    }

    /**
     * Builds a commit of commitType ("PUT", "PATCH", "DELETE") for each model and adds it to the
     * queue, in list order. Models must still be valid; nothing is queued while sync is off or
     * for an empty list.
     */
    public final void commitModels(Context context, Realm realm, List<?> models, String commitType) {
        if (models == null || models.isEmpty() || !isSyncEnabled(context)) {
            return;
        }
        Realm queue = getCloudHelper(context).getRealm();
        try {
            for (Object model : models) {
                if (model == null) {
                    continue;
                }
                CSSyncCommitModel commit = buildCommitModel(realm, (RealmModel) model);
                commit.setCommit_type(commitType);
                CSRealmSyncCommitWrapperModel.saveSync(queue, new CSRealmSyncCommitWrapperModel(
                        commit.getCommit_id(), commit.getModel_id(), gson.toJson(commit)));
            }
        } finally {
            queue.close();
        }
    }

    /** Queues the changed models; same as {@link #commitModels}. */
    public final void processModelFieldChanged(Context context, Realm realm, List<?> models, String commitType) {
        commitModels(context, realm, models, commitType);
    }

    /** Queues the saved or deleted models; same as {@link #commitModels}. */
    public final void syncModels(Context context, Realm realm, List<?> models, String commitType) {
        commitModels(context, realm, models, commitType);
    }

    /** Server time (seconds) to app time (milliseconds). */
    public static long fromServerTime(long serverTime) {
        return serverTime * 1000L;
    }

    /** App time (milliseconds) to server time (whole seconds). */
    public static long toServerTime(long timeMillis) {
        return timeMillis / 1000L;
    }

    /** Whether the user has pro. */
    public static boolean isProUser(Application application) {
        return PremiumHolder.isPremium(application);
    }

    /** Same as {@link #isProUser}; settings mark pro features with a VIP badge. */
    public static boolean isVip(Application application) {
        return isProUser(application);
    }

    /** The free (lite) edition: no pro. */
    public static boolean isLiteMode(Application application) {
        return !isProUser(application);
    }

    /** Whether a cloud user is signed in; false without a context. */
    public static boolean isLoggedIn(Context context) {
        return NetworkUtils.isLoggedIn(context);
    }
}
