package com.calvotro.ihour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The fingerprint page of the lock screen: shows the app logo, starts the system biometric prompt
 * when the device can authenticate, and offers a switch to the password.
 */
public class FingerUnlockFragment extends Fragment {
    public BiometricPrompt.AuthenticationCallback authCallback;
    public BiometricPrompt biometricPrompt;
    /** The lock screen hosting this page; told when the user unlocks or asks for the password. */
    public UnlockListener dataHolder;
    public ImageView fingerImage;
    public int logoId;
    public TextView passwordText;
    public BiometricPrompt.PromptInfo promptInfo;

    /** What the lock screen does for this page. */
    public interface UnlockListener {
        /** The user wants to type the password instead. */
        void usePassword();

        /** The fingerprint was accepted. */
        void onFingerUnlocked();
    }

    /** Shows the system biometric prompt, titled cs_unlock_by_finger_title with a cancel button. */
    public final void authenticate() {
        if (authCallback == null || !isAdded()) {
            return;
        }
        biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), authCallback);
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(com.calvotro.clover_app.R.string.cs_unlock_by_finger_title))
                .setNegativeButtonText(getString(com.calvotro.clover_app.R.string.cancel))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            logoId = getArguments().getInt("ARG_LOGO_ID");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.calvotro.clover_app.R.layout.cs_fragment_finger_un_lock, container, false);
        passwordText = (TextView) view.findViewById(com.calvotro.clover_app.R.id.text_password);
        fingerImage = (ImageView) view.findViewById(com.calvotro.clover_app.R.id.image_finger);
        ImageView imageLogo = (ImageView) view.findViewById(com.calvotro.clover_app.R.id.image_logo);
        imageLogo.setImageResource(logoId);

        // The prompt starts at once only when a fingerprint (or other biometric) is enrolled.
        int canAuthenticate = BiometricManager.from(requireContext().getApplicationContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            authCallback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                    if (dataHolder != null) {
                        dataHolder.onFingerUnlocked();
                    }
                }
            };
            authenticate();
        }

        passwordText.setOnClickListener(new IndexedClickListener(0, this));
        // Tapping the fingerprint image shows the prompt again.
        fingerImage.setOnClickListener(v -> authenticate());
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        dataHolder = null;
    }
}
