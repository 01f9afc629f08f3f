// Stand-in for Google's ads SDK, which no open registry serves: the request that AdView.loadAd
// takes, with just the members that com.solnezo.ad.AdHelper calls.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
