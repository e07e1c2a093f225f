package com.example.livedemo;

import com.example.livedemo.models.GetAuthValues;

/**
 * Plays the token channel at pos as its ChannelLink followed by the token.
 */
class AuthResultListener implements GetAuthValues.TokenListerner {
	final MainActivity.PlaceholderFragment fragment;
	private final int pos;

	AuthResultListener(MainActivity.PlaceholderFragment fragment, int pos) {
		this.fragment = fragment;
		this.pos = pos;
	}

	@Override
	public void onTokenConnected(String result) {
		ChannelItemClickListener.play(fragment,
				fragment.catChannelsDtos.get(pos).getChannelLink() + result);
	}
}
