package com.example.livedemo;

import android.widget.ImageView;

import com.example.livedemo.models.AdDto;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.List;

/**
 * Turns each LiveTvCustomAds row into an AdDto and fetches its banner image into the view.
 */
class AdsDataCallback implements FindCallback<ParseObject> {
	final MainActivity.PlaceholderFragment fragment;
	private final ImageView imageView;

	AdsDataCallback(MainActivity.PlaceholderFragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException error) {
		if (error == null) {
			for (ParseObject row : objects) {
				AdDto ad = new AdDto();
				ad.setShallAdShow(row.getBoolean("shallAdShow"));
				ad.setAppLink(row.getString("appLink"));
				AdImageCallback imageCallback = new AdImageCallback(this, ad, imageView);
				ParseFile image = row.getParseFile("appBannerImage");
				if (image != null) {
					image.getDataInBackground(imageCallback);
				} else {
					// No image to fetch: the callback still hides an ad that is not to be shown.
					imageCallback.done(null, null);
				}
			}
		}
	}
}
