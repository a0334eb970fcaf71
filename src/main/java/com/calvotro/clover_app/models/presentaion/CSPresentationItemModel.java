package com.calvotro.clover_app.models.presentaion;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.calvotro.ihour.ExtraPresentationProvider;
import com.calvotro.ihour.PresentationFilter;

import java.util.List;

/**
 * One presentation (popup, banner, hint) the presentation manager can show: when it may show
 * (triggers, groups, conditions, priority) and what it shows. The provider that supplied it does
 * the showing.
 */
public class CSPresentationItemModel {

    /** Unique name; also the key of its presentation history. */
    public String presentationName;

    /** Triggers it answers to, e.g. "app_launch"; null until the manager fills in its default. */
    public List<String> triggers;

    /** Higher shows first. */
    public int priority;

    /** Groups it belongs to; it does not show while one of them is already active. */
    public List<String> groups;

    /** Groups added to the active groups when it is presented. */
    public List<String> remove_groups_in_queue;

    /** Conditions checked with its history before it shows. */
    public List<CSPresentationConditionsModel> raw_conditions;

    /** Hybrid content, or null for presentations the provider draws itself. */
    public CSAdBaseHybridModel hybrid;

    /** True when following the content's link also dismisses it. */
    public boolean dismiss_when_link;

    /** The provider that supplied this item and shows it; not part of the config. */
    public transient ExtraPresentationProvider presentation;

    public CSPresentationItemModel(String presentationName) {
        this.presentationName = presentationName;
    }

    /**
     * Shows this item for the trigger when its conditions hold with its history. Returns true when
     * it was shown; false without a provider.
     */
    public boolean showPresentation(Activity activity, String trigger) {
        if (presentation == null) {
            return false;
        }
        CSPresentationHistoryModel history = CSPresentationHistoryModel.getModelByName(activity, presentationName);
        if (!PresentationFilter.matches(this, history)) {
            return false;
        }
        return presentation.showPresentation(activity, this, trigger);
    }

    /** Builds this item's view inside frameLayout; null without a provider or content. */
    public View showInView(FrameLayout frameLayout, boolean showFlag) {
        if (presentation == null) {
            return null;
        }
        return presentation.showInView(frameLayout, this, showFlag);
    }
}
