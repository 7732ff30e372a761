/*
 * Connects MyYdzdListFragment's recycler view and swipe refresh layout to their views by id in the
 * constructor. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type,
 * naming the field in the message. unbind nulls both fields and drops the target.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class MyYdzdListFragment_ViewBinding implements Unbinder {
    private MyYdzdListFragment target;

    @UiThread
    public MyYdzdListFragment_ViewBinding(MyYdzdListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyYdzdListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails at the null check
        // above.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
