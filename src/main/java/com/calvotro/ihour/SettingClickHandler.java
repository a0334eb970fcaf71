/*
 * Click callback for a SettingListAdapter's rows, where type picks the action. Type 0 opens the
 * SDK privacy list URL in WebViewActivity. Type 1 shows the backup help dialog and logs a
 * BackupHelp event. Any other value opens the privacy page under the API base URL. Each branch
 * uses the adapter's activity as its context, ignores the invoke argument and returns Unit.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.net.Uri;

import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.WebViewActivity;

public final class SettingClickHandler implements Function1 {
    public final int type;
    public final SettingListAdapter adapter;

    public SettingClickHandler(SettingListAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        SettingListAdapter adapter = this.adapter;
        switch (this.type) {
            case 0: {
                SettingActivity activity = adapter.activity;
                // The URL comes from UrlBuilder for the SDK privacy list type, with the fixed
                // "ihour_android" argument.
                WebViewActivity.Launcher.start(activity, UrlBuilder.getUrl(UrlBuilder.UrlType.CS_APP_URL_TYPE_SDK_PRIVACY_LIST, "ihour_android"));
                return Unit.INSTANCE;
            }
            case 1: {
                // Shows the backup help dialog
                Context context = adapter.activity;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.backup_help_message));
                // There is only a positive button, handled by CancelDialogListener.
                builder.setPositiveButton(context.getString(R.string.dialog_action_ok), new CancelDialogListener());
                builder.show();
                // Logged after show, so an event is recorded each time the dialog opens, tagged
                // with the adapter's class name.
                EventLogger.logEvent(SettingListAdapter.class.getName(), "BackupHelp");
                return Unit.INSTANCE;
            }
            default: {
                SettingActivity activity = adapter.activity;
                // The privacy policy page of the app's server, as PrivacyLinkSpan opens it.
                WebViewActivity.Launcher.start(activity, Uri.parse(AppConstants.API_BASE_URL).buildUpon().path("privacy").build().toString());
                return Unit.INSTANCE;
            }
        }
    }
}
