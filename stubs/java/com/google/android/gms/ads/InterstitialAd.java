// Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. With no ad network here a load always fails, so show is never reached.
 */
public class InterstitialAd {

	private final AdRequest.AdHolder holder = new AdRequest.AdHolder();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		// No ad network here to send the unit id to.
	}

	public void setAdListener(AdListener listener) {
		holder.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.fail(holder);
	}

	public void show() {
	}
}
