/*
 * Tests DBConnection against the database that AppActivity prepares at startup: inserting,
 * querying, counting and deleting favourites, reporting failures without throwing, logging SQL,
 * and running createDataBase again over an existing file. Each test opens its own connection
 * beside the activity's connection and closes it when done.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.util.Log;

import com.meltaro.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {
	/**
	 * isTableExists is given the table name wrapped in single quotes, so the constant is quoted
	 * once here.
	 */
	private static final String FAVORITES = "'" + DBConnection.TABLE_FAVORITES + "'";
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void favouritesAreStoredCountedAndDeleted() {
		DBConnection db = new DBConnection(activity);
		db.open();
		for (String image : new String[] { "plate", "fork", "knife" })
			assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('" + image + "')"));

		Cursor cursor = db.executeQuery("select ImageResourceID from tblFavorites order by ID");
		List<String> images = new ArrayList<String>();
		while (cursor.moveToNext())
			images.add(cursor.getString(0));
		cursor.close();
		// Ordered by ID, the rows come back in the order they were inserted.
		assertEquals(Arrays.asList("plate", "fork", "knife"), images);
		assertEquals(3, db.countRecords(DBConnection.TABLE_FAVORITES));
		// The second argument is a where condition; only 'fork' matches, so the count is 1.
		assertEquals(1, db.countRecords(DBConnection.TABLE_FAVORITES, "ImageResourceID = 'fork'"));

		assertTrue(db.executeUpdate("delete from tblFavorites where ImageResourceID = 'fork'"));
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES));
		assertTrue(db.isTableExists(FAVORITES, false));

		// Failures come back as false, a null cursor or -1, with errorMsg set.
		assertFalse(db.executeUpdate("insert into tblMissing values (1)"));
		assertTrue(db.errorMsg.contains("no such table"));
		assertNull(db.executeQuery("select * from tblMissing"));
		assertTrue(db.errorMsg.contains("no such table"));
		assertEquals(-1, db.countRecords("tblMissing"));

		// Passing true also reports the table and leaves both remaining rows in place.
		assertTrue(db.isTableExists(FAVORITES, true));
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES));
		db.close();
	}

	@Test
	public void sqlIsLoggedAtDebugLevel() {
		DBConnection db = new DBConnection(activity);
		db.open();
		db.executeUpdate("delete from tblFavorites");
		db.close();
		boolean logged = false;
		// ShadowLog keeps every log call made during the test; the flag turns true only for a
		// DEBUG entry with exactly this text.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			logged |= item.type == Log.DEBUG && item.msg.equals("DBConnection::executeUpdate()::sql --> delete from tblFavorites");
		assertTrue(logged);
	}

	@Test
	public void laterStartFindsDatabaseAndRecreatesMissingTable() throws Exception {
		DBConnection first = new DBConnection(activity);
		first.open();
		first.executeUpdate("insert into tblFavorites (ImageResourceID) values ('plate')");
		first.close();

		DBConnection again = new DBConnection(activity);
		again.createDataBase();
		again.open();
		assertEquals(1, again.countRecords(DBConnection.TABLE_FAVORITES));
		again.executeUpdate("drop table tblFavorites");
		again.close();

		DBConnection afterDrop = new DBConnection(activity);
		afterDrop.createDataBase();
		afterDrop.open();
		assertTrue(afterDrop.isTableExists(FAVORITES, false));
		assertEquals(0, afterDrop.countRecords(DBConnection.TABLE_FAVORITES));
		afterDrop.close();
	}
}
