/*
 * Keeps the app's presentation configs in one priority-sorted list and chooses which one to show
 * for a trigger such as app_launch or app_foreground. reloadPresentations rebuilds the list from
 * the optional extra providers and then the built-in ones, replacing items by presentationName and
 * sorting by priority. presentForTrigger walks the list in order, resuming after the last item it
 * showed and skipping items that share a group with activeGroups, while presentInView picks a
 * random candidate that also passes PresentationFilter. context, defaultPresentationConfig,
 * currentAdPresentationController and currentAppStartInfo are lateinit, so start-up must set them
 * before a reload, launch or foreground event.
 */
package com.calvotro.ihour

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSAppStateInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Objects

@SuppressLint("StaticFieldLeak")
object PresentationManager {
    /**
     * Gson looks adapters up by exact type, so primitive boolean and int are registered separately
     * from their boxed java.lang forms.
     */
    val gson: Gson = run {
        val builder = GsonBuilder()
        val booleanAdapter = BooleanAdapter()
        val intAdapter = IntAdapter()
        val adItemAdapter = AdItemAdapter()
        builder.registerTypeAdapter(Boolean::class.java, booleanAdapter).registerTypeAdapter(Boolean::class.javaObjectType, booleanAdapter).registerTypeAdapter(Int::class.java, intAdapter).registerTypeAdapter(Int::class.javaObjectType, intAdapter).registerTypeAdapter(CSAdItemModel::class.java, adItemAdapter)
        builder.create()
    }
    /**
     * Passed to onAppStart on every launch and foreground event.
     */
    var startType = 1
    /** The application; set first thing at start-up. */
    lateinit var context: Application
    /** The application the built-in providers are made for; set at start-up. */
    lateinit var defaultPresentationConfig: Application
    /**
     * When this is null, the ON_START handler in AppLifecycleObserver does nothing.
     */
    var currentActivity: Activity? = null

    var currentController: GuideItemSupplier? = null
    @JvmField var appStateFlow: (() -> CSAppStateInfoModel)? = null
    lateinit var currentAdPresentationController: BannerPopupPresentation

    var currentTrigger: String? = null
    var stateFlag = false
    /**
     * Reads through context, so it fails until start-up has set that property.
     */
    fun findHistoryByName(name: String): CSPresentationHistoryModel? {
        return CSPresentationHistoryModel.getModelByName(context, name)
    }

    fun logPresentation(presentationId: String, extra: String?) {
        // Fails before anything is logged if start-up has not set defaultPresentationConfig,
        // although neither logging call below reads it.
        if (!::defaultPresentationConfig.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property defaultPresentationConfig has not been initialized")
        }
        Analytics.logEvent("Presentation", presentationId, extra, null)
        DateUtils2.track("Presentation", presentationId)
    }

    var presentationListener: UiCallback? = null
    var presentationFactory: ActionHandler? = null
    /** Same as [currentAppStartInfo]. */
    var appStartInfo: CSAppStartInfoModel
        get() = currentAppStartInfo
        set(value) {
            currentAppStartInfo = value
        }

    lateinit var currentAppStartInfo: CSAppStartInfoModel

    /**
     * An item whose presentationName is already present replaces the old one and moves to the end,
     * so [A, B] plus a new A becomes [B, A]; the order is restored only when reloadPresentations
     * sorts.
     */
    fun addPresentationItem(model: CSPresentationItemModel) {
        var existing: CSPresentationItemModel? = null
        for (item in presentationItems) {
            if (item.presentationName == model.presentationName) {
                existing = item
                break
            }
        }
        if (existing != null) {
            presentationItems.remove(existing)
        }
        presentationItems.add(model)
    }

    /**
     * Items whose groups intersect this set are skipped by both presentForTrigger and
     * presentInView.
     */
    val activeGroups: MutableSet<String?> = java.util.LinkedHashSet()
    /**
     * Index of the item last shown by presentForTrigger in the current pass; -1 means none has
     * been shown, so the search starts at 0.
     */
    var currentIndex = -1
    fun resetState() {
        currentIndex = -1
        activeGroups.clear()
    }

