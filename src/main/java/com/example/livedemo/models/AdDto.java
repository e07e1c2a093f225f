package com.example.livedemo.models;

import android.graphics.Bitmap;

/**
 * One custom image ad: its banner, the link a tap opens, and whether it is shown at all.
 */
public class AdDto {

	private boolean shallAdShow;
	private String appLink;
	private Bitmap appBannerImage;

	public boolean isShallAdShow() {
		return shallAdShow;
	}

	public void setShallAdShow(boolean shallAdShow) {
		this.shallAdShow = shallAdShow;
	}

	public String getAppLink() {
		return appLink;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}

	public void setAppBannerImage(Bitmap appBannerImage) {
		this.appBannerImage = appBannerImage;
	}
}
