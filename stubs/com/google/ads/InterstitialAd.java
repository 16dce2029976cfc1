package com.google.ads;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the AdMob SDK's interstitial: no ad server is reached; a load is received at once,
 * and show() puts up a plain placeholder dialog.
 */
public class InterstitialAd implements Ad {
	private final Activity activity;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public void show() {
		new AlertDialog.Builder(activity).setTitle("Ad").setPositiveButton("Close", null).show();
	}
}
