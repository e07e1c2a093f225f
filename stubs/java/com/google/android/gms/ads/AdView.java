// Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner ad's view. It draws nothing; loadAd reports a failed load to the listener that is set
 * when the result arrives.
 */
public class AdView extends View {

	private final AdRequest.AdHolder holder = new AdRequest.AdHolder();

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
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
}
