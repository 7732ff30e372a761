/*
 * Connects the two annotated fields of RaceTeamMemberChooseActivity to views under a given root
 * and later clears them. The constructor looks up each id and fails if the view is missing or of
 * the wrong type. unbind nulls both fields and drops its target, so a second call throws
 * IllegalStateException.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class RaceTeamMemberChooseActivity_ViewBinding implements Unbinder {
    private RaceTeamMemberChooseActivity target;

    @UiThread
    public RaceTeamMemberChooseActivity_ViewBinding(RaceTeamMemberChooseActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RaceTeamMemberChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNum = null;
    }
}
