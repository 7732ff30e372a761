/*
 * Ties the member dialog's recycler view, close button and back area to its layout, and unbind
 * nulls them once. A missing id or wrong view type makes the lookup throw.
 */
package com.pelranex.dongbaofb.ui.institution.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class TyjgMemberGroupMemberDialog_ViewBinding implements Unbinder {
  private TyjgMemberGroupMemberDialog target;

  @UiThread
  public TyjgMemberGroupMemberDialog_ViewBinding(TyjgMemberGroupMemberDialog target,
      View source) {
    this.target = target;

    // The three lookups match the three annotated fields, and unbind clears the same three.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyjgMemberGroupMemberDialog target = this.target;
    // Fails on a second call because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mClose = null;
    target.mBackLayout = null;
  }
}
