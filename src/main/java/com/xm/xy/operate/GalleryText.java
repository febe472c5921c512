/*
 * A Gallery that handles touches only when an item-click listener is set; otherwise the
 * short-circuit returns false without calling Gallery's onTouchEvent.
 */
package com.xm.xy.operate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The gallery of the main layout: the topic buttons and the main picture.
 */
public class GalleryText extends Gallery {
	public GalleryText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A gallery with no item-click listener (the main picture) leaves touches to the activity. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the event unconsumed, so it can pass on to the views or activity
		// behind this one.
		return getOnItemClickListener() != null && super.onTouchEvent(event);
	}
}
