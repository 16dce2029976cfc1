package com.google.ads;

/** Stand-in for the AdMob SDK: a request for an ad; no ad server is reached. */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode { NO_FILL }

	public void addTestDevice(String device) {
	}
}
