package com.calvotro.ihour

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets. The sheet frame has a header with title, subtitle and a close
 * button, a content container that the subclass fills in [setupViews] (or [bindViews] or
 * [setupContent], whichever it overrides), and an apply button shown when [isConfirmRequired].
 *
 * A sheet that is not [isDismissible] cannot be swiped away, cancelled by a tap outside or by
 * back; it closes through its close button or through the subclass's own calls to dismiss. Every
 * close reports [onCloseRequested]. Without the apply button the selection is applied when the
 * sheet closes.
 */
abstract class BaseSheetFragment : BottomSheetDialogFragment() {

    /** The views of the sheet frame. */
    class SheetBinding(
        val root: LinearLayout,
        val titleText: TextView,
        val subtitleText: TextView,
        val closeButton: ImageView,
        val contentContainer: FrameLayout,
        val applyButton: AppCompatButton
    )

    /** The sheet frame; set when the view is created. */
    lateinit var sheetBinding: SheetBinding
        private set

    /** Same as [sheetBinding]. */
    fun sheetBinding(): SheetBinding = sheetBinding

    /** The container the subclass adds its content to. */
    val contentContainer: FrameLayout
        @JvmName("contentContainerView") get() = sheetBinding.contentContainer

    /** Same as [contentContainer]. */
    fun getContentContainer(): FrameLayout = contentContainer

    /** Same as [contentContainer]. */
    fun contentRoot(): FrameLayout = contentContainer

    /** The default of [isDismissible]; a subclass may clear it while setting up its views. */
    var dismissible = true

    /** Set by ViewClickHandler's close action; every close reports [onCloseRequested], so nothing reads it. */
    @JvmField
    var closeRequested = false

    /** Whether the apply button also closes the sheet after [applySelection]. */
    var hasPvChange = true

    private var viewDestroying = false

    /** The header title; null hides it unless [statusText] gives one. */
    open fun getTitle(): CharSequence? = null

    /** The line under the title; null hides it. */
    open fun getSubtitle(): CharSequence? = null

    /** Shown as the title when [getTitle] gives none. */
    open val statusText: CharSequence?
        get() = null

    /** Whether the sheet has an apply button; without one the selection is applied on close. */
    open val isConfirmRequired: Boolean
        get() = true

    /** Whether a swipe, a tap outside or back may close the sheet. */
    open fun isDismissible(): Boolean = dismissible

    /** Whether back does anything; when false, back is ignored. */
    open fun isBackAllowed(): Boolean = true

    /** Whether the sheet follows drags; false for sheets whose content scrolls sideways. */
    open fun isSheetDraggable(): Boolean = true

    /** Called once the sheet has closed, whichever way (not when the screen tears it down). */
    open fun onCloseRequested() {
    }

    /** Fills [contentContainer]; same as [bindViews] unless overridden. */
    open fun setupViews() = bindViews()

    /** Same as [setupContent] unless overridden. */
    open fun bindViews() = setupContent()

    /** Fills [contentContainer]; does nothing unless overridden. */
    open fun setupContent() {
    }

    /** Applies the choice made in the sheet; same as [saveSelection] unless overridden. */
    open fun applySelection() = saveSelection()

    /** Stores the choice made in the sheet; does nothing unless overridden. */
    open fun saveSelection() {
    }

    /** While pending, the apply button is disabled, for example while an upgrade popup is open. */
    fun setPending(pending: Boolean) {
        sheetBinding.applyButton.isEnabled = !pending
    }

    /** Sets the apply button's text and its start icon. */
    fun showButtonText(textRes: Int, iconRes: Int) {
        sheetBinding.applyButton.setText(textRes)
        sheetBinding.applyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    /** Back is ignored when not allowed, and on a sheet that is not dismissible it acts as close. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK || (isBackAllowed() && isDismissible())) {
                false
            } else {
                if (isBackAllowed() && event.action == KeyEvent.ACTION_UP) {
                    requestClose()
                }
                true
            }
        }
        return dialog
    }

    /** Builds the frame in a scroll view, fills the header and lets the subclass fill the content. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = ViewUtils2.dpToPx(16)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val header = LinearLayout(context)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        val titleText = TextView(context)
        titleText.textSize = 18f
        titleText.setTypeface(titleText.typeface, Typeface.BOLD)
        val subtitleText = TextView(context)
        subtitleText.textSize = 13f
        texts.addView(titleText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        texts.addView(subtitleText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        header.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val closeButton = ImageView(context)
        closeButton.setImageResource(R.drawable.abc_ic_clear_material)
        closeButton.scaleType = ImageView.ScaleType.CENTER
        header.addView(closeButton, LinearLayout.LayoutParams(ViewUtils2.dpToPx(40), ViewUtils2.dpToPx(40)))
        root.addView(header, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val contentContainer = FrameLayout(context)
        val contentParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        contentParams.topMargin = ViewUtils2.dpToPx(8)
        root.addView(contentContainer, contentParams)

        val applyButton = AppCompatButton(context)
        applyButton.setText(android.R.string.ok)
        val buttonParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        buttonParams.topMargin = ViewUtils2.dpToPx(16)
        root.addView(applyButton, buttonParams)
        applyButton.visibility = if (isConfirmRequired) View.VISIBLE else View.GONE

        sheetBinding = SheetBinding(root, titleText, subtitleText, closeButton, contentContainer, applyButton)
        closeButton.setOnClickListener { requestClose() }
        applyButton.setOnClickListener {
            applySelection()
            if (hasPvChange) {
                dismiss()
            }
        }

        // The header is filled before the subclass runs, so it can still restyle the title.
        val title = getTitle() ?: statusText
        titleText.text = title
        titleText.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        val subtitle = getSubtitle()
        subtitleText.text = subtitle
        subtitleText.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        setupViews()
        // A sheet taller than the screen scrolls, so its bottom buttons stay reachable.
        val scroll = NestedScrollView(context)
        scroll.addView(root)
        return scroll
    }

    /**
     * Applies the dismiss and drag settings once the sheet is in its dialog, and opens the sheet
     * fully. A cancelable BottomSheetDialog makes its sheet hideable, so isDismissible also decides
     * whether it can be swiped away.
     */
    override fun onStart() {
        super.onStart()
        isCancelable = isDismissible()
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        behavior.isDraggable = isSheetDraggable()
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Reports a close request and, without an apply button, applies the selection. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tearing down the view with the screen dismisses the dialog too; that is no close.
        if (viewDestroying) {
            return
        }
        onCloseRequested()
        if (!isConfirmRequired) {
            applySelection()
        }
    }

    override fun onDestroyView() {
        viewDestroying = true
        super.onDestroyView()
    }

    /** The close button: closes even a sheet that is not dismissible, then reports it. */
    private fun requestClose() {
        dismiss()
    }
}
