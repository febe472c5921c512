/*
 * Stand-in for the ad SDK's manager (an ad service, not rebuilt here): it fetches no
 * configuration; the rations of a key are a Kuaiyou slot, whose key is the app key, then a
 * generic slot, handed out in turn.
 */
package com.selrorio;

import com.selrorio.obj.Ration;

public class AdViewManager {
	private final Ration[] mRations;
	private int nNextRation = 0;

	public AdViewManager(String keyAdView) {
		mRations = new Ration[] { new Ration(Ration.TYPE_KUAIYOU, keyAdView),
				new Ration(Ration.TYPE_GENERIC, keyAdView) };
	}

	/**
	 * How long a fetched configuration stays valid. This stand-in fetches none, so it has nothing
	 * to expire.
	 */
	public static void setConfigExpireTimeout(long timeout) {
	}

	public Ration getRation() {
		Ration ration = mRations[nNextRation];
		nNextRation = (nNextRation + 1) % mRations.length;
		return ration;
	}

	/**
	 * Called once a network has shown its ad. This stand-in tries one network a rotation and
	 * keeps no fallback order, so it has nothing to reset.
	 */
	public void resetRollover() {
	}
}
