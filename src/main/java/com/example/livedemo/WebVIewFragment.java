/*
 * Shows a web page taken from a category's link inside a WebView and sends chosen links to other
 * handlers instead of loading them in place. Each navigation passes through the URL-matching
 * client: stream-like URLs go to the in-app video player or to external player packages, mailto,
 * tel, store and apk links start system intents, and anything else loads normally. The
 * isAdmobAlive flag starts true and turns false once the bottom banner fails to load; after that,
 * interstitials are skipped in the stream branches and in startMx, but startCast still shows one.
 * The launch helpers check whether a package is installed and otherwise offer its store page.
 */
package com.example.livedemo;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.libv.video.VideoPlayerActivity;
import com.example.livedemo.models.CategoryDto;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.videolan.vlc.util.AdHelper;
import com.wssiptv.iptvnewwss.R;

import java.util.List;

public class WebVIewFragment extends Fragment {

	private static final String		APP_PNAME				= "co.m.sports.t.v";
	protected static final String	TAG						= WebVIewFragment.class.getSimpleName();
	private CategoryDto				mCategoryDto;
	public static final String		ENCODING_FORMAT_US_ASCII	= "US-ASCII";
	public static final String		ENCRYPT_FORMAT_UTF8		= "UTF8";
	private static String			ARG_SECTION_NUMBER;
	private static final String		ARG_CATEGORY_DTO			= "category_dto";
	private AlertDialog.Builder		alert;

	/**
	 * Use this factory rather than the bare constructor, because onCreateView reads the category
	 * back from the arguments it sets here.
	 */
	public static WebVIewFragment newInstance(int sectionNumber, CategoryDto dto) {

		WebVIewFragment fragment = new WebVIewFragment();
		Bundle args = new Bundle();
		// The DTO goes in the arguments, so that a fragment rebuilt from them loads the same page.
		args.putSerializable(ARG_CATEGORY_DTO, dto);
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	private static String getMediaType() {
		return "video/mp4";
	}
	public static String admobFullScreenID;
	public static String admobBannerID;

	WebView mWebView;
	ProgressBar loadingProgressBar;
	ProgressBar loadingTitle;
	private MenuItem mediaRouteMenuItem;
	private String tvplayer = "com.xmtvplayer.watch.live.streams";
	private String pknamefree = "com.mxtech.videoplayer.ad";
	private String pknamepro = "com.mxtech.videoplayer.pro";
	private AdView adView;
	private boolean isAdEnable = true;
	/**
	 * Starts true so that interstitials can show before the banner has reported anything. Because
	 * it is an instance field, a view rebuilt after a failed banner skips creating the banner.
	 */
	private boolean isAdmobAlive = true;
	private String pknameraycast = "app.rayscast.air";

	private int backpresscounter = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.webview, null);
		// Needs the arguments bundle from newInstance, because getArguments() is null for a
		// fragment built any other way.
		mCategoryDto = (CategoryDto) getArguments().getSerializable(ARG_CATEGORY_DTO);

		mWebView = (WebView) v.findViewById(R.id.webview);
		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setUseWideViewPort(true);
		// With the wide viewport enabled, an initial scale of 1 percent opens the page zoomed out
		// as far as the WebView allows.
		mWebView.setInitialScale(1);

		// With no category the WebView stays blank. Otherwise the category must carry a non-null
		// custom web view DTO whose link is loaded.
		if (mCategoryDto != null) {
			mWebView.loadUrl(mCategoryDto.getCustomWebViewDto().getWebLink());
		}

