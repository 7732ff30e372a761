/*
 * Adds no behaviour; both constructors pass straight to LinearLayoutManager, and the one-argument
 * form gives a vertical list that is not reversed.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** The app's LinearLayoutManager. */
public class OwnLinearLayoutManager extends LinearLayoutManager {

    public OwnLinearLayoutManager(Context context) {
        super(context);
    }

    public OwnLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
