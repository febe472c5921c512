/*
 * Scales, fits, rotates and loads Android bitmaps, and converts colours between packed RGB and
 * integer HSL so that bright can change lightness. Most bitmap methods build a new bitmap from src
 * and recycle src afterwards only when their flag is true, after which callers must stop using
 * src. The bitmap methods print and swallow exceptions, so a caller may get null back.
 */
package com.xm.xy.operate;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InputStream;

/*
 * 图片放大缩小旋转操作
 * 
 */
public class ImageProcess {
	/* 窗口显示最合适的图片大小 */
	public static Bitmap FittingWindow(Bitmap src, int nWidth, int nHeight,
			boolean bNeedReleaseIcon) {
		Bitmap desBitmap = null;
		try {
			int nWidth_new = src.getWidth();
			int nHeight_new = src.getHeight();
			float p_x = 1, p_y = 1;
			// Compares aspect ratios by cross-multiplying. If src is relatively wider than the
			// box, width is pinned to nWidth; otherwise height is pinned to nHeight, and the other
			// side follows the source ratio. Example: src 400x200 into 100x100 gives 400*100 >
			// 200*100, so the result is 100x50.
			if (nWidth_new * nHeight > nHeight_new * nWidth) {
				nWidth_new = nWidth;
				nHeight_new = nWidth_new * src.getHeight() / src.getWidth();
				p_x = (float) nWidth_new / (float) src.getWidth();
				p_y = p_x;
			} else {
				nHeight_new = nHeight;
				nWidth_new = nHeight_new * src.getWidth() / src.getHeight();
				p_y = (float) nHeight_new / (float) src.getHeight();
				p_x = p_y;
			}
			p_x = (int) (1000 * p_x) / 1000f;
			p_y = (int) (1000 * p_y) / 1000f;
			Matrix matrix_p = new Matrix();
			matrix_p.reset();
			matrix_p.preScale(p_x, p_y);
			// Copying when no scaling is needed still yields a separate mutable bitmap, so the
			// recycle below leaves the result intact.
			if (src.getWidth() == nWidth_new && src.getHeight() == nHeight_new) {
				desBitmap = src.copy(src.getConfig(), true);
			} else {
				desBitmap = createScaledBitmap(src, nWidth_new, nHeight_new,
						src.getConfig());
			}
			if (bNeedReleaseIcon)
				src.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desBitmap;
	}

	/**
	 * Stretches p to exactly nWidth x nHeight by drawing its whole area into a new bitmap of the
	 * given config, so the aspect ratio survives only if the caller's sizes keep it.
	 */
	public static Bitmap createScaledBitmap(Bitmap p, int nWidth, int nHeight,
			Bitmap.Config mDestBitmapTransConfig) {
		Bitmap tempNew = null;
		try {
			Rect mDestRect = null;
			Rect mSrcRect = null;
			Paint paint_p = new Paint();
			paint_p.setDither(false);
			paint_p.setAntiAlias(true);
			paint_p.setFilterBitmap(true);

			// Non-positive sizes are raised to 1 because Bitmap.createBitmap rejects zero or
			// negative dimensions.
			if (nWidth <= 0)
				nWidth = 1;
			if (nHeight <= 0)
				nHeight = 1;

			tempNew = Bitmap.createBitmap(nWidth, nHeight, mDestBitmapTransConfig);
			Canvas c2 = new Canvas(tempNew);

			mSrcRect = new Rect(0, 0, p.getWidth(), p.getHeight());
			mDestRect = new Rect(0, 0, nWidth, nHeight);
			c2.drawBitmap(p, mSrcRect, mDestRect, paint_p);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempNew;
	}

	/**
	 * Uses the same aspect test as FittingWindow but scales through Bitmap.createBitmap with the
	 * matrix, so the output size comes from the truncated factors, not from nWidth_new and
	 * nHeight_new.
	 */
	public static Bitmap FittingWindow888(Bitmap src, int nWidth, int nHeight,
			boolean bNeedReleaseIcon) {
		Bitmap desBitmap = null;
		try {

			int nWidth_new = src.getWidth();
			int nHeight_new = src.getHeight();
			float p_x = 1, p_y = 1;
			if (nWidth_new * nHeight > nHeight_new * nWidth) {
				nWidth_new = nWidth;
				nHeight_new = nWidth_new * src.getHeight() / src.getWidth();
				p_x = (float) nWidth_new / (float) src.getWidth();
				p_y = p_x;
			} else {
				nHeight_new = nHeight;
				nWidth_new = nHeight_new * src.getWidth() / src.getHeight();
				p_y = (float) nHeight_new / (float) src.getHeight();
				p_x = p_y;
			}
			// Factors are truncated to three decimals, so 0.66667 becomes 0.666. A factor less
			// than 0.001 above 1 becomes exactly 1 and takes the copy branch.
			p_x = (int) (1000 * p_x) / 1000f;
			p_y = (int) (1000 * p_y) / 1000f;
			Matrix matrix_p = new Matrix();
			matrix_p.reset();
			matrix_p.preScale(p_x, p_y);
			if (src == null) {
				CDebug.Print("2aMTXX src == null");
			} else {
				if (src.isRecycled()) {
					CDebug.Print("3aMTXX src.isRecycled()");
				}
			}
			if (p_x == 1 && p_y == 1) {
				desBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
				CDebug.Print("FittingWindow copy");
			} else {
				desBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
						src.getHeight(), matrix_p, true);
			}
			if (bNeedReleaseIcon)
				src.recycle();
		} catch (Exception e) {
			CDebug.Print("FittingWindow " + e.toString());
			e.printStackTrace();
		}
		return desBitmap;
	}

	/**
	 * HSL components are integers in 0..HSLMAX; HSLUNDEFINED, 170, is the hue given to grays,
	 * where hue has no meaning.
	 */
	static final int HSLMAX = 255;
	static final int RGBMAX = 255;
	static final int HSLUNDEFINED = (HSLMAX * 2 / 3);

	/**
	 * Reads R, G and B from the low 24 bits and ignores alpha; it writes H, S and L into
	 * hsl[0..2], so hsl needs at least three slots, and it always returns 0.
	 */
	public static int RGB2HSL(int color, int[] hsl) {
		int R = ((color >> 16) & 0xFF);
		int G = ((color >> 8) & 0xFF);
		int B = (color & 0xFF);

		int cMax = Math.max(Math.max(R, G), B);
		int cMin = Math.min(Math.min(R, G), B);

		// Lightness averages the largest and smallest channel, scaled to HSLMAX; adding RGBMAX
		// before dividing by 2*RGBMAX rounds to nearest. Example: pure red (255,0,0) gives
		// (255*255+255)/510 = 128.
		int H, S, L;
		// Luminance
		L = (((cMax + cMin) * HSLMAX) + RGBMAX) / (2 * RGBMAX);

		if (cMax == cMin) {
			// r==g==b -> achromatic case
			S = 0;
			H = HSLUNDEFINED;
		} else {
			// saturation
			if (L <= (HSLMAX / 2))
				S = (((cMax - cMin) * HSLMAX) + ((cMax + cMin) / 2))
						/ (cMax + cMin);
			else
				S = (((cMax - cMin) * HSLMAX) + ((2 * RGBMAX - cMax - cMin) / 2))
						/ (2 * RGBMAX - cMax - cMin);

			// hue
			int Rdelta = (((cMax - R) * (HSLMAX / 6)) + ((cMax - cMin) / 2))
					/ (cMax - cMin);
			// Each delta is a channel's distance below cMax, scaled to a sixth of HSLMAX (42) and
			// rounded by adding half the divisor. For pure red, Rdelta is 0 and Gdelta and Bdelta
			// are 42, so H = 42 - 42 = 0, and red maps to (0, 255, 128).
			int Gdelta = (((cMax - G) * (HSLMAX / 6)) + ((cMax - cMin) / 2))
					/ (cMax - cMin);
			int Bdelta = (((cMax - B) * (HSLMAX / 6)) + ((cMax - cMin) / 2))
					/ (cMax - cMin);

			if (R == cMax)
				H = Bdelta - Gdelta;
			else if (G == cMax)
				H = (HSLMAX / 3) + Rdelta - Bdelta;
			else
				H = (2 * HSLMAX / 3) + Gdelta - Rdelta;

			if (H > HSLMAX)
				H -= HSLMAX;
		}
		hsl[0] = H;
		hsl[1] = S;
		hsl[2] = L;
		return 0;
	}

	/**
	 * Inverse of RGB2HSL using float arithmetic: hue becomes degrees, S and L become 0..1, and the
	 * result is packed as 0xFFRRGGBB, always fully opaque.
	 */
	public static int HSL2ARGB(int[] hsl) {
		float R, G, B;
		float H = 360 * hsl[0] / (float) HSLMAX;
		float S = hsl[1] / (float) HSLMAX;
		float L = hsl[2] / (float) HSLMAX;

		float m1, m2;
		if (L <= 0.5) {
			m2 = L * (1 + S);
		} else {
			m2 = L + S - L * S;
		}
		m1 = 2.0f * L - m2;

		if (S == 0) {
			// When the saturation is 0 then it's a gray-scale and the Hue value
			// is meaningless.
			R = G = B = L;
			R *= RGBMAX;
			G *= RGBMAX;
			B *= RGBMAX;
		} else {
			// The RGB components are calculated from Hue with a 1/3 offset.
			float r1 = HueToRGB(m1, m2, H + 120);
			float r2 = HueToRGB(m1, m2, H);
			float r3 = HueToRGB(m1, m2, H - 120);

			// Channels are truncated, not rounded, so 0.999 * 255 = 254.7 becomes 254.
			R = (int) (r1 * RGBMAX);
			G = (int) (r2 * RGBMAX);
			B = (int) (r3 * RGBMAX);
		}
		int nR = (int) R;
		int nG = (int) G;
		int nB = (int) B;
		int argb = 0xFF;
		argb = (argb << 8) + nR;
		argb = (argb << 8) + nG;
		argb = (argb << 8) + nB;
		return argb;
	}

	/**
	 * Gives one channel's value for a hue after a single wrap into range. The value rises from n1
	 * to n2 over 0-60 degrees, stays at n2 until 180, falls back to n1 by 240, and stays at n1
	 * after that. Example: hue 30 with n1 0 and n2 1 gives 0.5.
	 */
	public static float HueToRGB(float n1, float n2, float hue) {
		float rValue;

		if (hue > 360)
			hue -= 360;
		else if (hue < 0)
			hue += 360;

		if (hue < 60)
			rValue = n1 + (n2 - n1) * hue / 60;
		else if (hue < 180)
			rValue = n2;
		else if (hue < 240)
			rValue = n1 + (n2 - n1) * (240 - hue) / 60;
		else
			rValue = n1;

		return rValue;
	}

	/**
	 * Scales lightness by f, up to HSLMAX (white), and keeps hue and saturation. The input alpha
	 * is dropped. If an exception is caught, the original argb is returned.
	 */
	public static int bright(int argb, float f) {
		int argb_new = argb;
		try {
			int[] hsl = new int[4];
			ImageProcess.RGB2HSL(argb, hsl);
			// Example: with f = 2, lightness 100 becomes 200, while 200 becomes 400 and is capped
			// at 255.
			hsl[2] = Math.min((int) (hsl[2] * f), HSLMAX);
			argb_new = ImageProcess.HSL2ARGB(hsl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return argb_new;
	}

	public static Bitmap LoadAssetsPic(String path, AssetManager am) {
		Bitmap bm = null;
		try {
			InputStream is = am.open(path);
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inDither = false;
			op.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bm = BitmapFactory.decodeStream(is, null, op);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	/* 创建图片旋转对象 */
	public static Bitmap rotate(Bitmap src, float rotateValue,
			boolean isNeedReleaseIcon) {
		Bitmap bmp = null;
		try {
			// Only exactly 0 and 360 take the plain copy; -360, 720 and any other angle go through
			// a filtered rotation matrix.
			if (rotateValue == 0 || rotateValue == 360) {
				bmp = src.copy(src.getConfig(), true);
			} else {
				Matrix matrix_p = new Matrix();
				matrix_p.preRotate(rotateValue);
				bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
						src.getHeight(), matrix_p, true);
			}
			if (isNeedReleaseIcon) {
				src.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/* 创建图片缩放对象 */
	public static Bitmap resize(Bitmap src, int newWidth, int newHeight,
			boolean bNeedReleaseIcon) {
		// Stretches to exactly newWidth x newHeight without keeping the aspect ratio; an unchanged
		// size yields a mutable copy instead.
		Bitmap desBitmap = null;
		try {
			int nWidth_old = src.getWidth();
			int nHeight_old = src.getHeight();
			if (newWidth == nWidth_old && newHeight == nHeight_old) {
				desBitmap = src.copy(src.getConfig(), true);
			} else {
				desBitmap = createScaledBitmap(src, newWidth, newHeight,
						src.getConfig());
			}
			if (bNeedReleaseIcon) {
				src.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desBitmap;
	}

	public static Bitmap scale(Bitmap src, float xp, boolean bNeedReleaseIcon) {
		Bitmap desBitmap = null;
		try {
			Matrix matrix_p = new Matrix();
			matrix_p.postScale(xp, xp);
			// A factor of exactly 1 copies as ARGB_8888, while other factors keep src's config.
			if (xp == 1f) {
				desBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
			} else {
				// Sizes are truncated and clamped to at least 1: a 100x50 bitmap at 0.015 gives
				// 1.5 and 0.75, so 1x0, raised to 1x1.
				int nW = (int) (src.getWidth() * xp);
				int nH = (int) (src.getHeight() * xp);
				if (nW < 1)
					nW = 1;
				if (nH < 1)
					nH = 1;
				desBitmap = ImageProcess.createScaledBitmap(src, nW, nH,
						src.getConfig());
			}
			if (bNeedReleaseIcon) {
				src.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desBitmap;
	}
}
