/*
 * Defines a fixed catalog of ten focus themes as immutable FocusTheme records, each keyed by one
 * of the string constants below and named by a string resource. Each record holds a settings scale
 * value, a minimum height and a set of Boolean layout and display switches. Only the two flip
 * themes (black and wood) supply line, shadow and background image names; every other theme leaves
 * them null. The public themes list holds all ten records, with the five scene themes first and
 * then moon, black, cat, rainbow and wood; this order differs from the constant order, since
 * tabris comes before sky.
 */
package com.calvotro.ihour.models

import com.calvotro.ihour.R

/**
 * As an object, each theme record is built once on first access and then shared. FocusTheme is a
 * data class, so equality compares every field; the meditation, tabris, island and sky records
 * differ only in identifier and display name.
 */
object FocusThemes {

    /**
     * These five identifiers belong to themes whose isFocusScene flag is false.
     */
    const val THEME_MOON = "theme_moon"
    const val THEME_BLACK = "theme_black"
    const val THEME_CAT = "theme_cat"
    const val THEME_RAINBOW = "theme_rainbow"
    const val THEME_WOOD = "theme_wood"

    /**
     * These five identifiers belong to the themes whose isFocusScene flag is true; all five share
     * a 0.85 scale and a 480 minimum height.
     */
    const val THEME_SCENE_STUDY = "theme_scene_study"
    const val THEME_SCENE_MEDITATION = "theme_scene_meditation"
    const val THEME_SCENE_TABRIS = "theme_scene_tabris"
    const val THEME_SCENE_ISLAND = "theme_scene_island"
    const val THEME_SCENE_SKY = "theme_scene_sky"


    /**
     * Focus theme.
     * @property identifier unique id.
     * @property displayNameResId 主题在设置界面显示的名字
     * @property isFlip use flip view.
     * @property bgImageName bg res list.
     */
    data class FocusTheme(
        val isPro: Boolean,
        val themeSettingScaleValue: Float,
        val identifier: String,
        val displayNameResId: Int,
        val isFlip: Boolean,
        val isDefaultDark: Boolean,
        val minHeight: Int,
        val isThemeMenuButtonShowCustomBg: Boolean,
        val isShowPauseTimeInNormalMode: Boolean,
        val isShowPauseTimeInNavTitle: Boolean,
        val isTextStatusSingleLine: Boolean,
        val hasThreeDigitView: Boolean,
        val isHorizontalLayout: Boolean,
        val isFocusScene: Boolean,
        val isDarkerSettingBox: Boolean,
        val lineImageName: String? = null,
        val lineImageNameH: String? = null,
        val shadowImageName: String? = null,
        val shadowImageNameH: String? = null,
        val bgImageName: ArrayList<String>? = null,
        val bgImageNameH: ArrayList<String>? = null
    )

    /**
     * Arguments after isDefaultDark are positional and follow the constructor order: 480 is
     * minHeight, then menu custom background, pause time in normal mode, pause time in nav title,
     * single-line status, three-digit view, horizontal layout, focus scene and darker setting box.
     * Since these are all Booleans, adding or reordering a FocusTheme field would still compile
     * but would shift their meaning.
     */
    private val focusThemeMoon =
        FocusTheme(
            false,
            0.85f,
            THEME_MOON,
            R.string.theme_moon,
            isFlip = false,
            isDefaultDark = true,
            480,
            true,
            true,
            false,
            false,
            true,
            true,
            false,
            false,
        )

    /**
     * Flip theme with free access and the largest minimum height (600); its last six arguments
     * fill the optional image fields in order: line, line H, shadow, shadow H, then two-item
     * background lists.
     */
    private val focusThemeBlack =
        FocusTheme(
            false,
            0.9f,
            THEME_BLACK,
            R.string.theme_black,
            isFlip = true,
            isDefaultDark = true,
            600,
            false,
            false,
            true,
            true,
            false,
            true,
            false,
            false,
            "flip_1",
            "flip_1_h",
            "flip_3_bg",
            "flip_3_h_bg",
            arrayListOf("flip_left", "flip_right"),
            arrayListOf("flip_left_h", "flip_right_h")
        )

