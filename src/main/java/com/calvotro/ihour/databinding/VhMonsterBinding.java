package com.calvotro.ihour.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.ihour.R;

/** Views of one monster grid cell (vh_monster). */
public final class VhMonsterBinding {
    /** The cell; it takes the click and the companion border. */
    public final FrameLayout root;

    public final ImageView monsterImage;

    public final TextView title;

    /** Mark shown on the current focus companion. */
    public final View currentCompanion;

    /** Repeat-unlock count. */
    public final TextView badge;

    private VhMonsterBinding(FrameLayout root, ImageView monsterImage, TextView title, View currentCompanion, TextView badge) {
        this.root = root;
        this.monsterImage = monsterImage;
        this.title = title;
        this.currentCompanion = currentCompanion;
        this.badge = badge;
    }

    /** Binds a cell's root view; a missing view fails with its resource name. */
    public static VhMonsterBinding bind(View view) {
        return new VhMonsterBinding((FrameLayout) view,
                requireView(view, R.id.monsterImage),
                requireView(view, R.id.title),
                requireView(view, R.id.currentCompanion),
                requireView(view, R.id.badge));
    }

    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
