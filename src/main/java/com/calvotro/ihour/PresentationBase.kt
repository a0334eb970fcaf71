package com.calvotro.ihour

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

/**
 * Base of the app's own presentation providers. It tags the subclass's items with this provider,
 * and when PresentationManager picks one it records the showing and hands it to the subclass.
 */
abstract class PresentationBase(val application: Application) : ExtraPresentationProvider {

    /** The application context, for inflating views and reading resources. */
    val appContext: Context
        get() = application.applicationContext

    /** Prepares the provider before the manager's first reload; nothing by default. */
    open fun setup() {
    }

    /** The items this provider offers for the app start, or null for none. */
    abstract fun getPresentationItems(startInfo: CSAppStartInfoModel): List<CSPresentationItemModel>?

    /**
     * Builds item's view inside root, or null when it has none (the default). onDismiss removes
     * the presentation again.
     */
    open fun createView(root: FrameLayout, presentation: CSPresentationItemModel, onDismiss: () -> Unit): View? = null

    /**
     * Shows item over activity. onShow must be invoked once it is going to appear; logger is told
     * when it is dismissed.
     */
    abstract fun showPresentation(activity: Activity, item: CSPresentationItemModel, logger: GuideLogger, onShow: () -> Unit)

    override fun getPresentations(startInfo: CSAppStartInfoModel): List<CSPresentationItemModel> {
        val items = getPresentationItems(startInfo) ?: return emptyList()
        for (item in items) {
            item.presentation = this
        }
        return items
    }

    /** Always true: the conditions were checked by the item before it got here. */
    override fun showPresentation(activity: Activity, item: CSPresentationItemModel, trigger: String?): Boolean {
        showPresentation(activity, item, GuideLogger(item)) { recordShown(activity, item) }
        return true
    }

    override fun showInView(frameLayout: FrameLayout, item: CSPresentationItemModel, showFlag: Boolean): View? {
        val view = createView(frameLayout, item) { frameLayout.removeAllViews() } ?: return null
        if (showFlag) {
            frameLayout.removeAllViews()
            frameLayout.addView(view)
            recordShown(frameLayout.context, item)
        }
        return view
    }

    /** Counts item as presented and keeps its groups active until the next scan starts over. */
    private fun recordShown(context: Context, item: CSPresentationItemModel) {
        val history = PresentationManager.findHistoryByName(item.presentationName)
            ?: CSPresentationHistoryModel(item.presentationName)
        history.onPresent(context, PresentationManager.appStartInfo)
        PresentationManager.logPresentation(item.presentationName, "onPresent")
        item.remove_groups_in_queue?.let { PresentationManager.activeGroups.addAll(it) }
    }
}
