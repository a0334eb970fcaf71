/*
 * Builds and updates the layered background of a MaterialButton from a shape model, tint, stroke,
 * ripple color and insets. updateBackground creates the whole drawable stack and installs it on
 * the button. The other methods either rebuild the stack or reach into its layers through getLayer
 * and getInnerLayer to change the shape or stroke in place. getLayer(false) is the tinted shape
 * with the configured stroke, and getLayer(true) is the transparent shape whose stroke uses the
 * surface color or color 0. Inset changes also shift the button's top and bottom padding.
 */
package com.calvotro.ihour;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {

    /**
     * True on API 22 and below, where setShapeModel rebuilds the whole background instead of
     * updating the layers.
     */
    public static final boolean isLegacyApi;
    /**
     * Set to true unconditionally, which selects the RippleDrawable layout in updateBackground and
     * getLayer.
     */
    public static final boolean hasRippleDrawable;
    public ShapeModel shapeModel;
    /**
     * Left, right, top and bottom insets applied by the InsetDrawable around the shape layers.
     */
    public int insetLeft;
    public int insetRight;
    public int insetBottom;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public PorterDuff.Mode tintMode;
    public Drawable rippleMask;
    /**
     * Root of the drawable stack used by getLayer and getInnerLayer: either the RippleDrawable
     * itself or the three-layer LayerDrawable.
     */
    public LayerDrawable layerDrawable;
    public int strokeWidth;
    public int cornerRadius;
    public int elevation;
    public int insetTop;
    public final MaterialButton button;

    /**
     * When true, the stroke of the back layer uses the theme's colorSurface; otherwise its stroke
     * color is 0.
     */
    public boolean useSurfaceColor = false;
    /**
     * When true, updateInsets keeps the current background, and setShapeModel on the legacy API
     * updates the layers instead of rebuilding them.
     */
    public boolean hasCustomPadding = false;
    public boolean hasPendingUpdate = false;
    public boolean shouldDrawStroke = true;
    public boolean toggled;

    static {
        hasRippleDrawable = true;
        isLegacyApi = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public MaterialButtonHelper(MaterialButton button, ShapeModel shapeModel) {
        this.button = button;
        this.shapeModel = shapeModel;
    }

    /**
     * Returns layer 2 when the stack has more than two layers, otherwise layer 1; returns null
     * when there is no stack or it has a single layer.
     */
    public final InnerShapeDrawable getInnerLayer() {
        if(layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return (layerDrawable.getNumberOfLayers() > 2) ? (InnerShapeDrawable) layerDrawable.getDrawable(2) : (InnerShapeDrawable) layerDrawable.getDrawable(1);
        } else {
            return null;
        }
    }

    public final ShapeDrawable getLayer(boolean back) {
        if(layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            // With the ripple, layer 0 is an InsetDrawable whose inner LayerDrawable holds the
            // back shape at 0 and the main shape at 1. Without the ripple, those two shapes sit at
            // 0 and 1 of the stack itself.
            return hasRippleDrawable ? (ShapeDrawable) ((LayerDrawable)((InsetDrawable)layerDrawable.getDrawable(0)).getDrawable()).getDrawable(back ? 0 : 1) : (ShapeDrawable)layerDrawable.getDrawable(back ? 0 : 1);
        } else {
            return null;
        }
    }

    public final void setShapeModel(ShapeModel shapeModel) {
        this.shapeModel = shapeModel;
        // The padding is read before updateBackground and written back afterwards, so replacing
        // the background leaves the padding unchanged.
        if (isLegacyApi && !this.hasCustomPadding) {
            WeakHashMap<View, ViewInsetsState> viewStates = ViewStateRegistry.viewInsetsStates;
            int paddingStart = this.button.getPaddingStart();
            int paddingTop = this.button.getPaddingTop();
            int paddingEnd = this.button.getPaddingEnd();
            int paddingBottom = this.button.getPaddingBottom();
            updateBackground();
            this.button.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Otherwise the new model is pushed into the existing front, back and inner layers,
            // each only if it is present.
            if (getLayer(false) != null) {
                getLayer(false).setShapeAppearanceModel(shapeModel);
            }
            if (getLayer(true) != null) {
                getLayer(true).setShapeAppearanceModel(shapeModel);
            }
            if (getInnerLayer() != null) {
                getInnerLayer().setShapeAppearanceModel(shapeModel);
            }
        }
    }

    /**
     * Stores the new top and bottom insets and moves the padding by their change: padding top 10,
     * old insetTop 6 and new top 4 give padding top 8. The background is rebuilt only when
     * hasCustomPadding is false.
     */
    public final void updateInsets(int top, int bottom) {
        WeakHashMap<View, ViewInsetsState> viewStates = ViewStateRegistry.viewInsetsStates;
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int previousTop = this.insetTop;
        int previousBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if(!hasCustomPadding) {
            updateBackground();
        }
        button.setPaddingRelative(paddingStart, paddingTop + top - previousTop, paddingEnd, paddingBottom + bottom - previousBottom);
    }

    public final void updateBackground() {
        // Main layer: background tint, optional tint mode, and the configured stroke width and
        // color.
        ShapeDrawable shapeDrawable = new ShapeDrawable(shapeModel);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        shapeDrawable.setTintList(backgroundTint);
        PorterDuff.Mode mode = tintMode;
        if(mode != null) {
            shapeDrawable.setTintMode(mode);
        }
        float width = strokeWidth;
        ColorStateList stroke = strokeColor;
        shapeDrawable.drawableState.strokeWidth = width;
        shapeDrawable.invalidateSelf();
        ShapeDrawable.ShapeState state = shapeDrawable.drawableState;
        // onStateChange runs only when the stroke color object actually changes.
        if (state.strokeColor != stroke) {
            state.strokeColor = stroke;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }

        // Back layer: transparent fill with the same stroke width, its stroke colored with
        // colorSurface or with color 0.
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(shapeModel);
        shapeDrawable2.setTint(0);
        float surfaceWidth = strokeWidth;
        int surfaceColor = useSurfaceColor ? Analytics.resolveColor(com.google.android.material.R.attr.colorSurface, button) : 0;
        shapeDrawable2.drawableState.strokeWidth = surfaceWidth;
        shapeDrawable2.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        ShapeDrawable.ShapeState state2 = shapeDrawable2.drawableState;
        if (state2.strokeColor != surfaceStroke) {
            state2.strokeColor = surfaceStroke;
            shapeDrawable2.onStateChange(shapeDrawable2.getState());
        }
        Drawable background;
        if(hasRippleDrawable) {
            rippleMask = new ShapeDrawable(shapeModel);
            // An opaque white tint so the mask covers the whole shape and bounds the ripple to it.
            rippleMask.setTint(Color.WHITE);
            RippleDrawable rippleDrawable = new RippleDrawable(ColorStateUtils.sanitizeRippleColor(rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[] {shapeDrawable2, shapeDrawable}), insetLeft, insetTop, insetRight, insetBottom), this.rippleMask);
            background = rippleDrawable;
            layerDrawable = rippleDrawable;
        } else {
            // Without the ripple, the mask is a DrawableWrapper around a shape with drawDelegate
            // false, tinted with the ripple color and stacked above both shapes.
            ShapeDrawable maskShape = new ShapeDrawable(shapeModel);
            DrawableWrapper.WrapperState wrapperState = new DrawableWrapper.WrapperState();
            wrapperState.delegate = maskShape;
            wrapperState.drawDelegate = false;
            rippleMask = new DrawableWrapper(wrapperState);
            rippleMask.setTintList(ColorStateUtils.sanitizeRippleColor(rippleColor));
            layerDrawable = new LayerDrawable(new Drawable[] {shapeDrawable2, shapeDrawable, rippleMask});
            background = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        // After the background is installed, the main layer gets the elevation and the button's
        // current drawable state.
        button.setInternalBackground(background);
        ShapeDrawable layer = getLayer(false);
        if(layer != null) {
            layer.setElevation(elevation);
            layer.setState(button.getDrawableState());
        }
    }

    /**
     * Reapplies the stroke width and color to the existing layers without rebuilding them; the
     * back layer is updated only when the main layer also exists.
     */
    public final void updateTintColors() {
        int surfaceColor = 0;
        ShapeDrawable layerA = getLayer(false);
        ShapeDrawable layerB = getLayer(true);
        if(layerA != null) {
            float width = strokeWidth;
            ColorStateList stroke = strokeColor;
            layerA.drawableState.strokeWidth = width;
            layerA.invalidateSelf();
            ShapeDrawable.ShapeState state = layerA.drawableState;
            if (state.strokeColor != stroke) {
                state.strokeColor = stroke;
                layerA.onStateChange(layerA.getState());
            }
            if(layerB != null) {
                float surfaceWidth = strokeWidth;
                if (useSurfaceColor) {
                    surfaceColor = Analytics.resolveColor(com.google.android.material.R.attr.colorSurface, button);
                }
                layerB.drawableState.strokeWidth = surfaceWidth;
                layerB.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
                ShapeDrawable.ShapeState state2 = layerB.drawableState;
                if (state2.strokeColor != surfaceStroke) {
                    state2.strokeColor = surfaceStroke;
                    layerB.onStateChange(layerB.getState());
                }
            }
        }
    }
}
