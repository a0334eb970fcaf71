package com.calvotro.clover_cloud.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvotro.ihour.DensityUtil;
import com.calvotro.ihour.ProHintUiController;
import com.calvotro.ihour.R;

/** Card inviting the user to upgrade; its controller decides when it shows and what a tap does. */
public class CSProHintView extends FrameLayout {
    private ProHintUiController uiController;
    private TextView textView;

    public CSProHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUIController(ProHintUiController uiController) {
        this.uiController = uiController;
    }

    /** Shows or hides the card for the current pro state; call again when that state changes. */
    public void setup() {
        if (uiController == null || !uiController.shouldShow()) {
            setVisibility(View.GONE);
            return;
        }
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setText(R.string.cs_pro_hint_title);
            textView.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dp(16);
            textView.setPadding(padding, padding, padding, padding);
            addView(textView);
        }
        setOnClickListener(v -> {
            // Only an activity can host the upgrade window.
            if (uiController != null && getContext() instanceof Activity) {
                uiController.onHintClicked((Activity) getContext(), v);
            }
        });
        setVisibility(View.VISIBLE);
    }

    /** Drops the controller and the tap listener, e.g. when the screen's view is destroyed. */
    public void release() {
        setOnClickListener(null);
        uiController = null;
    }
}
