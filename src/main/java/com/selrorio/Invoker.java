/*
 * Shows the main layout and adds an ad banner view below its contents, with this activity
 * registered as the banner's generic-event callback. Test mode is switched on before the banner is
 * built, so adapters such as the Kuaiyou one log their steps.
 */
package com.selrorio;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xm.xy.koucai.R;

/**
 * 应用程序的主界面
 */
public class Invoker extends Activity implements AdViewLayout.AdViewInterface  {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		
		// Must run after setContentView, or the lookup returns null; the cast needs layout_main to
		// be a LinearLayout.
		LinearLayout layout=(LinearLayout)this.findViewById(R.id.layout_main);

		//配置过期时间设为-1
		AdViewManager.setConfigExpireTimeout(-1L);

		//设置广告测试模式，仅在测试时打开
		AdViewTargeting.setTestMode(true);
		AdViewLayout adViewLayout = new AdViewLayout(this, "SDK_APP_KEY_PLACEHOLDER");
		adViewLayout.setAdViewInterface(this);

		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adViewLayout,layoutParams);
		layout.invalidate();
	}

	@Override
	public void adViewGeneric() {
		// Only logs; a generic banner event triggers no other action here.
		Log.e("AdView SDK", "In adViewGeneric()");
	}
}
