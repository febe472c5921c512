package com.xm.xy.operate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of the main layout: the topic buttons and the main picture.
 */
public class GalleryText extends Gallery {
	public GalleryText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
