package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class FingerUnlockFragment extends Fragment {
    public FingerAuthCallback authCallback;
    public BiometricAuth biometricPrompt;
    public UnlockListener dataHolder;
    public ImageView fingerImage;
    public int logoId;
    public TextView passwordText;
    public UnlockStateListener stateHolder;
    public BiometricAuth.PromptInfo promptInfo;

    public final void authenticate() {
        ExecutorHub.MainThreadExecutor executor = ExecutorHub.mainThreadExecutor();
        FingerAuthCallback callback = authCallback;

        BiometricAuth prompt = new BiometricAuth();
        if (executor == null) {
            throw new IllegalArgumentException("Executor must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("AuthenticationCallback must not be null.");
        }

        FragmentActivity activity = getActivity();
        FragmentManager fragmentManager = getChildFragmentManager();

        BiometricViewModel viewModel = null;
                if (activity != null) {
                    ModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelFactory factory = activity.getDefaultViewModelProviderFactory();
                    CreationExtras extras = activity.getDefaultViewModelCreationExtras();

                    Intrinsics.checkNotNullParameter(viewModelStore, "store");
                    Intrinsics.checkNotNullParameter(factory, "factory");
                    Intrinsics.checkNotNullParameter(extras, "defaultCreationExtras");
                    BottomFuncItemBinding viewModelProvider = new BottomFuncItemBinding(viewModelStore, factory, extras);

                    KClassRef canonicalName = ClassRefs.of(BiometricViewModel.class);
                    String canonicalName1 = canonicalName.qualifiedName();
                    if (canonicalName1 == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }


                    viewModel = (BiometricViewModel) viewModelProvider.get(canonicalName, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName1);
                }


        if (viewModel != null) {
            getLifecycle().a(new BiometricAuth.ResetObserver(viewModel));
        }

        prompt.fragmentManager = fragmentManager;

        if (viewModel != null) {
            viewModel.executor = executor;
            viewModel.callback = callback;
        }

        biometricPrompt = prompt;

        String title = getString(com.calvotro.clover_app.R.string.cs_unlock_by_finger_title);
        String cancel = getString(com.calvotro.clover_app.R.string.cancel);
        int authenticators = 0;

        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }

        if (!AuthenticatorCheck.isSupported(authenticators)) {
            String message = "Authenticator combination is unsupported on API " +
                    Build.VERSION.SDK_INT + ": " + authenticators;
            throw new IllegalArgumentException(message);
        }

        if (TextUtils.isEmpty(cancel)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }

        if (!TextUtils.isEmpty(cancel)) {
        }


        promptInfo = new BiometricAuth.PromptInfo(title, cancel);

        if (this.biometricPrompt != null) {
            if (isAdded()) {
                BiometricAuth bp = this.biometricPrompt;
                BiometricAuth.PromptInfo info = this.promptInfo;

                if (info == null) {
                    bp.getClass();
                    throw new IllegalArgumentException("PromptInfo cannot be null.");
                }

                FragmentManager activityFragmentManager = bp.fragmentManager;
                if (activityFragmentManager == null) {
                    Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                } else if (activityFragmentManager.O()) {
                    Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                } else {
                    FragmentManager fm = bp.fragmentManager;
                    PromptFragment s6Fragment = (PromptFragment) fm.E("androidx.biometric.BiometricFragment");
                    if (s6Fragment == null) {
                        s6Fragment = new PromptFragment();
                        BackStackRecord aVar = new BackStackRecord(fm);
                        aVar.d(0, s6Fragment, "androidx.biometric.BiometricFragment", 1);
                        aVar.i(true, true);
                        fm.A(true);
                        fm.F();
                    }

                    FragmentActivity activityFragmentManager2 = s6Fragment.getActivity();
                    if (activityFragmentManager2 == null) {
                        Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                    } else {
                        BiometricViewModel promptModel = s6Fragment.viewModel;
                        promptModel.promptInfo = info;
                        promptModel.cryptoObject = null;

                        if (s6Fragment.isManagingDeviceCredential()) {
                            s6Fragment.viewModel.negativeTextOverride = s6Fragment.getString(androidx.biometric.R.string.confirm_device_credential_password);
                        } else {
                            s6Fragment.viewModel.negativeTextOverride = null;
                        }

                        boolean deviceCredentialAllowed = false;
                        if (s6Fragment.isManagingDeviceCredential()) {
                            BiometricAvailability.Injector compat = new BiometricAvailability.Injector(activityFragmentManager2);
                            deviceCredentialAllowed = new BiometricAvailability(compat).canAuthenticate() != 0;
                        } else {
                            deviceCredentialAllowed = false;
                        }

                        if (deviceCredentialAllowed) {
                            s6Fragment.viewModel.awaitingResult = true;
                            s6Fragment.launchCredentialConfirmation();
                        } else if (s6Fragment.viewModel.delayingPrompt) {
                            s6Fragment.handler.postDelayed(new PromptFragment.ShowPromptRunnable(s6Fragment), 600L);
                        } else {
                            s6Fragment.showPrompt();
                        }
                    }
                }
            }
        }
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

                        BiometricAvailability.Injector compat = new BiometricAvailability.Injector(getContext().getApplicationContext());
                        if (new BiometricAvailability(compat).canAuthenticate() == 0) {
                            if (!FingerprintSupport.checked) {
                                FingerprintSupport.check(getContext());
                            }

                            if (FingerprintSupport.available) {
                                authCallback = new FingerAuthCallback(this);
                                authenticate();
                            }
                        }

        passwordText.setOnClickListener(new IndexedClickListener(0, this));
        fingerImage.setOnClickListener(new IndexedImageClickListener(0, this));
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        dataHolder = null;
    }
}