		mWebView.setWebViewClient(new MyWebViewClient());
		loadingProgressBar = (ProgressBar) v.findViewById(R.id.progressbar_Horizontal);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				String summary = "Please check your internet settings. If you are already connected hit BACK Key on your mobile and re-launch the application.";
				// The error page is replaced by this text rendered as HTML, so a failed load shows
				// the hint instead of the browser's error page.
				view.loadData(summary, "text/html", "UTF-8");
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				// Returning true means this method handled the URL and the WebView will not load
				// it. Only the final else branch returns false and lets the page navigate.
				boolean result = true;
				if (url.startsWith("http://cast") || url.endsWith("cast")) {
					startCast(url);
				} else if ((url.endsWith("coms") || url.startsWith("rtmp://$OPT:rtmp-raw="))) {

					// The interstitial shows only while the banner has not failed. The in-app
					// player then opens with the URL as its data.
					if (isAdmobAlive) {
						AdHelper.showInterstitialAd(getActivity());
					}
					Bundle bundle = new Bundle();
					bundle.putString("cat", url);
					VideoPlayerActivity.start(getActivity(), Uri.parse(url));
				} else if (url.endsWith(".avi") || url.endsWith(".m3u8") || url.endsWith(".mkv") || url.endsWith("1234") || url.startsWith("rtsp:") || url.startsWith("rtmp:") || url.startsWith("http://goo.gl/") || url.endsWith(".flv") || url.endsWith("anil") || url.endsWith("high") || url.startsWith("mms:") || url.startsWith("rtmp://live1") || url.startsWith("rtsp://live1") || url.startsWith("http://live1")) {
					
					// Matched by file extension, by scheme (rtsp, rtmp, mms), or by fixed prefixes
					// and suffixes.
					startMx(url);
				} else if (url.startsWith("mailto:")) { // Send Email
					// Dropping the mailto: prefix and trimming leaves the address, which becomes
					// the only recipient, with a fixed subject.
					String email = url.replaceFirst("mailto:", "").trim();
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("plain/text").putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
					i.setType("plain/text").putExtra(android.content.Intent.EXTRA_SUBJECT, "Indian TV Live");
					startActivity(i);
				} else if (url.endsWith(".apk")) {

					// A direct .apk link is passed to whatever activity resolves ACTION_VIEW for
					// it.
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(marketIntent);

				} else if (url.startsWith("tel:")) {
					Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(callIntent);

				} else if (url != null && url.startsWith("https://play")) {
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if (url != null && url.startsWith("https://www.facebook.com/examplechannelpage")) {
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if (url != null && url.startsWith("market://")) {
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else {
					result = false;

				}
				return result;
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				super.onProgressChanged(view, newProgress);

				// Progress runs from 0 to 100. The bar hides at 100 and shows again for any lower
				// value, so every new page load brings it back.
				loadingProgressBar.setProgress(newProgress);

				if (newProgress == 100) {
					loadingProgressBar.setVisibility(View.GONE);
				} else {
					loadingProgressBar.setVisibility(View.VISIBLE);
				}
			}
		});
		// Runs last, so the banner is added below a WebView that is already set up.
		handleAdmobBannerAds(v);

