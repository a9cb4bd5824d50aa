/*
 * Builds and immediately shows app dialogs: a message with OK, Yes/No confirmations, a numeric
 * text prompt and a pick-from-list menu. Each constructor sets up the builder and calls show()
 * itself, so constructing one is enough to display it. Button and cancel events go to the empty
 * hook methods, which do nothing unless a subclass overrides them. The numeric prompt passes the
 * typed text and the list passes the chosen index.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.config.Constants;

public class AppAlert extends AlertDialog.Builder {
	public static final String TYPE_INPUT_NUMBER = "Numeric";
	/**
	 * Set only by the numeric prompt constructor; the OK handler uses null to tell a plain message
	 * dialog from a prompt.
	 */
	EditText input = null;
	public static final String APP_NAME =  Constants.APP_NAME;

	/**
	 * Hook for No buttons and for cancelling the list dialog; empty here, so those actions only
	 * dismiss the dialog.
	 */
	public void cancelClickListener() {
	}

	public void okClickListener() {
	}

	public void okClickListener(int item) {
	}

	public void okClickListener(String input) {
	}

	public AppAlert(Context context, String message) {
		super(context);
		setTitle(APP_NAME);
		setMessage(message);
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		// Not cancelable, so back or outside touches can't dismiss it; only OK closes it.
		this.setCancelable(false);
		this.show();
	}

	/**
	 * dummy is never read; the boolean only selects this Yes/No overload.
	 */
	public AppAlert(Context context, String message, boolean dummy) {
		super(context);
		setTitle(APP_NAME);
		setMessage(message);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		this.setCancelable(false);
		this.show();
	}

	public AppAlert(Context context, String message, String typeInput) {
		super(context);
		setTitle(APP_NAME);
		setMessage(message);
		// Any other type leaves input null, giving a message dialog with only OK; a null typeInput
		// throws NullPointerException here.
		if (typeInput.equals(TYPE_INPUT_NUMBER)) {
			input = new EditText(context);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Caps entry at five characters, e.g. up to 99999 when only digits are typed.
			setEditTextMaxLength(input, 5);
			// Add 20 of padding to both left and right of input.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout container = new LinearLayout(context);
			container.setPadding(20, 0, 20, 0);

			input.setLayoutParams(lp);
			container.addView(input);

			setView(container);
		}
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (input != null) {
					String value = input.getText().toString();
					okClickListener(value);
				} else
					okClickListener();
			}
		});
		// Cancelable, and no cancel listener is set, so dismissing with back calls no hook.
		this.setCancelable(true);
		this.show();
	}

	// array List dialog
	public AppAlert(Context context, String title, final String[] itemList) {
		super(context);

		setTitle(title);
		// The click reports the zero-based row position, e.g. 2 for the third entry in itemList.
		setItems(itemList, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				okClickListener(item);
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				cancelClickListener();
			}
		});
		this.setCancelable(true);
		this.show();
	}

	/**
	 * Use this constructor to display a Yes/No Dialog with App Name in title.
	 * 
	 * @param context
	 * @param title
	 * @param message
	 */
	public AppAlert(Context context, String title, String message, boolean dummy) {
		super(context);
		// e.g. a title of Save gives "Dining Table Setting : Save".
		setTitle(APP_NAME + " : " + title);
		setMessage(message);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		this.setCancelable(false);
		this.show();
	}

	/**
	 * Replaces every existing input filter on et with this single length filter.
	 */
	public void setEditTextMaxLength(EditText et, int maxLength) {
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(maxLength);
		et.setFilters(filterArray);
	}

}
