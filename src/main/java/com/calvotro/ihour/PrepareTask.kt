/*
 * Runs one of two fragment routines, chosen by action. Action 0 re-syncs focus state, then applies
 * the current music status to AmbientPlayer when playback or focusing is active, or else hides the
 * tip. Any other action starts the pulse, plays a halo shrink animation when the device is not
 * charging, builds the next unseen tip if none is held, shows it centred above its anchor with a
 * floating animation, and re-syncs focus state. State is shared through fragment.tipPopup and the
 * FocusManager, AmbientPlayer and AppPreferences singletons.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.functions.Function0
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.BatteryManager
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.calvotro.ihour.models.MusicStatus

/**
 * Implements Function0, so an instance can go wherever a no-argument lambda is expected; each run
 * re-reads all singleton state, and action is fixed at construction.
 */
class PrepareTask(@JvmField val fragment: PrepareFragment, @JvmField val action: Int) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.syncFocusState()
                // A missing focus state counts as pausing: with playing false and a null value,
                // null != false is true. Example: playing false, isFocusing true and
                // isPausingOrLeaving false give paused false and resumed true.
                val paused = !AmbientPlayer.playing && FocusManager.focusStateLiveData.value?.isPausingOrLeaving != false
                // While playing, paused is always false, so resumed is true whatever the focus
                // state; when not playing, resumed needs isFocusing true and isPausingOrLeaving
                // exactly false.
                val resumed = (AmbientPlayer.playing || FocusManager.focusStateLiveData.value?.isFocusing == true) && !paused
                if (resumed) {
                    fragment.syncFocusState()
                    // A null music state, or any status not listed, falls to the empty else branch
                    // and changes nothing.
                    when (FocusManager.focusMusicStateLiveData.value?.musicStatus) {
                        // PAUSE and PLAY act only while focusing. Both turn the player's
                        // playback off before pausing or replaying the ambient sound.
                        MusicStatus.PAUSE -> {
                            if (FocusManager.focusState.isFocusing) {
                                AmbientPlayer.setPlaybackEnabled(FocusManager.application, false)
                                AmbientPlayer.pause(false, null)
                            }
                        }
                        MusicStatus.PLAY -> {
                            if (FocusManager.focusState.isFocusing) {
                                AmbientPlayer.setPlaybackEnabled(FocusManager.application, false)
                                // Replays only when a sound is stored; with none, only the
                                // setPlaybackEnabled(false) call above has run.
                                FocusManager.musicState.ambientSound?.also { sound ->
                                    FocusManager.playAmbientSound(sound, true)
                                }
                            }
                        }
                        // STOP and RESUME both turn playback back on and resume the player.
                        MusicStatus.STOP -> {
                            AmbientPlayer.setPlaybackEnabled(FocusManager.application, true)
                            AmbientPlayer.resume(false, null)
                        }
                        MusicStatus.RESUME -> {
                            AmbientPlayer.setPlaybackEnabled(FocusManager.application, true)
                            AmbientPlayer.resume(false, null)
                        }
                        else -> {
                        }
                    }
                } else {
                    // Reached whenever resumed is false, including when the player is idle and the
                    // focus state value is null.
                    fragment.hideTip()
                }
            }
            else -> {
                // startPulse runs first and always; the halo animators below are separate from it
                // and only start when the device is not charging.
                fragment.startPulse()

                // Both axes shrink from 1 to 0.9 together. repeatCount 10 with REVERSE gives 11
                // passes of 800 ms, 8.8 s in all; an odd number of passes ends on 0.9, so without
                // the end listener the halo would stay shrunk.
                val upAnimator = ObjectAnimator.ofFloat(fragment.binding.pulseView, View.SCALE_X , 1f, 0.9f).apply {
                    duration = 800
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = 10
                }

                val downAnimator = ObjectAnimator.ofFloat(fragment.binding.pulseView, View.SCALE_Y , 1f, 0.9f).apply {
                    duration = 800
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = 10
                }

                val animatorSet = AnimatorSet().apply {
                    playTogether(upAnimator, downAnimator)
                    // At the end the halo returns to its resting size.
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            fragment.binding.pulseView.scaleX = 1f
                            fragment.binding.pulseView.scaleY = 1f
                        }
                    })
                }

                // With no context, as when the fragment is not attached, the animators are built
                // but never started.
                fragment.context?.also { context ->
                    val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                    // current is true when the device is on battery: API 23 and newer ask
                    // isCharging, while older versions test for a negative average current, which
                    // the platform reports while discharging.
                    val current = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        !manager.isCharging
                    } else {
                        manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE) < 0
                    }
                    if (current) {
                        animatorSet.start()
                    }
                }

                // A tip is built only while none is held (a dismissed tip is dropped), and only while the
                // fragment has a context.
                if (fragment.tipPopup == null) {
                    fragment.context?.also { context ->
                        if (!AppPreferences.loaded) {
                            AppPreferences.loadPreferences(context)
                        }
                        // Picks the first tip whose sheet has not been opened, in the order theme,
                        // setting, ambient; once all three are opened tipPopup stays null and no
                        // tip shows.
                        fragment.tipPopup = if (!AppPreferences.themeSheetOpened) {
                            TipPopup(context, TipPopup.Kind.THEME, fragment.binding.themeAnchor)
                        } else {
                            if (!AppPreferences.loaded) {
                                AppPreferences.loadPreferences(context)
                            }
                            if (!AppPreferences.settingSheetOpened) {
                                TipPopup(context, TipPopup.Kind.SETTING, fragment.binding.settingAnchor)
                            } else {
                                if (!AppPreferences.loaded) {
                                    AppPreferences.loadPreferences(context)
                                }
                                if (!AppPreferences.soundSheetOpened) {
                                    TipPopup(context, TipPopup.Kind.AMBIENT, fragment.binding.ambientAnchor)
                                } else {
                                    null
                                }
                            }
                        }
                    }
                }

                // A tip already showing is left alone, so repeated runs neither re-position nor
                // re-animate it.
                fragment.tipPopup?.also { popup ->
                    if (!popup.isShowing) {
                        popup.apply {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            // With a non-null background, outside touches let the window dismiss
                            // itself; being unfocusable, it leaves key and input focus with the
                            // fragment.
                            this.isOutsideTouchable = true
                            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            this.isTouchable = true
                            this.isFocusable = false

                            this.contentView = binding.root
                            DpUtils.bindClick(binding.root) {
                                performDismiss()
                            }
                            // Each kind sets its own title and icon; only AMBIENT fills the left
                            // and right labels, and the other two hide them.
                            when (kind) {
                                TipPopup.Kind.THEME -> {
                                    binding.titleText.apply {
                                        setText(2131886590)
                                        setCompoundDrawablesRelativeWithIntrinsicBounds(2131232192, 0, 0, 0)
                                    }
                                    binding.aisLeft.visibility = View.GONE
                                    binding.aisRight.visibility = View.GONE
                                }
                                TipPopup.Kind.SETTING -> {
                                    binding.titleText.apply {
                                        setText(2131886591)
                                        setCompoundDrawablesRelativeWithIntrinsicBounds(2131232295, 0, 0, 0)
                                    }
                                    binding.aisLeft.visibility = View.GONE
                                    binding.aisRight.visibility = View.GONE
                                }
                                TipPopup.Kind.AMBIENT -> {
                                    binding.titleText.apply {
                                        setText(2131886518)
                                        setCompoundDrawablesRelativeWithIntrinsicBounds(2131232165, 0, 0, 0)
                                    }
                                    binding.aisLeft.apply {
                                        setText(2131886520)
                                        setCompoundDrawablesRelativeWithIntrinsicBounds(2131232149, 0, 0, 0)
                                    }
                                    binding.aisRight.apply {
                                        setText(2131886519)
                                        setCompoundDrawablesRelativeWithIntrinsicBounds(2131232142, 0, 0, 0)
                                    }
                                }
                            }
                            // Filled in place with the screen coordinates of the anchor's top-left
                            // corner.
                            val location = IntArray(2)
                            anchor.getLocationOnScreen(location)
                            val anchorViewRect = Rect(
                                    location[0],        //left
                                    location[1],        //top
                                    location[0] + anchor.width,     //right
                                    location[1] + anchor.height        //bottom
                            )
                            // Measured before showing, so the width and height are known for the
                            // position below.
                            contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            var viewHeight = contentView.measuredHeight    //height of popup
                            val viewWidth = contentView.measuredWidth //width of popup
                            // Centres the tip horizontally over the anchor with its bottom edge on
                            // the anchor's top. Example: an anchor at (100, 500) sized 40 by 40
                            // and a 120 by 60 tip give x = 120 - 60 = 60 and y = 500 - 60 = 440.
                            this.showAtLocation(anchor, Gravity.NO_GRAVITY,
                                    anchorViewRect.centerX() - viewWidth / 2,
                                    anchorViewRect.top - viewHeight
                            )
                            // Bobs the tip 5 dp down and back, 2 s each way, without end; start is
                            // posted to the content view's queue, so it runs on a later pass after
                            // showAtLocation.
                            ObjectAnimator.ofFloat(binding.root, View.TRANSLATION_Y, 0f, DpUtils.toPx(5).toFloat()).run {
                                duration = 2000
                                repeatMode = ValueAnimator.REVERSE
                                repeatCount = ValueAnimator.INFINITE
                                contentView.post { start() }
                            }
                        }
                    }
                }
                // Set on every run, so this replaces any earlier dismiss listener. A dismissed tip
                // is dropped, so the next resume may build the next one.
                fragment.tipPopup?.setOnDismissListener { fragment.tipPopup = null }

                // Runs last, after any tip has been set up and shown.
                fragment.syncFocusState()
                FocusManager.onBackgroundChanged(false)
            }
        }
    }
}
