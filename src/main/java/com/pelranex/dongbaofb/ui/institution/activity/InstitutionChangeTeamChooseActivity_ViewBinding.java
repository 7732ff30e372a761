/*
 * Binds the two views of InstitutionChangeTeamChooseActivity by id and clears them again under
 * ButterKnife's Unbinder contract. The constructor fills the activity's fields from the given root
 * view, and unbind nulls them once.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class InstitutionChangeTeamChooseActivity_ViewBinding implements Unbinder {
    private InstitutionChangeTeamChooseActivity activity;

    @UiThread
    public InstitutionChangeTeamChooseActivity_ViewBinding(InstitutionChangeTeamChooseActivity activity,View view) {
        this.activity = activity;
        // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
        // class, so a mismatched layout fails here.
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(view,R.id.refreshLayout,"field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstitutionChangeTeamChooseActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later unbind call hit the state check
        // above.
        activity = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
