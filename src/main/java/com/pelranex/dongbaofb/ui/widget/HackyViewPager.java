/*
 * A ViewPager that catches an IllegalArgumentException from the standard intercept step and
 * declines the event, so touch handling goes on instead of crashing.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager for zoomable pages: a multi-touch the page's zoom gesture left out of step is not taken as a swipe. */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
