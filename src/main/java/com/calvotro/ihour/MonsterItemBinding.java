package com.calvotro.ihour;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/** Views of item_monster_picker: the monster's picture and the mark of the selected one. */
public final class MonsterItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView selectedMark;
    public final ImageView monsterImage;

    public MonsterItemBinding(FrameLayout root, ImageView selectedMark, ImageView monsterImage) {
        this.root = root;
        this.selectedMark = selectedMark;
        this.monsterImage = monsterImage;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
