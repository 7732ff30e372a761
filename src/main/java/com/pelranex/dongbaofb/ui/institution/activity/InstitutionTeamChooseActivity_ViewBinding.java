/*
 * Connects the two annotated view fields of InstitutionTeamChooseActivity to views found under a
 * source view, and clears them again on unbind.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class InstitutionTeamChooseActivity_ViewBinding implements Unbinder {
  private InstitutionTeamChooseActivity target;

  @UiThread
  public InstitutionTeamChooseActivity_ViewBinding(InstitutionTeamChooseActivity target,
      View source) {
    this.target = target;

    // Each lookup casts the view found by id to the field's type; the quoted field name is used in
    // the error text.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mCreateTeam = Utils.findRequiredViewAsType(source, R.id.create_team, "field 'mCreateTeam'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionTeamChooseActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCreateTeam = null;
  }
}
