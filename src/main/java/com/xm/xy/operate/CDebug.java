/*
 * Console logging helpers switched off by a compile-time flag, plus a single-slot timer whose
 * start time is shared by every caller.
 */
package com.xm.xy.operate;

public class CDebug {
	private static long nLastTime = 0;

	private final static boolean IS_DEBUG_LOG = false;

	public static void Print(String str) {
		if (IS_DEBUG_LOG)
			System.out.println("[Print] " + str);
	}

	public static void PrintWarning(String str) {
		if (IS_DEBUG_LOG)
			System.out.println("[Warning] " + str);
	}

	public static void PrintError(String str) {
		// Errors always print, whatever IS_DEBUG_LOG says.
		System.out.println("[Error] " + str);
	}

	public static void startCount() {
		nLastTime = System.currentTimeMillis();
	}

	public static boolean stopCount(String str) {
		// Measures from the most recent startCount by any caller; the figure only appears through
		// Print, and true is always returned.
		long n = System.currentTimeMillis() - nLastTime;
		CDebug.Print("[" + str + "]time used=" + n);

		return true;
	}
}
