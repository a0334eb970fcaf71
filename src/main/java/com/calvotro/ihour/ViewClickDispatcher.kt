package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_app.R
import com.calvotro.ihour.models.DataDisplayModel
import com.calvotro.ihour.models.FinishType
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.listItem.EntryBottomFuncModel
import com.calvotro.ihour.models.listItem.EntryCountModel
import com.calvotro.ihour.models.listItem.MonsterItemModel
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel
import com.calvotro.ihour.ui.activity.FocusAchievementActivity
import com.calvotro.ihour.ui.activity.GuideActivity
import com.calvotro.ihour.ui.activity.WidgetFocusConfigureActivity
import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity
import com.calvotro.ihour.ui.views.DefaultImageView
import com.calvotro.ihour.ui.views.FocusRateView

/**
 * One function object serving many click handlers. caseIndex picks the branch and fixes the types
 * expected for target and argument; a mismatch throws ClassCastException.
 */
class ViewClickDispatcher(val caseIndex: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Branches that return their own handler's result skip the final Unit; all other branches
        // fall through to it.
        when(caseIndex){
            0->{
                val p1 = p1 as View
                (target as ClickableItem).onClicked()
                return null
            }
            1->{
                return EntryBottomFuncModel.ViewHolder.onMiddleItemClicked(target as EntryBottomFuncModel.ViewHolder, p1 as View)
            }
            2->{
                return EntryCountModel.ViewHolder.openAnalystRecord(target as EntryCountModel.ViewHolder, p1 as View)
            }
            3->{
                val p1 = p1 as View
                val activity = target as FocusAchievementActivity
                val textLoading: String = activity.getString(R.string.cs_job_loading_hint)
                val textFailed: String = activity.getString(R.string.cs_job_loading_failed)
                val decorView: View = activity.getWindow().getDecorView()
                // Inflated with a null root, so layout params from the layout's root element are
                // not applied.
                val inflate: View = LayoutInflater.from(activity).inflate(R.layout.cs_include_window_job, null as ViewGroup?)
                (inflate.findViewById(R.id.text_title) as TextView?)?.setText(textLoading)
                // These holders are shared by both submitted tasks, which exchange state through
                // them.
                val decorResumedAfter = BoolRef()
                val decorCanResumeAfter = BoolRef()
                val jobState = JobHandle()
                val resumedFuture = DialogHolder<Any?>()
                val pendingBeforeFuture = DialogHolder<Any?>()
                val dispatcher: ExecutorHub.Dispatcher = ExecutorHub.dispatcher()
                val loadFuture = ExecutorHub.executor().submit(JobLoadingTask(pendingBeforeFuture, dispatcher, jobState, textFailed, activity, decorResumedAfter, decorCanResumeAfter, resumedFuture, activity))
                val pendingAfterFuture = DialogHolder<Any?>()
                // pendingAfterFuture is passed to the same task whose future it then holds, so
                // that task can reach its own future.
                pendingAfterFuture.value = ExecutorHub.executor().submit(JobResultTask(jobState, loadFuture, dispatcher, resumedFuture, activity, decorResumedAfter, inflate, decorCanResumeAfter, textFailed, pendingAfterFuture, decorView))
            }
            4->{
                val p1 = p1 as View
                val fragment = target as FocusResultFragment
                // Snapshots the fragment's current texts and values so the share card repeats what
                // is on screen.
                val dataModel = DataDisplayModel()
                dataModel.title = fragment.entryTitle
                dataModel.iconId = fragment.entryIconId
                dataModel.subTitle = fragment.binding.textSubTitle.text.toString()
                dataModel.tip = fragment.binding.textTip.text.toString()
                dataModel.hint = fragment.binding.textHint.text.toString()
                dataModel.percent = fragment.focusPercent
                dataModel.viewType = fragment.finishType.ordinal
                dataModel.requestId = fragment.iconResId
                val ctx: Context = fragment.requireContext()
                val inflate: View = LayoutInflater.from(ctx)
                    .inflate(2131493282, null as ViewGroup?, false)
                // reports the first required view that is missing from the layout
                val missingView = { id: Int ->
                    NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
                }
                // Each lookup throws NullPointerException naming the missing resource; the lookups
                // whose result is unused only check that the view exists.
                val boxesTop = AppUtils2.findView(2131296453, inflate) as ConstraintLayout? ?: throw missingView(2131296453)
                val imgBg = AppUtils2.findView(2131296615, inflate) as DefaultImageView? ?: throw missingView(2131296615)
                val txtBadge = AppUtils2.findView(2131296629, inflate) as TextView? ?: throw missingView(2131296629)
                val icon = AppUtils2.findView(butterknife.R.id.icon, inflate) as ImageView? ?: throw missingView(butterknife.R.id.icon)
                val imgLeftTomato = AppUtils2.findView(2131296674, inflate) as ImageView? ?: throw missingView(2131296674)
                AppUtils2.findView(2131296676, inflate) as FrameLayout? ?: throw missingView(2131296676)
                val imgRightTomato = AppUtils2.findView(2131296681, inflate) as ImageView? ?: throw missingView(2131296681)
                val imgClip = AppUtils2.findView(2131296682, inflate) as ImageView? ?: throw missingView(2131296682)
                val imgFrame = AppUtils2.findView(2131296683, inflate) as ImageView? ?: throw missingView(2131296683)
                val imgRate = AppUtils2.findView(2131296684, inflate) as ImageView? ?: throw missingView(2131296684)
                AppUtils2.findView(2131296815, inflate) ?: throw missingView(2131296815)
                val rateView = AppUtils2.findView(2131296983, inflate) as FocusRateView? ?: throw missingView(2131296983)
                val txtSubTitle = AppUtils2.findView(2131296996, inflate) as TextView? ?: throw missingView(2131296996)
                val txtTitle = AppUtils2.findView(2131296997, inflate) as TextView? ?: throw missingView(2131296997)
                // The inflated root is itself the card that gets measured and captured.
                val boxes = inflate as ConstraintLayout
                val txtHint = AppUtils2.findView(2131297200, inflate) as TextView? ?: throw missingView(2131297200)
                val txtTip = AppUtils2.findView(2131297246, inflate) as TextView? ?: throw missingView(2131297246)
                // Only SUCCESS and UNREACHED change the layout; other finish types keep the
                // inflated defaults.
                when (dataModel.viewType) {

                    FinishType.SUCCESS.ordinal -> {
                        txtBadge.visibility = View.VISIBLE
                        imgLeftTomato.visibility = View.VISIBLE
                        imgRightTomato.visibility = View.VISIBLE
                        imgClip.visibility = View.VISIBLE
                        imgFrame.visibility = View.VISIBLE
                        imgRate.visibility = View.VISIBLE
                        val params = boxesTop.layoutParams as ConstraintLayout.LayoutParams
                        // The success layout shows the badge and tomato images, so the top box is
                        // pushed down 17dp; the unreached layout sets this margin to 0.
                        params.setMargins(params.leftMargin, ScreenUtils.dp2px(17), params.rightMargin, params.bottomMargin)
                        txtBadge.layoutParams
                    }

                    FinishType.UNREACHED.ordinal -> {
                        imgLeftTomato.visibility = View.GONE
                        imgRightTomato.visibility = View.GONE
                        imgClip.visibility = View.GONE
                        imgFrame.visibility = View.GONE
                        imgRate.visibility = View.GONE
                        val params = boxesTop.layoutParams as ConstraintLayout.LayoutParams
                        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
                        txtBadge.visibility = View.GONE

                    }
                }
                txtTitle.text = dataModel.title
                txtSubTitle.text = dataModel.subTitle
                txtTip.text = dataModel.tip
                txtHint.text = dataModel.hint
                rateView.setPercent(dataModel.percent)
                imgBg.setImageURI(YearQueries.getIconAssetUri(dataModel.iconId, ctx))
                icon.setImageResource(dataModel.requestId)
                // The card is never attached, so it is measured and laid out by hand before
                // capture: exact width Dimens.maxWidthPx, unspecified height so it wraps its
                // content.
                val spec  = View.MeasureSpec.makeMeasureSpec(Dimens.maxWidthPx, View.MeasureSpec.EXACTLY)
                boxes.measure(spec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                boxes.layout(0, 0, boxes.measuredWidth, boxes.measuredHeight)
                val bitmap = ShareImageRenderer.captureView(
                    boxes,
                    ctx.resources.getString(2131886403),
                    true
                )
                val shareText: String = fragment.getString(2131886900)
                ShareUtils.shareImageWithSuffix(
                    fragment.context, bitmap, shareText,
                    false
                )
                // requires an attached listener
                fragment.listener!!
            }
            5->{
                val p1 = p1 as View
                val activity = target as GuideActivity
                UpgradePopupHelper.showUpgradeWindow(activity, p1)
            }
            6->{
                return MonsterItemModel.ViewHolder.openAchievement(target as MonsterItemModel, p1 as View)
            }
            7->{
                return MonthReportCardItemModel.ViewHolder.saveImageClick(target as MonthReportCardItemModel.ViewHolder, p1 as View)
            }
            8->{
                val p1 = p1 as View
                val fragment = target as FinishAudioSettingsFragment
                // Runs before the focus check, so it happens whether or not the switch flips.
                fragment.beforeToggle()
                val isFocus: Boolean = FocusTimer.getInstance().isRunning()
                val listener = fragment.listener
                // While a focus session runs the switch is left unchanged and a tip dialog is
                // shown instead.
                if (isFocus) {
                    val host = listener.outer
                    val activity = host.activity
                    if (activity != null) {
                        // Any earlier tip dialog is dismissed first so only one is ever shown.
                        host.tipDialog?.dismiss()
                        val dialog = TipDialog(activity, TipDialog.Type.DISABLE_PHONE_IS_FOCUSING, null, TipDialogActions(0))
                        host.tipDialog = dialog
                        dialog.show()
                    }
                } else {
                    val binding = fragment.binding
                    // Flips the switch before the listener is told, so onToggled sees the new
                    // state.
                    val checked = !fragment.binding.switchButton.isChecked
                    binding.switchButton.isChecked = checked
                    listener.onToggled()
                }
            }
            9->{
                return WeekReportCardItemModel.ViewHolder.onClick(target as WeekReportCardItemModel.ViewHolder, p1 as View)
            }
            10->{
                // A null entry clears the selection in both the widget info and the adapter.
                val p1 = p1 as RealmEntry?
                val activity = target as WidgetFocusConfigureActivity
                activity.widgetInfo.entryId = p1?.id
                activity.adapter.selectedEntryId = p1?.id
                // Redraws every row so the previously selected row is redrawn as well.
                activity.adapter.notifyDataSetChanged()
                activity.updatePreview()
            }
            else->{
                // Any index other than 0 to 10 lands here and is treated as a color.
                val p1 = p1 as Int
                val activity = target as WidgetSingleConfigureActivity
                activity.widgetInfo.backgroundColor = p1
            }
        }
        return Unit
    }

}
