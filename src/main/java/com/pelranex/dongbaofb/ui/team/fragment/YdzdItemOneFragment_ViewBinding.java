/*
 * Binds the four @BindView fields of YdzdItemOneFragment to views in the given layout and nulls
 * them again on unbind, so the fragment holds no views after unbinding.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;

public class YdzdItemOneFragment_ViewBinding implements Unbinder {
  private YdzdItemOneFragment mTarget;

  @UiThread
  public YdzdItemOneFragment_ViewBinding(YdzdItemOneFragment target, View source) {
    mTarget = target;

    // findRequiredViewAsType throws IllegalStateException if a view id is missing or the view is
    // not of the given class, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.ssgg = Utils.findRequiredViewAsType(source, R.id.ydzd_ssgg, "field 'ssgg'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YdzdItemOneFragment target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing mTarget first makes a second unbind call fail with the exception above.
    mTarget = null;

    target.mRecyclerView = null;
    target.ssgg = null;
    target.mTabs = null;
    target.mViewPager = null;
  }
}
