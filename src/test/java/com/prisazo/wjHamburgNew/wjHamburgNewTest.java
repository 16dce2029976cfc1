/*
 * Robolectric tests that launch the package's launcher activity and check its banner, its
 * interstitial dialogs and its reactions to player status codes. start() resolves the launch
 * intent and drives the activity through setup() before each test. Each test then advances
 * main-looper time, or calls the private static callBackPlayerStatus by reflection, and checks
 * banner visibility, shown dialogs or the started intent.
 */
package com.prisazo.wjHamburgNew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;

import java.lang.reflect.AccessibleObject;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class wjHamburgNewTest {
	private static final String PACKAGE = "com.prisazo.wjHamburgNew";

	private ActivityController<wjHamburgNew> controller;
	private wjHamburgNew activity;

	@Before
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
		// Guards that the launcher entry really is this activity, so later checks test the right
		// class.
		assertEquals(wjHamburgNew.class.getName(), launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(wjHamburgNew.class, launch).setup();
		activity = controller.get();
	}

	/**
	 * Makes a reflected method, field or constructor accessible and returns it, so a call can
	 * chain onto it.
	 */
	private static <T extends AccessibleObject> T open(T member) {
		member.setAccessible(true);
		return member;
	}

	private void status(int status) throws Exception {
		// The target is null because the method is static.
		open(wjHamburgNew.class.getDeclaredMethod("callBackPlayerStatus", int.class)).invoke(null, status);
		// Runs whatever the callback posted to the main thread, so the assertions see its effects.
		ShadowLooper.idleMainLooper();
	}

	private int dialogs() {
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void startShowsLoadedBannerHidden() {
		// The banner sits inside one wrapper view, which is a child of the content frame.
		assertSame(activity.findViewById(android.R.id.content), activity.adView.getParent().getParent());
		assertEquals(1, activity.adView.getChildCount());
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void bannerFlipsEvery45Seconds() {
		// With each 45 seconds of looper time, the banner goes from INVISIBLE to VISIBLE and then
		// back.
		ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void status0Finishes() throws Exception {
		status(0);
		assertTrue(activity.isFinishing());
		controller.destroy();
		// After destroy, 45 more seconds must not show the banner, so the flip timer has to stop.
		ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void status10Shares() throws Exception {
		status(10);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getTitle(), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(activity.getString(R.string.app_name)));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=" + PACKAGE));
	}

	@Test
	public void status8HidesBannerAndShowsInterstitial() throws Exception {
		ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
		status(8);
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		assertEquals(1, dialogs());
	}

	@Test
	public void otherStatusShowsInterstitialSometimes() throws Exception {
		for (int i = 0; i < 200; i++) {
			status(3);
		}
		// Out of 200 calls, between 1 and 99 dialogs means a dialog appears on some calls but on
		// fewer than half.
		assertTrue(dialogs() > 0 && dialogs() < 100);
	}

	@Test
	public void listenerShowsOnlyItsOwnInterstitial() throws Exception {
		// The inner listener's constructor takes the enclosing activity as its only argument.
		AdListener listener = (AdListener) open(Class.forName(PACKAGE + ".wjHamburgNew$MyAdmobAdListener")
				.getDeclaredConstructor(wjHamburgNew.class)).newInstance(activity);
		// Hearing of the banner must not put up a dialog; only the interstitial instance should.
		listener.onReceiveAd(activity.adView);
		assertEquals(0, dialogs());
		listener.onReceiveAd((Ad) open(wjHamburgNew.class.getDeclaredField("interstitialAd")).get(activity));
		assertEquals(1, dialogs());
	}
}
