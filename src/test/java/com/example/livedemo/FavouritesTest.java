/*
 * Stores News channels through their fav icons, then checks the toasts and the stored rows. It
 * then checks the FavScreen list built from those rows and that a tap there plays the channel's
 * link from the backend.
 */
package com.example.livedemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.livedemo.favdb.DatabaseHandler;
import com.wssiptv.iptvnewwss.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class FavouritesTest extends AppTestBase {

	private static void tapFav(MainActivity.PlaceholderFragment fragment, int position) {
		ListView list = fragment.listViewChannels;
		// A fresh row view is built for the position and its fav icon clicked, so the row need not
		// be laid out on screen.
		list.getAdapter().getView(position, null, list).findViewById(R.id.imageViewFav).performClick();
	}

	@Test
	public void storedChannelsAreListedAndATapPlaysOne() {
		startApp();
		MainActivity.PlaceholderFragment fragment = openCategory("News");
		tapFav(fragment, 0);
		assertEquals("News One added to Favourites", ShadowToast.getTextOfLatestToast());
		tapFav(fragment, 2);
		// selectAll gives News Two before News One although News One was stored first, while
		// FavScreen below lists them the other way round.
		assertEquals(Arrays.asList("News Two", "News One"), DatabaseHandler.getInstance(activity).selectAll());
		shadowOf(activity).clickMenuItem(R.id.fav);
		Intent favourites = shadowOf(activity).getNextStartedActivity();
		FavScreen screen = Robolectric.buildActivity(FavScreen.class, favourites).setup().get();

		ListView list = screen.getListView();
		assertEquals(2, list.getCount());
		assertEquals("News One", list.getItemAtPosition(0));
		assertEquals("News Two", list.getItemAtPosition(1));
		// Row 1 there is News Two, so the started player must carry News Two's link once the
		// category lookup answers.
		shadowOf(list).performItemClick(1);
		Intent[] play = new Intent[1];
		await(() -> (play[0] = shadowOf(screen).getNextStartedActivity()) != null);
		assertEquals("http://stream.livedemo.example/news/two.m3u8", play[0].getDataString());
	}

	@Test
	public void storingAChannelTwiceSaysItIsThereAndKeepsOneRow() {
		startApp();
		MainActivity.PlaceholderFragment fragment = openCategory("News");
		tapFav(fragment, 0);
		tapFav(fragment, 0);
		assertEquals("News One is in Favourites already", ShadowToast.getTextOfLatestToast());
		// The second insert of the same channel is refused, so only one row is left.
		assertEquals(1, DatabaseHandler.getInstance(activity).getFavouriteChannels().size());
	}
}
