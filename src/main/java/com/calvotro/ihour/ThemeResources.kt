/*
 * Reads theme values from ThemeCache under keys built from a theme id and namespace, preferring
 * dark and landscape variants when they apply. The typed getters convert the raw value and fall
 * back to 0, false or a default typeface where they allow it. context, themeData, globalThemeId
 * and _liveThemeData are lateinit and must be assigned before the getters or notifyThemeChanged
 * run. selectMonster and notifyThemeChanged update themeData's dependents and publish the new data
 * to observers.
 */
package com.calvotro.ihour

import androidx.lifecycle.MutableLiveData as FocusThemeLiveData
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.lifecycle.LiveData
import android.preference.PreferenceManager

import com.calvotro.ihour.models.FocusThemeData
import com.calvotro.ihour.models.FocusThemes
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.models.MonsterMetaModel
import com.calvotro.ihour.ui.application.AppApplication

import java.util.ArrayList

object ThemeResources {

    /**
     * The application context, used for preference loading and monster lookup; getCurrentTheme
     * checks whether it has been assigned.
     */
    lateinit var context: AppApplication
    lateinit var _liveThemeData: FocusThemeLiveData<FocusThemeData>

    /** The current theme data, published by [notifyThemeChanged]. */
    val liveThemeData: LiveData<FocusThemeData>
        get() = _liveThemeData
    lateinit var themeData: FocusThemeData
    /**
     * The theme id used by the getGlobal getters and the default of getDrawableIdForLocale; set
     * from themeData by notifyThemeChanged.
     */
    lateinit var globalThemeId: String
    @JvmField
    var landscape: Boolean = false

    fun getBoolean(namespace: String?, identifier: String): Boolean {
        val o = resolveValue(namespace, identifier, isDark(), landscape)
        // Any value that is not a Boolean, including a missing one, counts as false.
        return if (o is Boolean) o else false
    }

    fun getInt(namespace: String?, identifier: String): Int {
        val o = resolveValue(namespace, identifier, isDark(), landscape)
        // A missing value gives 0; a value that is not a Number throws ClassCastException.
        return o?.let { (it as Number).toInt() } ?: 0
    }

    /**
     * A colour of the theme: a number is taken as ARGB, a string is parsed as "#RRGGBB" or
     * "#AARRGGBB". A missing or unreadable value yields 0 (transparent).
     */
    @JvmStatic
    fun getColor(namespace: String?, identifier: String): Int {
        return when (val o = resolveValue(namespace, identifier, isDark(), landscape)) {
            is Number -> o.toInt()
            is String -> try {
                Color.parseColor(o)
            } catch (e: IllegalArgumentException) {
                0
            }
            else -> 0
        }
    }

    /** The drawable the theme names for [namespace]; 0 when the value is missing or no drawable has that name. */
    @JvmStatic
    fun getImageResource(context: Context, namespace: String?, identifier: String): Int {
        val name = resolveValue(namespace, identifier, isDark(), landscape) as? String
        return getDrawableId(context, name)
    }

    fun getGlobalInt(namespace: String?): Int {
        return getInt(namespace, globalThemeId)
    }

    fun getFloatArray(namespace: String?, identifier: String): Array<Float>? {
        val o = resolveValue(namespace, identifier, isDark(), landscape)
        // Expects an array of numbers and throws ClassCastException for any other value; returns
        // null when the key is missing.
        val result = o?.let {
            (it as Array<Number>).let { array ->
                val floats = ArrayList<Float>(array.size)
                for (item in array) {
                    val f = item.toFloat()
                    floats.add(f)
                }
                floats.toTypedArray()
            }
        }
        return result
    }

    fun getFloat(namespace: String?, identifier: String): Float {
        val o = resolveValue(namespace, identifier, isDark(), landscape)
        val result = o?.let {
            // Rounded to one decimal, for example 0.26 becomes 0.3.
            roundToOneDecimal((it as Number).toFloat())
        }
        return result ?: 0.0f
    }

    fun getGlobalFloat(namespace: String?): Float {
        return getFloat(namespace, globalThemeId)
    }

    fun getTypeface(context: Context, namespace: String?, identifier: String): Typeface {
        val fontName = resolveValue(namespace, identifier, isDark(), landscape) as String?
        return try {
            // A null name builds the path "Font/null.ttf"; a missing asset makes createFromAsset
            // throw, which falls back to the bold default.
            Typeface.createFromAsset(context.assets, "Font/$fontName.ttf")
        } catch (e: RuntimeException) {
            Typeface.DEFAULT_BOLD
        }
    }

