/*
 * Runs a Cocos2d-x game activity that loads the native "game" library, overlays an AdMob banner
 * and keeps an interstitial that is shown as soon as it finishes loading. A repeating runnable
 * flips the banner between hidden and shown every 45 seconds. Status codes passed to
 * callBackPlayerStatus become messages on a static Handler, which load an interstitial, roll a
 * random chance of one, finish the activity or open a share chooser. onCreate must build that
 * handler and the interstitial before any status arrives.
 */
package com.prisazo.wjHamburgNew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class wjHamburgNew extends Cocos2dxActivity {

	//handler events
	private static final int HANDLER_GOTO_ADMOB=1;
	private static final int HANDLER_GOTO_OTHER=2;
	private static final int HANDLER_FINISH=200;

	private static final int HANDLER_GOTO_LD_ALERT=10; 
	private static final int HANDLER_GOTO_LD_APPWALL=(HANDLER_GOTO_LD_ALERT+1);
	/**
	 * Works out to 12 (10 + 1 + 1), the one value of this chain that createHandle acts on.
	 */
	private static final int HANDLER_GOTO_LD_INTERSTITIAL=(HANDLER_GOTO_LD_APPWALL+1);
	private static final int HANDLER_SHARE=1000;
	
	/**
	 * Static so the static callBackPlayerStatus can reach it; each onCreate replaces it with a
	 * handler bound to the current activity.
	 */
	private static Handler handler;  

	static {
		System.loadLibrary("game");
	}

	AdView adView;
	/**
	 * Used only for the banner toggle timer, separate from the static message handler.
	 */
	Handler mHandler=new Handler();
	int m_banner_show=0;

	// Toggles the banner visibility every 45 seconds
	Runnable mRunnable=new Runnable() {

		@Override
		public void run() {
			if (m_banner_show==1) {
				
				adView.setVisibility(View.INVISIBLE);
				m_banner_show=0;
			} else {
				adView.setVisibility(View.VISIBLE);
				m_banner_show=1;
			}
			// Reposts itself, so the toggle continues until onDestroy removes it.
			mHandler.postDelayed(this, 45*1000);
		}
	};

	private class MyAdmobAdListener implements AdListener {
		public void onDismissScreen(Ad ad) {

		}

		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

		}

		public void onLeaveApplication(Ad ad) {

		}

		public void onPresentScreen(Ad ad) {

		}

		public void onReceiveAd(Ad ad) {
			// This listener is only attached to the interstitial, and it shows that ad the moment
			// loading succeeds.
			if (ad==interstitialAd) {
				interstitialAd.show();
			}
		}
	};
	private InterstitialAd interstitialAd;
	/*
	 * Setup Admob ad in this activity
	 */
	private void setupAdmobAds() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		// m_banner_show starts at 0 to match, so the first toggle at 45 s shows it.
		adView.setVisibility(View.INVISIBLE);
	}
	private void addAdmobInterstitialAd() {
		interstitialAd=new InterstitialAd(this, "YOUR_ADMOB_PUBLISHER_ID");
		interstitialAd.setAdListener(new MyAdmobAdListener());
	}
	/**
	 * While this is 1, each request adds the emulator as a test device.
	 */
	private int mAdmobTest=1;
	public void createAdmobInterstitialAd() {
		AdRequest ar=new AdRequest();
		if (mAdmobTest==1)
			ar.addTestDevice(AdRequest.TEST_EMULATOR);
		// If addAdmobInterstitialAd has not run yet, the request is dropped without a load.
		if (interstitialAd!=null) {
			interstitialAd.loadAd(ar);
		}
	}
	/*
	 * Create handle of message
	 */
	private void createHandle() {    
		handler = new Handler() {

			@Override  
			public void handleMessage(Message msg) {  
				switch (msg.what) { 
				case HANDLER_GOTO_OTHER:
					executeSmartWall();
					break;
				case HANDLER_GOTO_LD_INTERSTITIAL:
					// m_banner_show is left as it was, so the next toggle may show the banner
					// again.
					adView.setVisibility(View.INVISIBLE);
					createAdmobInterstitialAd();
					break;
				case HANDLER_FINISH:
					finish();
					break;
				case HANDLER_SHARE:
					shareOther();
					break;
				} 
			}  
		};  
	}   
	private void shareOther() {
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "One of my favorite Android App:"+getString(R.string.app_name));
		// The store link is built from this app's package name.
		intent.putExtra(Intent.EXTRA_TEXT, "This is one of my favorite app download recently, I highly recommend it to you.https://play.google.com/store/apps/details?id="+getPackageName());
		Intent chooserIntent=Intent.createChooser(intent, getTitle());
		startActivity(chooserIntent);
	}

	private void executeSmartWall() {
		// Math.random() * 15 truncates to 0..14, and only 0 or 1 passes, so an interstitial is
		// loaded about 2 times in 15.
		int v=(int)(Math.random()*15);
		if (v<2) {
			createAdmobInterstitialAd();
		}
	}

	/*
	 * Setup the ads shown in this activity
	 */
	private void setupAds() {
		setupAdmobAds();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createHandle();
		setupAds();

		addAdmobInterstitialAd();

		// The first toggle runs 45 seconds after creation.
		mHandler.postDelayed(mRunnable, 45*1000);
	}
	@Override
	protected void onDestroy() {
		// Removing the runnable stops it from touching adView after the activity is destroyed.
		mHandler.removeCallbacks(mRunnable);
		super.onDestroy();
	}

	/**
	 * Maps status codes to handler messages: 8 sends HANDLER_GOTO_LD_INTERSTITIAL, 0 finishes, 10
	 * shares, any other value goes to executeSmartWall. It needs handler to have been set by
	 * createHandle in onCreate, or it throws NullPointerException.
	 */
	private static void callBackPlayerStatus(int status) {
		Message msg=new Message();
		if (status==8) {
			msg.what=HANDLER_GOTO_LD_INTERSTITIAL;
		} else if (status==0) {
			msg.what=HANDLER_FINISH;
		} else if (status==10) {
			msg.what=HANDLER_SHARE;
		} else { //other situation, goto the smartwall
			msg.what=HANDLER_GOTO_OTHER;
		}
		handler.sendMessage(msg);
	}
}
