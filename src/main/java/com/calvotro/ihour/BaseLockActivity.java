package com.calvotro.ihour;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The lock screen: a passcode pad (LockFragment) over the whole window. Intent extra "Mode":
 * {@link #MODE_CHECK} asks for the stored passcode, {@link #MODE_SET} sets a new one. The result is
 * RESULT_OK once unlocked or set. The pad's fingerprint button shows FingerUnlockFragment, whose
 * "use password" returns to the pad.
 */
public class BaseLockActivity extends AppCompatActivity implements FingerUnlockFragment.UnlockListener {

    public static final int MODE_CHECK = 0;
    public static final int MODE_SET = 1;

    /** The passcode pad; set in onCreate. */
    public Fragment fragment;

    /** MODE_CHECK or MODE_SET, from the intent. */
    public int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra("Mode", MODE_CHECK);
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentByTag("pad");
            // A restored fingerprint page has lost its listener (it is cleared on detach).
            Fragment top = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (top instanceof FingerUnlockFragment) {
                ((FingerUnlockFragment) top).dataHolder = this;
            }
        }
        if (fragment == null) {
            fragment = LockFragment.newInstance(mode);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, "pad")
                    .commit();
        }
    }

    /** The passcode was accepted or stored: the screen closes with RESULT_OK. */
    public void onUnlocked() {
        setResult(RESULT_OK);
        finish();
    }

    /** Shows the fingerprint page over the pad. */
    public void showFingerUnlock() {
        FingerUnlockFragment finger = new FingerUnlockFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_LOGO_ID", getApplicationInfo().icon);
        finger.setArguments(args);
        finger.dataHolder = this;
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, finger)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void usePassword() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onFingerUnlocked() {
        onUnlocked();
    }

    /**
     * Leaving the pad: setting a passcode is cancelled and the lock stays off (the settings switch
     * turned it on before opening this screen); the check leaves the app instead of passing it.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (mode == MODE_SET) {
            BackupPrefs.isFinger = false;
            BackupPrefs.getPreferences(this).edit().putBoolean("PREFERENCE_IS_FINGER", false).apply();
            setResult(RESULT_CANCELED);
            finish();
        } else {
            moveTaskToBack(true);
        }
    }
}
