/*
 * Looks up the fragment's list and pull-to-refresh views by ID in the constructor and writes them
 * into its fields, and unbind() later clears those fields so the views can be released. One
 * binding instance can be unbound only once.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelranex.dongbaofb.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRaceListFragment_ViewBinding implements Unbinder {
  private MyRaceListFragment target;

  @UiThread
  public MyRaceListFragment_ViewBinding(MyRaceListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRaceListFragment target = this.target;
    // A second unbind() call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
