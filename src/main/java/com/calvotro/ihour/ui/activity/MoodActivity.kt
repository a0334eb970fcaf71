/*
 * Shows one mood record for an entry. MoodLauncher packs a title, an icon path, a record id, a
 * formatted time offset and an add-or-edit action into an Intent. onCreate reads these back, binds
 * the layout and loads the record and its entry as detached Realm copies. The action picks the add
 * layout (done button, delete hidden) or the edit layout (update button, delete shown). Every way
 * out goes through finish, which posts a MessageRefresh carrying the loaded entry and returns
 * RESULT_OK, so the caller and any EventBus subscriber learn that the screen closed.
 */
package com.calvotro.ihour.ui.activity

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.ClickAction2
import com.calvotro.ihour.ClickHandler2
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.FocusClickListener
import com.calvotro.ihour.MoodBinding
import com.calvotro.ihour.R
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.ui.views.DefaultImageView
import com.calvotro.ihour.ui.views.DrawableCenterButton
import com.calvotro.ihour.ui.views.MoodView

class MoodActivity: BaseToolbarActivity() {

    /**
     * Formatted offset taken from the intent and shown in timeText.
     */
    var recordTime: String? = null
    /**
     * Detached copy of the record whose id came in the intent; it stays null when no stored record
     * matches.
     */
    var record: RealmRecord? = null
    /**
     * Entry that owns record, also a detached copy; it is null when record is null or the entry
     * lookup finds nothing, and then finish posts a null entry.
     */
    var entry: RealmEntry? = null
    /**
     * True only when the intent action is ACTION_EDIT_MOOD.
     */
    var editMode: Boolean = false
    lateinit var binding: MoodBinding
    var recordId: String? = null
    var entryTitle: String? = null
    var iconUri: String? = null

    /**
     * Starts the screen for a result with request code 1123 and a card flip animation; time is a
     * count of minutes turned into display text here, so the screen only ever sees the formatted
     * string.
     */
    object MoodLauncher {
        @JvmStatic
        fun start(activity: Activity, title: String?, iconUri: String?, recordId: String?,
                  time: Int, editMode: Boolean) {
            val intent = Intent(activity, MoodActivity::class.java)
            intent.putExtra("PARAM_TITLE", title)
            intent.putExtra("PARAM_ICON_URI", iconUri)
            intent.putExtra("PARAM_RECORD_ID", recordId)
            // Time offset shown as "+hours", "+hours minutes" or "+minutes"
            var recordTime: String
            // Worked examples: 0 gives the just-now text, 120 gives "+2" plus the hour text, 90
            // gives "+1", the hour text, "30" and the minutes text, and 45 gives "+45" plus the
            // minutes text.
            if (time == 0) {
                recordTime = activity.getString(R.string.text_just_now)
            } else if (time % 60 == 0) {
                recordTime = "+" + time / 60 + activity.getString(R.string.text_hour)
            } else if (time > 60) {
                recordTime = "+" + time / 60 + activity.getString(R.string.text_hour) +
                        time % 60 + activity.getString(R.string.minutes)
            } else {
                recordTime = "+" + time % 60 + activity.getString(R.string.minutes)
            }
            intent.putExtra("PARAM_RECORD_TIME", recordTime)
            // The action string is the only carrier of the mode; onCreate maps it back to
            // editMode.
            if (editMode) {
                intent.setAction("ACTION_EDIT_MOOD")
            } else {
                intent.setAction("ACTION_ADD_MOOD")
            }
            val options = ActivityOptions.makeCustomAnimation(activity,
                    R.anim.card_flip_right_in, R.anim.card_flip_right_out)
            activity.startActivityForResult(intent, 1123, options.toBundle())
        }
    }

    /**
     * The refresh is posted before the result and the base finish, so subscribers hear of the
     * close on every exit path; the exit animation is set after super.finish so it replaces the
     * default close transition.
     */
    override fun finish() {
        EventBus.getDefault().post(MessageRefresh(4, entry))
        setResult(RESULT_OK)
        super.finish()
        overridePendingTransition(0, R.anim.card_flip_right_out)
    }

