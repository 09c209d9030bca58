package com.telrania.resizer;

/**
 * One promoted app of the home screen's apps grid: its name, icon address and store link.
 */
public class AppSettings {
	private String appName;
	private String appiconImage;
	private String appId;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppiconImage() {
		return appiconImage;
	}

	public void setAppiconImage(String appiconImage) {
		this.appiconImage = appiconImage;
	}

	/**
	 * The app's full link: the feed's app url followed by the app id.
	 */
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
