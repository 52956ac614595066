/*
 * Carries the one URL of a share, which InviteFuncEntry reads.
 */
package com.prinofen.shareplatform.model;

/**
 * The page that is shared.
 */
public class SharePlatformInfo {
	private String pageUrl;

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}
}
