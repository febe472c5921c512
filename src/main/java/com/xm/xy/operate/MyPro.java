/*
 * Static Android helpers: reading asset bytes or GB2312 text, listing image files by extension on
 * storage or in assets, finding a photo just saved under /sdcard/DCIM, sending media-scan
 * broadcasts, reading package and build info, and small number conversions. getPhotoPath drives
 * the photo search. getRecentFileList keeps entries changed in the last 50 seconds, getFileList
 * gathers images below a kept folder, and getImageFile filters by extension. Many methods print
 * exceptions and return a default such as null, 0, an empty string or a partly filled list.
 */
package com.xm.xy.operate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class MyPro {
	/* 从Assets中读取数据 */
	public static byte[] getBytesFromAssets(String fileName, Context context) {
		byte[] data = null;
		try {
			InputStream in = context.getResources().getAssets().open(fileName);
			// The buffer is sized from available() and filled by one read, so the result is
			// whatever that read returns; null comes back only if the exception occurs before
			// allocation.
			int length = in.available();
			data = new byte[length];
			in.read(data);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String getStringFromAssets(String fileName, Context context) {
		String str = null;
		try {
			InputStream in = context.getResources().getAssets().open(fileName);
			int length = in.available();
			byte[] data = new byte[length];
			in.read(data);
			in.close();
			str = new String(data,"GB2312"); // 可将data转换为其他编码
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/* 图片文件过滤 */
	public static List<String> getSD() {
		List<String> result = new ArrayList<String>();
		try {
			// Lists only the top level of /sdcard/, without recursion; if listFiles returns null,
			// the loop throws, the exception is caught, and an empty list is returned.
			File f = new File("/sdcard/");
			File[] files = f.listFiles();
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (getImageFile(file.getPath())) {

					result.add(file.getPath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Vector<String> getFile(String path) {
		// Same filter as getSD for a caller-given directory, returned as a Vector.
		Vector<String> result = new Vector<String>();
		try {
			File f = new File(path);
			File[] files = f.listFiles();
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (getImageFile(file.getPath())) {
					result.add(file.getPath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String[] getAssetsFile(String path, AssetManager am) {
		String[] files = null;
		try {
			CDebug.Print("getAssetsFile path=" + path);
			files = am.list(path);
			for (int i = 0; i < files.length; i++) {
				// Each name is prefixed with the requested path, so path img and entry a.png give
				// img/a.png; null is returned if listing fails.
				files[i] = path + "/" + files[i];
				CDebug.Print("getAssetsFile i=" + i + " files=" + files[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return files;
	}

	private static boolean getImageFile(String fName) {
		boolean re = false;

		try {
			// Takes the text after the last dot, lowercased, so Photo.JPG matches; a name with no
			// dot is compared whole, because lastIndexOf returns -1.
			String end = fName
					.substring(fName.lastIndexOf(".") + 1, fName.length())
					.toLowerCase();
			if (end.equals("jpg") || end.equals("gif") || end.equals("png")
					|| end.equals("jpeg") || end.equals("bmp")) {
				re = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	public static int MessageBox(String strText, String strTitle, Context mContext) {

		return 0;
	}

	public static int MessageBox(String strText, Context mContext) {

		return 0;
	}

	/* 弧度转角度 */
	public static int toAngle(float r) {
		// Divides by 2π written as 6.2831852 and truncates toward zero: r = 1.5708 gives 90, and
		// negative radians give negative degrees.
		int nAngle = (int) (360 * r / 6.2831852);
		return nAngle;
	}

	/* 复制二进制数组 */
	public static int arraycopy(byte[] src_byte, int pos, byte[] dst_byte,
			int num) {
		// Copies num bytes from src_byte, starting at pos, to the start of dst_byte and returns
		// num. It returns -1 when the source is too short or the copy throws; for example, length
		// 10, pos 8, num 4 gives 12 > 10, so -1.
		try {
			if (src_byte.length < pos + num)
				return -1;
			System.arraycopy(src_byte, pos, dst_byte, 0, num);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return num;
	}

	/* byte 转 int */
	public static int bytesToInt(byte[] b) {
		int num = 0;
		try {
			// Reads b[0..3] little-endian, and each mask strips the sign extension a negative byte
			// gets when promoted. Example: {0x01, 0x02, 0, 0} gives 0x0201 = 513. With fewer than
			// four bytes, the read throws, the exception is caught, and the bytes combined so far
			// are returned.
			num = b[0] & 0xff;
			num |= ((b[1] << 8) & 0xff00);
			num |= ((b[2] << 16) & 0xff0000);
			num |= ((b[3] << 24) & 0xff000000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/* String -> int */
	public static int stringToInt(String str) {
		int nRe = 0;
		try {
			// Parse failures, including null, return 0, which callers cannot tell apart from a
			// real 0.
			nRe = Integer.valueOf(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nRe;
	}

	/* SD 卡数据更新 */
	public static void allScan(Context mContext) {
		try {
			mContext.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment.getExternalStorageDirectory())));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 文件数据更新 */
	public static void fileScan(String path, Context mContext) {
		try {
			Uri data = Uri.parse("file://" + path);
			mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					data));
			CDebug.Print("fileScan path=" + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getProductModel() {
		return android.os.Build.MODEL;
	}

	public static String getSDKVersion() {
		return android.os.Build.VERSION.SDK;
	}

	public static String getReleaseVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/* 获取包名 */
	public static String getPackageName(Context mContext) {
		// Returns "" if the package lookup throws NameNotFoundException; getVersionCode and
		// getVersionName fall back to 0 and "" in the same way.
		String packageName = "";
		PackageManager pm = mContext.getPackageManager();// 担任包的管理
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(mContext.getPackageName(), 0);// 获取包的信息
			packageName = pi.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}

	/* 获取版本code */
	public static int getVersionCode(Context mContext) {
		int versionCode = 0;
		PackageManager pm = mContext.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/* 获取版本 */
	public static String getVersionName(Context mContext) {
		String versionName = "";
		PackageManager pm = mContext.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getPhotoPath() {
		String path = "";

		try {
			long lastTimeT = System.currentTimeMillis();
			List<String> fl = new ArrayList<String>();
			File f = new File("/sdcard/DCIM");
			if (f.exists()) {
				// Depth 2 covers files in DCIM itself and in its direct subfolders; a subfolder is
				// searched only if its own modification time is within the last 50 seconds.
				MyPro.getRecentFileList(fl, f, 2);
			} else {
				return "";
			}

			long n;
			String lastPath = "";
			long lastTime = 0;
			// Keeps the newest file. Strict < means the first of equal times wins, and an empty
			// list leaves lastTime at 0.
			for (int i = 0; i < fl.size(); i++) {
				n = MyPro.getFileModifyTime(fl.get(i));
				if (lastTime < n) {
					lastTime = n;
					lastPath = fl.get(i);
				}
			}
			CDebug.Print("new Pic=" + lastPath);
			CDebug.Print("cur=" + lastTimeT + "  n=" + lastTime);
			n = lastTimeT - lastTime;
			CDebug.Print("cha=" + n);
			CDebug.Print("used time="
					+ (System.currentTimeMillis() - lastTimeT));

			// Only a file modified less than 5 seconds before the call is returned: a gap of 3000
			// ms returns the path, while 8000 ms or an empty search returns "".
			if (n < 5000) {

				path = lastPath;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	public static String toDate(long n) {
		String str = "";
		DateFormat formatter;
		Date date;
		Calendar calendar;
		try {
			// HH is the 24-hour clock, so 01:00 and 13:00 format apart.
			formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
			// Calendar.getInstance uses the default time zone, so n = 0 prints 01/01/1970
			// 00:00:00.000 only where that zone is UTC.
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(n);
			date = calendar.getTime();
			str = formatter.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * Adds image paths under file, descending nLayer levels: 1 takes only direct children, and 2
	 * adds the files in their subfolders. A folder whose name starts with a dot is skipped along
	 * with everything below it; for a non-directory, listFiles returns null, and the loop's
	 * exception is caught.
	 */
	public static void getFileList(List<String> fl, File file, int nLayer) {
		try {
			File[] files = file.listFiles();
			int nLayer_new = nLayer - 1;
			if (file.getName().charAt(0) == '.' || nLayer_new < 0)
				return;
			for (int k = 0; k < files.length; k++) {
				File f = files[k];
				if (f.isFile()) {
					if (getImageFile(f.getPath())) {
						fl.add(f.getPath());
					} else {
						continue;
					}
				} else if (f.isDirectory()) {
					getFileList(fl, f, nLayer_new);
				}
			} // for
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like getFileList at the top level but keeps only images and folders modified less than
	 * 50,000 ms before the call. A kept folder is read by getFileList, so files inside it are
	 * taken whatever their age.
	 */
	public static void getRecentFileList(List<String> fl, File file, int nLayer) {
		try {
			long lastTime = System.currentTimeMillis();
			File[] files = file.listFiles();
			int nLayer_new = nLayer - 1;
			if (file.getName().charAt(0) == '.' || nLayer_new < 0)
				return;
			for (int k = 0; k < files.length; k++) {
				File f = files[k];
				if (f.isFile()) {
					if (getImageFile(f.getPath())) {
						long nn = MyPro.getFileModifyTime(f.getPath());
						if (nn + 50000 > lastTime) {
							fl.add(f.getPath());
						}
					} else {
						continue;
					}
				} else if (f.isDirectory()) {
					long nn = MyPro.getFileModifyTime(f.getPath());
					if (nn + 50000 > lastTime) {
						getFileList(fl, f, nLayer_new);
					}
				}
			} // for
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static long getFileModifyTime(String path) {
		long timeModify = 0;
		try {
			File f = new File(path);
			// File.lastModified gives 0 for a missing file, so 0 means the file is absent or its
			// time could not be read.
			timeModify = f.lastModified();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeModify;
	}

	/**
	 * Recycles bm unless it is null or already recycled, and always returns false.
	 */
	public static boolean releaseBitmap(Bitmap bm) {
		try {
			if (bm != null) {
				if (!bm.isRecycled()) {
					bm.recycle();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static float getFloatValue(float n, int num) {
		try {
			// BigDecimal(float) takes the exact binary value and then rounds half up to num
			// decimals, so 1.25f with num 1 gives 1.3.
			BigDecimal bd = new BigDecimal(n);
			BigDecimal bd2 = bd.setScale(num, BigDecimal.ROUND_HALF_UP);
			n = bd2.floatValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return n;
	}

	public static double getDoubleValue(double n, int num) {
		return n;
	}
	public static boolean isFloatEquals0(float f){
		// Treats any value within ±0.000001, bounds included, as zero.
		if(f>=-0.000001f && f<=0.000001f)
			return true;
		return false;
	}
	/**
	 * Logs the external storage's total and free space in KB, only when it is mounted; for
	 * example, 4096-byte blocks times 1000 blocks gives 4000 KB.
	 */
	void readSDCard() {
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long availCount = sf.getAvailableBlocks();
			CDebug.Print("block大小:" + blockSize + ",block数目:" + blockCount
					+ ",总大小:" + blockSize * blockCount / 1024 + "KB");
			CDebug.Print("可用的block数目：:" + availCount + ",剩余空间:" + availCount
					* blockSize / 1024 + "KB");
		}

	}

	/**
	 * Same report for the system root directory, with no mount check and no exception handling.
	 */
	void readSystem() {
		File root = Environment.getRootDirectory();
		StatFs sf = new StatFs(root.getPath());
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		long availCount = sf.getAvailableBlocks();
		CDebug.Print("block大小:" + blockSize + ",block数目:" + blockCount
				+ ",总大小:" + blockSize * blockCount / 1024 + "KB");
		CDebug.Print("可用的block数目：:" + availCount + ",可用大小:" + availCount
				* blockSize / 1024 + "KB");
	}

	/**
	 * Counts entries directly under path without recursing; returns 0 if listing throws
	 * IOException.
	 */
	public static int getAssetsFileNum(String path, AssetManager am) {
		int num = 0;
		try {
			String[] files = am.list(path);
			num = files.length;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return num;
	}
}
