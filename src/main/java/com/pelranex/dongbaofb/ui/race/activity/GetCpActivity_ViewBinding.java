/*
 * Connects GetCpActivity's RecyclerView field to the view with id recyclerview. The constructor
 * looks the view up in the given source view and assigns it to the target. unbind drops both the
 * target and the field, and calling it a second time throws.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class GetCpActivity_ViewBinding implements Unbinder {
  private GetCpActivity target;

  @UiThread
  public GetCpActivity_ViewBinding(GetCpActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCpActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
