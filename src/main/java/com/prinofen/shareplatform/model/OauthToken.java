/*
 * Holds a single public token string that can be reassigned; nothing checks it for null.
 */
package com.prinofen.shareplatform.model;

/**
 * The access token of the caller's own sign-in, sent with the share requests.
 */
public class OauthToken {
	public String access_token;

	public OauthToken(String access_token) {
		this.access_token = access_token;
	}
}
