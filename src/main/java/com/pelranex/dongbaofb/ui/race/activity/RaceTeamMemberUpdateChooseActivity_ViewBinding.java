/*
 * Binds the two view fields of RaceTeamMemberUpdateChooseActivity in the ButterKnife style. The
 * constructor looks up num and arg_recycler_view in the source view through
 * findRequiredViewAsType, and unbind nulls both fields and drops the target, so calling unbind a
 * second time throws IllegalStateException.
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

public class RaceTeamMemberUpdateChooseActivity_ViewBinding implements Unbinder {
  private RaceTeamMemberUpdateChooseActivity target;

  @UiThread
  public RaceTeamMemberUpdateChooseActivity_ViewBinding(RaceTeamMemberUpdateChooseActivity target,
      View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.arg_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceTeamMemberUpdateChooseActivity target = this.target;
    // Guards against double unbinding; the target reference is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.mRecyclerView = null;
  }
}
