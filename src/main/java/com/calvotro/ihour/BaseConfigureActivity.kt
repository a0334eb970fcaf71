package com.calvotro.ihour

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.TextView

/**
 * Base of the widget configure screens: shows the title and subtitle, an optional header, a live
 * preview of the widget built from [createRemoteViews], the settings rows the subclass adds, the
 * subclass's own content ([getPreviewView]) and a save button that calls [saveConfiguration].
 */
abstract class BaseConfigureActivity : ThemeBaseActivity() {

    /** The views of the configure screen. */
    class Binding(
        val root: View,
        val title: TextView,
        val subtitle: TextView,
        val headerContainer: FrameLayout,
        val previewContainer: FrameLayout,
        val settingsGroup: View,
        val settingsContainer: LinearLayout,
        val contentContainer: FrameLayout,
        val saveButton: Button,
    )

    /** One choice of a choice setting: the label shown and the value handed to the listener. */
    data class Option(val label: String, val value: Int)

    lateinit var binding: Binding

    /** True when the widget has no entry chosen yet; subclasses set it before super.onCreate. */
    var noEntry = false

    abstract fun getTitleText(): String

    abstract fun getSubtitle(): String

    /** The subclass's own content, shown below the settings rows; built by [setupContent]. */
    abstract fun getPreviewView(): View?

    /** An optional view shown above the preview. */
    abstract fun getHeaderView(): View?

    /** The widget as it would look with the current settings, or null for no preview. */
    abstract fun createRemoteViews(): RemoteViews?

    /** Builds the subclass's content and adds its settings rows. */
    abstract fun setupContent()

    /** Stores the settings, updates the widget and finishes when they are complete. */
    abstract fun saveConfiguration()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host treats a widget as cancelled unless configuration ends with RESULT_OK.
        setResult(RESULT_CANCELED)
        val root = layoutInflater.inflate(R.layout.activity_widget_configure, null, false)
        binding = Binding(
            root,
            root.findViewById(R.id.configure_title),
            root.findViewById(R.id.configure_subtitle),
            root.findViewById(R.id.configure_header),
            root.findViewById(R.id.configure_preview),
            root.findViewById(R.id.configure_settings_group),
            root.findViewById(R.id.configure_settings_container),
            root.findViewById(R.id.configure_content),
            root.findViewById(R.id.configure_save),
        )
        setContentView(root)

        setupContent()
        binding.title.text = getTitleText()
        binding.subtitle.text = getSubtitle()
        getHeaderView()?.let { binding.headerContainer.addView(it) }
        getPreviewView()?.let { content ->
            (content.parent as? ViewGroup)?.removeView(content)
            binding.contentContainer.addView(content)
        }
        binding.saveButton.setOnClickListener { saveConfiguration() }
        updatePreview()
    }

    /** Redraws the preview from [createRemoteViews]; a preview that cannot be applied is left out. */
    fun updatePreview() {
        binding.previewContainer.removeAllViews()
        val remoteViews = createRemoteViews() ?: return
        try {
            binding.previewContainer.addView(remoteViews.apply(this, binding.previewContainer))
        } catch (e: RuntimeException) {
            // RemoteViews throws ActionException for a view it cannot apply.
        }
    }

    /**
     * Adds a row with [title] and one radio button per option, [current] checked. Picking an option
     * hands its value to [listener] and redraws the preview. The row carries [tag].
     */
    fun addChoiceSetting(
        tag: String, title: String, options: List<Option>, current: Int, listener: (Any?) -> Any?,
    ) {
        val row = LinearLayout(this)
        row.orientation = LinearLayout.VERTICAL
        row.tag = tag
        row.addView(settingTitle(title))
        val group = RadioGroup(this)
        group.orientation = RadioGroup.HORIZONTAL
        for (option in options) {
            val button = RadioButton(this)
            button.id = View.generateViewId()
            button.text = option.label
            group.addView(button)
            if (option.value == current) {
                group.check(button.id)
            }
            button.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    listener(option.value)
                    updatePreview()
                }
            }
        }
        row.addView(group)
        addSettingRow(row)
    }

    /**
     * Adds a row with [title] and a 0-100 slider at [value]. Each change hands the new value to
     * [listener] and redraws the preview.
     */
    fun addSliderSetting(title: String, value: Int, listener: (Any?) -> Any?) {
        val row = LinearLayout(this)
        row.orientation = LinearLayout.VERTICAL
        row.addView(settingTitle(title))
        val slider = SeekBar(this)
        slider.max = 100
        slider.progress = value
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    listener(progress)
                    updatePreview()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        row.addView(slider)
        addSettingRow(row)
    }

    private fun settingTitle(title: String): TextView {
        val view = TextView(this)
        view.text = title
        return view
    }

    private fun addSettingRow(row: View) {
        val padding = ViewUtils2.dpToPx(16)
        row.setPadding(padding, padding / 2, padding, padding / 2)
        binding.settingsGroup.visibility = View.VISIBLE
        binding.settingsContainer.addView(row)
    }

    companion object {
        /** Request code of the activities these screens start for a result. */
        const val REQUEST_CODE = 1001
    }
}
