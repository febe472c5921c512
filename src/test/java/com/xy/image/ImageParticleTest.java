/*
 * Tests ImageParticle's frame stepping on a 100x80 screen set through MyData's static fields. The
 * frame bitmap takes the screen size, dots that leave an edge come back at the opposite one, and
 * reMove returns false once released.
 */
package com.xy.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xm.xy.operate.MyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageParticleTest {
	@Test
	public void framesOfDotsWrapAtTheEdgesUntilReleased() {
		MyData.nScreenW = 100;
		MyData.nScreenH = 80;
		ImageParticle particle = new ImageParticle();
		particle.setPointsNum(3);
		assertEquals(100, particle.getBmp().getWidth());
		assertEquals(80, particle.getBmp().getHeight());

		particle.nPtX[0] = -10;
		particle.nPtY[0] = 90;
		particle.nPtX[1] = 110;
		particle.nPtY[1] = -10;
		// One frame should bring the dot past the left edge back at x 100 and past the bottom at y
		// 0, and the other dot the reverse way.
		assertTrue(particle.reMove());
		assertEquals(100, particle.nPtX[0]);
		assertEquals(0, particle.nPtY[0]);
		assertEquals(0, particle.nPtX[1]);
		assertEquals(80, particle.nPtY[1]);
		// The untouched dot has an opaque colour, alpha 0xff.
		assertEquals(0xff, particle.nPtColor[2] >>> 24);
		for (int n = 1; n < 37; n++) {
			assertTrue(particle.reMove());
			assertTrue(particle.nPtX[2] >= 0 && particle.nPtX[2] <= 100);
		}
		// After 37 frames the angle should be 10, and dot 2 should have stayed within 0 to 100
		// across throughout.
		assertEquals(10f, particle.fAngle, 0f);

		particle.Release();
		assertFalse(particle.reMove());
	}
}
