/*
 * Mutable static fields holding display density and screen width and height.
 */
package com.xm.xy.operate;

public class MyData {
	public static float nDensity;
	public static int nScreenW;
	public static int nScreenH;
}
