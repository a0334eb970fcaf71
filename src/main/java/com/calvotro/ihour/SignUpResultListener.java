package com.calvotro.ihour;

/** The answer to a sign-up: the new user is signed in the same way as after a sign-in. */
public final class SignUpResultListener extends SignInCallback {

    public SignUpResultListener(CloudAccountBase owner) {
        super(owner);
    }
}
