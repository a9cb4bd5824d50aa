/*
 * Holds app-wide settings: a debug flag, the app name and a crash-report address.
 */
package com.meltaro.config;

public class Constants {
	public static final boolean DEBUG = true;
	public static final String APP_NAME = "Dining Table Setting";
	public static final String CRASH_REPORT_EMAIL_ID = "crashreports@mail.example";
}
