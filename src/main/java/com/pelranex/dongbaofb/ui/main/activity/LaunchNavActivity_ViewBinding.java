/*
 * Binds LaunchNavActivity's ViewPager from the viewpager id in the given source view, failing if
 * the view is absent or of another type. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.pelranex.dongbaofb.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class LaunchNavActivity_ViewBinding implements Unbinder {
  private LaunchNavActivity target;

  @UiThread
  public LaunchNavActivity_ViewBinding(LaunchNavActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchNavActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
