/*
 * Robolectric tests of ImageProcess's static helpers: fitting, scaling, resizing and rotating
 * bitmaps, HSL conversion of packed ARGB ints, brightening, and loading pictures from assets.
 * Sizes are compared as a "WxH" string, so a failure shows both dimensions at once.
 */
package com.xm.xy.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessTest {
	private static Bitmap bitmap(int nWidth, int nHeight) {
		return Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
	}

	private static void assertSize(int nWidth, int nHeight, Bitmap bmp) {
		assertEquals(nWidth + "x" + nHeight, bmp.getWidth() + "x" + bmp.getHeight());
	}

	@Test
	public void fitScaleResizeAndRotate() {
		// Fitting keeps the aspect ratio inside the 100x100 window: 400x200 shrinks by 4 to 100x50
		// and 200x400 to 50x100, in both variants.
		assertSize(100, 50, ImageProcess.FittingWindow(bitmap(400, 200), 100, 100, false));
		assertSize(50, 100, ImageProcess.FittingWindow(bitmap(200, 400), 100, 100, false));
		assertSize(100, 50, ImageProcess.FittingWindow888(bitmap(400, 200), 100, 100, false));
		assertSize(50, 100, ImageProcess.FittingWindow888(bitmap(200, 400), 100, 100, false));
		assertSize(50, 25, ImageProcess.scale(bitmap(100, 50), 0.5f, false));
		// A factor of 0.005 gives 0.5x0.25 px, yet the result should be at least 1x1.
		assertSize(1, 1, ImageProcess.scale(bitmap(100, 50), 0.005f, false));
		// resize ignores the aspect ratio and takes the given size exactly.
		assertSize(30, 70, ImageProcess.resize(bitmap(100, 50), 30, 70, false));
		// A 90-degree turn swaps width and height.
		assertSize(50, 100, ImageProcess.rotate(bitmap(100, 50), 90, false));
	}

	@Test
	public void unchangedSizesGiveACopyAndReleaseRecyclesTheSource() {
		Bitmap src = bitmap(100, 50);
		// Even when nothing changes, with the same size or a full 360-degree turn, each helper
		// should return a new bitmap, not the source.
		assertNotSame(src, ImageProcess.FittingWindow(src, 100, 50, false));
		assertNotSame(src, ImageProcess.resize(src, 100, 50, false));
		assertNotSame(src, ImageProcess.rotate(src, 360, false));
		// Passing true as the last argument should recycle the source once the result is made.
		assertSize(100, 50, ImageProcess.FittingWindow888(src, 100, 50, true));
		assertTrue(src.isRecycled());
		assertNull(ImageProcess.FittingWindow(null, 100, 100, false));
	}

	@Test
	public void hslOfAGreyAndOfAColourAndBright() {
		int[] hsl = new int[3];
		// Mid grey has saturation 0 and lightness 128. Its hue is expected to be 170, like pure
		// blue's, and the round trip should give the grey back.
		ImageProcess.RGB2HSL(0xff808080, hsl);
		assertEquals(170, hsl[0]);
		assertEquals(0, hsl[1]);
		assertEquals(128, hsl[2]);
		assertEquals(0xff808080, ImageProcess.HSL2ARGB(hsl));

		// Pure blue has full saturation and lightness 128 on a 0 to 255 scale.
		ImageProcess.RGB2HSL(0xff0000ff, hsl);
		assertEquals(170, hsl[0]);
		assertEquals(255, hsl[1]);
		assertEquals(128, hsl[2]);
		// Channels are truncated: 0.99999994 * 255 gives 254.
		assertEquals(0xff0101fe, ImageProcess.HSL2ARGB(hsl));

		ImageProcess.RGB2HSL(0xffff000a, hsl);
		// A red with a little blue gives a hue of -2, so hue is not wrapped into a positive range.
		assertEquals(-2, hsl[0]);

		// bright scales lightness by the factor and always returns full alpha: grey 0x80 at 0.5
		// gives 0x40, and a factor of 0 gives black.
		assertEquals(0xff404040, ImageProcess.bright(0x80808080, 0.5f));
		assertEquals(0xff000000, ImageProcess.bright(0xffff0000, 0f));
		// A light colour brightened past full lightness stops at white.
		assertEquals(0xffffffff, ImageProcess.bright(0xffff8080, 2f));
	}

	@Test
	public void loadsAPictureFromTheAssets() {
		AssetManager am = RuntimeEnvironment.getApplication().getAssets();
		// data/1.jpg is 320x240; a missing asset gives null rather than an exception.
		assertSize(320, 240, ImageProcess.LoadAssetsPic("data/1.jpg", am));
		assertNull(ImageProcess.LoadAssetsPic("data/none.jpg", am));
	}
}
