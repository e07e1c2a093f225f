package com.example.livedemo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Yes on the install-MX dialog: opens the free MX player's store page.
 */
class DialogYesListener implements DialogInterface.OnClickListener {
	final MainActivity.PlaceholderFragment fragment;

	DialogYesListener(MainActivity.PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + fragment.pknamefree));
		fragment.startActivity(intent);
	}
}
