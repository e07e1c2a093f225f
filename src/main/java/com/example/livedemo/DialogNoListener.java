package com.example.livedemo;

import android.content.DialogInterface;

/**
 * No on the install-MX dialog: the dialog closes and nothing plays.
 */
class DialogNoListener implements DialogInterface.OnClickListener {
	final MainActivity.PlaceholderFragment fragment;

	DialogNoListener(MainActivity.PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
