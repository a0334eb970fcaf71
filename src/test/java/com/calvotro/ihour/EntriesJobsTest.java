/*
 * Drives the app's screens under Robolectric much as a user would, and checks both the views that
 * get bound and what ends up in the default Realm and the shadow AlarmManager. Each screen is
 * built by open, which sets the activity up and then calls layOut: that helper alternately idles
 * the main looper, sleeps, and measures the decor view at 1080x4000, so that rows loaded in the
 * background get bound. findShowing, firstList and row then search the view tree for visible text
 * and the first RecyclerView, and nextStarted takes the intent that the last action launched so
 * the next screen can be opened from it. Data is seeded through YearQueries.saveEntry and read
 * back with a fresh lookup by id each time, and tearDown deletes the default Realm after every
 * test.
 */
package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.calvotro.ihour.models.EntryThemeModel;
import com.calvotro.ihour.models.RealmEntriesRelation;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.ui.activity.AddTypeActivity;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.EntryInfoActivity;
import com.calvotro.ihour.ui.activity.ParentEntrySelectActivity;
import com.calvotro.ihour.ui.activity.PausedListActivity;
import com.calvotro.ihour.ui.activity.SortActivity;
import io.realm.Realm;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** Entries: add and edit an entry, its detail, choose its parent, sort entries, pause and resume (J6, J9, J12, J13, J14). */
@RunWith(RobolectricTestRunner.class)
public class EntriesJobsTest {