    fun getMonster(): Monster {
        // Preferences are loaded on demand, so this works before anything else has loaded them.
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context)
        }
        val focusMonsterId = AppPreferences.focusMonsterId
        return MonsterMetaModel.getMonsterById(context, focusMonsterId)
    }

    fun getCurrentTheme(): FocusThemes.FocusTheme {
        // Without a context the preferences cannot be read, so the last theme in the list is the
        // default.
        if (!::context.isInitialized) {
            return ListUtils.last(FocusThemes.themes)
        }
        var resultTheme: FocusThemes.FocusTheme? = null
        for (theme in FocusThemes.themes) {
            val identifier = theme.identifier
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(context)
            }
            if (identifier == AppPreferences.focusThemeName) {
                resultTheme = theme
                break
            }
        }
        // If no theme matches the saved name, the last theme in the list is returned.
        return resultTheme ?: ListUtils.last(FocusThemes.themes)
    }

    fun getDrawableId(context: Context, namespace: String?): Int {
        if (namespace == null) return 0
        val resources = context.resources
        // getIdentifier returns 0 when no drawable has that name.
        val drawableId = resources.getIdentifier(namespace, "drawable", context.packageName)
        return drawableId
    }

    /**
     * Returns the cached value of the first key that is present, or null if none is. Example: with
     * theme id "t", namespace "n", dark and landscape, the order is focus.t.n.dark.ls,
     * focus.t.n.dark, focus.t.n.ls, focus.t.n.default, focus.t.n.
     */
    fun resolveValue(namespace: String?, themeId: String, isDark: Boolean, landscape: Boolean): Any? {
        // Each key is inserted at the front, so the most specific variant is looked up first
        val keys = ArrayList<String>()
        // A null namespace is written into the key as "null".
        val baseKey = "focus.$themeId.$namespace"
        keys.add(0, baseKey)
        keys.add(0, baseKey + ".default")
        if (landscape) {
            keys.add(0, baseKey + ".ls")
        }
        var key = baseKey
        if (isDark) {
            key += ".dark"
            keys.add(0, key)
        }
        if (landscape) {
            // key already carries ".dark" when dark, so this adds the combined variant; when not
            // dark it adds ".ls" to the base a second time, which only repeats a lookup.
            keys.add(0, key + ".ls")
        }
        var foundKey: String? = null
        for (k in keys) {
            if (ThemeCache.cache[k] != null) {
                foundKey = k
                break
            }
        }
        val value = foundKey?.let { ThemeCache.cache[it] }
        return value
    }

    fun getDrawableIdForLocale(
        context: Context,
        namespace: String?,
        identifier: String = globalThemeId,
        useEnglishFallback: Boolean = false
    ): Int {
        val o = resolveValue(namespace, identifier, isDark(), landscape)
        // Throws if the value is missing or is not a String.
        val baseName = o as String

        if (useEnglishFallback) {
            val locale = context.getString(R.string.locale)
            // Only the "en_US" locale string prefers a drawable suffixed with "_en", for example
            // "bg_en" before "bg".
            if (locale == "en_US") {
                var id = getDrawableId(context, "${baseName}_en")
                if (id == 0) {
                    id = getDrawableId(context, baseName)
                }
                return id
            }
        }
        return getDrawableId(context, baseName)
    }

    fun getIntFromTheme(namespace: String?, identifier: String): Int {
        val o = resolveValue(namespace, identifier, isDark(), landscape)
        return o?.let { (it as Number).toInt() } ?: 0
    }

    fun isDark(): Boolean {
        // Requires themeData to be assigned.
        return themeData.isDark()
    }

    fun notifyThemeChanged() {
        globalThemeId = themeData.theme.identifier
        // LiveData.setValue must be called on the main thread.
        _liveThemeData.setValue(themeData)
    }

    /**
     * Updates the in-memory theme, the cached preference and the stored preference, then publishes
     * the change so observers see the new monster.
     */
    fun selectMonster(monster: Monster) {
        themeData.monster = monster
        val newId = monster.identifier
        AppPreferences.focusMonsterId = newId
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // apply writes the preference asynchronously; the in-memory value set above is already
        // current.
        prefs.edit().putString("PREFERENCE_FOCUS_MONSTER_ID", newId).apply()
        notifyThemeChanged()
    }
}
