/*
 * Robolectric tests of MyPro's static helpers: reading asset text, bytes and file lists, and
 * walking folders for image files. They also cover number and date conversions, package and SDK
 * facts, and media-scanner broadcasts. The file tests build a real temporary tree, and broadcasts
 * are read back from the shadow of the test application.
 */
package com.xm.xy.operate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Creates an empty file, making any missing parent folders first, so nested paths such as
	 * sub/deeper/d.gif work.
	 */
	private static File file(File dir, String strName) throws Exception {
		File f = new File(dir, strName);
		f.getParentFile().mkdirs();
		f.createNewFile();
		return f;
	}

	@Test
	public void readsAssets() {
		AssetManager am = app.getAssets();
		// The asset should decode to text whose first line is this heading; a missing asset gives
		// null.
		assertTrue(MyPro.getStringFromAssets("data/jianjie.txt", app).startsWith("简介\n"));
		assertNull(MyPro.getStringFromAssets("data/none.txt", app));
		// The raw bytes should match the heading encoded in GB2312, two characters of two bytes
		// each, so the asset is stored in that encoding.
		assertArrayEquals("简介".getBytes(Charset.forName("GB2312")),
				Arrays.copyOf(MyPro.getBytesFromAssets("data/jianjie.txt", app), 4));
		assertNull(MyPro.getBytesFromAssets("data/none.txt", app));
		// Listed names keep the folder prefix, and 21 files are expected.
		String[] files = MyPro.getAssetsFile("text/data", am);
		assertEquals(21, files.length);
		assertEquals(21, MyPro.getAssetsFileNum("text/data", am));
		assertTrue(Arrays.asList(files).contains("text/data/jianjie.txt"));
		// The path light_white is expected to count 0 files.
		assertEquals(0, MyPro.getAssetsFileNum("light_white", am));
	}

	@Test
	public void listsImageFilesToTheDepthAskedAndSkipsDotFolders() throws Exception {
		File root = Files.createTempDirectory("pics").toFile();
		File a = file(root, "a.jpg");
		file(root, "b.txt");
		File c = file(root, "sub/c.PNG");
		file(root, "sub/deeper/d.gif");
		file(root, ".hidden/e.jpg");

		List<String> fl = new ArrayList<String>();
		// Depth counts folder levels: 2 reaches sub/c.PNG but not sub/deeper/d.gif, and 1 reaches
		// only the root. Matching ignores case, .txt is skipped, and dot folders are never
		// entered.
		MyPro.getFileList(fl, root, 2);
		// The folder walk gives no fixed order, so the list is sorted before comparing.
		Collections.sort(fl);
		assertEquals(Arrays.asList(a.getPath(), c.getPath()), fl);
		fl.clear();
		MyPro.getFileList(fl, root, 1);
		assertEquals(Arrays.asList(a.getPath()), fl);
		// getFile on a path should list just what depth 1 lists.
		assertEquals(Arrays.asList(a.getPath()), MyPro.getFile(root.getPath()));

		// Only pictures changed within the last 50 s count as new photos.
		File old = file(root, "old.jpg");
		// Backdating by 60 s puts old.jpg outside the 50 s window, so only a.jpg, made moments
		// ago, is listed.
		old.setLastModified(System.currentTimeMillis() - 60000);
		fl.clear();
		MyPro.getRecentFileList(fl, root, 1);
		assertEquals(Arrays.asList(a.getPath()), fl);
		// A file that does not exist reports a modification time of 0.
		assertEquals(0, MyPro.getFileModifyTime(new File(root, "none").getPath()));
	}

	@Test
	public void conversions() {
		// 1 radian is about 57.3 degrees, truncated to 57.
		assertEquals(57, MyPro.toAngle(1.0f));
		byte[] dst = new byte[2];
		// Copies as many bytes as dst holds, starting at the given offset, and returns that count:
		// offset 1 gives {2, 3}. At offset 2 only one byte is left for two places, so the result
		// is -1.
		assertEquals(2, MyPro.arraycopy(new byte[] { 1, 2, 3 }, 1, dst, 2));
		assertArrayEquals(new byte[] { 2, 3 }, dst);
		assertEquals(-1, MyPro.arraycopy(new byte[] { 1, 2, 3 }, 2, dst, 2));
		// Bytes are little-endian: {1, 2, 0, 0} is 1 + 2 * 256 = 513. A top byte of 0x80 sets the
		// sign bit, and a 2-byte array reads as if the missing bytes were 0.
		assertEquals(513, MyPro.bytesToInt(new byte[] { 1, 2, 0, 0 }));
		assertEquals(0x80000000, MyPro.bytesToInt(new byte[] { 0, 0, 0, (byte) 0x80 }));
		assertEquals(513, MyPro.bytesToInt(new byte[] { 1, 2 }));
		// Text that is not a number gives 0.
		assertEquals(-12, MyPro.stringToInt("-12"));
		assertEquals(0, MyPro.stringToInt("abc"));
		// Only the shape of the date is checked, with milliseconds, so the test holds in any time
		// zone.
		assertTrue(MyPro.toDate(0).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
		// Rounds half up to the given number of decimals: 3.14159 gives 3.14 and 0.125 gives 0.13.
		assertEquals(3.14f, MyPro.getFloatValue(3.14159f, 2), 0f);
		assertEquals(0.13f, MyPro.getFloatValue(0.125f, 2), 0f);
		// The zero test's tolerance lies between 1e-6 and 1e-5: -0.000001 counts as zero, but
		// 0.00001 does not.
		assertTrue(MyPro.isFloatEquals0(-0.000001f));
		assertFalse(MyPro.isFloatEquals0(0.00001f));
	}

	@Test
	public void deviceAndPackageFactsAndMediaScans() {
		assertEquals("com.xm.xy.koucai", MyPro.getPackageName(app));
		assertEquals(1, MyPro.getVersionCode(app));
		assertEquals("1.0", MyPro.getVersionName(app));
		// The SDK level comes back as a string.
		assertEquals("35", MyPro.getSDKVersion());

		// fileScan should send a media-scanner broadcast with the path as a file URI, and allScan
		// a media-mounted broadcast, in that order.
		MyPro.fileScan("/sdcard/DCIM/a.jpg", app);
		MyPro.allScan(app);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(0).getAction());
		assertEquals("file:///sdcard/DCIM/a.jpg", sent.get(0).getDataString());
		assertEquals(Intent.ACTION_MEDIA_MOUNTED, sent.get(1).getAction());

		Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		// releaseBitmap should recycle the bitmap and return false.
		assertFalse(MyPro.releaseBitmap(bmp));
		assertTrue(bmp.isRecycled());
	}
}
