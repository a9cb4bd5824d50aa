/*
 * Prepares the favourites database when the activity is created, keeps one open connection for the
 * activity's whole life, and replaces the back key's default finish with an exit confirmation
 * dialog.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * The app's start: prepares the favourites database and asks before closing on the back key.
 */
public class AppActivity extends Activity {
	private DBConnection dbConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbConnection = new DBConnection(this);
		try {
			dbConnection.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// checkDataBase closes its handle when the database already exists.
		dbConnection.open();
	}

	@Override
	public void onBackPressed() {
		new ExitAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Closes the connection that onCreate always opened.
		dbConnection.close();
		super.onDestroy();
	}
}
