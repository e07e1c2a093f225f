// Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is rebuilt.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad request. There is no ad network here, so every request fails with a network error,
 * reported on the main thread after the caller's current work, as a real request would be.
 */
public class AdRequest {

	private static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	void fail(final AdHolder holder) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (holder.listener != null) {
					holder.listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	/** What a banner and an interstitial share: the listener that hears how a load ended. */
	static class AdHolder {
		AdListener listener;
	}
}