    @After
    public void tearDown() {
        // Removing the stored data after each test keeps entries and reminders from one test out
        // of the lists and alarms checked by the next.
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A null relation saves the entry at the top level; the object built here is returned, and
     * callers use it only for its id and title.
     */
    private static RealmEntry saved(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        YearQueries.saveEntry(app(), entry, null);
        return entry;
    }

    private static RealmEntry stored(String id) {
        // Each call reads the entry anew, so tests see the state after the last write; the tests
        // expect null once no entry has that id.
        return RealmEntry.getModelById(Realm.getDefaultInstance(), id);
    }

    /**
     * Lets the main looper and the screens' IO loads run, and lays the activity's window out, so
     * list rows are bound.
     */
    private static View layOut(Activity activity) {
        // Eight rounds give results that background loads post after a sleep a chance to reach the
        // main looper; each round lays the window out again because RecyclerView binds new rows
        // only during layout.
        for (int i = 0; i < 8; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of letting it continue with views
                // that were only partly bound.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
            View view = activity.getWindow().getDecorView();
            // The fixed 1080 by 4000 size is tall enough that the forms and lists used here lay
            // out their rows without scrolling.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        return activity.getWindow().getDecorView();
    }

    private static View findShowing(View view, String text) {
        // The search stops at any view that is not VISIBLE, so text inside hidden or gone subtrees
        // is never matched; the text itself must match exactly.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShowing(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView list(Activity activity) {
        return firstList(activity.getWindow().getDecorView());
    }

    private static RecyclerView firstList(View view) {
        // The search is depth-first in child order, so on screens that hold several lists this
        // returns the first one encountered.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row showing text, as the user taps it. */
    private static View row(Activity activity, String text) {
        layOut(activity);
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The direct child of the list, the whole row, is returned rather than the matching
            // text view, so a click reaches the row's own listener; the result is null if no bound
            // row shows the text.
            if (findShowing(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static Intent nextStarted() {
        // Pops the next intent the application was asked to start, and fails right here if the
        // previous action started nothing.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // the first layout pass.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        layOut(activity);
        return activity;
    }

    private static EntryAdapter.ItemViewHolder editRow(EditEntryActivity activity, int position) {
        layOut(activity);
        // Positions are rows of the editor form; the cast assumes those rows use ItemViewHolder,
        // and the result is null for a row that was not laid out.
        return (EntryAdapter.ItemViewHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addSubEntryWithReminderIsSavedListedAndScheduled() {
        RealmEntry parent = saved("Music");
        EntryInfoActivity info = open(EntryInfoActivity.class, new Intent(app(), EntryInfoActivity.class)
                .putExtra("PARAM_ENTRY_ID", parent.getId()));
        // The handler built with index 1 for the parent entry starts the editor, whose intent is
        // taken by nextStarted.
        new ViewClickHandler(info, 1, stored(parent.getId())).invoke(null);
        EditEntryActivity edit = open(EditEntryActivity.class, nextStarted());

        editRow(edit, 1).titleEdit.setText("Scales");
        // Form row 3 holds the reminder options: the last child of its option container turns
        // reminders on, and the last child of the reminder container is then clicked as well; the
        // view holder is fetched again after each step because the row is rebound.
        ViewGroup remindSwitch = editRow(edit, 3).optionContainer;
        remindSwitch.getChildAt(remindSwitch.getChildCount() - 1).performClick();
        ViewGroup reminds = editRow(edit, 3).remindContainer;
        reminds.getChildAt(reminds.getChildCount() - 1).performClick();
        LinearLayout actions = edit.findViewById(R.id.toolbar_actions);
        // The first toolbar action is save, and it must be enabled once a title has been typed.
        assertTrue(actions.getChildAt(0).isEnabled());
        actions.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(edit.isFinishing());
        List<RealmEntry> subs = stored(parent.getId()).getSubEntries(Realm.getDefaultInstance());
        assertEquals(1, subs.size());
        RealmEntry sub = subs.get(0);
        assertEquals("Scales", sub.getTitle());
        assertEquals(1, sub.getReminds().size());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // One reminder on the saved sub-entry gives exactly one scheduled alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The parent's detail screen, laid out again, must now list the new sub-entry.
        assertNotNull(findShowing(layOut(info), "Scales"));
    }

    @Test
    public void colourThemePickedWithoutProShowsUpgradeAndIsNotSaved() {
        EditEntryActivity edit = open(EditEntryActivity.class, new Intent(app(), EditEntryActivity.class));
        editRow(edit, 1).titleEdit.setText("Piano");
        // Row 5 is the plan row, with a single label before anything is chosen.
        assertEquals(1, editRow(edit, 5).optionContainer.getChildCount());
        editRow(edit, 9).remindContainer.findViewById(R.id.btn_choose_theme).performClick();
        View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView themes = picker.findViewById(R.id.list);
        // The theme picker opens in a popup window that the activity's decor view does not
        // contain, so it is measured here on its own, with an AT_MOST height so that its list
        // takes its natural size.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        picker.layout(0, 0, 1080, picker.getMeasuredHeight());
        // "No theme" first, then the gradients of the icon table.
        assertEquals(9, themes.getChildCount());
        // Child 1 is the first gradient, and finishing the picker stores it on the form's entry as
        // a theme model of two colour strings.
        themes.getChildAt(1).performClick();
        picker.findViewById(R.id.button_finish).performClick();
        assertEquals(new EntryThemeModel(java.util.Arrays.asList("FF8868", "FFB199")), edit.adapter.entry.getThemeModel());

        LinearLayout actions = edit.findViewById(R.id.toolbar_actions);
        // Saving with a colour theme but without the upgrade shows the upgrade prompt instead of
        // saving.
        actions.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        boolean upgradeShown = false;
        // The prompt is attached as a separate window, so every view held by the window manager
        // shadow is searched for its confirm text.
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(edit.getWindowManager())).getViews()) {
            upgradeShown |= window.findViewById(R.id.text_confirm) != null;
        }
        assertTrue(upgradeShown);
        // After the prompt the theme is cleared, the editor stays open and no entry with this id
        // was stored.
        assertNull(edit.adapter.entry.getThemeModel());
        assertFalse(edit.isFinishing());
        assertNull(stored(edit.adapter.entry.getId()));
        // The form is bound again; its plan row still holds one label.
        ViewGroup plan = editRow(edit, 5).optionContainer;
        assertEquals(1, plan.getChildCount());
        assertEquals("No plan", ((TextView) plan.getChildAt(0)).getText().toString());
    }

    @Test
    public void entryWithTwoSubEntriesShowsItsChartAndRows() throws InterruptedException {
        RealmEntry parent = saved("Music");
        for (String title : new String[] {"Scales", "Pieces"}) {
            RealmEntry child = new RealmEntry();
            child.setTitle(title);
            // Each child is linked to the parent through the relation and gets a single 30-minute
            // record, so each one holds 30 of the 60 minutes, which shows as 50%.
            YearQueries.saveEntry(app(), child, new RealmEntriesRelation(parent.getId(), child.getId()));
            YearQueries.addRecord(app(), null, stored(child.getId()),
                    new RealmRecord(child.getId(), 30, System.currentTimeMillis()), null, false);
        }
        EntryInfoActivity info = open(EntryInfoActivity.class, new Intent(app(), EntryInfoActivity.class)
                .putExtra("PARAM_ENTRY_ID", parent.getId()));
        ViewGroup progress = null;
        // The progress view fills in from a background load, so it is polled up to 100 times,
        // sleeping 50 ms each time on top of layOut's own waits, until it has children.
        for (int i = 0; i < 100 && (progress == null || progress.getChildCount() == 0); i++) {
            Thread.sleep(50);
            progress = layOut(info).findViewById(R.id.view_progress);
        }

        assertNotNull(progress);
        assertEquals(1, progress.getChildCount());
        ViewGroup grid = (ViewGroup) progress.getChildAt(0);
        assertEquals(2, grid.getChildCount());
        // A positive width proves that the grid was actually laid out and is not just attached.
        assertTrue(grid.getChildAt(0).getWidth() > 0);
        assertNotNull(findShowing(grid, "Scales"));
        assertNotNull(findShowing(grid, "Pieces"));
        assertNotNull(findShowing(grid, "50%"));
        View chart = layOut(info).findViewById(R.id.view_pager);
        assertTrue(((androidx.viewpager.widget.ViewPager) chart).getAdapter().getCount() > 0);
        RecyclerView list = list(info);
        View subEntries = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The view type of these rows is their layout id, so the sub-entry row is picked out
            // by item_sub_entries; if several rows match, the last one wins.
            if (list.getChildViewHolder(child).getItemViewType() == R.layout.item_sub_entries) subEntries = child;
        }
        assertNotNull(findShowing(subEntries, "Scales"));
        assertNotNull(findShowing(subEntries, "Pieces"));
    }

    @Test
    public void choosingAParentReturnsItToTheEditorAndIsSaved() {
        RealmEntry parent = saved("Sport");
        RealmEntry child = saved("Running");
        EntryInfoActivity info = open(EntryInfoActivity.class, new Intent(app(), EntryInfoActivity.class)
                .putExtra("PARAM_ENTRY_ID", child.getId()));
        // The plan listener built with index 0 for the child entry opens the editor on that entry.
        new PlanItemListener(info, 0, child).invoke(new View(info));
        EditEntryActivity edit = open(EditEntryActivity.class, nextStarted());
        // Clicking the field in form row 3 starts the parent picker for a result, and its intent
        // is read from the editor's shadow.
        editRow(edit, 3).titleEdit.performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        ParentEntrySelectActivity select = open(ParentEntrySelectActivity.class, pick);
        // The entry being edited is not offered as a parent of itself.
        assertNull(findShowing(layOut(select), "Running"));

        row(select, "Sport").performClick();
        assertTrue(select.isFinishing());
        // Picking a row finishes the picker with result code 222; Robolectric does not pass that
        // result between separately built activities, so receiveResult hands it to the editor by
        // hand.
        assertEquals(222, shadowOf(select).getResultCode());
        shadowOf(edit).receiveResult(pick, 222, shadowOf(select).getResultIntent());
        LinearLayout actions = edit.findViewById(R.id.toolbar_actions);
        // Saving writes the chosen parent, which is then read back through getParentEntry.
        actions.getChildAt(0).performClick();

        RealmEntry parentOf = stored(child.getId()).getParentEntry(Realm.getDefaultInstance());
        assertEquals(parent.getId(), parentOf.getId());
    }

    @Test
    public void dragReordersEntriesAndLeavingWritesTheirIndices() {
        RealmEntry first = saved("Alpha");
        RealmEntry second = saved("Beta");
        // Both children belong to the first entry, so the sort screen also has to number entries
        // within a parent.
        RealmEntry[] children = {new RealmEntry(), new RealmEntry()};
        for (RealmEntry child : children) {
            child.setTitle("Part");
            YearQueries.saveEntry(app(), child, new RealmEntriesRelation(first.getId(), child.getId()));
        }
        SortActivity sort = open(SortActivity.class, new Intent(app(), SortActivity.class));
        RecyclerView list = list(sort);
        RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder below = list.findViewHolderForAdapterPosition(1);
        // The test does not assume which top-level entry is listed first; it reads the title of
        // the top row and names the two entries accordingly.
        String topTitle = findShowing(top.itemView, "Alpha") != null ? "Alpha" : "Beta";

        // onMove is called on the list's drag callback directly, standing in for a finger drag
        // from row 0 to row 1, and the back button then writes the new indices.
        ItemTouchHelper.Callback drag = callbackOf(sort.getItemTouchHelper());
        drag.onMove(list, top, below);
        sort.findViewById(R.id.custom_back_button).performClick();

        RealmEntry moved = stored((topTitle.equals("Alpha") ? first : second).getId());
        RealmEntry other = stored((topTitle.equals("Alpha") ? second : first).getId());
        // Top-level entries are numbered in steps of 100 from 100, so after the swap the entry
        // that was second gets 100 and the moved one gets 200.
        assertEquals(100, other.getDisplayIndex());
        assertEquals(200, moved.getDisplayIndex());
        // Children are numbered within their parent, from 0.
        assertEquals(100, stored(children[0].getId()).getDisplayIndex() + stored(children[1].getId()).getDisplayIndex());
    }

    @Test
    public void sortAddButtonOpensTheEditorInAddMode() {
        SortActivity sort = open(SortActivity.class, new Intent(app(), SortActivity.class));
        ((LinearLayout) sort.findViewById(R.id.toolbar_actions)).getChildAt(0).performClick();
        Intent addType = nextStarted();
        assertEquals(AddTypeActivity.class.getName(), addType.getComponent().getClassName());

        // This activity is built without layOut because it starts the editor and finishes during
        // setup; the editor's intent is then the next one started.
        AddTypeActivity add = Robolectric.buildActivity(AddTypeActivity.class, addType).setup().get();
        Intent editor = nextStarted();
        assertTrue(add.isFinishing());
        EditEntryActivity edit = open(EditEntryActivity.class, editor);
        assertEquals(EditEntryActivity.MODE_ADD, edit.getMode());
        // In add mode the save action starts out disabled, since no title has been typed yet.
        assertFalse(((LinearLayout) edit.findViewById(R.id.toolbar_actions)).getChildAt(0).isEnabled());
    }

    private static ItemTouchHelper.Callback callbackOf(ItemTouchHelper helper) {
        try {
            // ItemTouchHelper offers no getter for its callback, so the private field is read by
            // reflection; if that field is missing, the test fails with an AssertionError.
            java.lang.reflect.Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
            field.setAccessible(true);
            return (ItemTouchHelper.Callback) field.get(helper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pausingMovesAnEntryToThePausedListAndResumingBack() {
        RealmEntry entry = saved("Chess");
        EntryInfoActivity info = open(EntryInfoActivity.class, new Intent(app(), EntryInfoActivity.class)
                .putExtra("PARAM_ENTRY_ID", entry.getId()));
        // The pause handler for index 0 asks for confirmation when it pauses, and the entry is
        // paused only after the positive button is clicked.
        new ClickHandler7(info, 0, stored(entry.getId())).invoke(new View(info));
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(stored(entry.getId()).isPaused());

        PausedListActivity paused = open(PausedListActivity.class, new Intent(app(), PausedListActivity.class));
        // The paused list screen must show the entry that was just paused.
        assertNotNull(findShowing(layOut(paused), "Chess"));

        // Calling the same handler on a paused entry resumes it, and no dialog is clicked here;
        // the paused screen, laid out again, then drops the entry.
        new ClickHandler7(info, 0, stored(entry.getId())).invoke(new View(info));
        ShadowLooper.idleMainLooper();
        assertFalse(stored(entry.getId()).isPaused());
        assertNull(findShowing(layOut(paused), "Chess"));
    }

    @Test
    public void reminderAlarmTimeFollowsItsRepeatType() {
        Calendar now = Calendar.getInstance();
        Calendar past = (Calendar) now.clone();
        past.add(Calendar.HOUR_OF_DAY, -1);
        // scheduleAlarm moves the Calendar it is given: a one-off time an hour in the past ends up
        // ahead of now but less than a day ahead, so it is pushed to the next day at the same
        // time.
        AlarmScheduler.scheduleAlarm(app(), 1, 0, "once", past);
        assertTrue(past.after(now));
        assertTrue(past.getTimeInMillis() - now.getTimeInMillis() < 24L * 3600 * 1000);

        Calendar weekly = (Calendar) now.clone();
        weekly.add(Calendar.MINUTE, -1);
        // A weekly repeat set one minute in the past is moved forward to a Monday later than now.
        AlarmScheduler.scheduleAlarm(app(), 2, 1, "mondays", weekly);
        assertEquals(Calendar.MONDAY, weekly.get(Calendar.DAY_OF_WEEK));
        assertTrue(weekly.after(now));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // With the repeat type "none" nothing is scheduled, so only the two earlier calls leave
        // alarms, making 2.
        AlarmScheduler.scheduleAlarm(app(), 3, 9, "none", (Calendar) now.clone());
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    private static io.realm.RealmList<RealmRemind> remindList(RealmRemind remind) {
        // Wraps a single reminder in an unmanaged RealmList so it can be set on an entry before
        // that entry is saved.
        io.realm.RealmList<RealmRemind> list = new io.realm.RealmList<>();
        list.add(remind);
        return list;
    }

    @Test
    public void pausedEntryKeepsNoReminderAlarm() {
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Yoga");
        entry.setShouldRemind(true);
        RealmRemind remind = new RealmRemind();
        remind.setEntryId(entry.getId());
        // A reminder one hour ahead on an entry with reminders on gives exactly one alarm when the
        // entry is saved.
        remind.setTimeStamp(System.currentTimeMillis() + 3600_000L);
        entry.setReminds(remindList(remind));
        YearQueries.saveEntry(app(), entry, null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());

        Realm realm = Realm.getDefaultInstance();
        // pauseEntryInTrans is called inside an open write transaction, and pausing cancels the
        // entry's alarm, so none is left scheduled.
        realm.beginTransaction();
        RealmEntry.pauseEntryInTrans(app(), realm, entry.getId());
        realm.commitTransaction();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
