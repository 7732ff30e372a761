/*
 * A ViewPager fed by a plain list Adapter through an inline PagerAdapter. A runnable that posts
 * itself again advances one page every timeSpan, and a page listener moves the
 * CircleFlowIndicator. Page positions are turned into one of sideBuffer dots by remainder.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/** Picture carousel over a list adapter: swipes, turns on a timer and moves its indicator; the side buffer is the real picture count. */
public class ViewFlow extends ViewPager {

    private int sideBuffer = 1;
    private long timeSpan = 3000;
    private CircleFlowIndicator indicator;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // Each run posts itself again, so the loop goes on until removeCallbacks stops it; a
            // new timeSpan takes effect from the next post.
            setCurrentItem(getCurrentItem() + 1);
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With sideBuffer 3, page 4 lights dot 1; sideBuffer must be above zero or the
                // remainder throws.
                if (indicator != null) indicator.setCurrent(position % sideBuffer, sideBuffer);
            }
        });
    }

    public void setAdapter(final Adapter adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // No convertView is passed, so every page gets a fresh view from the adapter.
                View view = adapter.getView(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setCurrent(getCurrentItem() % sideBuffer, sideBuffer);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        setCurrentItem(position, false);
    }

    public void startAutoFlowTimer() {
        // Removing the runnable first keeps repeated starts from stacking several loops.
        removeCallbacks(flip);
        postDelayed(flip, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window, so it no longer keeps posting.
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