    /**
     * Sending back presses through finish keeps the refresh post and RESULT_OK on that path too.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492902, null, false)
        // Binds the layout's views; missingId names the first one not found
        var missingId = 2131296714
        var moodBinding: MoodBinding? = null
        // Each lookup runs only when the one before it succeeded, and missingId is moved forward
        // just before each lookup, so on failure it holds the id of the first view not found.
        val closeView = AppUtils2.k(2131296714, view) as ImageView?
        if (closeView != null) {
            missingId = 2131296729
            val iconView = AppUtils2.k(2131296729, view) as DefaultImageView?
            if (iconView != null) {
                missingId = 2131296803
                // This LinearLayout and the CardView checked further down are tested for presence
                // only; neither is passed to MoodBinding.
                if ((AppUtils2.k(2131296803, view) as LinearLayout?) != null) {
                    missingId = 2131297161
                    val primaryButton = AppUtils2.k(2131297161, view) as DrawableCenterButton?
                    if (primaryButton != null) {
                        missingId = 2131297168
                        val deleteButton = AppUtils2.k(2131297168, view) as DrawableCenterButton?
                        if (deleteButton != null) {
                            missingId = 2131297222
                            val dateText = AppUtils2.k(2131297222, view) as TextView?
                            if (dateText != null) {
                                missingId = 2131297228
                                val timeText = AppUtils2.k(2131297228, view) as TextView?
                                if (timeText != null) {
                                    missingId = 2131297237
                                    val titleText = AppUtils2.k(2131297237, view) as TextView?
                                    if (titleText != null) {
                                        missingId = 2131297370
                                        val moodView = AppUtils2.k(2131297370, view) as MoodView?
                                        if (moodView != null) {
                                            missingId = 2131297421
                                            if ((AppUtils2.k(2131297421, view) as CardView?) != null) {
                                                moodBinding = MoodBinding(view as FrameLayout, closeView,
                                                        iconView, primaryButton, deleteButton, dateText,
                                                        timeText, titleText, moodView)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding means the chain stopped early; the exception names the resource held in
        // missingId.
        if (moodBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = moodBinding
        setContentView(binding.root)
        val intent = intent
        recordId = intent.getStringExtra("PARAM_RECORD_ID")
        entryTitle = intent.getStringExtra("PARAM_TITLE")
        iconUri = intent.getStringExtra("PARAM_ICON_URI")
        recordTime = intent.getStringExtra("PARAM_RECORD_TIME")
        val action = intent.action
        // A null or unknown action leaves editMode at its default of false, which is add mode.
        if (action != null) {
            when (action) {
                "ACTION_ADD_MOOD" -> editMode = false
                "ACTION_EDIT_MOOD" -> editMode = true
            }
        }
        binding.titleText.text = entryTitle
        binding.timeText.text = recordTime
        // iconUri goes through YearQueries.buildIconAssetPath before Uri.parse, and the parsed
        // result is set on the icon view.
        val uri = Uri.parse(YearQueries.buildIconAssetPath(iconUri))
        binding.iconView.setImageURI(uri)
        val model = RealmRecord.getModelById(realm, recordId)
        if (model != null) {
            // copyFromRealm returns an unmanaged object, so the moodType change below alters only
            // this copy and writes nothing to Realm.
            record = realm.copyFromRealm(model)
        }
        if (record != null) {
            // A stored moodType of 0 is shown as 1, so the mood view never receives type 0.
            if (record!!.moodType == 0) {
                record!!.moodType = 1
            }
            binding.moodView.setMoodType(record!!.moodType)
            binding.moodView.setMoodWord(record!!.moodWord)
            val entryModel = RealmEntry.getModelById(realm, record!!.entryId)
            entry = if (entryModel != null) realm.copyFromRealm(entryModel) else null
        }
        if (record != null) {
            // The date comes from DateUtils2.r with argument 9 on the record's calendar; with no
            // record, dateText keeps whatever the layout gives it.
            val dateStr = DateUtils2.r(record!!.recordDateCalendar, 9)
            binding.dateText.text = dateStr
        }
        DpUtils.a(binding.closeView, FocusClickListener(5, this))
        DpUtils.a(binding.primaryButton, ClickHandler2(3, this))
        // Only edit mode shows the delete button and attaches a click handler to it; in add mode
        // the button is GONE and gets no handler.
        if (editMode) {
            val text = getString(R.string.text_update)
            binding.primaryButton.text = text
            binding.deleteButton.visibility = View.VISIBLE
            DpUtils.a(binding.deleteButton, ClickAction2(4, this))
        } else {
            val text = getString(R.string.text_done)
            binding.primaryButton.text = text
            binding.deleteButton.visibility = View.GONE
        }
    }
}
