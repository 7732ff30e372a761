package com.pelranex.dongbaofb.ui.institution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class InstitutionChangeTeamMemberChooseActivity_ViewBinding implements Unbinder {
    private InstitutionChangeTeamMemberChooseActivity activity;

    @UiThread
    public InstitutionChangeTeamMemberChooseActivity_ViewBinding(InstitutionChangeTeamMemberChooseActivity activity, View view) {
        this.activity = activity;
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another class.
        activity.mRefreshLayout = Utils.findRequiredViewAsType(view,R.id.refreshLayout,"field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstitutionChangeTeamMemberChooseActivity target = activity;
        // A second unbind fails loudly instead of nulling fields on an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
