/*
 * Binds the five views of RaceListFragment by id from the inflated layout and clears them again.
 * The constructor looks up each id as a required view of the given type. unbind nulls every field
 * and the target reference, and a second unbind throws IllegalStateException.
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

public class RaceListFragment_ViewBinding implements Unbinder {
  private RaceListFragment target;

  @UiThread
  public RaceListFragment_ViewBinding(RaceListFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the message includes the quoted field
    // name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceListFragment target = this.target;
    // target is nulled after the first call, so this check turns any later unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.left = null;
    target.center = null;
    target.right = null;
  }
}
