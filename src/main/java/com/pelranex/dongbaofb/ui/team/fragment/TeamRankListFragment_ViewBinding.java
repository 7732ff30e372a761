/*
 * Connects TeamRankListFragment's recycler view and swipe refresh layout to their views by id when
 * constructed. Utils.findRequiredViewAsType throws if either view is missing or of the wrong type,
 * naming the field. unbind nulls both fields so the fragment no longer holds them.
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

public class TeamRankListFragment_ViewBinding implements Unbinder {
    private TeamRankListFragment target;

    @UiThread
    public TeamRankListFragment_ViewBinding(TeamRankListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamRankListFragment target = this.target;
        // A second unbind finds target already null and throws here, because the line below clears
        // it before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
