/*
 * A presentation with one item, "localPro", that shows a sign-in popup pinned to the top of the
 * activity window. The popup is added through the window manager while invisible, and a posted
 * `PopupPositioner` then places it once it has been measured. The shown view is kept in the
 * companion's `currentView`, so the sign-in button can remove whichever popup is current. Close
 * actions and the positioner share one dismiss action that reports to the guide logger.
 */
package com.calvotro.ihour

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel
import com.calvotro.clover_app.models.presentaion.GlobalVariantsEntity
import com.calvotro.clover_cloud.R
import com.calvotro.ihour.ui.activity.SignUpActivity
import androidx.lifecycle.LifecycleOwner

class LocalProPresentation(application: Application) : PresentationBase(application) {

    /**
     * Triggered by app launch or by the local-pro trigger. Priority is 10000, and the single
     * condition caps shows from install at 2 and requires the "local_pro" global variable.
     */
    val item = CSPresentationItemModel("localPro").apply {
        triggers = arrayListOf("app_launch", "TRIGGER_TYPE_LOCAL_PRO")
        priority = 10000
        raw_conditions = listOf(CSPresentationConditionsModel().apply {
            from_install_max_show_times = 2
            contains_in_global_variables = GlobalVariantsEntity(arrayListOf("local_pro"))
        })
    }

    /**
     * Ignores the start info and always offers this one item.
     */
    override fun getPresentationItems(appStartInfoModel: CSAppStartInfoModel): ArrayList<CSPresentationItemModel> {
        return arrayListOf(item)
    }

    companion object {
        /**
         * Holds the most recently shown popup view. Every call to showPresentation overwrites it;
         * removing the popup clears it.
         */
        var currentView: View? = null
    }

    override fun showPresentation(
        activity: Activity,
        item: CSPresentationItemModel,
        util: GuideLogger,
        callback: () -> Unit
    ) {
        val position = PopupPosition.TOP
        // The callback runs before the popup is built, so the caller proceeds even if building the
        // popup later fails.
        callback.invoke()
        val window = activity.window
        val context: Context = appContext

        val view =
            LayoutInflater.from(context).inflate(R.layout.cs_include_signin_popup, null)

        val title = view.findViewById<TextView>(R.id.text_title)
        val signUp = view.findViewById<TextView>(R.id.text_sign_up)
        val login = view.findViewById<TextView>(R.id.text_sign_in)

        val titleText = context.getString(R.string.cs_pro_local_login_title)
        // The banner icon replaces the three characters starting at the first lowercase "pro". For
        // "Go pro now", the index is 3 and characters 3 to 6 are drawn as the image.
        val keyPosition = titleText.indexOf("pro")
        val drawable = context.resources.getDrawable(R.drawable.cs_ic_pro_banner)
        // `ImageSpan` draws the drawable within its bounds, so they are set to its intrinsic size
        // first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val spanTitle = SpannableString(titleText).apply {
            setSpan(
                ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                keyPosition,
                keyPosition + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        title.text = spanTitle
        // Sign-up uses the type-0 handler with this presentation as its target.
        ViewUtils2.setOnClick(signUp, ProSignUpClickHandler(0, this))
        // Sign-in opens the account screen on its default page and takes the popup away.
        ViewUtils2.setOnClick(login) {
            SignUpActivity.Launcher.start(0, application)
            currentView?.let { popup ->
                AnimatorFactory.removeView(application, popup)
                currentView = null
            }
        }

        // One lambda is shared by the close button and the positioner, so both paths report the
        // dismissal to the same logger.
        val dismissAction = { util.onDismiss() }
        val decorView = window.decorView as ViewGroup
        view.findViewById<View>(R.id.image_close)?.let {
            ViewUtils2.setOnClick(it, PopupCloseClickListener(view, position, decorView, dismissAction))
        }

        val manager = decorView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        layoutParams.format = PixelFormat.TRANSLUCENT
        // A not-focusable window does not take key focus from the activity, and no-limits lets the
        // popup extend past the screen edges.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.x = 0
        layoutParams.y = 0
        // Kept invisible until `PopupPositioner` runs after layout and can use the measured size.
        view.visibility = View.INVISIBLE
        manager.addView(view, layoutParams)

        view.post(
            PopupPositioner(
                view,
                position,
                0L,
                decorView,
                dismissAction
            )
        )
        // Overwrites any earlier popup reference; only the latest view can be removed by the
        // sign-in click.
        currentView = view

        // Only a lifecycle owner gets the overlay cleanup observer. With any other activity,
        // nothing is registered.
        val activity1 = activity as? LifecycleOwner
        // The observer gets the activity; for a non-lifecycle activity the popup has no
        // lifecycle-driven cleanup.
        activity1?.lifecycle?.addObserver(OverlayCleanupObserver(activity))
    }
}
