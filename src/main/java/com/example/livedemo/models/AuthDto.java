/*
 * Plain holder for an endpoint URL, user name and password; GetAuthValues copies all three in its
 * constructor and sends the pair as credentials for any auth scope.
 */
package com.example.livedemo.models;

public class AuthDto {

	private String authUrl;
	private String authUserName;
	private String authUserPass;

	public String getAuthUrl() {
		return authUrl;
	}

	public void setAuthUrl(String authUrl) {
		this.authUrl = authUrl;
	}

	public String getAuthUserName() {
		return authUserName;
	}

	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	public String getAuthUserPass() {
		return authUserPass;
	}

	public void setAuthUserPass(String authUserPass) {
		this.authUserPass = authUserPass;
	}
	
}
