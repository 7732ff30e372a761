/*
 * Binds the left, center and right TextViews of TyjgListFragment from the given source view, and
 * clears them on unbind.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class TyjgListFragment_ViewBinding implements Unbinder {
  private TyjgListFragment target;

  @UiThread
  public TyjgListFragment_ViewBinding(TyjgListFragment target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyjgListFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.center = null;
    target.right = null;
  }
}
