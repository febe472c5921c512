/*
 * Stand-in for the ad SDK's ration (an ad service, not rebuilt here): one ad network's slot,
 * which network and its key.
 */
package com.selrorio.obj;

public class Ration {
	public static final int TYPE_KUAIYOU = 1;
	public static final int TYPE_GENERIC = 2;

	public int type;
	public String key;

	public Ration(int type, String key) {
		this.type = type;
		this.key = key;
	}
}
