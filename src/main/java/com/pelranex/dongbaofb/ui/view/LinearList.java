/*
 * A RecyclerView fixed to a vertical LinearLayoutManager with nested scrolling switched off, so
 * the enclosing scrolling parent takes the scroll gestures.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A vertical list of an adapter's rows laid out in full inside a scrolling page. */
public class LinearList extends RecyclerView {

    /**
     * The attribute-set constructor is the only one here, so the view is made by layout inflation
     * or with attrs.
     */
    public LinearList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
    }
}
