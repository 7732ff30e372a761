/*
 * Binds the five views of SpecialRaceListFragment by id from the given root view into its
 * package-private fields. unbind sets those fields back to null.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

/**
 * SpecialRaceListFragment ViewBinding
 */
public class SpecialRaceListFragment_ViewBinding implements Unbinder {
  private SpecialRaceListFragment target;

  @UiThread
  public SpecialRaceListFragment_ViewBinding(SpecialRaceListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialRaceListFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.left = null;
    target.center = null;
    target.right = null;
  }
}
