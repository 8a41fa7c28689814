/*
 * Checks under Robolectric that the main layout's generated binding rejects a layout lacking its
 * views, and that starting MainActivity puts the map and each named overlay and panel view under
 * the content view.
 */
package com.garnovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.MapView;
import com.garnovel.app.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * bind is given an empty FrameLayout, and the NullPointerException is expected to name
     * aboutOverlay, the first view the binding finds missing.
     */
    @Test
    public void bindingNamesTheFirstMissingView() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            ActivityMainBinding.bind(new FrameLayout(context));
            throw new AssertionError("bind accepted a layout without its views");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.garnovel.app:id/aboutOverlay",
                    e.getMessage());
        }
    }

    @Test
    public void startShowsTheMainScreen() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding root is the content view's first child, cast to FrameLayout.
        FrameLayout root = (FrameLayout) content.getChildAt(0);
        assertTrue(root.findViewById(R.id.mapView) instanceof MapView);
        int[] ids = {R.id.modeHint, R.id.aboutOverlay, R.id.aboutPanel, R.id.keyOverlay,
                R.id.keyPanel, R.id.settingsOverlay, R.id.settingsPanel};
        for (int id : ids) {
            assertNotNull(root.findViewById(id));
        }
    }
}
