package com.calvotro.ihour

import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.models.FocusThemes.FocusTheme
import com.calvotro.ihour.models.Monster

/**
 * A theme picked in the theme sheet's list: it becomes the sheet's choice, the sections, button
 * and preview follow it, and the list scrolls to it.
 */
class ThemeClickHandler(val list: RecyclerView, val fragment: FocusThemePickerFragment) : (Int, FocusTheme) -> Unit {
    override fun invoke(position: Int, theme: FocusTheme) {
        fragment.selectedTheme = theme
        fragment.selectionChanged = true
        fragment.updateMonsterImage()
        fragment.updateProButton()
        val data = ThemeResources.themeData
        fragment.applyTheme(theme, fragment.selectedMonster, data.getBgBitmap(), data.isDark(), false)
        list.smoothScrollToPosition(position)
    }
}

/** A monster picked in the theme sheet's monster list: the same for the monster. */
class MonsterSelectionListener(val list: RecyclerView, val fragment: FocusThemePickerFragment) : (Int, Monster) -> Unit {
    override fun invoke(position: Int, monster: Monster) {
        fragment.selectedMonster = monster
        fragment.selectionChanged = true
        fragment.updateMonsterImage()
        val data = ThemeResources.themeData
        fragment.applyTheme(fragment.selectedTheme, monster, data.getBgBitmap(), data.isDark(), false)
        list.smoothScrollToPosition(position)
    }
}
