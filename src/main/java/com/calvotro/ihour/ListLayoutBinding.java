/*
 * Wraps one target object and implements several unrelated interfaces on top of it, so which
 * methods work depends on what the target is. A LinearLayout from bind backs getRoot. A
 * MeasurementComponent backs the context, launcher, formatter, settings, utils, logger and
 * scheduler getters. A ProxyBillingActivityV2 backs onActivityResult, and the no-argument
 * constructor's HashMap backs the cookie load and save keyed by host. The AppMeasurementService
 * constructor stores that service's application Context. Calling a method that does not match the
 * target's class fails with a ClassCastException.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.measurement.AppMeasurementService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListLayoutBinding implements ViewRootProvider, MeasurementEnvironment, ContextHolder, ActivityResultHandler, CookieStorage {
    public final Object target;

    public ListLayoutBinding(Object obj) {
        target = obj;
    }

    /**
     * A null view throws NullPointerException("rootView"); a non-null view that is not a
     * LinearLayout fails the cast.
     */
    public static ListLayoutBinding bind(View view) {
        if (view != null) {
            return new ListLayoutBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public Context getContext() {
        return ((MeasurementComponent) target).context;
    }

    @Override
    public CoroutineLauncher getLauncher() {
        return ((MeasurementComponent) target).launcher;
    }

    /**
     * The response code is parsed from the result intent and sent to the activity's ResultReceiver
     * along with the intent extras, or null extras when there is no intent. The activity is
     * finished whether or not a receiver is present.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResultData intentWrapper = (ActivityResultData) obj;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        Intent intent = intentWrapper.data;
        int responseCode = BillingResponseParser.parseResult(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.s;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int i = intentWrapper.resultCode;
        proxyBillingActivityV2.finish();
    }

    @Override
    public TimeFormatter getTimeFormatter() {
        return ((MeasurementComponent) target).timeFormatter;
    }

    @Override
    public View getRoot() {
        return (LinearLayout) target;
    }

    /**
     * Settings and utils are checked with requireComponent before they are returned, while the
     * logger and scheduler are checked with requireInitialized.
     */
    public MeasurementSettings getSettings() {
        MeasurementSettings settings = ((MeasurementComponent) target).settings;
        MeasurementComponent.requireComponent(settings);
        return settings;
    }

    public MeasurementUtils getUtils() {
        MeasurementUtils utils = ((MeasurementComponent) target).utils;
        MeasurementComponent.requireComponent(utils);
        return utils;
    }

    @Override
    public Logger2 getLogger() {
        Logger2 logger2 = ((MeasurementComponent) target).logger;
        MeasurementComponent.requireInitialized(logger2);
        return logger2;
    }

    @Override
    public WorkerScheduler getScheduler() {
        WorkerScheduler scheduler = ((MeasurementComponent) target).scheduler;
        MeasurementComponent.requireInitialized(scheduler);
        return scheduler;
    }

    /**
     * Applies the same check as getScheduler, then delegates to the scheduler's own worker-thread
     * check.
     */
    public void checkOnWorkerThread() {
        WorkerScheduler scheduler = ((MeasurementComponent) target).scheduler;
        MeasurementComponent.requireInitialized(scheduler);
        scheduler.checkOnWorkerThread();
    }

    @Override
    public List loadForRequest(RequestUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        List list = (List) ((HashMap) target).get(url.toUrl().getHost());
        return list == null ? new ArrayList() : list;
    }

    @Override
    public void saveFromResponse(RequestUrl url, List list) {
        Intrinsics.checkNotNullParameter(url, "url");
        ((HashMap) target).put(url.toUrl().getHost(), list);
    }

    /**
     * Stores the service's application Context instead of the service itself.
     */
    public ListLayoutBinding(AppMeasurementService appMeasurementService) {
        ArgumentChecks.checkNotNull(appMeasurementService);
        Context context = appMeasurementService.getApplicationContext();
        ArgumentChecks.checkNotNull(context);
        this.target = context;
    }

    public ListLayoutBinding(MeasurementComponent t) {
        ArgumentChecks.checkNotNull(t);
        target = t;
    }

    /**
     * Starts an empty host-to-list map for the cookie methods.
     */
    public ListLayoutBinding() {
        this.target = new HashMap<>();
    }

}
