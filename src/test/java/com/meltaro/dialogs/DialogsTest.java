/*
 * Robolectric tests for the AppAlert dialog family and ExitAlert. Each test builds an alert on a
 * live AppActivity, reads the newest dialog through ShadowAlertDialog, clicks a button or list
 * item, then idles the main looper so the click handler runs. A recording subclass stores which
 * listener fired and with what argument. Each new alert replaces the dialog that shown() returns,
 * so every check must come after its own alert is built.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/** Records which listener a click reached, and its argument. */
	static class RecordingAlert extends AppAlert {
		/**
		 * Null until a listener runs; each override writes a distinct text, so one assertEquals
		 * tells both which listener fired and its argument.
		 */
		String called;

		RecordingAlert(Context context, String message) {
			super(context, message);
		}

		/**
		 * The boolean only selects the yes/no constructor; the tests always pass true.
		 */
		RecordingAlert(Context context, String message, boolean dummy) {
			super(context, message, dummy);
		}

		RecordingAlert(Context context, String message, String typeInput) {
			super(context, message, typeInput);
		}

		RecordingAlert(Context context, String title, String[] itemList) {
			super(context, title, itemList);
		}

		/**
		 * Titled yes/no form; the test expects the dialog title to read the app name, a colon,
		 * then this title.
		 */
		RecordingAlert(Context context, String title, String message, boolean dummy) {
			super(context, title, message, dummy);
		}

		@Override
		public void okClickListener() {
			called = "ok";
		}

		@Override
		public void okClickListener(int item) {
			called = "ok " + item;
		}

		@Override
		public void okClickListener(String input) {
			called = "ok " + input;
		}

		@Override
		public void cancelClickListener() {
			called = "cancel";
		}
	}

	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static AlertDialog shown() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Idling the main looper lets the posted click handler and the dismissal run before the caller
	 * asserts.
	 */
	private static void click(int button) {
		shown().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messageAlertOkCallsOk() {
		RecordingAlert alert = new RecordingAlert(activity, "Saved");
		assertEquals("Dining Table Setting", shadowOf(shown()).getTitle());
		assertEquals("Saved", shadowOf(shown()).getMessage());
		// Not cancelable, so back or an outside tap cannot close it without a button.
		assertFalse(shadowOf(shown()).isCancelable());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ok", alert.called);
	}

	@Test
	public void yesNoAlertsCallOkOnYesAndCancelOnNo() {
		RecordingAlert plain = new RecordingAlert(activity, "Remove?", true);
		assertEquals("Dining Table Setting", shadowOf(shown()).getTitle());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ok", plain.called);
		// A fresh alert is needed for No because the Yes click closed the previous one.
		plain = new RecordingAlert(activity, "Remove?", true);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("cancel", plain.called);

		RecordingAlert titled = new RecordingAlert(activity, "Favourites", "Remove?", true);
		assertEquals("Dining Table Setting : Favourites", shadowOf(shown()).getTitle());
		assertFalse(shadowOf(shown()).isCancelable());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ok", titled.called);
		titled = new RecordingAlert(activity, "Favourites", "Remove?", true);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("cancel", titled.called);
	}

	@Test
	public void numericInputKeepsFiveDigitsAndHandsThemToOk() {
		RecordingAlert numeric = new RecordingAlert(activity, "Guests?", AppAlert.TYPE_INPUT_NUMBER);
		EditText input = (EditText) ((LinearLayout) shadowOf(shown()).getView()).getChildAt(0);
		assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
		// Seven digits go in, but only the first five reach the listener: 1234567 gives "ok
		// 12345".
		input.setText("1234567");
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ok 12345", numeric.called);

		// Any type other than TYPE_INPUT_NUMBER adds no input view, and OK then calls the
		// no-argument listener.
		RecordingAlert other = new RecordingAlert(activity, "Guests?", "Text");
		assertNull(shadowOf(shown()).getView());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ok", other.called);
	}

	@Test
	public void listAlertHandsTappedIndexOrCancel() {
		String[] items = { "Plate", "Fork", "Knife" };
		RecordingAlert list = new RecordingAlert(activity, "Pick", items);
		// Tapping the second item hands its zero-based index 1 to okClickListener(int).
		shadowOf(shown()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ok 1", list.called);

		list = new RecordingAlert(activity, "Pick", items);
		// Cancelling without a tap reaches cancelClickListener instead.
		shown().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cancel", list.called);
	}

	@Test
	public void backKeyAsksToExitAndNoKeepsAppRunning() {
		// A full down-and-up back press goes through the activity, so onBackPressed opens
		// ExitAlert just as a real press would.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Confirm to close application?", shadowOf(shown()).getMessage());
		// Yes would end the test JVM through System.exit(0), so only No is clicked.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(shown().isShowing());
		// No closes the dialog but leaves the activity running.
		assertFalse(activity.isFinishing());

		final boolean[] cancelled = { false };
		// An anonymous subclass shows that No is routed through cancelClickListener, which
		// subclasses may override.
		new ExitAlert(activity) {
			@Override
			public void cancelClickListener() {
				cancelled[0] = true;
			}
		};
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(cancelled[0]);
	}
}
