package com.calvotro.ihour;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.views.DefaultImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest): starts the app as Android
 * does on a phone-sized screen with two saved entries (the manifest's application, then the launcher activity, resumed), waits for the entry
 * icons, prints the views and texts on screen and writes target/screen.png where Robolectric's native graphics
 * runtime loads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        // -Dcloud.host=URL stores the app's host setting (CS_PREFERENCE_KEY_HOST_URL), e.g. the address the cloud
        // server stand-in prints; the account is rebuilt with it on first use.
        String host = System.getProperty("cloud.host");
        if (host != null) {
            BackupPrefs.getPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("CS_PREFERENCE_KEY_HOST_URL", host).commit();
            BackupPrefs.load(RuntimeEnvironment.getApplication());
            UserController.instance = null;
            System.out.println("host setting: " + host);
        }
        for (String title : new String[] {"Guitar", "Reading"}) {
            RealmEntry entry = new RealmEntry();
            entry.setTitle(title);
            entry.setIconId(title.equals("Guitar") ? 75 : 120);
            YearQueries.saveEntry(RuntimeEnvironment.getApplication(), entry, null);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreenTest.showWindow(activity);
        View root = activity.getWindow().getDecorView();
        // The rows load on a background thread and Fresco decodes their icons on its own: waits up to 5 s for both.
        for (int i = 0; i < 250 && loadedIcons(root) < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        print(root, "");
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no PNG: the native graphics runtime did not load here (" + e + ")");
        }
    }

    private static int loadedIcons(View view) {
        if (view instanceof DefaultImageView) return ((DefaultImageView) view).getHierarchy().hasImage() ? 1 : 0;
        int count = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) count += loadedIcons(group.getChildAt(i));
        }
        return count;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
