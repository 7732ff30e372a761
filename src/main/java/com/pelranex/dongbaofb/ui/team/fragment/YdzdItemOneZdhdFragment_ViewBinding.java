/*
 * Binds six TextViews of YdzdItemOneZdhdFragment from a given root view and clears them again. The
 * constructor must run before the fragment reads those fields, and unbind may run only once per
 * binding.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class YdzdItemOneZdhdFragment_ViewBinding implements Unbinder {
  private YdzdItemOneZdhdFragment target;

  @UiThread
  public YdzdItemOneZdhdFragment_ViewBinding(YdzdItemOneZdhdFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not a TextView, so a
    // layout change fails here rather than later through a null field.
    target.mHdmc = Utils.findRequiredViewAsType(source, R.id.ydzd_fragment_item_index_name, "field 'mHdmc'", TextView.class);
    target.mHdsj = Utils.findRequiredViewAsType(source, R.id.ydzd_fragment_item_index_time, "field 'mHdsj'", TextView.class);
    target.mHddd = Utils.findRequiredViewAsType(source, R.id.ydzd_fragment_item_index_address, "field 'mHddd'", TextView.class);
    target.mZysx = Utils.findRequiredViewAsType(source, R.id.ydzd_fragment_item_index_zysx, "field 'mZysx'", TextView.class);
    target.mCj = Utils.findRequiredViewAsType(source, R.id.ydzd_cj, "field 'mCj'", TextView.class);
    target.mQj = Utils.findRequiredViewAsType(source, R.id.ydzd_qj, "field 'mQj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YdzdItemOneZdhdFragment target = this.target;
    // target doubles as the bound flag: a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHdmc = null;
    target.mHdsj = null;
    target.mHddd = null;
    target.mZysx = null;
    target.mCj = null;
    target.mQj = null;
  }
}
