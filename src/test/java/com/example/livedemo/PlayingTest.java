/*
 * Follows a channel tap to the activity it starts. It covers the internal player's intent and view
 * setup, the choice between MX and the internal player by stored mode and installed packages, the
 * install dialog, the token channel flow, and the web page's link routing. Started activities are
 * read from Robolectric's queue, not run.
 */
package com.example.livedemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import com.example.libv.video.VideoPlayerActivity;
import com.example.livedemo.favdb.QueryConstants;
import com.example.livedemo.models.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

public class PlayingTest extends AppTestBase {

	private static final String MOVIE_MAX = "http://stream.livedemo.example/movies/max.m3u8";

	/**
	 * Clicks the row, runs pending main-looper work, and returns the next started activity, or
	 * null if the tap started none.
	 */
	private Intent tap(MainActivity.PlaceholderFragment fragment, int position) {
		fragment.listViewChannels.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tapPlaysFullScreenInInternalPlayerWithUserAgent() {
		startApp();
		// The user agent arrives from the backend after start; a tap before then would send no
		// User-Agent header.
		await(() -> QueryConstants.userAgent != null);
		Intent play = tap(openCategory("Movies"), 0);
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(MOVIE_MAX, play.getDataString());

		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		// The VideoView is the content frame's only child, because onCreate passes it straight to
		// setContentView.
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		// mUri and mHeaders are VideoView fields, read by reflection to see what setVideoURI
		// received.
		assertEquals(play.getData(), ReflectionHelpers.getField(video, "mUri"));
		assertEquals(Collections.singletonMap("User-Agent", "LiveDemoPlayer/1.0"),
				ReflectionHelpers.getField(video, "mHeaders"));
		assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void storedPlayerModeChoosesMxOrTheInternalPlayer() {
		startApp();
		MainActivity.PlaceholderFragment fragment = openCategory("Movies");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());

		PrefsUtils.putPlayerMode(activity, PrefsUtils.AUTO_MODE);
		// AUTO_MODE with neither MX package installed falls through to VideoPlayerActivity.
		assertEquals(VideoPlayerActivity.class.getName(), tap(fragment, 0).getComponent().getClassName());
		// The pro package alone is enough for AUTO_MODE to pick MX, since play accepts either the
		// free or the pro name.
		packages.installPackage(installed("com.mxtech.videoplayer.pro"));
		Intent pro = tap(fragment, 0);
		assertEquals("com.mxtech.videoplayer.ActivityScreen", pro.getComponent().getClassName());
		assertEquals((byte) 2, pro.getByteExtra("decode_mode", (byte) 0));
		assertEquals("viewer@mail.example", pro.getStringExtra("title"));

		// MX_MODE picks MX without checking packages; with the free package present, the free
		// player's activity gets the stream URL as its data.
		PrefsUtils.putPlayerMode(activity, PrefsUtils.MX_MODE);
		packages.installPackage(installed("com.mxtech.videoplayer.ad"));
		Intent free = tap(fragment, 0);
		assertEquals("com.mxtech.videoplayer.ad.ActivityScreen", free.getComponent().getClassName());
		assertEquals(MOVIE_MAX, free.getDataString());

		packages.deletePackage("com.mxtech.videoplayer.ad");
		packages.deletePackage("com.mxtech.videoplayer.pro");
		// In MX_MODE with no MX package, the tap starts nothing and shows the install dialog
		// instead.
		assertEquals(null, tap(fragment, 0));
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		// The store URL checked below is the one DialogYesListener builds from pknamefree.
		install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.mxtech.videoplayer.ad",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	private static PackageInfo installed(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		return info;
	}

	@Test
	public void tokenChannelPlaysWithIssuedTokenAndFetchesAuthValuesOnce() {
		startApp();
		MainActivity.PlaceholderFragment fragment = openCategory("Movies");
		// The first tap goes through AuthValuesCallback, which keeps the values in the fragment's
		// authDto before it asks for a token.
		String first = playTokenChannel(fragment);
		// The kept AuthValues go straight to the token request, whose progress dialog shows at once.
		fragment.listViewChannels.performItemClick(null, 1, 1);
		assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
		// Links that differ show that the second tap requested a new token rather than replaying
		// the first link.
		assertNotEquals(first, playTokenChannel(fragment));
	}

	private String playTokenChannel(MainActivity.PlaceholderFragment fragment) {
		// Position 1 in Movies is Premium Sports, the token channel.
		fragment.listViewChannels.performItemClick(null, 1, 1);
		Intent[] play = new Intent[1];
		await(() -> (play[0] = shadowOf(activity).getNextStartedActivity()) != null);
		String link = play[0].getDataString();
		// AuthResultListener appends the token result directly to ChannelLink, so the whole link
		// must end in ?token= followed by 32 lowercase hex digits.
		assertTrue(link, link.matches("http://stream\\.livedemo\\.example/sports/premium\\.m3u8\\?token=[0-9a-f]{32}"));
		return link;
	}

	@Test
	public void webPageRoutesEachKindOfLink() {
		startApp();
		WebView page = activity.webVIewFragment.mWebView;
		WebViewClient client = shadowOf(page).getWebViewClient();

		// A cast link is consumed, and instead of playing it asks the user to install the cast
		// app.
		assertTrue(client.shouldOverrideUrlLoading(page, "http://cast.livedemo.example/live"));
		assertEquals("You Must Install RayCast to view this Channel install it now",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Once MX pro is installed, an .m3u8 link goes to MX with the title WSS, not with the
		// title that a channel tap sends.
		shadowOf(activity.getPackageManager()).installPackage(installed("com.mxtech.videoplayer.pro"));
		assertTrue(client.shouldOverrideUrlLoading(page, "http://stream.livedemo.example/live.m3u8"));
		Intent pro = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.mxtech.videoplayer.ActivityScreen", pro.getComponent().getClassName());
		assertEquals("WSS", pro.getStringExtra("title"));

		// This link, which has no .m3u8 ending, goes to the internal player even though MX pro is
		// installed.
		assertTrue(client.shouldOverrideUrlLoading(page, "http://stream.livedemo.example/livecoms"));
		Intent internal = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), internal.getComponent().getClassName());
		assertEquals("http://stream.livedemo.example/livecoms", internal.getDataString());
		// mailto, tel and market links each open their own intent; only the address after mailto:
		// goes into EXTRA_EMAIL.
		assertTrue(client.shouldOverrideUrlLoading(page, "mailto:team@livedemo.example"));
		assertArrayEquals(new String[] { "team@livedemo.example" },
				shadowOf(activity).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(client.shouldOverrideUrlLoading(page, "tel:12345"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(client.shouldOverrideUrlLoading(page, "market://details?id=com.livedemo.cricket"));
		assertEquals("market://details?id=com.livedemo.cricket",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(client.shouldOverrideUrlLoading(page, "https://livedemo.example/news"));

		// A load error replaces the page with an offline message loaded as data.
		client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://livedemo.example/news");
		assertTrue(shadowOf(page).getLastLoadData().data.startsWith("Please check your internet settings."));
		View progress = activity.webVIewFragment.loadingProgressBar;
		// The progress bar shows at 40 and is hidden once progress reaches 100.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(View.GONE, progress.getVisibility());
	}
}
