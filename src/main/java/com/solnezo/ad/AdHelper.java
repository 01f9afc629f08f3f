/*
 * Wraps one AdView: load sends it a new request with default settings and destroy releases it; a
 * null view makes either call throw NullPointerException.
 */
package com.solnezo.ad;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * 广告助手: loads the ad slot of a screen and releases it with the screen.
 */
public final class AdHelper {
	/**
	 * 广告视图
	 */
	private AdView adView = null;

	/**
	 * @param adView 广告视图
	 */
	public AdHelper(AdView adView) {
		this.adView = adView;
	}

	/**
	 * 加载广告
	 */
	public final void load() {
		this.adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * 销毁广告
	 */
	public final void destroy() {
		this.adView.destroy();
	}
}
