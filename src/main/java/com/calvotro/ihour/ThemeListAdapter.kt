/*
 * A RecyclerView adapter that lists every FocusTheme as a tile. Construction loads preferences if
 * needed and captures the selected theme's identifier. Each bind picks the tile image by dark
 * mode, orientation and locale, and shows the selected mark and the pro badge. Holders are built
 * by looking up three views by id, and creation fails with the missing view's resource name if one
 * is absent.
 */
package com.calvotro.ihour

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.models.FocusThemes
import com.calvotro.ihour.models.FocusThemes.FocusTheme
import com.calvotro.ihour.ThemeResources.getDrawableId
import com.calvotro.ihour.ThemeResources.isDark
import com.calvotro.ihour.ThemeResources.landscape
import com.calvotro.ihour.ThemeResources.resolveValue

public class ThemeListAdapter(public val context: Context, @JvmField public val listener: (Int, FocusTheme) -> Unit) : RecyclerView.Adapter<ThemeListAdapter.ThemeViewHolder>() {
    public val themes: List<FocusTheme>
    /**
     * Compared with each theme's identifier at bind time, so assigning it only affects rows bound
     * afterwards.
     */
    @JvmField public var selectedIdentifier: String

    public inner class ThemeViewHolder(binding: ThemeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        public val themeImage: ImageView = binding.themeImage
        public val selectedIndicator: ImageView = binding.selectedIndicator
        public val proBadge: ImageView = binding.proBadge
    }

    init {
        // Skips reloading when preferences are already in memory.
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context)
        }
        // This is captured once at construction. Later changes to AppPreferences are not seen here.
        this.selectedIdentifier = AppPreferences.focusThemeName
        // Item count and positions follow this list's size and order.
        this.themes = FocusThemes.themes
    }

    override fun getItemCount(): Int = themes.size

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme: FocusTheme = themes[position]

        // Resolve theme image
        val imageRes = resolveValue(
            "choose_theme_view.theme_image", theme.identifier,
            isDark(), landscape
        ) as String
        // On the en_US locale string, the "_en" variant is tried first. For an image name x this
        // looks up x_en and falls back to x when that id is 0.
        val imageId = if (context.getString(R.string.locale) == "en_US") {
            getDrawableId(context, "${imageRes}_en").let {
                if (it == 0) getDrawableId(context, imageRes) else it
            }
        } else {
            getDrawableId(context, imageRes)
        }
        holder.themeImage.setImageResource(imageId)

        // Selected indicator
        val isSelected = theme.identifier == selectedIdentifier
        // INVISIBLE keeps the indicator's layout space, so selecting a tile does not shift its
        // contents.
        holder.selectedIndicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

        // Pro badge
        if (theme.isPro) {
            // The badge shows only for pro themes while the user is not premium. Every branch sets
            // visibility because holders are recycled.
            val app = context.getApplicationContext() as Application
            // The premium state is checked again on every bind, so rebinding reflects a change in
            // it.
            if (!PremiumHolder.isPremium(app)) {
                holder.proBadge.visibility = View.VISIBLE
            } else {
                holder.proBadge.visibility = View.GONE
            }
        } else {
            holder.proBadge.visibility = View.GONE
        }

        // Click handler
        ViewUtils2.setClickAction(holder.itemView, FocusThemeClickHandler(this, theme, position))
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.theme_item, parent, false)
        // All three views are required; a null from any lookup leads to the error below.
        val selectedIndicator = AppUtils2.findChildById(R.id.selectedIndicator, itemView) as ImageView?
        val themeImage = AppUtils2.findChildById(R.id.themeImage, itemView) as ImageView?
        val proBadge = AppUtils2.findChildById(R.id.proBadge, itemView) as ImageView?
        if (selectedIndicator != null && themeImage != null && proBadge != null) {
            // The item layout's root must be a FrameLayout, or this cast throws
            // ClassCastException.
            val binding = ThemeItemBinding(itemView as FrameLayout, selectedIndicator, themeImage, proBadge)
            return ThemeViewHolder(binding)
        }
        // Names only the first missing view, checked in the order selectedIndicator, themeImage,
        // proBadge; if both the first two are absent, only selectedIndicator is reported.
        val missingId = itemView.resources.getResourceName(
            when {
                selectedIndicator == null -> R.id.selectedIndicator
                themeImage == null -> R.id.themeImage
                else -> R.id.proBadge
            }
        )
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
