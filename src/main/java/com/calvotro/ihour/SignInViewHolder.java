package com.calvotro.ihour;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvotro.clover_cloud.net_controller.CSUserController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sign-in / sign-up page: a user name and password, plus their confirmation when signing up.
 * Arguments: {@link #ARG_PARAM_INIT_TYPE} (0 opens on sign-in, any other value on sign-up) and
 * {@link #ARG_PARAM_PAGE_TYPE} (0: the page is its own activity, closed once the user is signed in;
 * otherwise it sits inside another screen). A failed request shows a toast.
 */
public class SignInViewHolder extends Fragment {

    public static final String ARG_PARAM_INIT_TYPE = "ARG_PARAM_INIT_TYPE";
    public static final String ARG_PARAM_PAGE_TYPE = "ARG_PARAM_PAGE_TYPE";

    private int pageType;
    private boolean signUpMode;

    private TextView titleView;
    private EditText nameInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private View signInButton;
    private View signUpButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            signUpMode = args.getInt(ARG_PARAM_INIT_TYPE, 0) != 0;
            pageType = args.getInt(ARG_PARAM_PAGE_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.text_sign_in_title);
        nameInput = view.findViewById(R.id.edit_sign_in_name);
        passwordInput = view.findViewById(R.id.edit_sign_in_password);
        confirmInput = view.findViewById(R.id.edit_sign_in_confirm);
        signInButton = view.findViewById(R.id.button_sign_in);
        signUpButton = view.findViewById(R.id.button_sign_up);
        showMode(signUpMode);
        signInButton.setOnClickListener(v -> onSignInClick());
        signUpButton.setOnClickListener(v -> onSignUpClick());
        titleView.post(new StatusBarOffsetRunnable(this, titleView));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView = null;
        nameInput = null;
        passwordInput = null;
        confirmInput = null;
        signInButton = null;
        signUpButton = null;
    }

    /** Shows the sign-up page (with the confirmation field) or the sign-in page. */
    private void showMode(boolean signUp) {
        signUpMode = signUp;
        titleView.setText(signUp ? R.string.page_title_sign_up : R.string.cs_upgrade_sign_in);
        confirmInput.setVisibility(signUp ? View.VISIBLE : View.GONE);
    }

    /** On the sign-up page switches to sign-in; otherwise sends the sign-in. */
    private void onSignInClick() {
        if (signUpMode) {
            showMode(false);
            return;
        }
        String name = text(nameInput);
        String password = text(passwordInput);
        if (name.isEmpty() || password.isEmpty()) {
            toast(R.string.sign_in_empty_fields);
            return;
        }
        UserController controller = UserController.getInstance(requireContext());
        SignInSession session = controller.getClient();
        if (session == null) {
            toast(R.string.sign_in_failed);
            return;
        }
        // The sign-in callback is built once and reused, as the account keeps it.
        SignInCallback callback = controller.getSignInCallback();
        if (callback == null) {
            callback = new SignInCallback(controller);
            controller.setSignInCallback(callback);
        }
        setBusy(true);
        CSUserController.signInWithName(session, new ResultCallback(callback, R.string.sign_in_failed), name, password,
                controller.getExtraParams());
    }

    /** On the sign-in page switches to sign-up; otherwise sends the sign-up. */
    private void onSignUpClick() {
        if (!signUpMode) {
            showMode(true);
            return;
        }
        String name = text(nameInput);
        String password = text(passwordInput);
        String confirm = text(confirmInput);
        if (name.isEmpty() || password.isEmpty() || confirm.isEmpty()) {
            toast(R.string.sign_in_empty_fields);
            return;
        }
        UserController controller = UserController.getInstance(requireContext());
        SignInSession session = controller.getClient();
        if (session == null) {
            toast(R.string.sign_up_failed);
            return;
        }
        // The sign-up listener is built once and reused by every later sign-up.
        if (controller.signUpListener == null) {
            controller.signUpListener = new SignUpResultListener(controller);
        }
        setBusy(true);
        CSUserController.signUpWithName(session, new ResultCallback(controller.signUpListener, R.string.sign_up_failed),
                name, password, confirm, controller.getExtraParams());
    }

    /**
     * After the account's callback has handled the answer: an accepted answer that left a stored user is a
     * success, which closes the page when it is its own activity; otherwise failureMessage is shown.
     */
    private void onAnswer(int failureMessage, boolean accepted) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        setBusy(false);
        if (!accepted || !NetworkUtils.isLoggedIn(context)) {
            toast(failureMessage);
            return;
        }
        FragmentActivity activity = getActivity();
        if (pageType == 0 && activity != null) {
            activity.finish();
        }
    }

    /** Disables both buttons while a request is running. */
    private void setBusy(boolean busy) {
        if (signInButton != null) {
            signInButton.setEnabled(!busy);
            signUpButton.setEnabled(!busy);
        }
    }

    private void toast(int message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    /** Hands the answer to the account's callback, then tells the page. */
    private final class ResultCallback implements Callback<String> {

        private final Callback<String> target;
        private final int failureMessage;

        ResultCallback(Callback<String> target, int failureMessage) {
            this.target = target;
            this.failureMessage = failureMessage;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            target.onResponse(call, response);
            // A refusal is a failure even while an earlier user is still signed in.
            onAnswer(failureMessage, response.isSuccessful());
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            target.onFailure(call, t);
            onAnswer(failureMessage, false);
        }
    }
}
