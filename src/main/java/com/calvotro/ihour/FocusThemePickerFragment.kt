/*
 * A bottom sheet that previews focus themes and monsters and applies the chosen pair. Two stacked
 * background views live in `backgrounds`, and the first entry is the visible one. `applyTheme`
 * draws a new preview onto the back view, fades it in and reverses the list, so the two views
 * trade roles on every change. `applySelection` passes the chosen theme and monster to the view
 * model. A pro theme chosen by a user without pro opens the upgrade window instead of being
 * selected. `setupViews` must run before any other method here, because it creates `binding` and
 * fills `backgrounds`.
 */
package com.calvotro.ihour

import android.animation.ObjectAnimator
import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotro.ihour.models.FocusThemes.FocusTheme
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.ui.views.FocusBackgroundView
import com.calvotro.ihour.ui.views.TimerView

class FocusThemePickerFragment(
    // Optional: the sheet is also added by its class, which needs a constructor without arguments.
    val listener: ThemeSelectionListener? = null
) : BaseSheetFragment() {

    interface ThemeSelectionListener {
        fun onSelected()
    }

    lateinit var binding: FocusThemePickerBinding

    var selectionChanged = false
    val viewModel by viewModels<FocusSessionActions>({ this })

    /**
     * Starts on the stored theme and monster. These two fields are what `applySelection` hands to
     * the view model.
     */
    var selectedTheme: FocusTheme = ThemeResources.getCurrentTheme()
    var selectedMonster: Monster = ThemeResources.getMonster()
    /**
     * Holds exactly two views once `setupViews` has run. Index 0 is the one on screen, and
     * `applyTheme` reverses the list after each cross-fade.
     */
    val backgrounds = mutableListOf<FocusBackgroundView>()

    /**
     * `first()` throws on an empty list, so this cannot be read before `setupViews` fills
     * `backgrounds`.
     */
    val frontBackground: FocusBackgroundView get() = backgrounds.first()
    /**
     * Read fresh on each access, so a purchase made in the upgrade window shows up the next time
     * it is checked; `requireContext` throws once the fragment is detached.
     */
    val isPro: Boolean
        get() = UserSession.isProUser(requireContext().applicationContext as Application)

    override fun getTitle(): CharSequence {
        val context = ThemeResources.context
        val mainText = context.getString(selectedTheme.displayNameResId)
        val fullText = getString(R.string.label_theme_choose_message, mainText)
        // Finds where the theme name sits in the formatted message so only that name is coloured.
        // For example, with "Choose Forest" and "Forest", the index is 7 and the span covers 7 to
        // 13.
        val targetIndex = fullText.indexOf(mainText)

        return SpannableString(fullText).apply {
            setSpan(
                ForegroundColorSpan(
                    ColorResolver.get(
                        R.color.secondary_color,
                        requireContext()
                    )
                ), targetIndex, targetIndex + mainText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun isSheetDraggable(): Boolean = false

    override fun setupViews() {
        binding = FocusThemePickerBinding.inflate(layoutInflater)

        // The order matters: `backgroundFirst` becomes the initial front view that
        // `frontBackground` returns.
        backgrounds.add(binding.backgroundFirst)
        backgrounds.add(binding.backgroundSecond)

        contentContainer.addView(binding.root)

        binding.themeList.layoutManager =
            LinearLayoutManager(binding.themeList.context, LinearLayoutManager.HORIZONTAL, false)
        // The click handler gets both the list and this fragment, so a tap can update the
        // selection and call back into this sheet.
        binding.themeList.adapter = ThemeListAdapter(
            requireContext(),
            ThemeClickHandler(binding.themeList, this)
        )

        binding.monsterList.layoutManager =
            LinearLayoutManager(binding.monsterList.context, LinearLayoutManager.HORIZONTAL, false)
        // The current monster's identifier is passed in so the list opens with that monster
        // marked.
        binding.monsterList.adapter =
            MonsterPickerAdapter(
                requireContext(),
                true,
                true,
                selectedMonster.identifier,
                MonsterSelectionListener(binding.monsterList, this)
            )

        if (isPro) binding.proBadge.visibility = View.GONE else binding.proBadge.visibility = View.VISIBLE

        updateMonsterImage()
        updateProButton()
        // The preview starts on the current theme and monster; the first background is drawn once
        // the preview is laid out.
        val themeData = ThemeResources.themeData
        applyTheme(selectedTheme, selectedMonster, themeData.getBgBitmap(), themeData.isDark(), false)
        // The monster section opens and closes the monster list below it.
        binding.monsterSection.onClick {
            binding.monsterList.visibility =
                if (binding.monsterList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The option section carries the pro badge: for a user without pro it opens the upgrade
        // window.
        binding.optionSection.onClick { view ->
            if (!isPro) {
                // Pending stays set while the upgrade window is open. On dismiss, pending is
                // cleared and the apply button is refreshed, since the user may now be pro.
                setPending(true)
                UpgradePopupHelper.showUpgradeWindow(requireActivity(), view)
                    ?.setOnDismissListener { setPending(false); updateProButton() }
            }
        }
    }

    /**
     * Scene themes show the scene section in place of the monster section. The two placeholder
     * identifiers get the unselected seed image with no padding; any other monster gets its own
     * image padded by `4.toPx()` on every side.
     */
    fun updateMonsterImage() {
        if (selectedTheme.isFocusScene) {
            binding.sceneSection.visibility = View.VISIBLE
            binding.monsterSection.visibility = View.GONE
        } else {
            binding.sceneSection.visibility = View.GONE
            binding.monsterSection.visibility = View.VISIBLE
        }

        if (selectedMonster.identifier == "unselected" || selectedMonster.identifier == "empty_id") {
            binding.monsterImage.setImageResource(R.drawable.img_seed_unselected_s)
            binding.monsterImage.setPadding(0, 0, 0, 0)
        } else {
            val context = requireContext()
            val resId = selectedMonster.getMonsterImageRes(context)
            binding.monsterImage.setImageResource(resId)

            val padding = 4.toPx()
            binding.monsterImage.setPadding(padding, padding, padding, padding)
        }
    }

    fun applyTheme(theme: FocusTheme, monster: Monster, bitmap: Bitmap?, isDark: Boolean, immediate: Boolean) {
        // Without a custom background the theme decides whether it is dark
        val targetIsDark: Boolean = if (bitmap == null) theme.isDefaultDark else isDark
        // The global theme id and the dark flag are written before the early return, so they
        // update even when the preview is already showing this theme.
        ThemeResources.globalThemeId = theme.identifier

        ThemeResources.themeData.setDark(targetIsDark)

        // Nothing is redrawn when the front view already shows the same theme, monster and bitmap,
        // compared with `==`.
        if (theme == frontBackground.getCurrentTheme() && monster == frontBackground.getCurrentMonster() &&
            bitmap == frontBackground.getCurrentBitmap()
        ) {
            return
        }

        // The immediate path draws straight onto the front view at the preview container's
        // measured size, with no fade and no swap.
        if (immediate) {
            FocusBackgroundView.applyThemeScene(
                frontBackground,
                theme,
                bitmap,
                monster,
                true,
                screenWidth = binding.previewContainer.measuredWidth,
                screenHeight = binding.previewContainer.measuredHeight
            )
        } else if (frontBackground.getCurrentTheme() != null) {
            // Cross-fade between the two background views, then swap their roles
            val fadeOut = ObjectAnimator.ofFloat(frontBackground, View.ALPHA, 1f, 0f)
            fadeOut.duration = 200
            fadeOut.start()
            // `last()` is still the hidden back view here, because the list is reversed only after
            // the new scene is drawn.
            val fadeIn = ObjectAnimator.ofFloat(backgrounds.last(), View.ALPHA, 0f, 1f)
            fadeIn.duration = 200
            fadeIn.start()
            FocusBackgroundView.applyThemeScene(
                backgrounds.last(),
                theme,
                bitmap,
                monster,
                true,
                screenWidth = binding.previewContainer.measuredWidth,
                screenHeight = binding.previewContainer.measuredHeight
            )
            // With [A, B] and A in front, B gets the new scene and fades in, and the list becomes
            // [B, A], so the next call draws onto A.
            backgrounds.reverse()
            // Runs 400 ms later, twice the 200 ms fade. `last()` is read when the runnable runs,
            // so it clears whichever view is at the back at that moment.
            backgrounds.last().postDelayed({
                backgrounds.last().clearAnimations()
            }, 400)
        } else {
            // When the front view has no theme yet, which is the first preview, drawing is posted
            // to run after layout, when the container has a measured size.
            frontBackground.post(BackgroundRunnable(this, theme, bitmap, monster, 0))
        }

        // TimerView lays out the five timer themes only; a scene theme previews the black timer, as on the focus page.
        TimerView.applyTheme(binding.timerView, if (theme.isFocusScene) com.calvotro.ihour.models.FocusThemes.themes.first { t -> t.identifier == com.calvotro.ihour.models.FocusThemes.THEME_BLACK } else theme)
    }

    /**
     * For a pro theme without pro, the upgrade window opens and the theme is not sent. The monster
     * is sent to the view model in both branches.
     */
    override fun applySelection() {
        if (selectedTheme.isPro && (!isPro)) {
            setPending(true)
            UpgradePopupHelper.showUpgradeWindow(requireActivity(), sheetBinding.applyButton)
                ?.setOnDismissListener { setPending(false); updateProButton() }
        } else {
            viewModel.selectFocusTheme(selectedTheme)
        }
        viewModel.selectMonster(selectedMonster)
    }

    /**
     * Both views are stopped before `super.onDestroy` so no fade or delayed clear keeps running on
     * a destroyed sheet.
     */
    override fun onDestroy() {
        binding.backgroundFirst.clearAnimations()
        binding.backgroundSecond.clearAnimations()
        super.onDestroy()
    }

    /**
     * `hasPvChange` goes false together with the upgrade label when the selected theme is pro and
     * the user is not; otherwise the normal apply label and check icon are shown.
     */
    fun updateProButton() {
        if (selectedTheme.isPro && !isPro) {
            hasPvChange = false
            showButtonText(R.string.label_pro_use_unlimited, R.drawable.timer_pause)
        } else {
            hasPvChange = true
            showButtonText(R.string.all_dialog_btn_apply, R.drawable.img_check)
        }
    }

    /**
     * The observer is registered before `super.onViewCreated`. Any change to the view model's
     * theme data re-runs `updateProButton`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getLiveThemeData().observe(viewLifecycleOwner, { _ ->
            updateProButton()
        })

        super.onViewCreated(view, savedInstanceState)
    }
}
