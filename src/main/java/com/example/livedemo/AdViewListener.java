package com.example.livedemo;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * The channel list's banner: a failed load turns AdMob off for the app and empties the banner's
 * layout.
 */
class AdViewListener extends AdListener {
	final MainActivity.PlaceholderFragment fragment;
	private final LinearLayout layout;

	AdViewListener(MainActivity.PlaceholderFragment fragment, LinearLayout layout) {
		this.fragment = fragment;
		this.layout = layout;
	}

	@Override
	public void onAdLoaded() {
		MainActivity.isAdmobAlive = true;
		super.onAdLoaded();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		MainActivity.isAdmobAlive = false;
		layout.removeAllViews();
		super.onAdFailedToLoad(errorCode);
	}
}
