package com.example.livedemo;

import com.example.livedemo.models.GetAuthValues;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Keeps the AuthValues row in the fragment's authDto, so later token channels skip this fetch,
 * then asks the token URL for a token for the channel at pos.
 */
class AuthValuesCallback implements FindCallback<ParseObject> {
	final MainActivity.PlaceholderFragment fragment;
	private final int pos;

	AuthValuesCallback(MainActivity.PlaceholderFragment fragment, int pos) {
		this.fragment = fragment;
		this.pos = pos;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException error) {
		if (error == null && !objects.isEmpty()) {
			ParseObject row = objects.get(0);
			fragment.authDto.setAuthUrl(row.getString("authUrl"));
			fragment.authDto.setAuthUserName(row.getString("authUserName"));
			fragment.authDto.setAuthUserPass(row.getString("authUserPass"));
			new GetAuthValues(fragment.getActivity(), new AuthResultListener(fragment, pos),
					fragment.authDto).execute(new String[0]);
		}
	}
}
