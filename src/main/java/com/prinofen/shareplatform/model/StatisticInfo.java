/*
 * Holds one share statistic, with a getter and setter per field, that StatisticDao stores and
 * reads back. The test fills all six fields and checks that each survives the round trip.
 */
package com.prinofen.shareplatform.model;

/**
 * Nothing here checks or defaults a field, so every field is null until it is set.
 */
public class StatisticInfo {
	private String shareUrl;
	private String result;
	private String appName;
	private String phoenModel;
	private String networkType;
	private String targetPlatform;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPhoenModel() {
		return phoenModel;
	}

	public void setPhoenModel(String phoenModel) {
		this.phoenModel = phoenModel;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getTargetPlatform() {
		return targetPlatform;
	}

	public void setTargetPlatform(String targetPlatform) {
		this.targetPlatform = targetPlatform;
	}
}
