package com.calvotro.ihour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources compiled by aapt load under Robolectric, with the raw ids that the code uses. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void rawLayoutIdInflatesWithRawViewId() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        // WebViewActivity inflates 2131492914 and looks up 2131297283 in it.
        View root = LayoutInflater.from(app).inflate(2131492914, null, false);
        View toolbar = root.findViewById(2131297283);
        assertNotNull(toolbar);
        assertEquals(Toolbar.class, toolbar.getClass());
        assertEquals(FrameLayout.class, root.findViewById(R.id.root_webview).getClass());
        assertEquals("activity_web_view", app.getResources().getResourceEntryName(2131492914));
    }
}
