/*
 * onCreate loads the favourites once from the DatabaseHandler singleton and lists their names in
 * the same order. A tap at position n therefore uses favourites.get(n): it queries by that
 * channel's stored catId and plays the first result row's ChannelLink in VideoPlayerActivity.
 */
package com.example.livedemo;

import android.app.ListActivity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.libv.video.VideoPlayerActivity;
import com.example.livedemo.favdb.DatabaseHandler;
import com.example.livedemo.models.CatChannelsDto;
import com.example.livedemo.models.FetchDataFromServer;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored favourite channels by name; a tap finds the channel on the server and plays its
 * link.
 */
public class FavScreen extends ListActivity {

	/**
	 * Kept from onCreate so that a tapped position maps back to its stored channel; nothing here
	 * reloads it while the screen is open.
	 */
	private List<CatChannelsDto> favourites;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		favourites = DatabaseHandler.getInstance(this).getFavouriteChannels();
		ArrayList<String> names = new ArrayList<String>();
		for (CatChannelsDto channel : favourites) {
			names.add(channel.getChannelName());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		FetchDataFromServer.getCategoryByObjectId(favourites.get(position).getCatId(),
				new FindCallback<ParseObject>() {

					@Override
					public void done(List<ParseObject> objects, ParseException error) {
						// A query error or an empty result plays nothing and tells the user
						// nothing.
						if (error == null && !objects.isEmpty()) {
							VideoPlayerActivity.start(FavScreen.this,
									Uri.parse(objects.get(0).getString("ChannelLink")));
						}
					}
				});
	}
}
