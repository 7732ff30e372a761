/*
 * Wires ScheduleRefereeFoulActivity's mRecyclerView field to the view with id recyclerView inside
 * the given source view, and clears it on unbind. Butter Knife's required lookup throws if that
 * view is missing or is not a RecyclerView, and unbind works once per binding, throwing on a
 * second call.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class ScheduleRefereeFoulActivity_ViewBinding implements Unbinder {
  private ScheduleRefereeFoulActivity target;

  @UiThread
  public ScheduleRefereeFoulActivity_ViewBinding(ScheduleRefereeFoulActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or of the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleRefereeFoulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field reset, so any later unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
