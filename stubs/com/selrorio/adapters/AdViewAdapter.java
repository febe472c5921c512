/*
 * Stand-in for the ad SDK's network adapter base (an ad service, not rebuilt here): it keeps
 * the layout and the ration for the network's adapter.
 */
package com.selrorio.adapters;

import java.lang.ref.WeakReference;

import com.selrorio.AdViewLayout;
import com.selrorio.obj.Ration;

public abstract class AdViewAdapter {
	protected final WeakReference<AdViewLayout> adViewLayoutReference;
	protected Ration ration;

	public AdViewAdapter(AdViewLayout adViewLayout, Ration ration) {
		this.adViewLayoutReference = new WeakReference<AdViewLayout>(adViewLayout);
		this.ration = ration;
	}

	public abstract void handle();
}
