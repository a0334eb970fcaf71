package com.calvotro.ihour;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.ui.views.FocusTimePickerView;
import com.calvotro.ihour.ui.views.PrepareView;
import com.calvotro.ihour.ui.views.TimerView;
import com.facebook.drawee.view.SimpleDraweeView;

/** Views of the focus tab (fragment_prepare), looked up once by {@link #bind}. */
public final class PrepareBinding {
    public final ConstraintLayout root;
    /** Title bar text: the page title, or the time left away while a disable-phone session is paused in landscape. */
    public final TextView navTitleText;
    /** The title bar's info view, hidden while the title shows the time left away. */
    public final View navInfoView;
    /** Title and icon of the selected entry. */
    public final TextView titleText;
    public final SimpleDraweeView iconView;
    public final RecyclerView entryList;
    public final FocusTimePickerView focusPicker;
    public final View startButton;
    /** The page that turns in (rotationY 270 to 360) when a session starts. */
    public final View flipView;
    /** The start button's halo, pulsed to invite a start. */
    public final View pulseView;
    public final PrepareView prepareView;
    public final TimerView focusTimeView;
    /** Theme, settings and ambient sound buttons; the first-use tips point at them. */
    public final View themeAnchor;
    public final View settingAnchor;
    public final View ambientAnchor;
    public final View orientationButton;
    public final View recordButton;

    private PrepareBinding(View root) {
        this.root = (ConstraintLayout) root;
        navTitleText = find(root, R.id.nav_title_text);
        navInfoView = find(root, R.id.nav_info_view);
        titleText = find(root, R.id.title_text);
        iconView = find(root, R.id.icon_view);
        entryList = find(root, R.id.entry_list);
        focusPicker = find(root, R.id.focus_picker);
        startButton = find(root, R.id.start_button);
        flipView = find(root, R.id.flip_view);
        pulseView = find(root, R.id.pulse_view);
        prepareView = find(root, R.id.prepare_view);
        focusTimeView = find(root, R.id.focus_time_view);
        themeAnchor = find(root, R.id.theme_button);
        settingAnchor = find(root, R.id.setting_button);
        ambientAnchor = find(root, R.id.ambient_button);
        orientationButton = find(root, R.id.orientation_button);
        recordButton = find(root, R.id.record_button);
    }

    /** Binds the inflated fragment_prepare layout; throws when a view is missing. */
    public static PrepareBinding bind(View root) {
        return new PrepareBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
