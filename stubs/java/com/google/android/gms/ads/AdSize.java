// Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is rebuilt.
package com.google.android.gms.ads;

/**
 * A banner's size. The stand-in draws no ad, so it holds no dimensions.
 */
public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