    /**
     * Light-by-default pro theme with the smallest scale (0.7) and minimum height (380); it
     * enables the nav-title pause time, single-line status and horizontal layout.
     */
    private val focusThemeCat =
        FocusTheme(
            true,
            0.7f,
            THEME_CAT,
            R.string.theme_cat,
            isFlip = false,
            isDefaultDark = false,
            380,
            false,
            false,
            true,
            true,
            false,
            true,
            false,
            false,
        )

    /**
     * Of all ten themes, only this one sets isHorizontalLayout to false; it also has the lowest
     * scale (0.6).
     */
    private val focusThemeRainbow =
        FocusTheme(
            true,
            0.6f,
            THEME_RAINBOW,
            R.string.theme_rainbow,
            isFlip = false,
            isDefaultDark = false,
            600,
            false,
            false,
            false,
            true,
            false,
            false,
            false,
            false,
        )

    /**
     * The only pro flip theme. Each background list has a left and a right entry, matching the
     * two-entry shape used by the black theme.
     */
    private val focusThemeWood =
        FocusTheme(
            true,
            0.9f,
            THEME_WOOD,
            R.string.theme_wood,
            isFlip = true,
            isDefaultDark = true,
            480,
            true,
            true,
            true,
            false,
            false,
            true,
            false,
            false,
            "flip_wood_line",
            "flip_wood_line_h",
            "flip_wooden",
            "flip_wooden_h",
            arrayListOf("flip_wooden_left", "flip_wooden_right"),
            arrayListOf("flip_wooden_h_left", "flip_wooden_h_right")
        )

    /**
     * The only free scene theme, and the only scene theme whose darker setting box flag is false.
     */
    private val focusThemeSceneStudy =
        FocusTheme(
            false,
            0.85f,
            THEME_SCENE_STUDY,
            R.string.theme_scene_study,
            isFlip = false,
            isDefaultDark = true,
            480,
            false,
            true,
            false,
            false,
            true,
            true,
            true,
            false,
        )

    /**
     * Last argument true turns on the darker setting box; the tabris, island and sky records use
     * the same values.
     */
    private val focusThemeSceneMeditation =
        FocusTheme(
            true,
            0.85f,
            THEME_SCENE_MEDITATION,
            R.string.theme_scene_meditation,
            isFlip = false,
            isDefaultDark = true,
            480,
            false,
            true,
            false,
            false,
            true,
            true,
            true,
            true,
        )

    private val focusThemeSceneSky =
        FocusTheme(
            true,
            0.85f,
            THEME_SCENE_SKY,
            R.string.theme_scene_sky,
            isFlip = false,
            isDefaultDark = true,
            480,
            false,
            true,
            false,
            false,
            true,
            true,
            true,
            true,
        )

    private val focusThemeSceneTabris =
        FocusTheme(
            true,
            0.85f,
            THEME_SCENE_TABRIS,
            R.string.theme_scene_tabris,
            isFlip = false,
            isDefaultDark = true,
            480,
            false,
            true,
            false,
            false,
            true,
            true,
            true,
            true,
        )

    private val focusThemeSceneIsland =
        FocusTheme(
            true,
            0.85f,
            THEME_SCENE_ISLAND,
            R.string.theme_scene_island,
            isFlip = false,
            isDefaultDark = true,
            480,
            false,
            true,
            false,
            false,
            true,
            true,
            true,
            true,
        )

    /**
     * theme list.
     */
    val themes =
        listOf(
            focusThemeSceneStudy,
            focusThemeSceneMeditation,
            focusThemeSceneTabris,
            focusThemeSceneIsland,
            focusThemeSceneSky,
            focusThemeMoon,
            focusThemeBlack,
            focusThemeCat,
            focusThemeRainbow,
            focusThemeWood
        )

}
