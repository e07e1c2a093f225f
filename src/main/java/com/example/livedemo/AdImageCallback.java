/*
 * Receives the downloaded bytes of one ad image from a Parse data fetch. When the ad is marked to
 * show, it decodes them into a Bitmap, stores the bitmap on the ad, shows it in the given
 * ImageView and makes a tap open the ad's link from the owner's fragment. Otherwise it hides the
 * view.
 */
package com.example.livedemo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.example.livedemo.models.AdDto;
import com.parse.GetDataCallback;
import com.parse.ParseException;

class AdImageCallback implements GetDataCallback {
	final AdsDataCallback owner;
	private final AdDto ad;
	private final ImageView imageView;

	AdImageCallback(AdsDataCallback owner, AdDto ad, ImageView imageView) {
		this.owner = owner;
		this.ad = ad;
		this.imageView = imageView;
	}

	@Override
	public void done(byte[] data, ParseException error) {

		// The error argument is not read. A failed fetch with null data throws on data.length, the
		// catch drops the exception, and the view keeps its earlier state.
		try {
			if (ad.isShallAdShow()) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length);
				ad.setAppBannerImage(bitmap);
				imageView.setImageBitmap(bitmap);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(android.content.Intent.ACTION_VIEW);
						i.setData(Uri.parse(ad.getAppLink()));
						owner.fragment.startActivity(i);
					}
				});
			} else {

				imageView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}
}
