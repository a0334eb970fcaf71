/*
 * Holds icon metadata that Gson fills from JSON by the SerializedName keys: icon sets, tips, color
 * maps and a token mapping. Setters are private, so other code can only read these values.
 * IcoLocalization picks the text for the app language, and getIcoIds flattens the sets into one
 * list with a title marker before each set's icons.
 */
package com.calvotro.ihour.models

import android.content.Context
import com.calvotro.ihour.AppLanguage
import com.calvotro.ihour.AppUtils
import com.google.gson.annotations.SerializedName

class IconMetaModel {

  @SerializedName("ico_set") var iconSets: Array<IconSet>? = null
    private set
  @SerializedName("ico_tips") var icoTips: Map<String, IcoLocalization>? = null
    private set
  // These three maps stay empty when the JSON leaves them out, so lookups need no null check.
  @SerializedName("ico_gradient_color") var icoGradientColor: Map<String, List<String>> = emptyMap()
    private set
  @SerializedName("bg_color") var bgColor: Map<String, String> = emptyMap()
    private set

  @SerializedName("replaced_icon_token_mapping")
  var replacedIconTokenMapping: Map<String, String> = emptyMap()
    private set

  @SerializedName("custom_gradient_color") var customGradientColor: List<List<String>>? = null
    private set

  class IconSet {
    var description: IcoLocalization? = null
    var title: IcoLocalization? = null
    var icons: Array<String>? = null
  }

  /**
   * Extends HashMap so a locale-keyed JSON object maps straight into it; a key that is absent
   * reads as null.
   */
  class IcoLocalization : HashMap<String, String>() {
    private val zhCN: String? get() = get("zh_CN")
    private val enUS: String? get() = get("en_US")
    private val zhTW: String? get() = get("zh_TW")

    /**
     * Returns null when the key for the chosen language is missing, since no other locale is
     * tried.
     */
    fun string(context: Context): String? {
      return when (AppUtils.getAppLanguage(context)) {
        AppLanguage.ZH_HANS -> zhCN
        AppLanguage.ZH_HANT -> zhTW
        else -> enUS // read en_US as default
      }
    }
  }

  /**
   * With sets holding [a, b] and [c], the result is title.id.0, a, b, title.id.1, c; the index
   * also counts sets whose icons are null.
   */
  fun getIcoIds(): List<String> = kotlin.collections.ArrayList<String>().apply {
    iconSets?.let { iconSets ->
      var i: Int = 0
      for (iconSet in iconSets) {
        add("title.id.${i++}")
        val icons = iconSet.icons
        if (icons != null) {
          addAll(icons.asList())
        }
      }
    }
  }
}
