package com.calvotro.ihour

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar

/**
 * Base of the screens that show the app's toolbar header (R.id.toolbar). It adds the names these
 * screens use for BaseToolbarActivity's toolbar set-up, toolbar view and toolbar action.
 */
open class BaseActivity : BaseToolbarActivity() {

    /** The toolbar view of the content; initToolbar must have run. */
    val contentRoot: Toolbar
        get() = findViewById(R.id.toolbar)

    /** Same as [contentRoot]. */
    val toolbarView: Toolbar
        get() = contentRoot

    /** Same as [contentRoot]. */
    fun rootView(): Toolbar = contentRoot

    /** Same as initToolbar: call it after setContentView with a layout holding R.id.toolbar. */
    fun initLayout() = initToolbar()

    /** Same as initToolbar. */
    fun initViews() = initToolbar()

    /** Same as initToolbar. */
    fun setupToolbar() = initToolbar()

    /** Same as addToolbarAction: shows one action button with the icon resId at the toolbar's end. */
    fun addActionButton(listener: View.OnClickListener, resId: Int): ImageView =
        addToolbarAction(listener, resId)

    /** Same as addToolbarAction. */
    fun setRightButton(listener: View.OnClickListener, resId: Int): ImageView =
        addToolbarAction(listener, resId)

    /** Same as addToolbarAction, for an action that takes the clicked view. */
    fun setToolbarAction(action: (View) -> Any?, resId: Int): ImageView =
        addToolbarAction({ view -> action(view) }, resId)
}
