/*
 * Android debug logging under the app-name tag, silent unless Constants.DEBUG is true.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

/**
 * Debug logging, switched on and off by Constants.DEBUG.
 */
public class L {
	public static void debug(String message) {
		if (Constants.DEBUG)
			Log.d(Constants.APP_NAME, message);
	}
}
