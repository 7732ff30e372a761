/*
 * Wires ScheduleRefereeShootActivity's mRecyclerView field to the view with id recyclerView inside
 * the given source view, and clears it again on unbind. The constructor throws if that view is
 * missing or is not a RecyclerView, and unbind may be called only once per binding.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class ScheduleRefereeShootActivity_ViewBinding implements Unbinder {
  private ScheduleRefereeShootActivity target;

  @UiThread
  public ScheduleRefereeShootActivity_ViewBinding(ScheduleRefereeShootActivity target,
      View source) {
    this.target = target;

    // The required lookup throws with this field name in its message if the layout lacks a
    // RecyclerView with that id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleRefereeShootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw "Bindings already cleared."
    this.target = null;

    target.mRecyclerView = null;
  }
}
