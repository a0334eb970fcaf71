/*
 * Manages the caption row under a TextInputLayout, which shows helper text or an error, and
 * animates switches between them. Captions go into a horizontal row built on first use. Views
 * added with index 0 or 1 share a weighted frame inside it, and other indices sit directly in the
 * row. States are 0 for none, 1 for helper and 2 for error. updateErrorState picks the target
 * state. setCaptionState then fades and slides the captions through an AnimatorSet built by
 * addAnimators, or switches visibility at once. It commits currentState and then asks the input
 * layout to refresh.
 */
package com.calvotro.ihour;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ErrorTextController {
  public final Context context;
  public final TextInputLayout inputLayout;
  public LinearLayout captionLayout;
  /**
   * Number of views added to the row. removeCaptionView hides the row when this reaches 0.
   */
  public int captionCount;
  public FrameLayout captionFrame;
  /**
   * Target caption state: 0 none, 1 helper, 2 error, as mapped by getCaptionView.
   */
  public int pendingState;
  /**
   * The running transition, or null. The end listener clears it.
   */
  public AnimatorSet captionAnimator;
  public CharSequence pendingErrorText;
  public boolean helperTextEnabled;
  public CharSequence helperText;
  public AppCompatTextView helperTextView;
  public ColorStateList helperTextColor;
  public int helperTextAppearance;
  public CharSequence errorText;
  public boolean errorEnabled;
  public AppCompatTextView errorView;
  public int errorTextAppearance;
  public ColorStateList errorColor;
  public Typeface typeface;
  /**
   * Distance in pixels that an incoming caption slides down from.
   */
  public final float captionTranslationY;
  public final int translateDuration;
  public final int showDuration;
  public final int hideDuration;
  public final TimeInterpolator translateInterpolator;
  public final TimeInterpolator showInterpolator;
  public final TimeInterpolator hideInterpolator;
  public int captionOffset;
  /**
   * The state currently shown. With animation it changes only when the transition ends; without
   * animation it changes at once in setCaptionState.
   */
  public int currentState;

  public ErrorTextController(TextInputLayout textInputLayout) {
    Context ctx = (this.context = textInputLayout.getContext());
    this.inputLayout = textInputLayout;
    this.captionTranslationY = (float)ctx.getResources().getDimensionPixelSize(com.google.android.material.R.dimen.design_textinput_caption_translate_y);
    // 217 and 167 are the default milliseconds passed to resolveDuration alongside the theme
    // attributes.
    this.translateDuration = MotionResolver.resolveDuration(com.google.android.material.R.attr.motionDurationShort4, ctx, 217);
    this.showDuration = MotionResolver.resolveDuration(com.google.android.material.R.attr.motionDurationMedium4, ctx, 167);
    this.hideDuration = MotionResolver.resolveDuration(com.google.android.material.R.attr.motionDurationShort4, ctx, 167);
    this.translateInterpolator = MotionResolver.resolveInterpolator(ctx, com.google.android.material.R.attr.motionEasingEmphasizedDecelerateInterpolator, Interpolators.DECELERATE);
    final LinearInterpolator linear = Interpolators.LINEAR;
    this.showInterpolator = MotionResolver.resolveInterpolator(ctx, com.google.android.material.R.attr.motionEasingEmphasizedDecelerateInterpolator, (TimeInterpolator)linear);
    this.hideInterpolator = MotionResolver.resolveInterpolator(ctx, com.google.android.material.R.attr.motionEasingLinearInterpolator, (TimeInterpolator)linear);
  }

  /**
   * On the first call, builds the row at full width inside the input layout and adds a frame with
   * weight 1, so the frame takes the leftover width and other views sit at wrap-content width
   * after it. Padding is aligned at this point only if the edit text already exists.
   */
  public final void addCaptionView(AppCompatTextView appCompatTextView, int n) {
    if (this.captionLayout == null && this.captionFrame == null) {
      final Context context = this.context;
      this.captionLayout = new LinearLayout(context);
      this.captionLayout.setOrientation(LinearLayout.HORIZONTAL);
      final LinearLayout captionLayout = this.captionLayout;
      final TextInputLayout inputLayout = this.inputLayout;
      inputLayout.addView(captionLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.captionFrame = new FrameLayout(context);
      final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
      this.captionLayout.addView(this.captionFrame, linearLayoutParams);
      if (inputLayout.getEditText() != null) {
        this.adjustEditTextPadding();
      }
    }
    // Index 0 and 1 views overlap in the frame, and setCaptionState's visibility changes decide
    // which one is seen.
    if (n == 0 || n == 1) {
      this.captionFrame.setVisibility(View.VISIBLE);
      this.captionFrame.addView((View)appCompatTextView);
    }
    else {
      final LinearLayout.LayoutParams linearLayout2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.captionLayout.addView((View)appCompatTextView, linearLayout2);
    }
    this.captionLayout.setVisibility(View.VISIBLE);
    ++this.captionCount;
  }

  /**
   * Lines the captions up with the typed text by copying the edit text's start and end padding to
   * the row. At a large font scale, both sides and the top use the 1.3-scale dimens instead.
   * Bottom padding is always 0. Returns early until both the row and the edit text exist.
   */
  public final void adjustEditTextPadding() {
    if (this.captionLayout == null) {
      return;
    }
    final TextInputLayout inputLayout = this.inputLayout;
    if (inputLayout.getEditText() == null) {
      return;
    }
    final View editText = inputLayout.getEditText();
    final Context context = this.context;
    final boolean e = FontScaleUtils.isLargeFontScale(context);
    final View captionLayout = this.captionLayout;
    final int q = com.google.android.material.R.dimen.material_helper_text_font_1_3_padding_horizontal;
    int n = 0;
    final WeakHashMap<View, ViewAnimatorHandle> viewAnimators = ViewSupport.viewAnimators;
    int n2 = editText.getPaddingStart();
    if (e) {
      n2 = context.getResources().getDimensionPixelSize(q);
    }
    int n3 = context.getResources().getDimensionPixelSize(com.google.android.material.R.dimen.material_helper_text_default_padding_top);
    if (e) {
      n3 = context.getResources().getDimensionPixelSize(com.google.android.material.R.dimen.material_helper_text_font_1_3_padding_top);
    }
    final int paddingEnd = editText.getPaddingEnd();
    if (e) {
      n = context.getResources().getDimensionPixelSize(q);
    }
    else {
      n = paddingEnd;
    }
    captionLayout.setPaddingRelative(n2, n3, n, 0);
  }

  public final void cancelAnimations() {
    final Animator captionAnimator = this.captionAnimator;
    if (captionAnimator != null) {
      captionAnimator.cancel();
    }
  }

  /**
   * Adds animators for one caption. n is that caption's state, n2 the state being left, and n3 the
   * target. Nothing is added unless the caption is enabled, exists, and is either the target or
   * the state being left. The target fades to 1 over showDuration; the caption being left fades to
   * 0 over hideDuration. Example, from helper 1 to error 2: the helper gets a fade-out. The error
   * gets a fade-in plus a slide from -captionTranslationY to 0, both delayed by hideDuration so
   * they start after the fade-out.
   */
  public final void addAnimators(final ArrayList list, final boolean b, final AppCompatTextView appCompatTextView, final int n, final int n2, final int n3) {
    if (appCompatTextView == null || !b) {
      return;
    }
    if (n3 != n) {
      if (n2 != n) {
        return;
      }
    }
    int n4 = 0;
    if (n3 == n) {
      n4 = 1;
    }
    float n5;
    if (n4 != 0) {
      n5 = 1.0f;
    }
    else {
      n5 = 0.0f;
    }
    final ObjectAnimator ofFloat = ObjectAnimator.ofFloat((Object)appCompatTextView, View.ALPHA, new float[] { n5 });
    int n6 = this.hideDuration;
    if (n4 != 0) {
      n6 = this.showDuration;
    }
    ofFloat.setDuration((long)n6);
    TimeInterpolator timeInterpolator;
    if (n4 != 0) {
      timeInterpolator = this.showInterpolator;
    }
    else {
      timeInterpolator = this.hideInterpolator;
    }
    ofFloat.setInterpolator(timeInterpolator);
    // No delay or slide when leaving state 0, since there is nothing to fade out first.
    if (n3 == n && n2 != 0) {
      ofFloat.setStartDelay((long)this.hideDuration);
    }
    list.add(ofFloat);
    if (n3 == n && n2 != 0) {
      final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat((Object)appCompatTextView, View.TRANSLATION_Y, new float[] { -this.captionTranslationY, 0.0f });
      ofFloat2.setDuration((long)this.translateDuration);
      ofFloat2.setInterpolator(this.translateInterpolator);
      ofFloat2.setStartDelay((long)this.hideDuration);
      list.add(ofFloat2);
    }
  }

  /**
   * Any state other than 1 or 2, including 0, has no view and yields null.
   */
  public final TextView getCaptionView(final int n) {
    if (n != 1) {
      if (n != 2) {
        return null;
      }
      return (TextView)this.errorView;
    }
    else {
      return (TextView)this.helperTextView;
    }
  }

  /**
   * The target is recomputed only while helper text is showing: an enabled, non-empty error
   * becomes state 2, and otherwise the caption is cleared to 0. In other states pendingState keeps
   * its value. Cancelling a running set fires its end listener, which commits that set's target to
   * currentState before currentState is read below.
   */
  public final void updateErrorState() {
    this.pendingErrorText = null;
    this.cancelAnimations();
    if (this.currentState == 1) {
      if (this.errorEnabled && !TextUtils.isEmpty(this.errorText)) {
        this.pendingState = 2;
      }
      else {
        this.pendingState = 0;
      }
    }
    this.setCaptionState(this.currentState, this.pendingState, this.shouldAnimate(this.helperTextView, ""));
  }

  /**
   * Removes the view from the frame for indices 0 and 1 when the frame exists, and from the row
   * otherwise. The parameter is then reused for the decremented count, and the row becomes GONE
   * when no caption remains.
   */
  public final void removeCaptionView(final AppCompatTextView appCompatTextView, int captionCount) {
    LinearLayout captionLayout = this.captionLayout;
    if (captionLayout == null) {
      return;
    }
    FrameLayout captionFrame;
    if ((captionCount == 0 || captionCount == 1) && (captionFrame = this.captionFrame) != null) {
      captionFrame.removeView((View)appCompatTextView);
    }
    else {
      captionLayout.removeView((View)appCompatTextView);
    }
    captionCount = this.captionCount - 1;
    this.captionCount = captionCount;
    captionLayout = this.captionLayout;
    if (captionCount == 0) {
      captionLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Animates only when the input layout has been laid out and is enabled, and something changes:
   * the state differs, the view is missing, or its text differs from the given text.
   */
  public final boolean shouldAnimate(final AppCompatTextView textView, final CharSequence charSequence) {
    final WeakHashMap<View, ViewAnimatorHandle> viewAnimators = ViewSupport.viewAnimators;
    final View view = (View)this.inputLayout;
    return view.isLaidOut() && view.isEnabled() && (this.pendingState != this.currentState || textView == null || !TextUtils.equals(textView.getText(), charSequence));
  }

  /**
   * Does nothing when the states match. Otherwise the new state is shown and the old one hidden,
   * and leaving state 1 clears the helper text, either in the end listener or at once. Afterwards
   * the input layout's r, u and x are called in that order.
   */
  public final void setCaptionState(final int currentState, final int pendingState, final boolean b) {
    if (currentState == pendingState) {
      return;
    }
    if (b) {
      final AnimatorSet captionAnimator = new AnimatorSet();
      this.captionAnimator = captionAnimator;
      final ArrayList<ObjectAnimator> list = new ArrayList<ObjectAnimator>();
      this.addAnimators(list, this.errorEnabled, this.errorView, 2, currentState, pendingState);
      this.addAnimators(list, this.helperTextEnabled, this.helperTextView, 1, currentState, pendingState);
      // Both captions' animators start together; the delays set in addAnimators put them in
      // sequence.
      EnumEntriesFactory.playTogether(captionAnimator, list);
      // Views are captured now, so the listener acts on this transition's views even if the state
      // fields change later.
      final View captionToHide = this.getCaptionView(currentState);
      final View newCaptionView = this.getCaptionView(pendingState);
      captionAnimator.addListener((Animator.AnimatorListener)new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(final Animator animator) {
          final int n = pendingState;
          final ErrorTextController controller = ErrorTextController.this;
          controller.currentState = n;
          controller.captionAnimator = null;
          if (captionToHide != null) {
            captionToHide.setVisibility(View.INVISIBLE);
            if (currentState == 1 && controller.helperTextView != null) {
              controller.helperTextView.setText((CharSequence)null);
            }
          }
          if (newCaptionView != null) {
            // Restores resting position and full opacity so an interrupted slide or fade does not
            // leave the view offset.
            newCaptionView.setTranslationY(0.0f);
            newCaptionView.setAlpha(1.0f);
          }
        }

        @Override
        public final void onAnimationStart(final Animator animator) {
          // Shown at alpha 0 so the fade-in starts from transparent instead of flashing at full
          // opacity.
          if (newCaptionView != null) {
            newCaptionView.setVisibility(View.VISIBLE);
            newCaptionView.setAlpha(0.0f);
          }
        }
      });
      captionAnimator.start();
    }
    else if (currentState != pendingState) {
      // State 0 has no view, so only nonzero states are shown or hidden.
      if (pendingState != 0) {
        final View captionView = this.getCaptionView(pendingState);
        if (captionView != null) {
          captionView.setVisibility(View.VISIBLE);
          captionView.setAlpha(1.0f);
        }
      }
      if (currentState != 0) {
        final TextView captionView2 = this.getCaptionView(currentState);
        if (captionView2 != null) {
          captionView2.setVisibility(View.INVISIBLE);
          if (currentState == 1) {
            captionView2.setText((CharSequence)null);
          }
        }
      }
      this.currentState = pendingState;
    }
    final TextInputLayout inputLayout = this.inputLayout;
    inputLayout.r();
    inputLayout.u(b, false);
    inputLayout.x();
  }
}
