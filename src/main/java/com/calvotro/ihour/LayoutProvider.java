package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One class serves two roles: getLayout casts first according to type, and get builds a
 * TransportRuntime from three providers.
 */
public final class LayoutProvider implements DayInCycleSupplier, ObjectSupplier {
    public final int type;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Type 1 means getLayout treats first as a FrameLayout.
     */
    public LayoutProvider() {
        this.type = 1;
    }

    @Override
    public View getLayout() {
        // first must be set, and must match the type, or the cast fails.
        switch (this.type) {
            case 0:
                return (LinearLayout) this.first;
            case 2:
                return (ConstraintLayout) this.first;
            default:
                return (FrameLayout) this.first;
        }
    }

    @Override
    public Object get() {
        EventClock eventClock = new EventClock(17);
        UptimeClock uptimeClock = new UptimeClock(19);
        Scheduler scheduler = (Scheduler) ((SchedulerProvider) this.first).get();
        Uploader uploader = (Uploader) ((UploaderProvider) this.second).get();
        WorkInitializer workInitializer = (WorkInitializer) ((WorkInitializerProvider) this.third).get();
        return new TransportRuntime(eventClock, uptimeClock, scheduler, uploader, workInitializer);
    }

    public LayoutProvider(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
