/*
 * Serializable holder that pairs a display name with a link and an availability flag, so instances
 * can be written and restored with Java serialization.
 */
package com.example.livedemo.models;

import java.io.Serializable;

public class CustomWebViewDto implements Serializable {

	private String webName;
	private String webLink;
	private boolean isAvail;

	public String getWebLink() {
		return webLink;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	public String getWebName() {
		return webName;
	}

	public void setWebName(String webName) {
		this.webName = webName;
	}

	public boolean isAvail() {
		return isAvail;
	}

	public void setAvail(boolean isAvail) {
		this.isAvail = isAvail;
	}
}