    fun presentForTrigger(activity: Activity, trigger: String?) {
        currentTrigger = trigger
        // The trigger is saved through BackupPrefs before any item is chosen.
        presentInLayout(null, false, trigger)
        // With three items, once index 2 has been shown the next call resets to -1 and starts
        // over; an empty list also resets, because -1 >= -1.
        if (currentIndex >= presentationItems.size - 1) {
            resetState()
        }
        for ((index, item) in presentationItems.withIndex()) {
            // Items at or before currentIndex were already tried in this pass and are skipped.
            if (currentIndex < index) {
                val groups = item.groups
                if (groups != null && ListUtils.intersect(groups, activeGroups).isNotEmpty()) {
                    continue
                }
                // Items without explicit triggers show on launch and on return to foreground
                if (item.triggers == null) {
                    // The default is written into the item itself, so it lasts until the next
                    // reload and also narrows presentInView's trigger check for that item.
                    item.triggers = listOf("app_launch", "app_foreground")
                }
                val triggers = item.triggers
                // showPresentation is called only for a matching trigger, and currentIndex
                // advances only when it returns true; a false lets the loop try later items.
                if ((triggers == null || triggers.contains(trigger)) && item.showPresentation(activity, trigger)) {
                    currentIndex = index
                    return
                }
            }
        }
    }

    val pendingItems = java.util.ArrayList<Any>()
    val pendingDismissals = java.util.ArrayList<Any>()
    /**
     * Null means there are no extra providers, and it also skips the first of the two sorts in
     * reloadPresentations.
     */
    var extraProviders: java.util.ArrayList<ExtraPresentationProvider?>? = null
    /**
     * The state is reset before onAppStart so the launch pass starts from the first item;
     * currentAppStartInfo must already be set.
     */
    fun onAppLaunch(activity: FragmentActivity) {
        resetState()
        appStartInfo.onAppStart(context, startType)
        presentForTrigger(activity, "app_launch")
    }

    /**
     * Unlike presentForTrigger, this ignores currentIndex and chooses at random, so priority order
     * does not matter here; checkInView decides whether the trigger is saved first.
     */
    fun presentInView(frameLayout: FrameLayout, trigger: String?, showFlag: Boolean, checkInView: Boolean, callback: Function1<Any?, Any?>?): View? {
        currentTrigger = trigger
        if (checkInView) {
            presentInLayout(frameLayout, true, trigger)
        }
        val candidates = java.util.ArrayList<CSPresentationItemModel>()
        for (model in presentationItems) {
            // Here a null triggers list matches any trigger; items that presentForTrigger has
            // already defaulted match only app_launch and app_foreground.
            if ((model.groups == null || ListUtils.intersect(model.groups!!, activeGroups).isEmpty()) && (model.triggers == null || model.triggers!!.contains(trigger)) && PresentationFilter.matches(model, findHistoryByName(model.presentationName))) {
                candidates.add(model)
            }
        }
        // Returns null when no item passes the group, trigger and history filters.
        val model = candidates.randomOrNull() ?: return null
        // The hybrid settings are copied into parentFields so the callback can see them before it
        // decides whether to show.
        val parentFields = ParentProcessField()
        model.hybrid?.let {
            parentFields.isParentSkipLongContent = it.parent_skip_long_content
            parentFields.isParentIncludeBottomInset = it.parent_include_bottom_inset
        }
        val show: Boolean = if (callback != null) {
            // A null or non-Boolean return from the callback makes this cast throw.
            callback.invoke(parentFields) as Boolean
        } else {
            true
        }
        if (show) {
            return model.showInView(frameLayout, showFlag)
        }
        return null
    }

