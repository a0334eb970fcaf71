/*
 * Welcome screen with a switching guide text and three value animators. The call-to-action and
 * skip buttons both open MainActivity. onCreate builds the view binding by hand. It starts a
 * 2-second 0→1 animator at once and a 10-second linear scroll from -0.2 to 1.0 after a 1-second
 * delay. A 1-second fade-in is created but not started here; getFadeInAnimator exposes it. Each
 * listener receives this activity and an index. onDestroy ends all three animators and clears
 * them.
 */
package com.calvotro.ihour.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import com.calvotro.ihour.AnimationUpdateHandler
import com.calvotro.ihour.AnimatorEndAdapter
import com.calvotro.ihour.WelcomeGuideUpdateListener
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.IndexedAnimatorListener
import com.calvotro.ihour.LogoFadeInEndListener
import com.calvotro.ihour.IndexedUpdateListener
import com.calvotro.ihour.R
import com.calvotro.ihour.TextSwitcherFactory
import com.calvotro.ihour.WelcomeActivityBinding
import com.calvotro.ihour.WelcomeBinding

class WelcomeActivity : BaseToolbarActivity() {
    /**
     * Holds the 2-second 0→1 animator that starts immediately in onCreate.
     */
    private var fadeOutAnimator: ValueAnimator? = null
    private var scrollAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null
    private lateinit var binding: WelcomeActivityBinding

    /**
     * Valid only after onCreate assigns binding. Calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): WelcomeActivityBinding {
        return binding
    }

    /** The logo's fade-in, started by the guide animation when the guide words change. */
    fun getFadeInAnimator(): ValueAnimator? {
        return fadeInAnimator
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131492915, null, false)
        val welcomeView = AppUtils2.findChildViewById<View>(2131297348, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297348),
            )

        // Raised when the welcome layout lacks one of its required children
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + welcomeView.resources.getResourceName(id),
            )

        // Each child falls back to missingView, so the first missing child aborts onCreate with a
        // NullPointerException naming its id.
        val welcome = WelcomeBinding(
            welcomeView as FrameLayout,
            AppUtils2.findChildViewById<ImageView>(2131296710, welcomeView) ?: missingView(2131296710),
            AppUtils2.findChildViewById<ImageView>(2131296724, welcomeView) ?: missingView(2131296724),
            AppUtils2.findChildViewById<ImageView>(2131296770, welcomeView) ?: missingView(2131296770),
            AppUtils2.findChildViewById<ImageView>(2131296771, welcomeView) ?: missingView(2131296771),
            AppUtils2.findChildViewById<ImageView>(2131296774, welcomeView) ?: missingView(2131296774),
            AppUtils2.findChildViewById<TextView>(2131297161, welcomeView) ?: missingView(2131297161),
            AppUtils2.findChildViewById<TextView>(2131297176, welcomeView) ?: missingView(2131297176),
            AppUtils2.findChildViewById<TextSwitcher>(2131297223, welcomeView) ?: missingView(2131297223),
        )
        binding = WelcomeActivityBinding(view as FrameLayout, welcome)

        setContentView(getBinding().root)

        // Both buttons start MainActivity without finishing this screen, so pressing back returns
        // here.
        DpUtils.bindClick(getBinding().welcome.ctaButton) {
            startActivity(
                Intent(
                    this@WelcomeActivity, MainActivity::class.java,
                ),
            )
        }

        DpUtils.bindClick(getBinding().welcome.skipButton) {
            startActivity(
                Intent(
                    this@WelcomeActivity, MainActivity::class.java,
                ),
            )
        }

        // The factory must be set before setText, because a TextSwitcher builds the views it
        // switches between through the factory.
        getBinding().welcome.textSwitcher.setFactory(TextSwitcherFactory(this))

        getBinding().welcome.textSwitcher.setText(getString(R.string.welcome_words_a))

        // Only configured here, not started.
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 1000

            it.addUpdateListener(
                AnimationUpdateHandler(1, this),
            )

            it.addListener(
                LogoFadeInEndListener(4, this),
            )

        }

        // Runs 0→1 over 2000 ms and starts right away, unlike the fade-in.
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.setDuration(2000)

        alphaAnimator.addUpdateListener(IndexedUpdateListener(2, this))

        alphaAnimator.addListener(AnimatorEndAdapter(2, this))

        alphaAnimator.start()
        fadeOutAnimator = alphaAnimator

        // Over 10000 ms with linear timing, the range of 1.2 means the value reaches 0 about
        // 0.2/1.2 × 10000 ≈ 1667 ms into the run, or about 2667 ms after onCreate once the 1000 ms
        // start delay is counted.
        val scrollValueAnimator = ValueAnimator.ofFloat(-0.2f, 1.0f)
        scrollValueAnimator.setDuration((1000 * 10).toLong())
        scrollValueAnimator.interpolator = LinearInterpolator()

        scrollValueAnimator.addUpdateListener(
            WelcomeGuideUpdateListener(0x01, this),
        )

        scrollValueAnimator.addListener(
            IndexedAnimatorListener(4, this),
        )

        scrollValueAnimator.setStartDelay(1000)

        scrollValueAnimator.start()
        scrollAnimator = scrollValueAnimator
    }

    override fun onDestroy() {
        super.onDestroy()

        // end() jumps to the final value and calls onAnimationEnd on attached listeners, so their
        // end actions also run during destroy.
        fadeOutAnimator?.also {
            it.end()
            fadeOutAnimator = null
        }

        scrollAnimator?.also {
            it.end()
            scrollAnimator = null
        }

        // The fade-in is ended last, after the other two animators' end listeners have run.
        fadeInAnimator?.also {
            it.end()
            fadeInAnimator = null
        }
    }
}
