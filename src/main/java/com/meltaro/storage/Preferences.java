/*
 * Wraps the app's private SharedPreferences file, named from APP_NAME plus a fixed suffix, for
 * reading and writing string values. All three constructors open the same file, so instances built
 * from different contexts see the same data. getValue returns the given default when a key is
 * absent, and putValue commits each write synchronously.
 */
package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

import com.meltaro.config.Constants;

public class Preferences {
	public static final String PREFS_PRIVATE = Constants.APP_NAME + "_PREFS_PRIVATE";

	private Context context = null;
	private Activity activity = null;

	private SharedPreferences prefsPrivate;

	public Preferences(Context context) {
		this.context = context;
		this.prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	public Preferences(Activity activity) {
		this.activity = activity;
		this.prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	public Preferences(PreferenceActivity activity) {
		this.activity = activity;
		this.prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	public String getValue(String key, String dflt) {
		return this.prefsPrivate.getString(key, dflt);
	}

	public void putValue(String key, String value) {
		SharedPreferences.Editor edit = this.prefsPrivate.edit();
		edit.putString(key, value);
		edit.commit();
	}
}
