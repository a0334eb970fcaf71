package com.calvotro.ihour;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.calvotro.ihour.ui.views.MaskedImageView;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of view_music that MusicView reads: the masked cover, the sliding layer and its thumb. */
public final class MusicViewBinding implements ViewBinding {
    public final FrameLayout root;

    /** The turning cover, drawn through a mask. */
    public final MaskedImageView ivMask;

    /** The layer that slides aside. */
    public final FrameLayout layer;

    /** The cover's thumb on the layer. */
    public final ShapeableImageView layerMask;

    public MusicViewBinding(FrameLayout root, MaskedImageView ivMask, FrameLayout layer, ShapeableImageView layerMask) {
        this.root = root;
        this.ivMask = ivMask;
        this.layer = layer;
        this.layerMask = layerMask;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
