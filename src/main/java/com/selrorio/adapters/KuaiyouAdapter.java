/*
 * Builds a Kuaiyou banner from the layout's shared extra settings and this ration's key. It then
 * posts the banner to the layout's handler for display and schedules the next rotation. Listener
 * callbacks only log, and only in test mode.
 */
package com.selrorio.adapters;

import android.graphics.Color;
import android.util.Log;

import com.selrorio.AdViewLayout;
import com.selrorio.AdViewTargeting;
import com.selrorio.obj.Extra;
import com.selrorio.obj.Ration;
import com.kuaiyou.android.KyAdView;

public class KuaiyouAdapter extends AdViewAdapter implements KyAdView.onAdListener{
	public KuaiyouAdapter(AdViewLayout adViewLayout, Ration ration) {
		super(adViewLayout, ration);
	}

	@Override
	public void handle() {
		if (AdViewTargeting.getTestMode()) {
			Log.d("AdView SDK", "Into Kuaiyou");
		}
		AdViewLayout adViewLayout = adViewLayoutReference.get();
		// If the reference no longer yields a layout, nothing is shown or scheduled.
		if(adViewLayout == null) return;

		Extra extra = adViewLayout.extra;

		// Color.rgb makes opaque colors from 0–255 channels; for example, 255, 0, 0 gives solid
		// red.
		int bgcolor	 = Color.rgb(extra.bgRed, extra.bgGreen, extra.bgBlue);
		int textcolor = Color.rgb(extra.fgRed, extra.fgGreen, extra.fgBlue);
		int refreshinterval = extra.cycleTime;//刷新时间
		
		KyAdView kyAdView = new KyAdView(adViewLayout.getContext(), ration.key,
				refreshinterval, AdViewTargeting.getTestMode(),
				bgcolor, textcolor);
		kyAdView.setHorizontalScrollBarEnabled(false);
		kyAdView.setVerticalScrollBarEnabled(false);
		kyAdView.setAdListener(this);
		
		// The rollover is reset before the view is posted and the next rotation is queued.
		adViewLayout.adViewManager.resetRollover();
		adViewLayout.handler.post(new AdViewLayout.ViewAdRunnable(adViewLayout,kyAdView));
		adViewLayout.rotateThreadedDelayed();
	}

	@Override
	public void onConnectFailed() {
		if (AdViewTargeting.getTestMode()) {
			Log.d("AdView SDK", "kuaiyou fail");
		}
	}

	@Override
	public void onReceivedAd(boolean isAd) {
		if (AdViewTargeting.getTestMode()) {
			Log.d("AdView SDK", "kuaiyou success");
		}
		
	}

}