		return v;
	}

	/**
	 * Builds a standard banner with the unit ID from resources, attaches it to the bottom layout
	 * and requests an ad. The listener then records the outcome in isAdmobAlive.
	 */
	private void handleAdmobBannerAds(View v) {
		if (isAdmobAlive) {
			adView = new AdView(getActivity());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getString(R.string.admob_banner_id));
			final LinearLayout layoutBottom = (LinearLayout) v.findViewById(R.id.layoutBottom);
			layoutBottom.addView(adView);
			final AdRequest adRequests = new AdRequest.Builder().build();
			adView.loadAd(adRequests);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					isAdmobAlive = true;
					super.onAdLoaded();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

					isAdmobAlive = false;
					// Removing the banner view frees the bottom area, so a failed ad leaves no
					// empty slot.
					layoutBottom.removeAllViews();
					super.onAdFailedToLoad(errorCode);
				}
			});
		}

	}

	@Override
	public void onDestroyView() {
		// adView is still null when the flag was false at view creation and no banner was built.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroyView();
	}

	/**
	 * Loads every requested URL in the same WebView and reports it as handled.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);

			return true;

		}

	}

	/**
	 * The dialog cannot be dismissed by back or outside taps. Its only button closes it and
	 * finishes the hosting activity.
	 */
	private void showNoNetworkDialog() {
		alert = new AlertDialog.Builder(getActivity());
		alert.setCancelable(false).setMessage("You Need Internet Connection  To Use App Please check your internet connenction");
		alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();

				getActivity().finish();
			}
		});
		alert.show();
	}

	/**
	 * Scans every installed application and compares package names exactly, returning at the first
	 * match. The cost grows with the number of installed apps.
	 */
	public boolean isPackageExisted(String targetPackage) {
		PackageManager pm = getActivity().getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows an interstitial without checking isAdmobAlive, then targets a fixed activity in the
	 * cast player package. If that package is missing, a dialog offers its store page instead.
	 */
	private void startCast(String url) {
		AdHelper.showInterstitialAd(getActivity());
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setComponent(new ComponentName("app.rayscast.air", "app.rayscast.air.activity.MainActivity"));
		intent.setData(Uri.parse(url));
		intent.putExtra("decode_mode", (byte) 2);
		intent.putExtra("title", "viewer@mail.example"); // video tile
		intent.putExtra("secure_uri", true);
		if (isPackageExisted(pknameraycast)) {

			startActivity(intent);

		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage("You Must Install RayCast to view this Channel install it now");
			builder.setCancelable(true);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + pknameraycast));
					startActivity(intent);
				}

			});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {}
			});
			AlertDialog dialog = builder.create();
			dialog.show();

		}

	}

	/**
	 * Tries the free player package first, then the pro package. If neither is installed, a dialog
	 * offers the store page for the free one.
	 */
	private void startMx(String url) {
		if (isAdmobAlive) {
			AdHelper.showInterstitialAd(getActivity());
		}
		Intent urlIntentfree = new Intent(Intent.ACTION_VIEW);
		urlIntentfree.setComponent(new ComponentName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen"));
		urlIntentfree.setData(Uri.parse(url));
		urlIntentfree.putExtra("decode_mode", (byte) 2);
		urlIntentfree.putExtra("title", "WSS"); // video tile

		Intent urlIntentpro = new Intent(Intent.ACTION_VIEW);
		urlIntentfree.putExtra("secure_uri", true);
		urlIntentpro.setComponent(new ComponentName("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ActivityScreen"));
		urlIntentpro.setData(Uri.parse(url));
		urlIntentpro.putExtra("decode_mode", (byte) 2);
		urlIntentpro.putExtra("title", "WSS"); // video tile
		urlIntentpro.putExtra("secure_uri", true);
		// Order matters here: when both packages are installed, the free one is always chosen.
		if (isPackageExisted(pknamefree)) {

			startActivity(urlIntentfree);
		} else if (isPackageExisted(pknamepro)) {
			startActivity(urlIntentpro);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage("You Must Install MX player to view this Channel install it now");
			builder.setCancelable(true);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + pknamefree));
					startActivity(intent);
				}

			});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * exception is the false result. The package checked is the hard-coded one here, not the value
	 * of the tvplayer field.
	 */
	public static boolean isXMTVPlayerAvailable(Context context) {
		boolean app_installed = false;
		PackageManager packageManager = context.getPackageManager();
		try {
			@SuppressWarnings("unused")
			PackageInfo m_packageinfo = packageManager.getPackageInfo("com.yamin.kk", PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (NameNotFoundException e) {
			app_installed = false;
		}

		return app_installed;
	}

	/**
	 * Uses the same exception-based check as above, for the cast player package.
	 */
	public static boolean isCastRayPlayerAvailable(Context context) {
		boolean app_installed = false;
		PackageManager packageManager = context.getPackageManager();
		try {
			@SuppressWarnings("unused")
			PackageInfo m_packageinfo = packageManager.getPackageInfo("app.rayscast.air", PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (NameNotFoundException e) {
			app_installed = false;
		}

		return app_installed;
	}

	/**
	 * Needs the package to be installed, which isCastRayPlayerAvailable checks. Otherwise
	 * getLaunchIntentForPackage returns null and there is nothing to start. The player only opens
	 * and gets no URI.
	 */
	public void CastPlayerPlayUri() {
		Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("app.rayscast.air");
		startActivity(LaunchIntent);
	}

	/**
	 * The URI goes in the rtmptokenurl extra, not as intent data. The explicit class must exist on
	 * the device, which isXMTVPlayerAvailable checks for the same package.
	 */
	public void XMTVPlayerPlayUri(String uri) {
		Bundle bnd = new Bundle();
		bnd.putString("rtmptokenurl", uri);
		Intent intent = new Intent();
		intent.setClassName("com.yamin.kk", "com.yamin.kk.mainui.MainRtmpPlayActivity");
		intent.putExtras(bnd);
		startActivity(intent);
	}

}
