/*
 * Builds the "more" screen. The constructor picks the layout, registerEvents joins the default
 * EventBus, and initViews adds a feedback tip and an honored-model panel to the wrapper and wires
 * the three buttons. Two sticky EventBus subscriptions keep the screen current: an honored-model
 * message fills or empties the panel, and an unlock message hides the tip. While mTrackingUnlock
 * is set, onResume records a time and onPause compares against it. A gap of more than 5000 ms, or
 * a stop, hides the tip, posts an unlock message and records the dismissal. View fields are nulled
 * when the view is destroyed, so the handlers check them for null.
 */
package com.calvotro.ihour.ui.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvotro.clover_app.models.HonoredModel;
import com.calvotro.clover_app.models.MessageHonored;
import com.calvotro.ihour.ActivityUtils;
import com.calvotro.ihour.BaseFragment;
import com.calvotro.ihour.ConfigHelper;
import com.calvotro.ihour.FeedbackClickListener;
import com.calvotro.ihour.FragmentRunnable;
import com.calvotro.ihour.HonoredView;
import com.calvotro.ihour.HostActivity;
import com.calvotro.ihour.R;
import com.calvotro.ihour.SettingClickListener;
import com.calvotro.ihour.ShareClickListener;
import com.calvotro.ihour.TipClickListener;
import com.calvotro.ihour.models.MessageUnLock;

import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

public class MoreFragment extends BaseFragment{

    @BindView(R.id.button_setting)
    public TextView mButtonSetting;

    @BindView(R.id.button_feedback)
    public TextView mButtonFeedback;

    @BindView(R.id.button_share)
    public TextView mButtonShare;

    @BindView(R.id.warpper)
    public LinearLayout mWarpper;

    /**
     * Rebuilt on each initViews call and nulled in onDestroyView; null means there is no panel to
     * update.
     */
    public HonoredView mHonoredView;

    /**
     * Last model taken from a MessageHonored event; the posted runnable reads this field when it
     * runs, not when it is posted.
     */
    public HonoredModel mHonoredModel;

    /**
     * Inflated at most once per view lifetime and nulled in onDestroyView, so the next initViews
     * inflates it again.
     */
    public View mFeedbackTipView;

    /**
     * Millisecond timestamp taken in onResume while tracking; 0 means no timestamp, and onPause
     * checks for that before comparing.
     */
    public long mPauseTimeMillis;

    /**
     * Cleared at the end of every onPause, so it covers only the stretch up to the next pause.
     */
    public boolean mTrackingUnlock = false;

    public MoreFragment() {
        layoutId = R.layout.fragment_more;
    }

    @Override
    public void registerEvents(LayoutInflater inflater, ViewGroup container) {
        // The isRegistered guard keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, ViewGroup vg) {

        HostActivity activityWeakRef = getHostActivity();
        if (ActivityUtils.isActivityValid(activityWeakRef)) {
            if (mFeedbackTipView == null) {
                // Inflated without a parent; it is attached to the wrapper just below.
                mFeedbackTipView = LayoutInflater.from(activityWeakRef).inflate(R.layout.fragment_more_tip, null);
                TextView dismissTipText = (TextView)mFeedbackTipView.findViewById(R.id.text_dismiss_tip);
                dismissTipText.setOnClickListener(new TipClickListener(this));
            }

            // A view that already has a parent cannot be added again, so the tip is attached only
            // while it is detached.
            if (mFeedbackTipView.getParent() == null) {
                mWarpper.addView(mFeedbackTipView);
            }
        }
        // A new panel is built from the model ConfigHelper loads, appended after the tip and sized
        // to the wrapper's full width.
        mHonoredView = new HonoredView(activityWeakRef, ConfigHelper.loadHonoredModel(activityWeakRef));
        mHonoredView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams
            .MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mWarpper.addView(mHonoredView);

        mButtonSetting.setOnClickListener(new SettingClickListener(this));
        mButtonFeedback.setOnClickListener(new FeedbackClickListener(this));
        mButtonShare.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEvents; the subscription lasts until the fragment is destroyed, which
        // is after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed hierarchy be collected; event handlers
        // then see null and skip their view work.
        mWarpper = null;
        mButtonSetting = null;
        mButtonFeedback = null;
        mButtonShare = null;
        mHonoredView = null;
        mHonoredModel = null;
        mFeedbackTipView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: resumed at t=10000 ms while tracking and paused at t=16000 ms gives 6000 >
        // 5000, so onPause dismisses the tip.
        if (mTrackingUnlock) {
            mPauseTimeMillis = Calendar.getInstance().getTimeInMillis();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The runnable goes onto the view's message queue, so it runs after this start callback
        // has returned.
        view.post(new FragmentRunnable(MoreFragment.this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stop while still tracking counts as done: the timestamp is cleared and the tip is
        // dismissed at once, however little time has passed.
        if (mTrackingUnlock) {
            mPauseTimeMillis = 0;
            dismissTipAndUnlock();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exactly 5000 ms does not count, because the gap must exceed it. The flag is cleared
        // after the check in every case.
        if (mTrackingUnlock && mPauseTimeMillis != 0) {
            long curTimeMillis = Calendar.getInstance().getTimeInMillis();
            if (curTimeMillis - mPauseTimeMillis > 5000) {
                dismissTipAndUnlock();
                mPauseTimeMillis = 0;
            }
        }
        mTrackingUnlock = false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageHonored(MessageHonored messageHonored) {
        // A null model empties the panel. A non-null model is applied in a posted runnable, which
        // uses the view captured when it is posted and reads the model when it runs.
        mHonoredModel = messageHonored.getHonoredModel();
        if (mHonoredModel == null) {
            if (mHonoredView != null) {
                mHonoredView.removeAllViews();
            }
        } else {
            if (mHonoredView != null) {
                final HonoredView honoredView = mHonoredView;
                honoredView.post(new Runnable() {
                    @Override
                    public void run() {
                        honoredView.setVisibility(View.VISIBLE);
                        honoredView.setData(mHonoredModel);
                    }
                });

            }
        }
        // Removing the handled sticky event stops the same model from being delivered again on the
        // next registration.
        if (EventBus.getDefault().getStickyEvent(MessageHonored.class) != null) {
            EventBus.getDefault().removeStickyEvent(messageHonored);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageHonored(MessageUnLock messageUnLock) {
        // Guarded because the subscription outlives the view, so this can run after onDestroyView
        // has nulled the tip.
        if (mFeedbackTipView != null) {
            mFeedbackTipView.setVisibility(View.GONE);
        }
    }

    public final void dismissTipAndUnlock() {
        if (mFeedbackTipView != null) {
            mFeedbackTipView.setVisibility(View.GONE);
        }
        // Posted sticky so later registrations still receive it; this fragment's own MessageUnLock
        // handler also runs and hides the tip.
        EventBus.getDefault().postSticky(new MessageUnLock(true));
        // Records the dismissal through ActivityUtils against the host activity.
        ActivityUtils.setTipDismissed(getHostActivity(), true);
    }
}
