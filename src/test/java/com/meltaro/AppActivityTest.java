/*
 * Launches the app the way the home screen does, then reads the database file directly to check
 * that startup left exactly one favourites table.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: the launcher intent of package com.meltaro opens AppActivity, which prepares
 * the favourites database.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void launcherIntentStartsAppWithFavouritesTable() {
		Application app = RuntimeEnvironment.getApplication();
		// Starts from the package's launcher intent rather than an explicit one.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.meltaro");
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
		Activity activity = controller.get();

		assertEquals("com.meltaro", activity.getPackageName());
		// Opens the file read-only under the database name, without going through DBConnection.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("Dining Table Setting").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// count(*) always yields one row, so moveToNext succeeds even with no table; the value
		// itself must be 1.
		Cursor tables = db.rawQuery("select count(*) from sqlite_master where tbl_name = 'tblFavorites'", null);
		assertTrue(tables.moveToNext());
		assertEquals(1, tables.getInt(0));
		tables.close();
		db.close();
		// Destroying the activity runs onDestroy, which closes the app's own connection.
		controller.destroy();
	}
}
