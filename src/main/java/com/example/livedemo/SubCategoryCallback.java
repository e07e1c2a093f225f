/*
 * Parse calls done with a category's channel rows. Each row becomes a CatChannelsDto in the
 * fragment's shared catChannelsDtos list, and a fresh ChannelsAdapter then shows that list in
 * listViewChannels.
 */
package com.example.livedemo;

import android.view.View;

import com.example.livedemo.models.CatChannelsDto;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Shows a category's channel rows in the fragment's list, replacing any rows it showed before.
 */
class SubCategoryCallback implements FindCallback<ParseObject> {
	final MainActivity.PlaceholderFragment fragment;

	SubCategoryCallback(MainActivity.PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException error) {
		// The spinner is hidden whether or not the query failed; on an error the old rows and
		// adapter stay as they were.
		fragment.progressBar.setVisibility(View.GONE);
		if (error == null) {
			// Clearing first keeps catChannelsDtos aligned with the list rows, which the click
			// listeners index by position.
			fragment.catChannelsDtos.clear();
			for (ParseObject channel : objects) {
				CatChannelsDto catChannelsDto = new CatChannelsDto();
				catChannelsDto.setCatId(channel.getObjectId());
				catChannelsDto.setChannelName(channel.getString("ChannelName"));
				catChannelsDto.setChannelLink(channel.getString("ChannelLink"));
				catChannelsDto.setAuth(channel.getBoolean("isAuth"));
				fragment.catChannelsDtos.add(catChannelsDto);
			}
			fragment.listViewChannels.setAdapter(fragment.new ChannelsAdapter(
					fragment.getActivity(), fragment.catChannelsDtos));
			fragment.listViewChannels.setVisibility(View.VISIBLE);
		}
	}
}
