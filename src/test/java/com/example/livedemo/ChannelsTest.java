/*
 * Drives the running app through the drawer to check a category's channel list, its sort menu
 * items and the two ad areas of the channel screen. The expected names, link and section title are
 * those that the sample backend data yields.
 */
package com.example.livedemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.livedemo.models.AdDto;
import com.wssiptv.iptvnewwss.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ChannelsTest extends AppTestBase {

	@Test
	public void pickingCategoryListsItsChannelsAndShowsSectionTitle() {
		startApp();
		MainActivity.PlaceholderFragment fragment = openCategory("Movies");
		assertEquals(Arrays.asList("Movie Max", "Premium Sports"), channelNames(fragment));
		assertEquals(View.GONE, fragment.progressBar.getVisibility());
		assertEquals(View.VISIBLE, fragment.listViewChannels.getVisibility());
		// The title is awaited rather than asserted, because the action bar is restored only when
		// the drawer's close has finished.
		await(() -> "Section 3".equals(activity.getSupportActionBar().getTitle()));
	}

	@Test
	public void sortItemsListTheCategoryInTheirOwnOrder() {
		startApp();
		MainActivity.PlaceholderFragment fragment = openCategory("News");
		// The list opens in name order, and each menu item must give its own distinct order, so a
		// sort that left the rows unchanged would fail.
		assertEquals(Arrays.asList("News One", "News Three", "News Two"), channelNames(fragment));
		sortBy(fragment, R.id.sortByUpdated, Arrays.asList("News One", "News Two", "News Three"));
		sortBy(fragment, R.id.sortByCreated, Arrays.asList("News Three", "News One", "News Two"));
		sortBy(fragment, R.id.sortByname, Arrays.asList("News One", "News Three", "News Two"));
	}

	private void sortBy(MainActivity.PlaceholderFragment fragment, int item, List<String> order) {
		shadowOf(activity).clickMenuItem(item);
		// This relies on the list being hidden while the sorted query runs; SubCategoryCallback
		// makes it visible again only once the new rows are in.
		await(() -> fragment.listViewChannels.getVisibility() == View.VISIBLE);
		assertEquals(order, channelNames(fragment));
	}

	@Test
	public void customAdShowsAndOpensItsLinkWhileFailedBannerIsRemoved() {
		startApp();
		MainActivity.PlaceholderFragment fragment = openCategory("Movies");
		ImageView customAd = (ImageView) fragment.getView().findViewById(R.id.layoutCustomAds);
		// The custom banner's bitmap arrives asynchronously through AdsDataCallback and
		// AdImageCallback, so the tap waits until a BitmapDrawable is set.
		await(() -> customAd.getDrawable() instanceof BitmapDrawable);
		customAd.performClick();
		assertEquals("market://details?id=com.livedemo.sponsor",
				shadowOf(activity).getNextStartedActivity().getDataString());

		LinearLayout banner = (LinearLayout) fragment.getView().findViewById(R.id.layoutAdmobAds);
		// The AdMob banner's load fails in the test, and AdViewListener then empties this layout
		// and clears isAdmobAlive.
		await(() -> banner.getChildCount() == 0);
		assertFalse(MainActivity.isAdmobAlive);
	}

	@Test
	public void adNotToBeShownHidesTheView() {
		startApp();
		MainActivity.PlaceholderFragment fragment = openCategory("Movies");
		ImageView customAd = (ImageView) fragment.getView().findViewById(R.id.layoutCustomAds);
		AdDto hidden = new AdDto();
		// AdImageCallback is called directly with a default AdDto, whose shallAdShow is false, to
		// take the not-shown path.
		new AdImageCallback(new AdsDataCallback(fragment, customAd), hidden, customAd).done(new byte[] { 1 }, null);
		assertEquals(View.GONE, customAd.getVisibility());
	}
}
