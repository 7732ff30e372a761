/*
 * Connects the member choose activity's list and counter fields to views found in a source view,
 * and clears them on unbind.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class InstitutionTeamMemberChooseActivity_ViewBinding implements Unbinder {
  private InstitutionTeamMemberChooseActivity target;

  @UiThread
  public InstitutionTeamMemberChooseActivity_ViewBinding(InstitutionTeamMemberChooseActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionTeamMemberChooseActivity target = this.target;
    // Calling unbind twice throws, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNum = null;
  }
}
