package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the AdMob SDK's banner: no ad server is reached; a load is received at once and
 * shows a placeholder of the banner's size in one solid colour.
 */
public class AdView extends LinearLayout implements Ad {
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
	}

	public void loadAd(AdRequest request) {
		float dp = getResources().getDisplayMetrics().density;
		View banner = new View(getContext());
		banner.setBackgroundColor(0xFF1E88E5);
		addView(banner, (int) (size.width * dp), (int) (size.height * dp));
	}
}
