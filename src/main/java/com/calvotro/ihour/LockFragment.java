/*
 * A four-digit passcode pad that builds its whole layout in code: a logo, a hint line, a row of
 * dots, a three-column key grid and, in check mode only, a fingerprint link. Taps collect digits
 * in input, and the fourth digit clears the buffer and passes the code to onCodeEntered. In check
 * mode that method compares the code's hash with the stored one; in set mode it uses firstCode to
 * ask for the code a second time. A match calls the host's onUnlocked, and every host call casts
 * requireActivity() to BaseLockActivity, so the pad must run inside one.
 */
package com.calvotro.ihour;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A 4-digit passcode pad, hosted by BaseLockActivity. Set mode asks for the code twice and stores
 * it (as a SHA-256 hash) under {@link #PREFERENCE_LOCK_PASSCODE}; check mode compares the typed
 * code with the stored one and offers the fingerprint page.
 */
public class LockFragment extends Fragment {

    /** Default-preferences key of the passcode's hash. */
    public static final String PREFERENCE_LOCK_PASSCODE = "PREFERENCE_LOCK_PASSCODE";

    /**
     * Sets both the number of dots and the code length; the code is submitted as soon as the
     * buffer reaches this many digits.
     */
    private static final int LENGTH = 4;

    /** Puts the logo into the pad; set by the host, may be null. */
    public LockImageBinder itemBinder;

    /**
     * Read from the arguments in onCreateView; when the argument is missing, the pad falls back to
     * check mode.
     */
    private int mode;
    /**
     * Digits typed for the current try. It is emptied at each submission, so every new try starts
     * at zero.
     */
    private final StringBuilder input = new StringBuilder();
    /** Set mode: the first entry, waiting for its repetition; null before. */
    private String firstCode;
    private TextView hintView;
    private TextView dotsView;

    /** A pad in mode (BaseLockActivity.MODE_CHECK or MODE_SET). */
    public static LockFragment newInstance(int mode) {
        LockFragment fragment = new LockFragment();
        Bundle args = new Bundle();
        args.putInt("Mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The key must match the one newInstance writes.
        mode = requireArguments().getInt("Mode", BaseLockActivity.MODE_CHECK);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        ImageView logo = new ImageView(requireContext());
        int logoSize = DensityUtil.dp(64);
        root.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));
        // The binder is only used here, so it must be set before the view is created.
        if (itemBinder != null) {
            itemBinder.bind(logo);
        }
        hintView = new TextView(requireContext());
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, DensityUtil.dp(16), 0, DensityUtil.dp(8));
        hintView.setText(mode == BaseLockActivity.MODE_SET ? R.string.lock_hint_new : R.string.lock_hint_enter);
        root.addView(hintView);
        dotsView = new TextView(requireContext());
        dotsView.setGravity(Gravity.CENTER);
        dotsView.setTextSize(24);
        root.addView(dotsView);
        // Runs after dotsView exists; with an empty buffer it shows four open circles.
        showDots();

        GridLayout pad = new GridLayout(requireContext());
        pad.setColumnCount(3);
        // Fills the grid row by row: 1 to 9, then a blank, 0 and backspace. The blank key is
        // INVISIBLE rather than GONE so that it keeps its cell and 0 stays in the middle column.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        for (String key : keys) {
            Button button = new Button(requireContext());
            button.setText(key);
            if (key.isEmpty()) {
                button.setVisibility(View.INVISIBLE);
            } else if (key.equals("\u232B")) {
                button.setOnClickListener(v -> deleteDigit());
            } else {
                button.setOnClickListener(v -> addDigit(key.charAt(0)));
            }
            pad.addView(button);
        }
        root.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        if (mode == BaseLockActivity.MODE_CHECK) {
            TextView finger = new TextView(requireContext());
            finger.setText(R.string.cs_unlock_by_finger_title);
            finger.setGravity(Gravity.CENTER);
            finger.setPadding(0, DensityUtil.dp(16), 0, 0);
            finger.setOnClickListener(v -> ((BaseLockActivity) requireActivity()).showFingerUnlock());
            root.addView(finger);
        }
        return root;
    }

    private void showDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            // For example, input "12" gives two filled circles followed by two open ones.
            dots.append(i < input.length() ? '\u25CF' : '\u25CB');
        }
        dotsView.setText(dots);
    }

    private void deleteDigit() {
        // Deleting with nothing typed does nothing.
        if (input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
            showDots();
        }
    }

    private void addDigit(char digit) {
        if (input.length() >= LENGTH) {
            return;
        }
        input.append(digit);
        showDots();
        if (input.length() == LENGTH) {
            String code = input.toString();
            // The buffer is cleared before the handler runs, and showDots is called after it, so
            // the pad always returns to four open circles whatever the handler does.
            input.setLength(0);
            onCodeEntered(code);
            showDots();
        }
    }

    private void onCodeEntered(String code) {
        SharedPreferences prefs = BackupPrefs.getPreferences(requireContext());
        BaseLockActivity host = (BaseLockActivity) requireActivity();
        if (mode == BaseLockActivity.MODE_SET) {
            // First entry in set mode: keep it and ask for it again. Nothing is stored yet.
            if (firstCode == null) {
                firstCode = code;
                hintView.setText(R.string.lock_hint_repeat);
            } else if (firstCode.equals(code)) {
                // Only the hash is written, never the digits themselves.
                prefs.edit().putString(PREFERENCE_LOCK_PASSCODE, hash(code)).apply();
                host.onUnlocked();
            } else {
                // A different repetition starts over.
                firstCode = null;
                hintView.setText(R.string.lock_hint_mismatch);
            }
        } else if (hash(code).equals(prefs.getString(PREFERENCE_LOCK_PASSCODE, null))) {
            host.onUnlocked();
        } else {
            hintView.setText(R.string.lock_hint_wrong);
        }
    }

    /** The SHA-256 of code, as hex. */
    private static String hash(String code) {
        try {
            // SHA-256 gives 32 bytes, which become 64 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits and prints a negative byte unsigned, so 0x0a becomes
                // "0a" and -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
