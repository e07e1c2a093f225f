package com.example.livedemo;

import android.app.Application;

import com.parse.Parse;
import com.wssiptv.iptvnewwss.R;

/**
 * Points Parse at the backend that the string resources name before any activity queries it.
 */
public class LiveDemoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.server(getString(R.string.parse_server_url))
				.build());
	}
}
