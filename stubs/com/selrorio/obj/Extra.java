/*
 * Stand-in for the ad SDK's banner settings (an ad service, not rebuilt here): the banner's
 * colours, light text on a dark background, and the seconds between two rotations.
 */
package com.selrorio.obj;

public class Extra {
	public int bgRed = 0;
	public int bgGreen = 0;
	public int bgBlue = 0;
	public int fgRed = 255;
	public int fgGreen = 255;
	public int fgBlue = 255;
	public int cycleTime = 30;
}
