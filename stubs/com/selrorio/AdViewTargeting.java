/*
 * Stand-in for the ad SDK's targeting settings (an ad service, not rebuilt here): only the
 * test-mode flag that the project sets and reads.
 */
package com.selrorio;

public class AdViewTargeting {
	private static boolean isTestMode = false;

	public static void setTestMode(boolean testMode) {
		isTestMode = testMode;
	}

	public static boolean getTestMode() {
		return isTestMode;
	}
}
