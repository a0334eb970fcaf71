package com.calvotro.ihour

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvotro.clover_app.models.CSUserGuideItem
import com.calvotro.ihour.ui.activity.MainActivity

/**
 * A user guide: a title bar over pages of pictures, each with one button under it. Subclasses
 * give the pages, the title and the button of each page; the buttons call [next] or [finishGuide].
 */
abstract class BaseGuideActivity : AppCompatActivity() {
    /** When set, leaving the guide through [finishGuide] opens the main screen. */
    var canToMain = false

    private lateinit var pager: ViewPager2

    /** The guide's pages, in order. */
    abstract fun getItems(): List<CSUserGuideItem>

    /** The title shown in the bar. */
    abstract fun getGuideTitle(): String

    /** Styles a page's button once, when its view is made. */
    abstract fun styleButton(view: TextView?)

    /** Sets the text and click action of the button of the page at [position]. */
    abstract fun bindButton(position: Int, button: TextView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content goes behind the system bars; the insets listener pads the bar and the pages.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_guide)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getGuideTitle()
        toolbar.setNavigationOnClickListener { finish() }
        val handler = InsetsHandler(this, ToolbarInsetsListener(toolbar, this))
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            handler.invoke(insets)
            insets
        }
        pager = findViewById(R.id.view_pager)
        pager.adapter = PageAdapter()
    }

    /** Shows the next page; on the last page it does nothing. */
    fun next() {
        val position = pager.currentItem
        if (position < getItems().size - 1) {
            pager.setCurrentItem(position + 1, true)
        }
    }

    /** Leaves the guide, opening the main screen first when [canToMain] is set. */
    fun finishGuide() {
        if (canToMain) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /** Holds a page's picture and button. */
    private class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image_guide)
        val button: TextView = view.findViewById(R.id.text_button)
    }

    /** One page per guide item. */
    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_guide_page, parent, false)
            val holder = PageHolder(view)
            styleButton(holder.button)
            return holder
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.image.setImageResource(getItems()[position].imageRes)
            bindButton(position, holder.button)
        }

        override fun getItemCount(): Int = getItems().size
    }
}
