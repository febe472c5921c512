/*
 * Robolectric test that the Invoker activity, once set up, shows an AdViewLayout banner as the
 * last child of layout_main, with a KyAdView in the banner's colours. It also checks that a later
 * cycle reaches the generic slot. Results are read back from the log.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;

import com.kuaiyou.android.KyAdView;
import com.xm.xy.koucai.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InvokerTest {
	/**
	 * Scans every entry that ShadowLog recorded under the "AdView SDK" tag for one with exactly
	 * this level and text. KuaiyouAdapterTest reuses it with Log.DEBUG.
	 */
	public static boolean logged(int nLevel, String strText) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView SDK")) {
			if (item.type == nLevel && item.msg.equals(strText)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startShowsTheBannerAndCallsGenericBack() {
		Invoker invoker = Robolectric.buildActivity(Invoker.class).setup().get();
		// The banner's constructor only posts its first rotation to the main looper, so idle()
		// must run that task before the ad view exists.
		shadowOf(Looper.getMainLooper()).idle();

		LinearLayout layout = invoker.findViewById(R.id.layout_main);
		AdViewLayout banner = (AdViewLayout) layout.getChildAt(layout.getChildCount() - 1);
		KyAdView adView = (KyAdView) banner.getChildAt(0);
		assertEquals(Color.rgb(banner.extra.bgRed, banner.extra.bgGreen, banner.extra.bgBlue),
				((ColorDrawable) adView.getBackground()).getColor());
		assertEquals(Color.rgb(banner.extra.fgRed, banner.extra.fgGreen, banner.extra.fgBlue),
				adView.getCurrentTextColor());
		assertTrue(logged(Log.DEBUG, "kuaiyou success"));
		// Only the first slot, Kuaiyou, has run so far; the generic slot comes second in
		// AdViewManager's order.
		assertFalse(logged(Log.ERROR, "In adViewGeneric()"));

		// Advancing the paused looper by cycleTime, 30 s with the default Extra, fires the
		// rotation scheduled after the Kuaiyou ad, which now reaches the generic slot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(banner.extra.cycleTime));
		assertTrue(logged(Log.ERROR, "In adViewGeneric()"));
	}
}
