// Stand-in for Google's ads SDK, which no open registry serves: the ad slot of layout_content,
// with just the members that com.solnezo.ad.AdHelper calls. It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes the request and loads nothing.
	 */
	public void loadAd(AdRequest request) {
	}

	/**
	 * This version only removes child views, unlike the SDK's destroy, which also destroys the ad
	 * itself.
	 */
	public void destroy() {
		removeAllViews();
	}
}