    /**
     * Only one reload runs at a time on this object's monitor.
     */
    @Synchronized
    fun reloadPresentations() {
        // The state is reset before the list is cleared, so currentIndex never points into the
        // rebuilt list.
        resetState()
        presentationItems.clear()
        val builtInProviders = java.util.ArrayList<ExtraPresentationProvider?>()
        // The two built-in providers listed first here (DefaultPresentation and one recorded under
        // the ViewModel name AppViewModel) are not in the sources, so they are not added.
        // Api33Presentation is only built on API level 33 and higher.
        if (Build.VERSION.SDK_INT >= 33) {
            builtInProviders.add(Api33Presentation(defaultPresentationConfig))
        }
        // Throws if start-up has not set currentAdPresentationController.
        builtInProviders.add(currentAdPresentationController)
        val extras = extraProviders
        if (extras != null) {
            for (provider in extras) {
                for (item in provider!!.getPresentations(appStartInfo)) {
                    addPresentationItem(item)
                }
            }
            // This sort covers only the extra items; built-in items added below may still replace
            // them by name.
            if (presentationItems.size > 1) {
                presentationItems.sortWith(PriorityComparatorOne<CSPresentationItemModel>())
            }
        }
        // Built-in items are added after the extras, so on a presentationName clash the built-in
        // item wins.
        for (provider in builtInProviders) {
            for (item in provider!!.getPresentations(appStartInfo)) {
                addPresentationItem(item)
            }
        }
        if (presentationItems.size > 1) {
            // Collections sorting is stable, so items of equal priority keep their insertion
            // order, with extras ahead of built-ins.
            presentationItems.sortWith(PriorityComparatorTwo<CSPresentationItemModel>())
        }
    }

    /**
     * The trigger is saved unless, in view mode, the first child tagged CSTagInview also carries a
     * cs_tag_onpresent tag; frameLayout must be non-null when inView is true.
     */
    fun presentInLayout(frameLayout: FrameLayout?, inView: Boolean, trigger: String?) {
        if (inView) {
            val layout = frameLayout!!
            var taggedView: View? = null
            for (index in 0 until layout.childCount) {
                val child = layout.getChildAt(index)
                if (child.tag == "CSTagInview") {
                    taggedView = child
                    break
                }
            }
            // With no tagged child, taggedView is null, the whole expression is null, and the
            // trigger is saved.
            if (taggedView?.getTag(com.calvotro.clover_app.R.id.cs_tag_onpresent) == null) {
                BackupPrefs.save(context, trigger)
            }
            return
        }
        BackupPrefs.save(context, trigger)
    }

    // Registered presentation configs, sorted by priority.

    val presentationItems: java.util.ArrayList<CSPresentationItemModel> = java.util.ArrayList()

    /**
     * Compares t2's priority against t1's, which reverses the order DateUtils2.compare gives for
     * its arguments.
     */
    class PriorityComparatorOne<T> : java.util.Comparator<T> {
        override fun compare(t1: T, t2: T): Int {
            return DateUtils2.compare((t2 as CSPresentationItemModel).priority, (t1 as CSPresentationItemModel).priority)
        }
    }

    /**
     * Same ordering as PriorityComparatorOne; used for the final sort of the merged list.
     */
    class PriorityComparatorTwo<T> : java.util.Comparator<T> {
        override fun compare(t1: T, t2: T): Int {
            return DateUtils2.compare((t2 as CSPresentationItemModel).priority, (t1 as CSPresentationItemModel).priority)
        }
    }

    /**
     * On ON_START, repeats the onAppLaunch sequence with the app_foreground trigger, using the
     * activity held in currentActivity; ON_STOP does nothing.
     */
    class AppLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppStart() {
            Objects.toString(PresentationManager.currentActivity)
            val activity = PresentationManager.currentActivity
            if (activity != null) {
                PresentationManager.resetState()
                PresentationManager.appStartInfo.onAppStart(PresentationManager.context, PresentationManager.startType)
                PresentationManager.presentForTrigger(activity, "app_foreground")
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
        }
    }
}
