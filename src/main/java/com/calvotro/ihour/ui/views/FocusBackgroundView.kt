/*
 * Builds an animated backdrop for a focus theme inside a FrameLayout whose inflated layout must
 * contain a container and an overlay. The companion's applyThemeScene records the theme, monster,
 * bitmap and orientation, sets the change flags by comparing them with the stored values, loads
 * the scene config, sizes and scales the view, then calls rebuildScene. rebuildScene either clears
 * the container and rebuilds it for the theme, or, when only the monster changed, swaps just the
 * monster layers. addSceneLayers and addLayerView create the layer views and their
 * ObjectAnimators, and every animator goes into one shared list that clearAnimations stops and
 * empties. onLayout reruns rebuildScene when the bounds change, and onMeasure keeps the size that
 * the moon layout reads.
 */
package com.calvotro.ihour.ui.views

import android.animation.ValueAnimator
import android.view.Gravity
import com.calvotro.ihour.ThemeResources
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.calvotro.ihour.AnimatedLayerView
import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.FocusBackgroundBinding
import com.calvotro.ihour.ListUtils
import com.calvotro.ihour.NotificationConfig
import com.calvotro.ihour.PostRunnable
import com.calvotro.ihour.R
import com.calvotro.ihour.ThemeViewsRunnable
import com.calvotro.ihour.VisibleOnStartListener
import com.calvotro.ihour.ViewUtils
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.FocusSceneModel
import com.calvotro.ihour.models.FocusThemes
import com.calvotro.ihour.models.Layer
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.models.MonsterAnimation
import com.calvotro.ihour.models.SceneConfig

