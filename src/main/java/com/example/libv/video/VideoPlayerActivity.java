/*
 * start passes the stream to this activity as the intent's data. onCreate reads that URI back,
 * makes a bare VideoView with a MediaController the whole content view, and starts playback. The
 * User-Agent header comes from QueryConstants.userAgent when it is set.
 */
package com.example.libv.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.example.livedemo.favdb.QueryConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays one stream full screen in Android's own VideoView, sending the backend's user agent when
 * there is one.
 */
public class VideoPlayerActivity extends Activity {

	public static void start(Context context, Uri uri) {
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.setData(uri);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws; the title bar is
		// dropped together with the full-screen flag.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		// The map stays empty while no user agent is known, so the request then carries only the
		// player's own headers.
		Map<String, String> headers = new HashMap<String, String>();
		if (QueryConstants.userAgent != null) {
			headers.put("User-Agent", QueryConstants.userAgent);
		}
		videoView.setVideoURI(getIntent().getData(), headers);
		videoView.start();
	}
}
