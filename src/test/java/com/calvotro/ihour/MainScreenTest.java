package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.activity.MainActivity;
import io.realm.d;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app starts as Android starts it and its main screen shows the saved entries on its pages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A new EventBus for each test: the default one keeps its main-thread poster marked busy when an earlier test
     * ended with an event queued on the main looper that Robolectric then cleared, and would deliver nothing more.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    @After
    public void tearDown() {
        d.deleteRealm(d.getDefaultInstance().r);
    }

    private static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View layOut(Fragment fragment) {
        View view = fragment.requireView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The pages load their rows on a background thread: waits (up to 5 s) until the page shows the text. */
    private static boolean pageShows(Fragment fragment, String text) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (showsText(layOut(fragment), text)) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void savedEntryShowsOnTodayAndListPages() throws InterruptedException {
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Guitar");
        YearQueries.saveEntry(RuntimeEnvironment.getApplication(), entry, null);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(5, activity.getFragments().size());
        ShadowLooper.idleMainLooper();

        Fragment today = activity.getFragments().get(0);
        assertTrue(pageShows(today, "Guitar"));

        activity.mViewpager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Fragment list = activity.getFragments().get(1);
        assertTrue(pageShows(list, "Guitar"));
        assertFalse(activity.isFinishing());
    }
}
