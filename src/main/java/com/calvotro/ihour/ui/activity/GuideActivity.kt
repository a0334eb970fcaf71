/*
 * Shows one of three guide sequences, chosen by the integer mode taken from the "PARAM_MODE"
 * intent extra. The items and title depend on the mode, and an unknown mode gets an empty list and
 * an empty title. On every page except the last, bindButton sets a "next" label and listener. In
 * mode 1 the last page's button depends on network connectivity. The Launcher helpers start the
 * screen in a given mode. The shared lockCallback runs once when any instance is destroyed.
 */
package com.calvotro.ihour.ui.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.calvotro.clover_app.models.CSUserGuideItem
import com.calvotro.clover_common.ViewHelper
import com.calvotro.ihour.ActionDispatcher
import com.calvotro.ihour.AlphaCallback
import com.calvotro.ihour.BaseGuideActivity
import com.calvotro.ihour.ClickAction2
import com.calvotro.ihour.ClickHandler4
import com.calvotro.ihour.FocusClickListener
import com.calvotro.ihour.GuideItemSupplier
import com.calvotro.ihour.NetworkUtils
import com.calvotro.ihour.R
import com.calvotro.ihour.SupplierTask
import com.calvotro.ihour.UiCallback
import com.calvotro.ihour.ViewClickDispatcher
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.ZeroModeItemsFactory

class GuideActivity : BaseGuideActivity() {

    /**
     * Set from the intent before super.onCreate, so any base setup that asks for items or a title
     * already sees the chosen mode.
     */
    var mode = 0
    /**
     * Each list is built at most once per activity instance, on first access.
     */
    private val modeZeroItems by lazy(ZeroModeItemsFactory(0))
    // The two suppliers are Java classes whose invoke returns Object; their lists hold guide items.
    @Suppress("UNCHECKED_CAST")
    private val modeTwoItems by lazy { GuideItemSupplier(1).invoke() as List<CSUserGuideItem> }
    @Suppress("UNCHECKED_CAST")
    private val modeOneItems by lazy { SupplierTask(0).invoke() as List<CSUserGuideItem> }
    override fun getItems(): List<CSUserGuideItem> {
        return when (mode) {
            0 -> modeZeroItems
            2 -> modeTwoItems
            1 -> modeOneItems
            else -> emptyList()
        }
    }

    override fun getGuideTitle(): String {
        return when (mode) {
            0 -> resources.getString(R.string.guide_title_mode_0)
            1 -> resources.getString(R.string.guide_title_mode_1)
            2 -> resources.getString(R.string.guide_title_mode_2)
            else -> ""
        }
    }

    override fun styleButton(view: TextView?) {
        if (view == null) return
        view.setTextColor(
            view.resources.getColor(R.color.uds__white)
        )
        view.setBackgroundResource(R.drawable.uds__button_white_bg)
        view.textSize = 16f
        // 240dp is converted to pixels, so the button never gets narrower than that.
        view.minWidth = ViewHelper.dp2px(240f)
    }

    override fun bindButton(
        position: Int,
        button: TextView
    ) {
        val nextRes = R.string.to_next
        val doneRes = R.string.guide_lets_go
        when (mode) {
            2 -> {
                button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uds_next_arrow_24, 0, 0, 0)
                // A position below size - 1 is not the last page. With 3 items, positions 0 and 1
                // get "next" and position 2 gets the finishing action.
                if (position < getItems().size - 1) {
                    button.setText(nextRes)
                    ViewUtils2.setOnClick(button, ClickAction2(3, this))
                } else {
                    button.setText(doneRes)
                    ViewUtils2.setOnClick(button, ActionDispatcher(6, this))
                }
            }
            1 -> {
                button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uds_next_arrow_24, 0, 0, 0)
                if (position < getItems().size - 1) {
                    button.setText(nextRes)
                    ViewUtils2.setOnClick(button, ClickHandler4(6, this))
                } else {
                    val app = applicationContext as Application
                    // Connectivity is checked only when the button is bound, so the label stays as
                    // it was until the page is bound again.
                    if (!NetworkUtils.isNetworkConnected(app)) {
                        button.setText(R.string.unreachable_network)
                        ViewUtils2.setOnClick(button, ViewClickDispatcher(5, this))
                    } else {
                        button.setText(R.string.get_start_with_uds_user)
                        ViewUtils2.setOnClick(button, AlphaCallback(7, this))
                    }
                }
            }
            else -> {
                if (position < getItems().size - 1) {
                    button.setText(nextRes)
                    ViewUtils2.setOnClick(button, UiCallback(3, this))
                } else {
                    button.setText(doneRes)
                    ViewUtils2.setOnClick(button, FocusClickListener(3, this))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without extras, mode is 0 and canToMain is false.
        mode = intent.getIntExtra("PARAM_MODE", 0)
        canToMain = intent.getBooleanExtra("FORCE_SHOW", false)
        super.onCreate(savedInstanceState)
        // A caller that started this screen for a result always receives RESULT_OK.
        setResult(RESULT_OK)
        window.navigationBarColor = resources.getColor(R.color.uds_alpha_23)
    }

    override fun onDestroy() {
        super.onDestroy()
        // lockCallback lives in the companion and is shared by all instances. Clearing it after
        // the call keeps a later instance from running it again.
        lockCallback?.invoke()
        lockCallback = null
    }

    /**
     * Every launcher adds FLAG_ACTIVITY_NEW_TASK, so it can start from a non-Activity context.
     * Only launchWithForceShow sets FORCE_SHOW; the other two leave it at its default of false.
     */
    object Launcher {
        @JvmStatic
        fun launchWithForceShow(context: Context, forceShow: Boolean) {
            val bundle = Bundle()
            bundle.putInt("PARAM_MODE", 0)
            bundle.putBoolean("FORCE_SHOW", forceShow)
            context.startActivity(Intent(context, GuideActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(bundle)
            })
        }

        @JvmStatic
        fun launchMode1(context: Context) {
            val bundle = Bundle()
            bundle.putInt("PARAM_MODE", 1)
            context.startActivity(Intent(context, GuideActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(bundle)
            })
        }

        @JvmStatic
        fun launchMode2(context: Context) {
            val bundle = Bundle()
            bundle.putInt("PARAM_MODE", 2)
            context.startActivity(Intent(context, GuideActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(bundle)
            })
        }
    }

    companion object {
        var lockCallback: (() -> Unit)? = null
    }
}
