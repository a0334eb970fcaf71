package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.WelcomeActivity;
import com.calvotro.ihour.ui.views.DefaultImageView;
import io.realm.Realm;
import java.lang.reflect.Field;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The app starts as Android starts it and its main screen shows the saved entries on its pages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A new default EventBus, made at the start of each test (here and in ReportsJobsTest, AchievementsJobsTest): the
     * old one keeps its main-thread poster marked busy when an earlier test ended with an event queued on the main
     * looper that Robolectric then cleared, and would deliver nothing more.
     */
    static void newDefaultEventBus() throws ReflectiveOperationException {
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        newDefaultEventBus();
        // The preference cache is process-wide: read this test's fresh preferences again.
        AppPreferences.loaded = false;
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(Realm.getDefaultInstance().configuration);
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

    /**
     * Robolectric never tells the window that its app is shown (the window's visibility stays GONE), so the drawables of
     * its views stay hidden and a Fresco view never asks for its image: sends the signal Android sends when it shows.
     */
    static void showWindow(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void toolbarTitleFollowsEachTabWithoutABackButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView title = activity.mToolBar.findViewById(R.id.toolbar_title);
        assertEquals("Today", title.getText().toString());
        assertNull(activity.mToolBar.findViewById(R.id.custom_back_button));

        String[] titles = {"Today", "Entries", "Focus", "Reports", "Me"};
        for (int tab : new int[] {1, 2, 3, 4, 0}) {
            activity.mTab.getTabAt(tab).view.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(tab, activity.mViewpager.getCurrentItem());
            assertEquals(titles[tab], title.getText().toString());
        }
    }

    /** Fresco decodes into a bitmap it hands to BitmapFactory for reuse, which only the native graphics keep. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void todayRowShowsItsEntryIconThroughFresco() throws InterruptedException {
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Guitar");
        YearQueries.saveEntry(RuntimeEnvironment.getApplication(), entry, null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showWindow(activity);
        Fragment today = activity.getFragments().get(0);
        assertTrue(pageShows(today, "Guitar"));
        DefaultImageView icon = today.requireView().findViewById(R.id.today_item_child_icon);
        // The pipeline decodes on its own threads and hands the image to the main thread.
        for (int i = 0; i < 250 && !icon.getHierarchy().hasImage(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(icon.getHierarchy().hasImage());
    }

    @Test
    public void welcomeShowsItsImagesAndItsGuideWordsAdvance() {
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Guitar");
        YearQueries.saveEntry(RuntimeEnvironment.getApplication(), entry, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent intent = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(WelcomeActivity.class.getName())) {
                intent = next;
            }
        }
        assertNotNull(intent);

        // The welcome animations loop while the screen is open: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        try {
            ActivityController<WelcomeActivity> controller =
                    Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
            WelcomeBinding welcome = controller.get().getBinding().welcome;
            assertNotNull(welcome.fadeImage.getDrawable());
            assertNotNull(welcome.guideImage.getDrawable());
            assertNotNull(welcome.slideView.getDrawable());
            TextView words = (TextView) welcome.textSwitcher.getCurrentView();
            assertEquals("Track the hours you spend on what matters", words.getText().toString());

            // Halfway through the guide's scroll (about 6.4 s in) the words change. Robolectric's ViewAnimator shadow
            // keeps its own displayed index, so the switcher's next view is read as it is given the words.
            boolean advanced = false;
            for (int frame = 0; frame < 13000 / 16 && !advanced; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                words = (TextView) welcome.textSwitcher.getChildAt(1);
                advanced = words.getText().toString().equals("Swipe an entry to start timing it");
            }
            assertTrue(advanced);
            // The logo's copy has faded out (after 2 s) and the logo shows.
            assertNotNull(welcome.logoImage.getDrawable());
            controller.destroy();
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }
}
