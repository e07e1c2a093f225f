// Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is rebuilt.
package com.google.android.gms.ads;

/**
 * Told how an ad request ended. Both callbacks do nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