class FocusBackgroundView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Image view at the bottom of the container. It is null until the first full rebuild and is
     * replaced on each one; every writer checks it for null and skips the write if there is none.
     */
    var backgroundView: AppCompatImageView? = null
    /**
     * rebuildScene does nothing until this is assigned. Reading it earlier throws
     * UninitializedPropertyAccessException, so outside callers should use getCurrentTheme.
     */
    lateinit var theme: FocusThemes.FocusTheme
    var monster: Monster? = null
    /**
     * Optional custom background. When it is set, the moon, wood, rainbow and default branches
     * show it instead of their built-in artwork.
     */
    var bitmap: Bitmap? = null
    /**
     * Set by applyThemeScene from the theme identifier. When it is null, applyThemeScene makes the
     * view fill its parent with no scale or translation.
     */
    var sceneConfig: SceneConfig? = null
    /**
     * Written by onMeasure and read only by the moon layout, so both stay 0 until the first
     * measure pass.
     */
    private var lastMeasuredWidth = 0
    private var lastMeasuredHeight = 0
    /**
     * The two flags are set independently and both may be false, which is a third layout. The
     * layer key suffix tests isPortrait first, while the moon layout tests isLandscape first.
     */
    var isPortrait = false
    var isLandscape = false

    /**
     * These four flags are set by applyThemeScene and cleared by rebuildScene once it has applied
     * them. Together they decide between a full rebuild and a monster-only rebuild.
     */
    var orientationChanged = false
    var themeChanged = false
    var monsterChanged = false
    var bitmapChanged = false

    val binding: FocusBackgroundBinding

    /**
     * Holds every animator this view creates, including those added by animateAlongPath, so that
     * clearAnimations can stop them all. The posted runnables in addLayerView start every entry in
     * the list, not only the ones just added.
     */
    private val animators = ArrayList<ObjectAnimator>()

    /**
     * The layout is inflated with attachToRoot false and then added by hand. The overlay is looked
     * up only after the container is found, and missingId tracks the ID being searched for, so the
     * exception names the first view that is missing.
     */
    init {
        val inflated = LayoutInflater.from(context).inflate(R.layout.focus_background, this, false)
        addView(inflated)
        var missingId = R.id.container
        val container = AppUtils2.findChildById(missingId, inflated) as FrameLayout?
        var overlay: View? = null
        if (container != null) {
            missingId = R.id.overlay
            overlay = AppUtils2.findChildById(missingId, inflated)
        }
        if (container == null || overlay == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId))
            )
        }
        // The inflated root is cast to FrameLayout, so the layout's root must be one or this
        // throws ClassCastException.
        binding = FocusBackgroundBinding(inflated as FrameLayout, container, overlay)
    }

    /**
     * A null bitmap clears the drawable. A non-null bitmap is shown with CENTER_CROP. If no
     * background view exists yet, the call does nothing.
     */
    private fun setBackgroundBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            val backgroundView = backgroundView
            if (backgroundView != null) {
                backgroundView.setImageDrawable(null)
            }
            return
        }
        val backgroundView2 = backgroundView
        if (backgroundView2 != null) {
            backgroundView2.setImageBitmap(bitmap)
        }
        val backgroundView3 = backgroundView
        if (backgroundView3 != null) {
            backgroundView3.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }
    }

    /**
     * Each animator gets repeat count 0 before end and cancel, so an infinite animator stops. Its
     * listeners are then removed so none of them fire after teardown. Removing all container views
     * also drops backgroundView, which is why a full rebuild creates a new one.
     */
    fun clearAnimations() {
        for (objectAnimator in animators) {
            objectAnimator.repeatCount = 0
            objectAnimator.end()
            objectAnimator.cancel()
            objectAnimator.removeAllListeners()
            objectAnimator.removeAllUpdateListeners()
        }
        animators.clear()
        binding.overlay.visibility = View.VISIBLE
        val container = binding.container
        container.removeAllViews()
        // post runs the PostRunnable later on the UI thread, after the current call and layout
        // work have finished.
        container.post(PostRunnable(3, this))
    }

    /**
     * Returns until both theme and monster are set. A full rebuild runs unless the monster is the
     * only thing that changed. For example, same theme with a new monster takes the monster-only
     * path, while a call with no changes at all still rebuilds fully, because monsterChanged is
     * false.
     */
    fun rebuildScene() {
        if (this::theme.isInitialized) {
            val monster = monster ?: return
            val themeChanged = themeChanged
            val monsterChanged = monsterChanged
            val bitmapChanged = bitmapChanged
            val orientationChanged = orientationChanged
            if (!monsterChanged || themeChanged || bitmapChanged || orientationChanged) {
                clearAnimations()
                // Each full rebuild creates a new background view and adds it first, so every
                // layer draws above it.
                val backgroundImageView = AppCompatImageView(this.context, null as AttributeSet?)
                backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                this.backgroundView = backgroundImageView
                val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                binding.container.addView(backgroundImageView, layoutParams)
                // The view's own background colour comes from the theme resource key and shows
                // wherever the container's children leave gaps.
                setBackgroundColor(
                    ThemeResources.getInt(
                        "controller.bg_color",
                        this.theme.identifier
                    )
                )
                val theme = this.theme
                val container = binding.container
                val identifier = theme.identifier
                // Every branch sets this to true except the moon branch's early return, which
                // leaves all four change flags set.
                var shouldResetFlags = false
                when (identifier) {
                    "theme_scene_sky", "theme_scene_study", "theme_scene_meditation", "theme_scene_island", "theme_scene_tabris" -> {
                        val config = sceneConfig
                        if (config != null) {
                            addSceneLayers(
                                config,
                                isPortrait,
                                isLandscape,
                                monster,
                                false
                            )
                        }
                        shouldResetFlags = true
                    }

                    "theme_moon" -> {
                        val moonView = ImageView(context)
                        // The tag is what the already-shown check below searches for.
                        moonView.tag = "VIEW_MOON"
                        moonView.setImageResource(R.drawable.pic_mood_moon)
                        moonView.scaleType = ImageView.ScaleType.FIT_XY
                        // Rotates from -360 to 0 degrees with a linear interpolator over 10 × 60 ×
                        // 1000 = 600000 ms, which is one full turn every ten minutes, repeated
                        // forever.
                        val animator = ObjectAnimator.ofFloat(
                            moonView,
                            View.ROTATION,
                            -360.0f,
                            0.0f
                        )
                        animator.setInterpolator(LinearInterpolator())
                        animator.repeatMode = ValueAnimator.RESTART
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.setDuration(10 * 60 * 1000L)
                        val moonBitmap = bitmap
                        // With a custom bitmap, the moon view is not added and the animator is not
                        // started.
                        if (moonBitmap != null) {
                            setBackgroundBitmap(moonBitmap)
                            shouldResetFlags = true
                        } else {
                            setBackgroundBitmap(null as Bitmap?)
                            // The moon is already shown; leave the change flags untouched.
                            if (container.findViewWithTag<View>("VIEW_MOON") != null) {
                                return
                            }
                            val params: ViewGroup.MarginLayoutParams
                            // Landscape gives a square wider than the view. At 3 px/dp the extra
                            // is 135 px, so a 1920 px width gives side 2055, side margins -135/2 =
                            // -67 (integer division truncates toward zero) and top margin -405.
                            if (isLandscape) {
                                val extra = ViewUtils2.dpToPx(45)
                                val size = lastMeasuredWidth + extra
                                params = FrameLayout.LayoutParams(size, size)
                                val margin = -extra
                                val margin2 = margin / 2
                                params.setMargins(margin2, margin * 3, margin2, 0)
                            } else {
                                if (isPortrait) {
                                    // The moon is centred horizontally. For example,
                                    // 1080x1920 at 3 px/dp gives size 900 and margin -420-90 =
                                    // -510, so the top and bottom margins are +510.
                                    val size = lastMeasuredWidth - ViewUtils2.dpToPx(60)
                                    val margin = (lastMeasuredWidth - lastMeasuredHeight) / 2 - ViewUtils2.dpToPx(
                                        30
                                    )
                                    params = FrameLayout.LayoutParams(size, size, Gravity.CENTER_HORIZONTAL)
                                    params.setMargins(0, -margin, 0, -margin)
                                } else {
                                    // Top with horizontal centring, at twice the
                                    // width. Margins use whole-pixel division: height 1000 gives
                                    // side margins -400 and top margin -200.
                                    val maxDimension = lastMeasuredWidth * 2
                                    params = FrameLayout.LayoutParams(
                                        maxDimension,
                                        maxDimension,
                                        Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                    )
                                    val margin = -(lastMeasuredHeight / 5) * 2
                                    params.setMargins(margin, -(lastMeasuredHeight / 5), margin, 0)
                                }
                            }
                            container.addView(moonView, params)
                            animators.add(animator)
                            // Starting from a posted task lets the view be attached to the
                            // container before the rotation begins.
                            moonView.postDelayed(StartAnimatorTask(animator), 0L)
                            shouldResetFlags = true
                        }
                    }

                    "theme_wood" -> {
                        // Wood shows the custom bitmap if there is one, otherwise the
                        // locale-specific drawable for the key "controller.bg_image".
                        val config = bitmap
                        if (config != null) {
                            setBackgroundBitmap(config)
                        } else {
                            val imageView = backgroundView
                            if (imageView != null) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            }
                            val imageView2 = backgroundView
                            if (imageView2 != null) {
                                val context = getContext()
                                imageView2.setImageResource(
                                    ThemeResources.getDrawableIdForLocale(
                                        context,
                                        "controller.bg_image",
                                        theme.identifier,
                                        false
                                    )
                                )
                            }
                        }
                        shouldResetFlags = true
                    }

                    "theme_rainbow" -> {
                        // The pattern is tiled in both directions. It is used only when there is
                        // no custom bitmap, and then with FIT_XY, but it is decoded on every
                        // rebuild.
                        val bitmapDrawable =
                            BitmapDrawable(
                                context.resources,
                                BitmapFactory.decodeResource(context.resources, R.drawable.pic_rainbow_pattern)
                            )
                        val tileMode = Shader.TileMode.REPEAT
                        bitmapDrawable.setTileModeXY(tileMode, tileMode)
                        val snowView = ImageView(context)
                        // The four decorative views start invisible and are handed to
                        // ThemeViewsRunnable in the order cloud1, snow, cloud2, pink. The pink
                        // artwork depends on isPortrait.
                        snowView.setVisibility(View.INVISIBLE)
                        snowView.setImageResource(R.drawable.pic_rainbow_snow)
                        val snowView2 = ImageView(context)
                        snowView2.setVisibility(View.INVISIBLE)
                        snowView2.setImageResource(R.drawable.pic_rainbow_cloud1)
                        val snowView3 = ImageView(context)
                        snowView3.setVisibility(View.INVISIBLE)
                        snowView3.setImageResource(R.drawable.pic_rainbow_cloud2)
                        val pinkView = ImageView(context)
                        pinkView.setVisibility(View.INVISIBLE)
                        pinkView.setTag("VIEW_PINK")
                        if (isPortrait) {
                            pinkView.setImageResource(R.drawable.pic_rainbow_pink2)
                        } else {
                            pinkView.setImageResource(R.drawable.pic_rainbow_pink1)
                        }

                        if (bitmap != null) {
                            setBackgroundBitmap(bitmap)
                        } else {
                            val imageView3 = backgroundView
                            if (imageView3 != null) {
                                imageView3.setScaleType(ImageView.ScaleType.FIT_XY)
                                imageView3.setImageDrawable(bitmapDrawable)
                            }
                        }
                        // Posting defers ThemeViewsRunnable until after this rebuild and the
                        // current layout work.
                        container.post(
                            ThemeViewsRunnable(this, snowView2, snowView, snowView3, pinkView)
                        )
                        shouldResetFlags = true
                    }

                    else -> {
                        // Any other theme shows the custom bitmap, or clears the background when
                        // the bitmap is null.
                        setBackgroundBitmap(bitmap)
                        shouldResetFlags = true
                    }
                }
                // Clearing the flags means the next call without a new applyThemeScene takes the
                // no-change path, which is again a full rebuild.
                if (shouldResetFlags) {
                    this.themeChanged = false
                    this.monsterChanged = false
                    this.bitmapChanged = false
                    this.orientationChanged = false
                    return
                }
                return
            }
            // Only the monster changed: replace its layers and keep the rest of the scene.
            monster.identifier
            // findViewWithTag returns only the first match, so one view per tag is removed here.
            // Animators are not cleared on this path, so the old ones stay in the list.
            val childWithTag = binding.container.findViewWithTag<View>("VIEW_MONSTER")
            val container2 = binding.container
            if (childWithTag != null) {
                container2.removeView(childWithTag)
            }
            val childWithTag2 = container2.findViewWithTag<View>("VIEW_MONSTER_CONTAINER")
            if (childWithTag2 != null) {
                container2.removeView(childWithTag2)
            }
            // addSceneLayers also resets the background image here, then adds back only the
            // monster-container layers.
            val config = sceneConfig
            if (config != null) {
                addSceneLayers(
                    config,
                    isPortrait,
                    isLandscape,
                    monster,
                    true
                )
            }
            // Only this flag is reset. The others were already false, or the full-rebuild path
            // would have been taken.
            this.monsterChanged = false
        }
    }

    /**
     * Sets the scene's background image for the current orientation, then adds one view per layer
     * of type 1. Layers are sorted by ascending displayIndex, so lower indices are added first and
     * draw beneath higher ones. When updateMonsterSprite is true, only monster-container layers
     * are kept.
     */
    fun addSceneLayers(
        sceneConfig: SceneConfig,
        isPortrait: Boolean,
        isLandscape: Boolean,
        monster: Monster,
        updateMonsterSprite: Boolean
    ) {
        sceneConfig.sceneId
        val context = getContext()
        val backgroundBitmap = sceneConfig.getSceneBackgroundImage(context, isPortrait, isLandscape)
        val backgroundView = backgroundView
        if (backgroundView != null) {
            backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }
        val backgroundView2 = backgroundView
        if (backgroundView2 != null) {
            backgroundView2.setImageBitmap(backgroundBitmap)
        }
        val layers = sceneConfig.layers
        val filteredLayers = ArrayList<Layer>()
        for (layer: Layer in layers) {
            if (layer.layerType == 1) {
                filteredLayers.add(layer)
            }
        }
        // The comparator orders by displayIndex alone; how equal indices are ordered depends on
        // ListUtils.sortedWith.
        var sortedLayers: List<Layer> = ListUtils.sortedWith(
            filteredLayers,
            LayerDisplayIndexComparator<Layer>()
        )

        if (updateMonsterSprite) {
            val filteredSorted = sortedLayers
            val onlyMonsterContainers = ArrayList<Layer>()
            for (sortedLayer: Layer in filteredSorted) {
                if (sortedLayer.isMonsterContainer) {
                    onlyMonsterContainers.add(sortedLayer)
                }
            }
            sortedLayers = onlyMonsterContainers
        }

        for (sortedLayer: Layer in sortedLayers) {
            // Portrait adds "_ls", landscape "_preview", and neither adds nothing. For example,
            // scene id 12 and displayIndex 3 in portrait give the key "12_3_ls".
            val suffix = if (isPortrait) {
                "_ls"
            } else {
                if (isLandscape) {
                    "_preview"
                } else {
                    ""
                }
            }
            val configKey = buildString {
                append(sceneConfig.sceneId)
                append('_')
                append(sortedLayer.displayIndex)
                append(suffix)
            }
            // A monster-container layer is added twice: first the sprite with the scene's monster
            // animation, then the plain container frame. Since addView appends, the frame draws
            // above the sprite.
            if (!sortedLayer.isMonsterContainer) {
                addLayerView(
                    configKey,
                    sortedLayer,
                    isPortrait,
                    isLandscape,
                    monster,
                    null
                )
            } else {
                addLayerView(
                    configKey,
                    sortedLayer,
                    isPortrait,
                    isLandscape,
                    monster,
                    sceneConfig.monsterAnimation
                )
                addLayerView(
                    configKey,
                    sortedLayer,
                    isPortrait,
                    isLandscape,
                    monster,
                    null
                )
            }
        }
    }

    /**
     * With an animation on a monster container, the layer becomes the monster sprite; without one,
     * it becomes the container frame. Ordinary layers resolve their image names to drawable IDs by
     * name, with null names mapped to 0. One frame shows directly in frameView. Several frames
     * play in an AnimatedLayerView while frameView stays invisible. Zero frames leave an
     * invisible, empty frameView.
     */
    fun addLayerView(
        configKey: String,
        layerConfig: Layer,
        isPortrait: Boolean,
        isLandscape: Boolean,
        monster: Monster,
        animation: MonsterAnimation?
    ) {
        layerConfig.displayIndex
        val isMonsterLayer = animation != null && layerConfig.isMonsterContainer
        val setVisibleOnStart = (animation == null && layerConfig.isMonsterContainer)
        val frameView = ImageView(context)
        frameView.setScaleType(ImageView.ScaleType.FIT_XY)
        frameView.setVisibility(View.INVISIBLE)
        val layerAnimationConfig = layerConfig.animationConfig
        val frames = ArrayList<Int>()
        if (isMonsterLayer) {
            // A monster not available in the focus scene bubble yields no frames, so the sprite
            // view stays empty and invisible.
            if (monster.isAvailableInFocusSceneBubble) {
                val context = getContext()
                frames.add(monster.getSceneMonsterImageRes(context))
            }
        } else {
            val layerImages = layerConfig.layerImages
            for (layerImage in layerImages) {
                val context = getContext()
                frames.add(
                    if (layerImage == null) 0
                    else context.resources.getIdentifier(layerImage, "drawable", context.packageName)
                )
            }
        }
        if (frames.size == 1) {
            frameView.setVisibility(View.VISIBLE)
            frameView.setImageResource(frames.first())
        }
        var animatedLayer: AnimatedLayerView? = null
        if (frames.size > 1) {
            // Durations are in seconds and become milliseconds. For example,
            // durationBeforeNextLoop 2.5 gives nextLoopDelay 2500.
            val duration = layerAnimationConfig.duration
            val interval = layerAnimationConfig.delay * 1000
            val nextLoopDelay = (layerAnimationConfig.durationBeforeNextLoop * 1000.0).toLong()
            val context = getContext()
            val animatedFrameView = AnimatedLayerView(context)
            animatedFrameView.tag = "VIEW_LAYER"
            animatedFrameView.playFrames(
                frames.toIntArray(),
                configKey,
                (duration * 1000.0).toLong(),
                interval,
                nextLoopDelay
            )
            animatedLayer = animatedFrameView
        }
        val layerType = layerAnimationConfig.animationType
        // Type 1 moves the layer linearly from fromPoint to toPoint on X and Y together. Times are
        // in seconds, so 1.5 becomes 1500 ms. repeatCount 0 means repeat forever, and autoReverses
        // selects REVERSE instead of RESTART.
        if (layerType == 1) {
            val sX = layerAnimationConfig.fromPoint.getX(isPortrait, isLandscape)
            val sY = layerAnimationConfig.fromPoint.getY(isPortrait, isLandscape)
            val endX = layerAnimationConfig.toPoint.getX(isPortrait, isLandscape)
            val endY = layerAnimationConfig.toPoint.getY(isPortrait, isLandscape)
            val startPoint = PointF(sX.toFloat(), sY.toFloat())
            val endPoint = PointF(endX.toFloat(), endY.toFloat())
            // The X and Y animators share the same duration, start delay and repeat settings, so
            // the layer moves along a straight line between the two points.
            val xAnimator =
                ObjectAnimator.ofFloat(frameView, View.X, startPoint.x, endPoint.x)
            xAnimator.setInterpolator(LinearInterpolator())
            xAnimator.setDuration((layerAnimationConfig.duration * 1000.0).toLong())
            xAnimator.setStartDelay((layerAnimationConfig.delay * 1000).toLong())
            xAnimator.setRepeatMode(if (layerAnimationConfig.autoReverses) ValueAnimator.REVERSE else ValueAnimator.RESTART)
            xAnimator.setRepeatCount(if (layerAnimationConfig.repeatCount == 0) ValueAnimator.INFINITE else layerAnimationConfig.repeatCount)
            xAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    setVisibility(View.VISIBLE)
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            val yAnimator =
                ObjectAnimator.ofFloat(frameView, View.Y, startPoint.y, endPoint.y)
            yAnimator.setInterpolator(LinearInterpolator())
            yAnimator.setDuration((layerAnimationConfig.duration * 1000.0).toLong())
            yAnimator.setStartDelay((layerAnimationConfig.delay * 1000).toLong())
            yAnimator.setRepeatMode(if (layerAnimationConfig.autoReverses) ValueAnimator.REVERSE else ValueAnimator.RESTART)
            yAnimator.setRepeatCount(if (layerAnimationConfig.repeatCount == 0) ValueAnimator.INFINITE else layerAnimationConfig.repeatCount)
            yAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    setVisibility(View.VISIBLE)
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Adding these to the shared list lets both clearAnimations and the posted starter
            // reach them.
            animators.add(xAnimator)
            animators.add(yAnimator)
        }
        if (animation != null) {
            // Fades the sprite between opacityFrom and opacityTo with no start delay. A
            // repeatCount of 0 again means repeat forever, and autoReverses selects REVERSE.
            val alphaAnimator =
                ObjectAnimator.ofFloat(frameView, View.ALPHA, animation.opacityFrom.toFloat(), animation.opacityTo.toFloat())
            alphaAnimator.setInterpolator(LinearInterpolator())
            alphaAnimator.setDuration((animation.duration * 1000).toLong())
            alphaAnimator.setRepeatMode(if (animation.autoReverses) ValueAnimator.REVERSE else ValueAnimator.RESTART)
            alphaAnimator.setRepeatCount(if (animation.repeatCount == 0) ValueAnimator.INFINITE else animation.repeatCount)
            alphaAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    setVisibility(View.VISIBLE)
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animators.add(alphaAnimator)
        }
        // Width and height depend only on isLandscape; the position depends on both flags.
        val layerWidth = layerConfig.getWidth(isLandscape)
        val layerHeight = layerConfig.getHeight(isLandscape)
        // With TOP|START, the margins below act as the layer's position in the container.
        // The animated frame view reuses the same params object.
        val layoutParams = LayoutParams(layerWidth, layerHeight, Gravity.TOP or Gravity.START)
        // Any exception while positioning is swallowed, which leaves whatever margins were already
        // set, starting from 0 and 0.
        try {
            // Monster containers are placed at their animation's start point. Other layers use
            // positionX and positionY, and the meditation theme moves them 3 px further toward the
            // start.
            if (layerConfig.isMonsterContainer) {
                val sX = layerAnimationConfig.fromPoint.getX(isPortrait, isLandscape)
                val sY = layerAnimationConfig.fromPoint.getY(isPortrait, isLandscape)
                layoutParams.marginStart = sX
                layoutParams.topMargin = sY
            } else {
                layoutParams.marginStart = layerConfig.positionX
                layoutParams.topMargin = layerConfig.positionY
                if (theme.identifier == "theme_scene_meditation") {
                    layoutParams.marginStart = layerConfig.positionX - 3
                }
            }
        } catch (e: Exception) {
        }
        if (isMonsterLayer) {
            // Pads the sprite by 10% of the layer width on each side, so a width of 200 gives 20
            // px. FIT_CENTER keeps the image's aspect inside that box. Alpha starts at 0 until the
            // alpha animator raises it.
            val pad = (layerConfig.width * 0.1f).toInt()
            frameView.setPadding(pad, pad, pad, pad)
            frameView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            frameView.setAlpha(0.0f)
            frameView.tag = "VIEW_MONSTER"
        }
        // The container frame becomes GONE for an unselected monster, which overrides the
        // visibility chosen from the frame count.
        if (setVisibleOnStart) {
            frameView.tag = "VIEW_MONSTER_CONTAINER"
            if (monster.isUnselected) {
                frameView.setVisibility(View.GONE)
            } else {
                frameView.setVisibility(View.VISIBLE)
            }
        }
        // frameView is added before the animated layer, so the animated frames draw above it.
        binding.container.addView(frameView, layoutParams)
        if (animatedLayer != null) {
            binding.container.addView(animatedLayer, layoutParams)
        }
        // Each call posts a start of the whole shared list, so animators added by earlier calls
        // get start() called again.
        frameView.postDelayed(object : Runnable {
            override fun run() {
                for (animator in animators) {
                    animator.start()
                }
            }
        }, 0L)
        if (animatedLayer != null) {
            animatedLayer.postDelayed(object : Runnable {
                override fun run() {
                    for (animator in animators) {
                        animator.start()
                    }
                }
            }, 0L)
        }
    }

    /**
     * Only a change of bounds triggers a rebuild here; applyThemeScene also calls rebuildScene
     * directly.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            rebuildScene()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        lastMeasuredWidth = getMeasuredWidth()
        lastMeasuredHeight = getMeasuredHeight()
    }

    /**
     * Returns null instead of throwing when theme has not been assigned yet.
     */
    fun getCurrentTheme(): FocusThemes.FocusTheme? {
        return if (!this::theme.isInitialized) null else theme
    }

    fun getCurrentMonster(): Monster? {
        return monster
    }

    fun getCurrentBitmap(): Bitmap? {
        return bitmap
    }

    /**
     * Wraps animator.start() so it can be posted to a view and run on a later UI frame.
     */
    class StartAnimatorTask(private val animator: ObjectAnimator) :
        Runnable {
        override fun run() {
            animator.start()
        }
    }

    companion object {

        /**
         * Default screen size. In landscape the passed size is used as is, so leaving it at 0
         * makes the landscape scale 0.
         */
        const val NONE: Int = 0

        /**
         * Moves the image along a closed path forever. Up to API 25 the path is a rounded
         * rectangle at the view's bounds with both corner radii 2 × 20 dp; later it is a 20 dp
         * circle centred on the view's x and y. The animator joins the view's list, so
         * clearAnimations stops it.
         */
        @JvmStatic
        fun animateAlongPath(
            view: FocusBackgroundView,
            localImageView: ImageView,
            duration: Long
        ) {
            localImageView.right
            val clipPath: Path
            if (Build.VERSION.SDK_INT <= 25) {
                clipPath = Path()
                val left = localImageView.left.toFloat()
                val top = localImageView.top.toFloat()
                val right = localImageView.right.toFloat()
                val bottom = localImageView.bottom.toFloat()
                val cornerRadius = 20
                val radius = 2f * ViewUtils2.dpToPx(cornerRadius)
                val diameter = 2f * ViewUtils2.dpToPx(cornerRadius)
                clipPath.addRoundRect(left, top, right, bottom, radius, diameter, Path.Direction.CW)
                clipPath.close()
            } else {
                val startX = localImageView.x
                val startY = localImageView.y
                clipPath = Path()
                clipPath.addCircle(startX, startY, ViewUtils2.dpToPx(20).toFloat(), Path.Direction.CW)
                clipPath.close()
            }
            // An empty path creates no animator, so the image stays where it is and keeps its
            // current visibility.
            if (!clipPath.isEmpty) {
                val animator =
                    ObjectAnimator.ofFloat(localImageView, View.X, View.Y, clipPath)
                animator.setDuration(duration)
                animator.repeatMode = ValueAnimator.RESTART
                animator.repeatCount = ValueAnimator.INFINITE
                animator.setInterpolator(LinearInterpolator())
                // Start each view at a random point of its path
                val startPoint =
                    (NotificationConfig.defaultRandom.nextFloat() * duration).toLong()
                animator.currentPlayTime = startPoint
                animator.addListener(
                    VisibleOnStartListener(localImageView)
                )
                view.animators.add(animator)
                animator.start()
            }
        }

        /**
         * The change flags are computed before the new values are stored, since each one compares
         * against the old value. orientationChanged compares only isPortrait, so switching
         * isLandscape alone does not set it.
         */
        @JvmStatic
        fun applyThemeScene(
            viewToUpdate: FocusBackgroundView,
            theme: FocusThemes.FocusTheme,
            background: Bitmap?,
            monster: Monster,
            isLandscape: Boolean,
            isPortrait: Boolean = false,
            screenWidth: Int = NONE,
            screenHeight: Int = NONE
        ) {
            var sw = screenWidth
            var sh = screenHeight
            viewToUpdate.orientationChanged =
                viewToUpdate.isPortrait != isPortrait
            viewToUpdate.themeChanged =
                viewToUpdate.getCurrentTheme() == null ||
                    viewToUpdate.theme.identifier != theme.identifier
            viewToUpdate.monsterChanged =
                viewToUpdate.monster == null ||
                    viewToUpdate.monster?.identifier != monster.identifier
            // The bitmap is compared with !=, which is Kotlin equals, so passing the same instance
            // again counts as unchanged.
            viewToUpdate.bitmapChanged = viewToUpdate.bitmap != background
            viewToUpdate.theme = theme
            viewToUpdate.monster = monster
            viewToUpdate.bitmap = background
            viewToUpdate.isPortrait = isPortrait
            viewToUpdate.isLandscape = isLandscape
            val themeContext = viewToUpdate.context
            val theme1 = theme
            viewToUpdate.sceneConfig =
                FocusSceneModel.getSceneConfigById(
                    themeContext,
                    theme1.identifier
                )
            theme.identifier
            val config = viewToUpdate.sceneConfig
            if (config != null) {
                // Reading layoutParams assumes the view already has them, which in practice means
                // it is in a parent. The view is sized to the full scene, and scale and
                // translation then fit it to the screen.
                val fullWidth = config.fullSize.width
                val fullHeight = config.fullSize.height
                val sLp = viewToUpdate.layoutParams
                sLp.width = fullWidth
                sLp.height = fullHeight
                viewToUpdate.layoutParams = sLp
                // The viewport is the scene rectangle meant to be visible. Its centre is later
                // moved onto the centre of the full scene.
                val viewPort = config.getViewPort(viewToUpdate.isPortrait, isLandscape)
                val viewPortCenter =
                    Point(
                        viewPort.positionX + (viewPort.width / 2),
                        viewPort.positionY + (viewPort.height / 2)
                    )
                val boundsCenter =
                    Point(fullWidth / 2, fullHeight / 2)
                // Outside landscape, the passed screen size is replaced by the window's real size.
                // This requires the view's context to be an Activity, or the cast throws.
                if (!isLandscape) {
                    val activity = viewToUpdate.context
                    sh = if (activity == null) {
                        0
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        (activity as Activity).windowManager.currentWindowMetrics.bounds.height()
                    } else {
                        val displayMetrics = DisplayMetrics()
                        (activity as Activity).windowManager.defaultDisplay
                            .getRealMetrics(displayMetrics)
                        displayMetrics.heightPixels
                    }
                }
                if (!isLandscape) {
                    val activity2 = viewToUpdate.context
                    sw = if (activity2 == null) {
                        0
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        (activity2 as Activity).windowManager.currentWindowMetrics.bounds.width()
                    } else {
                        val displayMetrics2 = DisplayMetrics()
                        (activity2 as Activity).windowManager.defaultDisplay
                            .getRealMetrics(displayMetrics2)
                        displayMetrics2.widthPixels
                    }
                }
                // Scale the full scene so that it covers the screen
                val scale =
                    if (fullWidth * sh > sw * fullHeight) sh / fullHeight.toFloat()
                    else sw / fullWidth.toFloat()
                val localLayoutParams = viewToUpdate.layoutParams
                localLayoutParams.width = fullWidth
                localLayoutParams.height = fullHeight
                viewToUpdate.layoutParams = localLayoutParams
                // Landscape instead fits the viewport width to the screen. For example, width 2400
                // over a 600-wide viewport gives scale 4.
                val correctScale = sw / viewPort.width.toFloat()
                viewPort.width
                viewPort.height
                viewToUpdate.scaleX = if (isLandscape) correctScale else scale
                viewToUpdate.scaleY = if (isLandscape) correctScale else scale
                // Scaling pivots on the view's centre by default, so outside landscape the offset
                // is multiplied by the scale. For example, a viewport at x 200 with width 600 has
                // centre 500, the bounds centre is 1000, and at scale 1.92 translationX is 960. In
                // landscape the offset is applied unscaled.
                viewToUpdate.translationX =
                    if (isLandscape) (boundsCenter.x - viewPortCenter.x).toFloat()
                    else (boundsCenter.x - viewPortCenter.x) * viewToUpdate.scaleX
                viewToUpdate.translationY =
                    if (isLandscape) (boundsCenter.y - viewPortCenter.y).toFloat()
                    else (boundsCenter.y - viewPortCenter.y) * viewToUpdate.scaleY
            } else {
                // With no scene config, the view fills its parent and every transform is reset to
                // identity.
                val sLp2 = viewToUpdate.layoutParams
                sLp2.width = ViewGroup.LayoutParams.MATCH_PARENT
                sLp2.height = ViewGroup.LayoutParams.MATCH_PARENT
                viewToUpdate.layoutParams = sLp2
                viewToUpdate.scaleX = 1.0f
                viewToUpdate.scaleY = 1.0f
                viewToUpdate.translationX = 0.0f
                viewToUpdate.translationY = 0.0f
            }
            viewToUpdate.translationY
            viewToUpdate.rebuildScene()
        }
    }

    /**
     * The four path tasks differ only in duration, 20 to 23 seconds, so views posted with
     * different tasks move along their paths at different speeds.
     */
    class PathAnimation20sTask(
        private val view: FocusBackgroundView,
        private val imageView: ImageView
    ) : Runnable {
        override fun run() {
            val obj = imageView
            animateAlongPath(view, obj, 20000L)
        }
    }

    class PathAnimation21sTask(
        private val view: FocusBackgroundView,
        private val imageView: ImageView
    ) : Runnable {
        override fun run() {
            animateAlongPath(view, imageView, 21000L)
        }
    }

    class PathAnimation22sTask(
        private val view: FocusBackgroundView,
        private val imageView: ImageView
    ) :
        Runnable {
        override fun run() {
            animateAlongPath(view, imageView, 22000L)
        }
    }

    class PathAnimation23sTask(
        private val view: FocusBackgroundView,
        private val imageView: ImageView
    ) :
        Runnable {
        override fun run() {
            animateAlongPath(view, imageView, 23000L)
        }
    }

    /**
     * Orders layers by ascending displayIndex using AppUtils.compareInt.
     */
    class LayerDisplayIndexComparator<T> : Comparator<Layer> {

        override fun compare(a: Layer, b: Layer): Int {
            return AppUtils.compareInt(
                a.displayIndex,
                b.displayIndex
            )
        }
    }
}
