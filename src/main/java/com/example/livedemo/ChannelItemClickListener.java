package com.example.livedemo;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.example.libv.video.VideoPlayerActivity;
import com.example.livedemo.models.CatChannelsDto;
import com.example.livedemo.models.PrefsUtils;

/**
 * A tap on a channel: a token channel goes through startPakTV, any other plays at once.
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity.PlaceholderFragment fragment;

	ChannelItemClickListener(MainActivity.PlaceholderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CatChannelsDto channel = fragment.catChannelsDtos.get(position);
		if (channel.isAuth()) {
			fragment.startPakTV(position);
		} else {
			play(fragment, channel.getChannelLink());
		}
	}

	/**
	 * Plays url in the player that the stored mode names: MX, the internal player, or in AUTO_MODE
	 * MX when it is installed and the internal player otherwise.
	 */
	static void play(MainActivity.PlaceholderFragment fragment, String url) {
		int mode = PrefsUtils.getPlayerMode(fragment.getActivity());
		if (mode == PrefsUtils.MX_MODE || (mode == PrefsUtils.AUTO_MODE
				&& (fragment.isPackageExisted(fragment.pknamefree)
						|| fragment.isPackageExisted(fragment.pknamepro)))) {
			fragment.startMx(url);
		} else {
			VideoPlayerActivity.start(fragment.getActivity(), Uri.parse(url));
		}
	}
}
