/*
 * Checks that a value written through the activity is read back through the application context,
 * that unknown keys fall back to the given default, and that values live in the app-named private
 * preferences file.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
	@Test
	public void valuePutThroughActivityIsReadThroughContext() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		new Preferences(activity).putValue("tableShape", "round");

		Preferences fromContext = new Preferences(activity.getApplicationContext());
		assertEquals("round", fromContext.getValue("tableShape", "square"));
		assertEquals("square", fromContext.getValue("chairs", "square"));
		// Reads that file directly to pin down its name and private mode.
		assertEquals("round", activity.getSharedPreferences("Dining Table Setting_PREFS_PRIVATE", Context.MODE_PRIVATE).getString("tableShape", null));
	}
}
