/*
 * Tests ImageRect drawing one scaled asset on a 200x200 screen with native graphics, reading
 * single pixels of the frame: lit means the picture is there, black means it is not. Each frame is
 * set up with setItemNum, drawn by reMove and read through getBmp.
 */
package com.xy.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.xm.xy.operate.MyData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** data/1.jpg at a quarter is 80x60, light on a black screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRectTest {
	private static final int BLACK = 0xff000000;

	private ImageRect rect;

	@Before
	public void screen() {
		MyData.nScreenW = 200;
		MyData.nScreenH = 200;
		rect = new ImageRect(RuntimeEnvironment.getApplication());
	}

	private Bitmap frame(int nX, int nY, int nMoveX, int nAngle) {
		// Each array holds one value per item; the move and angle arrays may also be null, as the
		// centring test shows.
		rect.setItemNum(1, new String[] { "data/1.jpg" }, new int[] { nX }, new int[] { nY },
				new int[] { nMoveX }, null, new float[] { 0.25f }, new int[] { nAngle });
		assertTrue(rect.reMove());
		return rect.getBmp();
	}

	@Test
	public void aFrameMovesItemsAndWrapsThemAtTheEdge() {
		// Placed at (20, 10) and moved by 30, the 80x60 picture is drawn from x 50, so (52, 12) is
		// lit and its old spot (22, 12) is black.
		Bitmap bmp = frame(20, 10, 30, 0);
		assertEquals(200, bmp.getWidth());
		assertEquals(200, bmp.getHeight());
		assertNotEquals(BLACK, bmp.getPixel(52, 12));
		assertEquals(BLACK, bmp.getPixel(22, 12));

		// A move of 100 from x 150 carries the picture past the 200 px right edge. It should come
		// back at the left, lighting (2, 12), while (152, 12) goes black.
		bmp = frame(150, 10, 100, 0);
		assertNotEquals(BLACK, bmp.getPixel(2, 12));
		assertEquals(BLACK, bmp.getPixel(152, 12));
	}

	@Test
	public void moveToMiddleCentresAnItem() {
		rect.setItemNum(1, new String[] { "data/1.jpg" }, new int[] { 100 }, new int[] { 100 },
				null, null, new float[] { 0.25f }, null);
		// Centring 80x60 on 200x200 puts the picture from (60, 70) to (140, 130): points just
		// inside its corners are lit and points just outside are black.
		rect.MoveToMiddle(0);
		rect.reMove();
		assertNotEquals(BLACK, rect.getBmp().getPixel(61, 71));
		assertEquals(BLACK, rect.getBmp().getPixel(58, 68));
		assertNotEquals(BLACK, rect.getBmp().getPixel(138, 128));
		assertEquals(BLACK, rect.getBmp().getPixel(141, 131));
	}

	@Test
	public void aRotatedItemKeepsItsCentre() {
		// 80x60 turned by 90 is 60x80, drawn at (110, 90) to keep the centre at (140, 130).
		Bitmap bmp = frame(100, 100, 0, 90);
		// (112, 92) lies just inside the turned picture's corner at (110, 90). (102, 105) would be
		// inside the unturned picture but lies outside the turned one.
		assertNotEquals(BLACK, bmp.getPixel(112, 92));
		assertEquals(BLACK, bmp.getPixel(102, 105));
	}
}
