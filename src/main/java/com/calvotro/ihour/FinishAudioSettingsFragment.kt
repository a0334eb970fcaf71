/*
 * Bottom sheet inside the focus preparation page for the end-of-session sound and its related
 * switches. bindViews inflates the content, sets the two switches from FocusManager and
 * FocusSessionActions, and fills the sound row with updateSoundUi. Only after that does it attach
 * listeners, so the initial state fires no handlers. updateSoundUi reads AppPreferences, loading
 * them first whenever they are not loaded, and takes sound titles from a catalog parsed once from
 * an asset. The sheet cannot be dismissed directly; closing goes through onCloseRequested to the
 * parent page.
 */
package com.calvotro.ihour

import android.app.Application
import androidx.fragment.app.viewModels
import com.calvotro.ihour.models.FinishAudioModel
import com.calvotro.ihour.ui.application.AppApplication
import com.google.gson.Gson

class FinishAudioSettingsFragment : BaseSheetFragment() {

    /**
     * The focus page that opened this sheet. The sheet is added by its class, so it has no
     * constructor arguments and finds the page as its parent fragment.
     */
    val listener: SettingsCloseListener
        get() = SettingsCloseListener(requireParentFragment() as PrepareFragment)

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    val viewModel: FocusSessionActions by viewModels()
    lateinit var binding: FinishAudioSettingsBinding
    val callback = FinishAudioListener(this)

    override fun getTitle(): CharSequence =
        getString(R.string.focus_finish_audio_settings_title)

    override fun bindViews() {
        // Inflated with no parent, then added to the base sheet's contentContainer.
        binding = FinishAudioSettingsBinding.bind(layoutInflater.inflate(R.layout.finish_audio_settings, null, false))
        contentContainer.addView(binding.root)

        viewModel
        binding.disablePhoneCheck.isChecked = FocusManager.isDisablePhoneMode()

        viewModel
        binding.focusReadyCheck.isChecked = FocusSessionActions.isReady()

        // Runs before the listeners below, so setting finishSoundCheck here does not trigger
        // FinishSoundCheckHandler.
        updateSoundUi()

        binding.disablePhoneCheck.setOnCheckedChangeListener(
            CheckedChangeHandler(2, this)
        )
        binding.focusReadyCheck.setOnCheckedChangeListener(
            FocusReadyCheckHandler(1, this)
        )
        binding.finishSoundCheck.setOnCheckedChangeListener(
            FinishSoundCheckHandler(this)
        )

        val row1 = binding.row1
        // Each row gets a touch highlight listener and, separately, its own click callback.
        row1.setOnTouchListener(TouchHighlightListener(row1))
        ViewUtils2.setOnClick(row1, ViewClickDispatcher(8,this))

        val row2 = binding.row2
        row2.setOnTouchListener(TouchHighlightListener(row2))
        ViewUtils2.setOnClick(row2, AlphaCallback(10,this))

        ViewUtils2.setOnClick(binding.soundNameView, UiCallback(7, this))

        val row3 = binding.row3
        row3.setOnTouchListener(TouchHighlightListener(row3))
        ViewUtils2.setOnClick(row3, FocusClickListener(9, this))

        val row4 = binding.row4
        row4.setOnTouchListener(TouchHighlightListener(row4))
        ViewUtils2.setOnClick(row4, ClickHandler2(6,this))

        val appContext = requireContext().getApplicationContext()
        // Lite mode swaps the title, subtitle and hint texts; other users keep the layout's texts.
        if (UserSession.isLiteMode(appContext as Application)) {
            binding.titleText.setText(R.string.focus_finish_audio_lite_title)
            binding.subtitleText.setText(R.string.focus_finish_audio_lite_subtitle)
            binding.hintText.setText(R.string.focus_finish_audio_lite_hint)
        }
    }

    /**
     * Closing is reported through onCloseRequested instead of a plain dismiss.
     */
    override fun isDismissible(): Boolean = false

    /** The first step of the disable-phone row's click: the sheet's view model is made ready. */
    fun beforeToggle() {
        viewModel
    }

    override fun onCloseRequested() {
        // The parent is looked up on each access, and a parent other than PrepareFragment throws
        // ClassCastException.
        listener.onClosed()
    }

    fun updateSoundUi() {
        val safeContext = requireContext()
        // The catalog is parsed from the asset on first use and kept in AppApplication, so later
        // sheets reuse it.
        if (AppApplication.finishAudioModel == null) {
            AppApplication.finishAudioModel =
                Gson().fromJson(
                    YearQueries.readAssetText(safeContext, "Config/focus_finish_audio.json"),
                    FinishAudioModel::class.java
                )
        }

        val finishAudioModel: FinishAudioModel = AppApplication.finishAudioModel!!
        viewModel
        val app = FocusManager.getApplication()
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(app)
        }

        // Null when no sound is selected or when the stored name matches no sound in the catalog.
        val soundName = finishAudioModel.getSoundByName(AppPreferences.selectedFinishAudioName)?.title

        var soundNameText: String? = null
        if (soundName != null) {
            soundNameText = soundName.string(requireContext())
        }

        viewModel
        val app1 = FocusManager.getApplication()
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(app1)
        }
        // With no selection, the label shows the vibrate text or the none text. With a selection,
        // it shows the sound's title, plus the vibrate suffix when vibrate is on. For example, a
        // sound titled Bell with vibrate on shows Bell followed by the suffix. An unmatched name
        // with vibrate on shows the suffix alone.
        if (AppPreferences.selectedFinishAudioName == null) {
            viewModel
            val app2 = FocusManager.getApplication()
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(app2)
            }

            if (AppPreferences.finishAudioVibrate) {
                soundNameText = requireContext().getString(R.string.finish_audio_vibrate)
            } else {
                soundNameText = requireContext().getString(R.string.finish_audio_none)
            }
        } else {
            viewModel
            val app2 = FocusManager.getApplication()
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(app2)
            }

            if (AppPreferences.finishAudioVibrate) {
                soundNameText = soundNameText.orEmpty() +
                    requireContext().getString(R.string.finish_audio_vibrate_suffix)
            }
        }

        binding.soundNameView.setText(soundNameText)

        val soundBinding = binding
        viewModel
        val app3 = FocusManager.getApplication()
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(app3)
        }
        // The action text switches to its selected variant whenever a sound name is stored.
        soundBinding.soundActionText.setText(
            if (AppPreferences.selectedFinishAudioName == null) {
                requireContext().getString(R.string.focus_finish_audio_row2_title)
            } else {
                requireContext().getString(R.string.focus_finish_audio_row2_title_selected)
            }
        )

        viewModel
        val app4 = FocusManager.getApplication()
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(app4)
        }
        // The switch and icon use the same test: no stored name means unchecked with the plain
        // icon, and any stored name means checked with the music icon.
        if (AppPreferences.selectedFinishAudioName == null) {
            binding.finishSoundCheck.isChecked = false
            binding.soundIcon.setImageResource(R.drawable.color_control_light)
        } else {
            binding.finishSoundCheck.isChecked = true
            binding.soundIcon.setImageResource(R.drawable.ic_music)
        }
    }
}
