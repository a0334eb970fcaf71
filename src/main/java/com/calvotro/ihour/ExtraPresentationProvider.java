package com.calvotro.ihour;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel;
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel;

import java.util.List;

/**
 * A source of presentations for PresentationManager. It supplies its items (each with
 * presentation set to this provider) and shows them when the manager picks one.
 */
public interface ExtraPresentationProvider {

    /** The items this provider offers for the app start described by startInfo. */
    List<CSPresentationItemModel> getPresentations(CSAppStartInfoModel startInfo);

    /** Shows item over the activity for the trigger; returns true when it was shown. */
    boolean showPresentation(Activity activity, CSPresentationItemModel item, String trigger);

    /** Builds item's view inside frameLayout, or returns null when it has none. */
    View showInView(FrameLayout frameLayout, CSPresentationItemModel item, boolean showFlag);
}
