package com.calvotro.ihour

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

/**
 * Asks for the notification permission that Android 13 (API 33) introduced: once since install,
 * on app launch, and only while it is not granted. PresentationManager builds it only on API 33
 * and higher.
 */
class Api33Presentation(application: Application) : PresentationBase(application) {

    /** The permission request as a presentation item. */
    val item = CSPresentationItemModel("system.notification_permission").apply {
        triggers = arrayListOf("app_launch")
        raw_conditions = listOf(CSPresentationConditionsModel().apply {
            from_install_max_show_times = 1
        })
    }

    override fun getPresentationItems(startInfo: CSAppStartInfoModel): List<CSPresentationItemModel> {
        val granted = ContextCompat.checkSelfPermission(appContext, POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        return if (granted) emptyList() else listOf(item)
    }

    /** The system dialog is the presentation; it counts as dismissed once requested. */
    override fun showPresentation(activity: Activity, item: CSPresentationItemModel, logger: GuideLogger, onShow: () -> Unit) {
        onShow()
        ActivityCompat.requestPermissions(activity, arrayOf(POST_NOTIFICATIONS), REQUEST_CODE)
        logger.onDismiss()
    }

    companion object {
        /** Manifest.permission.POST_NOTIFICATIONS, spelled out for older compile SDKs. */
        const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"

        /** Request code of the permission request; its result is not handled. */
        const val REQUEST_CODE = 33
    }
}
