package com.example.livedemo.models;

/**
 * One channel of a category: catId is the channel row's own objectId; auth marks a channel that
 * needs a token first.
 */
public class CatChannelsDto {

	private String catId;
	private String channelName;
	private String channelLink;
	private boolean auth;

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelLink() {
		return channelLink;
	}

	public void setChannelLink(String channelLink) {
		this.channelLink = channelLink;
	}

	public boolean isAuth() {
		return auth;
	}

	public void setAuth(boolean auth) {
		this.auth = auth;
	}
}
