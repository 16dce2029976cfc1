package com.google.ads;

/** Stand-in for the AdMob SDK: an ad's size in dp. */
public enum AdSize {
	BANNER(320, 50);

	final int width, height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
