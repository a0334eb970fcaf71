/*
 * Insets callback that sets the toolbar's top padding to the system bar top inset and
 * view_content's bottom padding to the bottom inset, keeping the other paddings.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat

import com.calvotro.clover_app.R

class ToolbarInsetsListener(val toolbar: Toolbar, val container: BaseGuideActivity) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val insets = o as WindowInsetsCompat
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Padding is overwritten rather than added, so repeated calls don't accumulate: a 24 px
        // top inset always gives 24 px.
        toolbar.setPadding(
            toolbar.paddingLeft,
            systemBarInsets.top,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )

        val rootView = container.findViewById<View>(R.id.view_content)
        rootView.setPadding(
            rootView.paddingLeft,
            rootView.paddingTop,
            rootView.paddingRight,
            systemBarInsets.bottom
        )
        return Unit
    }
}
