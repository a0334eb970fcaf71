package com.calvotro.ihour;

import android.content.Context;

import com.calvotro.clover_app.models.presentaion.CSAppStateInfoModel;

import kotlin.jvm.functions.Function0;

/**
 * Supplies PresentationManager with the app's current state. kind is the case index of the
 * callers' construction; 0, the only one, reads the state for target, the application.
 */
public final class AppStateHandler implements Function0<CSAppStateInfoModel> {
    public final int kind;
    public final Object target;

    public AppStateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Builds a fresh snapshot of the sign-in, network and app state on every call. */
    @Override
    public CSAppStateInfoModel invoke() {
        return YearQueries.buildAppStateInfo((Context) target);
    }
}
