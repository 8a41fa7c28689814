/*
 * Checks that values written through Prefs.get land in the private SharedPreferences file named
 * tvmap, reading them back directly through the context.
 */
package com.garnovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void prefsPersistInTheTvmapFile() {
        Context context = RuntimeEnvironment.getApplication();
        // commit rather than apply writes synchronously, so the file holds both values before the
        // reads below.
        Prefs.INSTANCE.get(context).edit()
                .putString(Prefs.KEY_AMAP, "key").putBoolean(Prefs.KEY_TRAFFIC, true).commit();

        SharedPreferences file = context.getSharedPreferences("tvmap", Context.MODE_PRIVATE);
        assertEquals("key", file.getString(Prefs.KEY_AMAP, null));
        assertTrue(file.getBoolean(Prefs.KEY_TRAFFIC, false));
    }
}
