/*
 * Stand-in for the Kuaiyou network's banner view (an ad service, not rebuilt here): it fetches
 * no ad; it is a plain banner in the given colours, and it tells its listener once it is shown,
 * a failure where its key is empty.
 */
package com.kuaiyou.android;

import android.content.Context;
import android.widget.TextView;

public class KyAdView extends TextView {
	public interface onAdListener {
		void onConnectFailed();

		void onReceivedAd(boolean isAd);
	}

	private final String mKey;
	public final int nRefreshInterval;
	private onAdListener mAdListener;

	public KyAdView(Context context, String key, int refreshInterval, boolean testMode,
			int bgColor, int textColor) {
		super(context);
		mKey = key;
		nRefreshInterval = refreshInterval;
		setBackgroundColor(bgColor);
		setTextColor(textColor);
		setSingleLine(true);
		setPadding(8, 8, 8, 8);
		setText(testMode ? "Kuaiyou ad (test)" : "Kuaiyou ad");
	}

	public void setAdListener(onAdListener adListener) {
		mAdListener = adListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAdListener == null) {
			return;
		}
		if (mKey == null || mKey.length() == 0) {
			mAdListener.onConnectFailed();
		} else {
			mAdListener.onReceivedAd(true);
		}
	}
}
