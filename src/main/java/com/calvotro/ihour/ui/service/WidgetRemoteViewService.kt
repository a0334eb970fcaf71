/*
 * Supplies the rows of a collection widget. The service gives each request a WidgetViewsFactory
 * bound to one widget id. In onDataSetChanged the factory loads entry cards from the default Realm
 * and the widget's stored info, and getViewAt turns each card into a RemoteViews row. Each row
 * shows the entry title, hours, icon, a background drawn from the entry's theme or icon, and a
 * gradient indicator. Each row also carries a fill-in intent with the entry id, which
 * WidgetBroadcastReceiver reads when the card is tapped.
 */
package com.calvotro.ihour.ui.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calvotro.ihour.BitmapUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.R
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.AbstractWidgetProvider.WidgetHelper
import com.calvotro.ihour.models.WidgetInfo
import com.calvotro.ihour.models.listItem.EntryCardDisplayModel
import io.realm.Realm
import java.util.ArrayList

class WidgetRemoteViewService : RemoteViewsService() {

    /**
     * A new factory for each request, each reading its own widget id from the intent.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetViewsFactory(applicationContext, intent)
    }

    inner class WidgetViewsFactory(
        private val context: Context,
        intent: Intent
    ) : RemoteViewsFactory {

        private var items: ArrayList<EntryCardDisplayModel>? = null
        private lateinit var widgetInfo: WidgetInfo
        /**
         * Defaults to 0 when the intent lacks the widget id; this id selects which widget's info
         * loadWidgetInfo returns.
         */
        private val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

        init {
            intent.getIntExtra("EXTRA_WIDGET_STYLE", 0)
        }

        override fun onCreate() {
        }

        /**
         * Called when the host asks for fresh data; getCount and getViewAt read the items and
         * widget info stored here.
         */
        override fun onDataSetChanged() {
            val realm = Realm.getDefaultInstance()
            // getWidgetEntryCards fills its list with EntryCardDisplayModel rows only.
            @Suppress("UNCHECKED_CAST")
            items = YearQueries.getWidgetEntryCards(realm) as ArrayList<EntryCardDisplayModel>
            widgetInfo = WidgetHelper.loadWidgetInfo(appWidgetId, context)
            widgetInfo.style

            // Keeps items non-null after a load, so getCount reports 0 for an empty result.
            if (items == null) {
                items = ArrayList()
            }
        }

        override fun onDestroy() {
            if (items == null) {
                return
            }

            items!!.clear()
        }

        override fun getCount(): Int {
            // Returns 0 before the first load, as well as for an empty list.
            return if (items == null) 0 else items!!.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            // Reloaded for every row, so style and color changes show without waiting for
            // onDataSetChanged.
            widgetInfo = WidgetHelper.loadWidgetInfo(appWidgetId, context)
            // Style 0 selects the first card layout and any other value selects the second,
            // matching the two view types reported by getViewTypeCount.
            val views = if (widgetInfo.style == 0) {
                RemoteViews(context.packageName, R.layout.widget_card_style_1)
            } else {
                RemoteViews(context.packageName, R.layout.widget_card_style_2)
            }
            // A position past the end returns an empty card in the right layout instead of
            // throwing.
            if (position >= (if (items == null) 0 else items!!.size)) {
                return views
            }
            val item = items?.get(position) ?: return views
            views.setTextViewText(R.id.itemTitle, item.title)
            views.setImageViewBitmap(R.id.itemIcon, YearQueries.loadIconBitmap(item.iconId, context))
            val textColor = widgetInfo.getAppTextColor(context)
            val titleTextColor = widgetInfo.getTitleTextColor(context)
            views.setInt(R.id.widget_card_root, "setBackgroundResource", widgetInfo.getCellBackgroundRes())
            views.setViewPadding(R.id.widget_card_root, 0, 0, 0, 0)
            // Without a theme, the icon background and indicator colors come from the entry icon;
            // with one, they come from the theme's drawable and gradient colors.
            if (item.themeModel == null) {
                val drawable = YearQueries.createIconDrawable(item.iconId, context)
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                // Rasterized at the drawable's intrinsic size, because the background is set
                // through setImageViewBitmap.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(bitmap))
                views.setImageViewBitmap(R.id.itemIconBg, bitmap)
            } else {
                val drawable = YearQueries.createThemeDrawable(context, item.themeModel!!)
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(bitmap))
                views.setImageViewBitmap(R.id.itemIconBg, bitmap)
            }
            views.setTextColor(R.id.itemTitle, titleTextColor)
            views.setTextColor(2131297193, textColor)
            views.setTextViewText(R.id.itemHours, item.hours)
            val colors = if (item.themeModel == null) {
                YearQueries.getIconGradientColors(item.iconId, context)
            } else {
                item.themeModel!!.gradientColors
            }
            val drawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
            val radius = ViewUtils2.dpToPx(12).toFloat()
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the right-hand corners are rounded by the 12 dp radius.
            // BOTTOM_TOP puts the first gradient color at the bottom.
            drawable.cornerRadii = floatArrayOf(
                0f, 0f, radius, radius, radius, radius, 0f, 0f
            )
            // Drawn into a 42 by 44 dp bitmap for the indicator image.
            val bitmap = BitmapUtils.drawableToBitmap(drawable, ViewUtils2.dpToPx(42), ViewUtils2.dpToPx(44))
            views.setImageViewBitmap(R.id.itemIndicator, bitmap)
            val fillIntent = Intent()
            // The host merges this into the widget's pending intent template, and
            // WidgetBroadcastReceiver ignores taps that lack EXTRA_ENTRY_ID.
            fillIntent.putExtra("EXTRA_ENTRY_ID", item.entryId)
            views.setOnClickFillInIntent(R.id.widget_card_root, fillIntent)
            return views
        }

        /**
         * Null lets the host use its default loading view.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 2
        }

        /**
         * The position doubles as the id, and with hasStableIds true the host matches rows across
         * reloads by position.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }

}
