/*
 * Robolectric tests of KuaiyouAdapter as driven by AdViewLayout. Each banner is built inside a
 * bare activity, and the main looper is idled to run its first rotation. The tests then read the
 * KyAdView placed as the banner's first child, the DEBUG log lines and the looper's next scheduled
 * task. Test mode is a static flag that outlives a test, so each test sets it first.
 */
package com.selrorio.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.kuaiyou.android.KyAdView;
import com.selrorio.AdViewLayout;
import com.selrorio.AdViewTargeting;
import com.selrorio.InvokerTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KuaiyouAdapterTest {
	/**
	 * The banner posts its first rotation in its constructor, so nothing is shown until the caller
	 * idles the main looper.
	 */
	private AdViewLayout showBanner(String strKey) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdViewLayout banner = new AdViewLayout(activity, strKey);
		activity.setContentView(banner);
		return banner;
	}

	private boolean logged(String strText) {
		return InvokerTest.logged(Log.DEBUG, strText);
	}

	@Test
	public void viewTakesTheLayoutsColoursAndCycleAndTheNextRotationIsScheduled() {
		AdViewTargeting.setTestMode(true);
		AdViewLayout banner = showBanner("KEY");
		// The first rotation has only been posted, so extra can still be changed here; the adapter
		// reads these values when idle() runs it.
		banner.extra.bgRed = 10;
		banner.extra.bgGreen = 20;
		banner.extra.bgBlue = 30;
		banner.extra.fgRed = 200;
		banner.extra.fgGreen = 210;
		banner.extra.fgBlue = 220;
		banner.extra.cycleTime = 12;
		shadowOf(Looper.getMainLooper()).idle();

		KyAdView adView = (KyAdView) banner.getChildAt(0);
		assertEquals(Color.rgb(10, 20, 30), ((ColorDrawable) adView.getBackground()).getColor());
		assertEquals(Color.rgb(200, 210, 220), adView.getCurrentTextColor());
		// The adapter is expected to pass cycleTime on as the view's refresh interval.
		assertEquals(12, adView.nRefreshInterval);
		assertTrue(logged("Into Kuaiyou"));
		assertTrue(logged("kuaiyou success"));
		// idle() lets the clock run on a frame or so after the rotation is scheduled.
		long nDelay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
				- SystemClock.uptimeMillis();
		// A cycleTime of 12 s should give a delay of 12000 ms, allowed to be 100 ms off.
		assertEquals(12000, nDelay, 100);

		// The next Kuaiyou slot comes after the generic one, a cycle later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
		// The order is Kuaiyou at 0 s, generic at 12 s (which reposts itself for 24 s), then
		// Kuaiyou again, whose new view replaces the first one.
		assertNotSame(adView, banner.getChildAt(0));
	}

	@Test
	public void listenerLogsAFailureAndOnlyInTestMode() {
		AdViewTargeting.setTestMode(true);
		// An empty key makes KyAdView call onConnectFailed on attach, which the adapter is
		// expected to log as a failure.
		showBanner("");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("kuaiyou fail"));

		// ShadowLog still holds the first banner's entries, so it is cleared before the second
		// check.
		ShadowLog.clear();
		// With test mode off, even a successful ad and the adapter's entry are expected to log
		// nothing.
		AdViewTargeting.setTestMode(false);
		showBanner("KEY");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(logged("kuaiyou success"));
		assertFalse(logged("Into Kuaiyou"));
	}
}
