/*
 * Shows a dialog-style share prompt and unlocks a feature after the user shares. A tap on share
 * sets shouldCheckUnlock and opens a chooser, and the lifecycle callbacks then decide the outcome.
 * onPause records the time, onResume unlocks after a long enough absence, and onStop unlocks at
 * once while the flag is set. unlock stores PREFERENCE_UNLOCKED in the default shared preferences,
 * sets RESULT_OK and finishes.
 */
package com.calvotro.ihour.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.ihour.CommonActivity;
import com.calvotro.ihour.R;

import java.util.Calendar;

public class ShareLockActivity extends CommonActivity {
    @BindView(R.id.text_cancel)
    public TextView mTextCancel;
    @BindView(R.id.text_share)
    public TextView mTextShare;
    /**
     * Zero means no pause time is recorded, and onResume treats zero as nothing to check.
     */
    public long lastPauseTime;
    /**
     * Set only by the share click and cleared on every onResume.
     */
    public boolean shouldCheckUnlock = false;

    public final void unlock() {
        // apply updates the in-memory preferences before it returns, so code reading them after
        // this result already sees the flag, even though the disk write finishes later.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("PREFERENCE_UNLOCKED", true).apply();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_lock);
        ButterKnife.bind(this, getWindow().getDecorView());
        // This opening animation pairs with the closing one set in finish.
        overridePendingTransition(R.anim.anim_transition_dailog_open, 0);
        // Sharing starts the unlock check: coming back later (or leaving for good) unlocks.
        this.mTextShare.setOnClickListener(v -> {
            shouldCheckUnlock = true;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_lock_text));
            startActivity(Intent.createChooser(send, getString(R.string.share_dialog_title)));
        });
        this.mTextCancel.setOnClickListener(v -> finish());
        // The result stays RESULT_CANCELED unless unlock() replaces it.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so that the closing animation replaces the default exit
        // transition.
        overridePendingTransition(0, R.anim.anim_transition_dailog_close);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.shouldCheckUnlock) {
            this.lastPauseTime = Calendar.getInstance().getTimeInMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlock when the user comes back after more than five seconds away
        if (!(!this.shouldCheckUnlock || this.lastPauseTime == 0 || Calendar.getInstance().getTimeInMillis() - this.lastPauseTime <= 5000L)) {
            unlock();
            this.lastPauseTime = 0;
        }
        // Cleared on each resume, so a later pause and resume needs a fresh share tap before it
        // can unlock.
        this.shouldCheckUnlock = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.shouldCheckUnlock) {
            // Resetting the time first stops a following onResume from passing its check and
            // calling unlock a second time.
            this.lastPauseTime = 0;
            unlock();
        }
    }
}
