/*
 * Builds and immediately shows a non-cancelable exit confirmation. Yes ends the whole process
 * through System.exit(0). No calls the empty cancelClickListener hook, which a subclass can
 * override; otherwise No just dismisses the dialog.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meltaro.config.Constants;

public class ExitAlert extends AlertDialog.Builder {

	public void cancelClickListener() {
	}

	public void okClickListener() {
	}

	public void okClickListener(int item) {
	}

	public ExitAlert(Context context) {
		super(context);
		setTitle(Constants.APP_NAME);
		setMessage("Confirm to close application?");
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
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

}
