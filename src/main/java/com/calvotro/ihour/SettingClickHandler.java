package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;

import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.WebViewActivity;

public final class SettingClickHandler implements Function1 {
    public final int type;
    public final SettingListAdapter adapter;

    /**
     * Type 0 opens the SDK privacy list, type 1 shows the backup help dialog, and any other value
     * opens the policy page.
     */
    public SettingClickHandler(SettingListAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch works from adapter.activity; none uses the argument.
        SettingListAdapter adapter = this.adapter;
        switch (this.type) {
            case 0: {
                SettingActivity activity = adapter.activity;
                WebViewActivity.Companion.start(activity, UrlProvider.getInstance(activity).getUrl(AppUrlConfig.UrlType.CS_APP_URL_TYPE_SDK_PRIVACY_LIST));
                return Unit.INSTANCE;
            }
            case 1: {
                // Shows the backup help dialog
                Context context = adapter.activity;
                androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(context);
                String string = context.getString(2131886866);
                builder.a.f = string;
                builder.e(context.getString(2131886200), new BackupHelpDialogListener());
                builder.f();
                // The event is logged after the dialog is shown, with the adapter's class name as
                // its source.
                EventLogger.logEvent(SettingListAdapter.class.getName(), "BackupHelp");
                return Unit.INSTANCE;
            }
            default: {
                SettingActivity activity = adapter.activity;
                WebViewActivity.Companion.start(activity, PolicyUrls.getUrl(activity));
                return Unit.INSTANCE;
            }
        }
    }
}
