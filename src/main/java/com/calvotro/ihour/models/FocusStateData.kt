/*
 * Holds the state of one focus session and saves it to private shared preferences so it can be
 * rebuilt later. The status is a FocusStatus value, and each boolean getter tests it against one
 * or two statuses. backup writes the status name, entry fields, interval, count-up flag and a
 * timestamp in a single apply. restore in the companion reads them back and returns null when no
 * entry id was stored. It takes the disable-phone flag from AppPreferences, loading them first if
 * needed.
 */
package com.calvotro.ihour.models

import com.calvotro.ihour.AppPreferences
import android.content.Context

class FocusStateData {
    var focusStatus: FocusStatus
    var entryId: String
    var entryTitle: String? = null
    var entryIconId: Int = 0
    var recordId: String? = null
    var selectedInterval: Long = 0
    var isCountUp: Boolean = false
    var isInBackground: Boolean = false

    /**
     * Yields an idle session in INIT with the fixed placeholder entry id, so isRunning is false.
     */
    constructor() {
        focusStatus = FocusStatus.INIT
        entryId = "FocusDefaultEntryIdentifier"
    }

    /**
     * Every new session starts in INIT whatever the arguments are, and isInBackground defaults to
     * false.
     */
    constructor(
        entryId: String,
        selectedInterval: Long,
        isCountUp: Boolean,
        isInBackground: Boolean = false
    ) {
        this.focusStatus = FocusStatus.INIT
        this.entryId = "FocusDefaultEntryIdentifier"
        this.entryId = entryId
        this.selectedInterval = selectedInterval
        this.isCountUp = isCountUp
        this.isInBackground = isInBackground
    }

    /**
     * True for every status except INIT, so PREPARE, FINISH and FAIL also count as running.
     */
    fun isRunning(): Boolean {
        return focusStatus != FocusStatus.INIT
    }

    val isPreparing: Boolean
        get() {
            return focusStatus == FocusStatus.PREPARE
        }
    val isLeaving: Boolean
        get() {
            return focusStatus == FocusStatus.LEAVING
        }
    val isPausing: Boolean
        get() {
            return focusStatus == FocusStatus.PAUSING
        }

    val isPausingOrLeaving: Boolean
        get() {
            return focusStatus == FocusStatus.PAUSING || focusStatus == FocusStatus.LEAVING
        }
    val isFocusing: Boolean
        get() {
            return focusStatus == FocusStatus.FOCUSING
        }
    val isFocusingOrPausing: Boolean
        get() {
            return focusStatus == FocusStatus.FOCUSING || focusStatus == FocusStatus.PAUSING
        }
    val isFinished: Boolean
        get() {
            return focusStatus == FocusStatus.FINISH
        }
    val isFailed: Boolean
        get() {
            return focusStatus == FocusStatus.FAIL
        }
    val isFinishedOrFailed: Boolean
        get() {
            return focusStatus == FocusStatus.FINISH || focusStatus == FocusStatus.FAIL
        }
    /**
     * backup does not write this flag; restore fills it from AppPreferences.disablePhone instead.
     */
    var isFocusDisablePhoneMode: Boolean = false

    fun backup(context: Context) {
        val sharedPreferences = context.applicationContext.getSharedPreferences(
            "PREFERENCE_NAME_FOCUS",
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putLong(VALUE_TIMESTAMP, System.currentTimeMillis())
        // Stored by enum name so restore can map it back with valueOf; renaming a FocusStatus
        // constant makes older saved values throw there.
        editor.putString(VALUE_FOCUS_STATUS, this.focusStatus.name)
        editor.putString(VALUE_ENTRY_ID, this.entryId)
        editor.putString(VALUE_ENTRY_TITLE, this.entryTitle)
        editor.putInt(VALUE_ENTRY_ICON_ID, this.entryIconId)
        editor.putLong(VALUE_SELECTED_INTERVAL, this.selectedInterval)
        editor.putBoolean(VALUE_IS_COUNT_UP, this.isCountUp)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later restore in the same process sees these values.
        editor.apply()
    }

    companion object {
        /**
         * These key strings are the saved format; changing one leaves data written under the old
         * key unread.
         */
        private const val VALUE_TIMESTAMP: String = "VALUE_TIMESTAMP"

        private const val VALUE_SELECTED_INTERVAL: String = "VALUE_SELECTED_INTERVAL"
        private const val VALUE_IS_COUNT_UP: String = "VALUE_IS_COUNT_UP"
        private const val VALUE_FOCUS_STATUS: String = "VALUE_FOCUS_STATUS"
        private const val VALUE_ENTRY_ID: String = "ENTRY_ID"
        private const val VALUE_ENTRY_TITLE: String = "ENTRY_TITLE"
        private const val VALUE_ENTRY_ICON_ID: String = "ENTRY_ICON_ID"

        fun restore(context: Context): FocusStateData? {
            val sharedPreferences = context.applicationContext.getSharedPreferences(
                "PREFERENCE_NAME_FOCUS",
                Context.MODE_PRIVATE
            )
            val focusStatusName: String? = sharedPreferences.getString(VALUE_FOCUS_STATUS, null)
            // With no saved status INIT is used, while a name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            val focusStatus = if (focusStatusName == null) FocusStatus.INIT
            else FocusStatus.valueOf(focusStatusName)

            val entryId = sharedPreferences.getString(VALUE_ENTRY_ID, null)
            val entryTitle = sharedPreferences.getString(VALUE_ENTRY_TITLE, "") ?: ""
            val entryIconId = sharedPreferences.getInt(VALUE_ENTRY_ICON_ID, 0)
            val selectedInterval = sharedPreferences.getLong(VALUE_SELECTED_INTERVAL, 0)
            val isCountUp = sharedPreferences.getBoolean(VALUE_IS_COUNT_UP, false)
            sharedPreferences.getLong(VALUE_TIMESTAMP, System.currentTimeMillis())

            // The entry id marks that a backup exists: without it null is returned even when other
            // keys are present.
            if (entryId == null) {
                return null
            } else {
                // Built with the three-argument constructor, so isInBackground is false on every
                // restored object and status, icon and title are set afterwards.
                val result = FocusStateData(
                    entryId, selectedInterval, isCountUp
                )
                result.focusStatus = focusStatus
                result.entryIconId = entryIconId
                result.entryTitle = entryTitle

                // Loads AppPreferences only when they are not loaded yet, so disablePhone is read
                // after loading.
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(context)
                }
                result.isFocusDisablePhoneMode = AppPreferences.disablePhone
                return result
            }
        }
    }
}
