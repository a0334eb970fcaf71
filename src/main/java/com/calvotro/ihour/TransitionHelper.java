/*
 * Abstract bridge that drives transitions held as plain Objects, so callers do not depend on one
 * transition type. Subclasses supply target handling, cloning, merging and epicenter setup, while
 * the base class gives no-op or fallback defaults for optional steps. Two static utilities collect
 * views that carry transition names and compute a view's rectangle on screen.
 */
package com.calvotro.ihour;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

@SuppressLint("UnknownNullness")
public abstract class TransitionHelper {
  /**
   * Treats null and an empty list the same.
   */
  public static boolean isNullOrEmpty(List list) {
    return list == null || list.isEmpty();
  }

  public abstract void addTarget(View view, Object transition);

  public abstract void addTargets(Object transition, ArrayList<View> views);

  public abstract void beginTransition(ViewGroup sceneRoot, Object transition);

  /**
   * The default does nothing and returns null.
   */
  public Object beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
    return null;
  }

  /**
   * By default, target-less transitions are not allowed and canHandle rejects every transition
   * object.
   */
  public boolean allowsNoTargets() {
    return false;
  }

  public boolean canHandle(Object transition) {
    return false;
  }

  public abstract Object cloneTransition(Object transition);

  // Adds the view and its descendants that have a transition name and are not in the list yet.
  public static void collectTransitionViews(List<View> collected, View view) {
    // size marks where this call's additions begin. Earlier entries are only checked as
    // duplicates, and only entries from size onward are walked for children.
    int size = collected.size();
    if (!collected.contains(view)) {
      WeakHashMap<View, ViewAnimator> weakHashMap = WindowInsetsHelper2.animatorMap;
      if (WindowInsetsHelper2.IMPL.getTransitionName(view) != null) {
        collected.add(view);
      }
      // The bound rereads collected.size(), so children added during the walk are walked in turn.
      // Descent goes only through added views, those with a transition name. Example: starting
      // from an empty list, a named view with two named children is added at index 0; walking it
      // adds both children at 1 and 2, which are then walked too.
      for (int i2 = size; i2 < collected.size(); i2++) {
        View view2 = collected.get(i2);
        if (view2 instanceof ViewGroup) {
          ViewGroup group = (ViewGroup) view2;
          int childCount = group.getChildCount();
          for (int j = 0; j < childCount; j++) {
            View child = group.getChildAt(j);
            boolean shouldAdd = true;
            // The duplicate check covers only entries present before this call, not views added
            // during it.
            for (int k = 0; k < size; k++) {
              if (collected.get(k) == child) {
                shouldAdd = false;
                break;
              }
            }
            if (shouldAdd) {
              if (WindowInsetsHelper2.IMPL.getTransitionName(child) != null) {
                collected.add(child);
              }
            }
          }
        }
      }
    }
  }

  public static void getBoundsOnScreen(Rect rect, View view) {
    RectF rectF;
    // A detached view leaves rect unchanged.
    if (!view.isAttachedToWindow()) {
      return;
    }
    rectF = new RectF();
    // Starts from the view's own size in local coordinates and maps it through the view's matrix,
    // so a scale or rotation widens the box to cover the transformed view.
    rectF.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
    view.getMatrix().mapRect(rectF);
    rectF.offset((float) view.getLeft(), (float) view.getTop());
    ViewParent parent = view.getParent();
    while (parent instanceof View) {
      View parentView = (View) parent;
      // Each ancestor first undoes its scroll, then applies its own matrix and position. Example:
      // a view at left 10 inside a parent scrolled by 4 that sits at left 20 ends at 26 before the
      // screen offset.
      rectF.offset((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
      parentView.getMatrix().mapRect(rectF);
      rectF.offset((float) parentView.getLeft(), (float) parentView.getTop());
      parent = parentView.getParent();
    }
    int[] iArr = new int[2];
    // The root's screen location turns window-relative coordinates into screen coordinates.
    view.getRootView().getLocationOnScreen(iArr);
    rectF.offset((float) iArr[0], (float) iArr[1]);
    // Each edge is rounded to the nearest pixel, so a right edge at 25.5 becomes 26.
    rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
  }

  public abstract boolean isSupported(Object transition);

  public abstract Object mergeTransitions(Object first, Object second, Object third);

  public abstract Object mergeTransitionsPair(Object first, Object transition);

  public abstract void removeTargets(Object transition, View view, ArrayList<View> views);

  public abstract void replaceTargets(Object transition, View view, ArrayList<View> views);

  public abstract void replaceTargetsWith(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);

  public void setEpicenter(Object transition, Epicenter epicenter) {
  }

  public abstract void setupTransitionSets(Object first, Object second, ArrayList firstViews, Object third, ArrayList secondViews);

  /**
   * The default ignores the fragment and forwards with no epicenter callback.
   */
  public void startTransition(androidx.fragment.app.f fragment, Object transition, CancelSignal cancellationSignal, Runnable onStartVisibilityChanges) {
    startTransitionWithCallback(transition, cancellationSignal, null, onStartVisibilityChanges);
  }

  public void startTransitionWithCallback(Object transition, CancelSignal cancellationSignal, PostRunnable epicenterCallback, Runnable endTransitionCallback) {
    // The base version runs the end callback at once and ignores the transition and the cancel
    // signal, so the visibility changes still happen without an animated path.
    endTransitionCallback.run();
  }

  public abstract Object copyTransition(Object transition);

  public abstract void setEpicenterRect(Object transition, Rect imageBounds);

  public abstract void setNameOverride(View view, Object transition);

  public void prepare(Object transition) {
  }

  public void setTransitionProgress(Object nativeImpl, float progress) {
  }
}
