/*
 * Stand-in for the ad SDK's banner layout (an ad service, not rebuilt here): it rotates the
 * rations of its key, a Kuaiyou slot through KuaiyouAdapter and a generic slot through the
 * registered AdViewInterface, one every extra.cycleTime seconds, and shows the ad view that the
 * adapter hands it.
 */
package com.selrorio;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selrorio.adapters.KuaiyouAdapter;
import com.selrorio.obj.Extra;
import com.selrorio.obj.Ration;

public class AdViewLayout extends FrameLayout {
	public interface AdViewInterface {
		void adViewGeneric();
	}

	public Extra extra = new Extra();
	public AdViewManager adViewManager;
	public final Handler handler = new Handler(Looper.getMainLooper());
	private AdViewInterface mAdViewInterface;

	private final Runnable mRotation = new Runnable() {
		public void run() {
			rotateAd();
		}
	};

	public AdViewLayout(Activity context, String keyAdView) {
		super(context);
		adViewManager = new AdViewManager(keyAdView);
		handler.post(mRotation);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
		mAdViewInterface = adViewInterface;
	}

	private void rotateAd() {
		Ration ration = adViewManager.getRation();
		if (ration.type == Ration.TYPE_KUAIYOU) {
			new KuaiyouAdapter(this, ration).handle();
		} else {
			if (mAdViewInterface != null) {
				mAdViewInterface.adViewGeneric();
			}
			rotateThreadedDelayed();
		}
	}

	public void rotateThreadedDelayed() {
		handler.postDelayed(mRotation, extra.cycleTime * 1000L);
	}

	public static class ViewAdRunnable implements Runnable {
		private final AdViewLayout mAdViewLayout;
		private final View mAdView;

		public ViewAdRunnable(AdViewLayout adViewLayout, View adView) {
			mAdViewLayout = adViewLayout;
			mAdView = adView;
		}

		public void run() {
			mAdViewLayout.removeAllViews();
			mAdViewLayout.addView(mAdView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}
