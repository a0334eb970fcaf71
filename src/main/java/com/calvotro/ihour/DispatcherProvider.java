/*
 * Object that is either a view binding or a factory, depending on how it is built. getRootView
 * casts the first source to ConstraintLayout. get casts all five sources to providers and builds
 * an EventDispatcher from them. Because the same first field is cast differently, calling the
 * method that does not match the stored objects throws ClassCastException.
 */
package com.calvotro.ihour;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.Executor;

public final class DispatcherProvider implements RootViewProvider, ValueProvider {
    public final Object viewSource;
    public final Object uploaderSource;
    public final Object encoderSource;
    public final Object clockSource;
    public final Object guardSource;

    public DispatcherProvider(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.viewSource = obj;
        this.uploaderSource = obj2;
        this.encoderSource = obj3;
        this.clockSource = obj4;
        this.guardSource = obj5;
    }

    @Override
    public View getRootView() {
        return (ConstraintLayout) this.viewSource;
    }

    @Override
    public Object get() {
        // Each call asks every provider again and returns a new EventDispatcher. The argument
        // order is fixed: executor, backend lookup, work planner, record store, guard. The third
        // source must be a SchedulerProvider, unlike the others.
        return new EventDispatcher((Executor) ((InstanceProvider) this.viewSource).get(), (BackendLookup) ((InstanceProvider) this.uploaderSource).get(), (WorkPlanner) ((SchedulerProvider) this.encoderSource).get(), (EventRecordStore) ((InstanceProvider) this.clockSource).get(), (SyncGuard) ((InstanceProvider) this.guardSource).get());
    }
}
