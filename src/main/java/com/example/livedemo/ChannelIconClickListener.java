/*
 * Each listener is made for one adapter row and keeps its position. A click looks up that row's
 * channel in the adapter's list, inserts it into the favourites table through the adapter's
 * database handler, and toasts the outcome.
 */
package com.example.livedemo;

import android.view.View;
import android.widget.Toast;

import com.example.livedemo.favdb.DatabaseConstants;
import com.example.livedemo.models.CatChannelsDto;

/**
 * The fav icon of a channel row: stores the channel among the favourites, once.
 */
class ChannelIconClickListener implements View.OnClickListener {
	final MainActivity.PlaceholderFragment.ChannelsAdapter adapter;
	private final int position;

	ChannelIconClickListener(MainActivity.PlaceholderFragment.ChannelsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CatChannelsDto channel = adapter.mChannelsList.get(position);
		// An insert that returns -1 is taken to mean the channel is stored already, which picks
		// the "already" toast.
		long row = adapter.databaseHandler.insert(DatabaseConstants.TABLE_FAVOURITES, channel, null);
		Toast.makeText(v.getContext(), row == -1 ? channel.getChannelName()
				+ " is in Favourites already" : channel.getChannelName()
				+ " added to Favourites", Toast.LENGTH_SHORT).show();
	}
}
