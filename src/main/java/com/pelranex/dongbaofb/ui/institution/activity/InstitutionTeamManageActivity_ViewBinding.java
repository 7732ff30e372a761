/*
 * Connects the team manage activity's list and apply-count fields to views found in a source view,
 * and clears them again on unbind.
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

public class InstitutionTeamManageActivity_ViewBinding implements Unbinder {
  private InstitutionTeamManageActivity target;

  @UiThread
  public InstitutionTeamManageActivity_ViewBinding(InstitutionTeamManageActivity target,
      View source) {
    this.target = target;

    // Looks the view up by id and checks its type, throwing if the view is absent or of the wrong
    // class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mAppluNum = Utils.findRequiredViewAsType(source, R.id.apply_num, "field 'mAppluNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionTeamManageActivity target = this.target;
    // A second unbind throws because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mAppluNum = null;
  }
}
