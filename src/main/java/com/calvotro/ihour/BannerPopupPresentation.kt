/*
 * Supplies banner popups to the presentation framework from the saved remote config. setup loads
 * the config's banner_popups JSON into items, which getPresentationItems returns as is. createView
 * embeds a banner's hybrid view into a given root. showPresentation instead wraps that view in a
 * LoadingDialog centered on the activity, applies the banner's close rules and reports every
 * dismissal to the GuideLogger.
 */
package com.calvotro.ihour

import android.app.Activity
import android.app.Application
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calvotro.clover_app.models.presentaion.CSAdBaseHybridModel
import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSHybridClose
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class BannerPopupPresentation(application: Application) : PresentationBase(application) {

    /** Banner items parsed from the config; replaced by [parseBanners]. */
    val items = ArrayList<CSAdItemModel>()

    /** Loads the banners of the saved config. */
    override fun setup() {
        loadBanners()
    }

    /**
     * Returns the same list whatever startInfo is; it stays empty until a parse yields banners.
     */
    override fun getPresentationItems(startInfo: CSAppStartInfoModel): ArrayList<CSAdItemModel>? = items

    override fun createView(
        root: FrameLayout,
        presentation: CSPresentationItemModel,
        onDismiss: () -> Unit
    ): View? {
        // Without a hybrid there is nothing to draw. Only a CSAdItemModel carries a link, and the
        // hybrid's callback calls onDismiss.
        if (presentation.hybrid == null) return null
        val link = if (presentation is CSAdItemModel) {
            presentation.link
        } else {
            null
        }

        return CSAdBaseHybridModel.Companion.generateHybridView(
            presentation.hybrid!!,
            root.width,
            root.height,
            link,
            presentation.dismiss_when_link,
            { _: Any? -> onDismiss() }
        )
    }

    override fun showPresentation(
        activity: Activity,
        startInfo: CSPresentationItemModel,
        guideLogger: GuideLogger,
        onPopupShow: () -> Unit
    ) {
        if (startInfo.hybrid == null) return

        var link: String? = null
        if (startInfo is CSAdItemModel) {
            link = startInfo.link
        }

        PresentationManager.logPresentation(startInfo.presentationName, "onShow")

        val hybrid = startInfo.hybrid!!

        val dialog = LoadingDialog(activity)

        // Sized to the screen width and to the screen height less 32 dp; the hybrid's callback
        // closes the dialog.
        val view = CSAdBaseHybridModel.Companion.generateHybridView(
            hybrid,
            PresentationManager.context.resources.displayMetrics.widthPixels,
            PresentationManager.context.resources.displayMetrics.heightPixels - ViewUtils2.dpToPx(
                32
            ),
            link,
            startInfo.dismiss_when_link,
            { _: Any? -> dialog.dismiss() }
        )

        dialog.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.contentView = view

        // Every way the popup goes away is reported as its dismissal.
        dialog.setOnDismissListener { guideLogger.onDismiss() }

        val close: CSHybridClose? = hybrid.close
        if (close != null) {
            // close_with_bg sets focusable and outside-touchable together.
            if (close.close_with_bg) {
                dialog.isFocusable = true
                dialog.isOutsideTouchable = true
            } else {
                dialog.isFocusable = false
                dialog.isOutsideTouchable = false
            }
            // Countdown seconds become milliseconds for the timer, so 5 gives 5000, and values of
            // 0 or 1 start no timer. Actions 1 and 2 also disable the close view before the timer
            // starts.
            if (close.countdown > 1) {
                val closeView: ViewGroup = view.findViewById(com.calvotro.clover_app.R.id.view_close)
                val countdownLabel: TextView = view.findViewById(com.calvotro.clover_app.R.id.text_countdown)
                if (close.countdown_action == 1 || close.countdown_action == 2) {
                    closeView.isEnabled = false
                }
                CloseCountdownTimer(countdownLabel, close, dialog, closeView, close.countdown * 1000L).start()
            }
        }

        // Showing is posted to the decor view's queue and is skipped if the activity is finishing
        // by then, so onPopupShow below runs before the popup appears.
        activity.window.decorView.post {
            if (!activity.isFinishing) {
                dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            }
        }

        onPopupShow.invoke()
    }

    fun parseBanners(defs: String?) {
        // Clearing first means malformed, null or empty input leaves items empty rather than
        // stale; only JsonSyntaxException is caught.
        items.clear()
        val parsed = try {
            PresentationManager.gson
                .fromJson<List<CSAdItemModel>>(
                    defs, object : TypeToken<List<CSAdItemModel>>() {
                    }.type
                )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }

        if (parsed == null || parsed.isEmpty()) {
            return
        }

        for (item in parsed) {
            item.presentationName = item.ad_key
            // Banners without triggers default to app launch and app foreground.
            if (item.triggers == null) {
                item.triggers = listOf("app_launch", "app_foreground")
            }

            items.add(item)
        }
    }

    fun loadBanners() {
        if (!BackupPrefs.isInitialized) {
            BackupPrefs.init(application)
        }

        val config = BackupPrefs.configJson
        val bannerPopupsRemote = if (config != null) {
            // optString yields an empty string for a missing key, which the blank check turns into
            // null. JSONObject throws JSONException for malformed config, and nothing here catches
            // it.
            val popupsObject = JSONObject(config)
            val popups = popupsObject.optString("banner_popups")
            if (popups.isNullOrBlank()) {
                null
            } else popups
        } else {
            null
        }

        if (bannerPopupsRemote != null) {
            parseBanners(bannerPopupsRemote)
        }
    }
}
