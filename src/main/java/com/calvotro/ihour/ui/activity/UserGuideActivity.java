/*
 * Fills in the hooks of BaseUserGuideActivity for a user guide: the list of pages, an image, a
 * title, the label style and a next or finish button for each page. The pages come from a lazy
 * value that builds them on first access and keeps them for this activity. A static
 * onDestroyCallback, if set, runs once when an instance is destroyed and is then cleared. start
 * launches the screen from any context.
 */
package com.calvotro.ihour.ui.activity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calvotro.clover_app.models.CSUserGuideItem;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.BaseUserGuideActivity;
import com.calvotro.ihour.LazyUtils;
import com.calvotro.ihour.UserGuideFinishClickListener;
import com.calvotro.ihour.UserGuideNextClickListener;

import java.util.List;

public final class UserGuideActivity extends BaseUserGuideActivity {
    /**
     * Static, so it is not tied to any one instance: whichever instance is destroyed next runs it
     * and clears it.
     */
    public static Function0<Unit> onDestroyCallback;
    /**
     * getItems and bindNextButton both read this value, so they see the same list and the same
     * size.
     */
    public final Lazy guideItems = LazyUtils.lazy(UserGuideActivity$UserGuideItems.instance);

    @Override
    public List<CSUserGuideItem> getItems() {
        return (List) this.guideItems.getValue();
    }

    @Override
    public int getDrawableResId() {
        return 2131231124;
    }

    @Override
    public String getGuideTitle() {
        String string = getResources().getString(2131821251);
        // The Kotlin intrinsic throws if the resource lookup returned null.
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026itle_activity_user_guide)");
        return string;
    }

    @Override
    public void bindNextButton(int position, TextView button) {
        Intrinsics.checkNotNullParameter(button, "button");
        // Every page except the last gets a next button; with seven items, positions 0 to 5 show
        // next and position 6 shows finish.
        if (position < ((List) this.guideItems.getValue()).size() - 1) {
            button.setText(2131821118);
            button.setOnClickListener(new UserGuideNextClickListener(this));
            return;
        }
        button.setText(2131820801);
        button.setOnClickListener(new UserGuideFinishClickListener(this));
    }

    @Override
    public void styleLabel(TextView label) {
        // A null label is ignored rather than causing a failure.
        if (label != null) {
            label.setTextColor(label.getResources().getColor(2131100357));
            label.setBackgroundResource(2131230934);
            label.setTextSize(16.0f);
            // dp2px scales 240 dp by the device density, so the minimum width has the same
            // physical size on each screen.
            label.setMinWidth(ViewHelper.dp2px(240.0f));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RESULT_OK is set up front, so any way of leaving reports success.
        setResult(RESULT_OK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is copied into a local first, so a change to it between the check and
        // the call cannot lead to a null invoke.
        Function0<Unit> callback = onDestroyCallback;
        if (callback != null) {
            callback.invoke();
            // Cleared after it runs, so each callback fires at most once.
            onDestroyCallback = null;
        }
    }

    public static final void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, UserGuideActivity.class);
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is required when starting from a context
            // that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
