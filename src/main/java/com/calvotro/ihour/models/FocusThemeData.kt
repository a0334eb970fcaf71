/*
 * Pairs a focus theme and monster with an optional background bitmap and a dark flag. With no
 * bitmap, the four-argument constructor uses the theme's default darkness and ignores the isDark
 * argument.
 */
package com.calvotro.ihour.models

import android.graphics.Bitmap

class FocusThemeData {
    private var bgBitmap: Bitmap? = null
    private var isDark = false
    /**
     * Unset after the no-argument constructor, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var theme: FocusThemes.FocusTheme
    lateinit var monster: Monster

    constructor()

    constructor(
        theme: FocusThemes.FocusTheme, monster: Monster,
        bgBitmap: Bitmap?, isDark: Boolean
    ) {
        this.theme = theme
        this.bgBitmap = bgBitmap
        this.monster = monster
        this.isDark = if (this.bgBitmap == null) theme.isDefaultDark else isDark
    }

    fun getBgBitmap(): Bitmap? {
        return this.bgBitmap
    }

    fun setBgBitmap(bgBitmap: Bitmap?) {
        this.bgBitmap = bgBitmap
    }

    fun isDark(): Boolean {
        return this.isDark
    }

    fun setDark(dark: Boolean) {
        isDark = dark
    }
}
