/*
 * Connects NewHomeFragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the view to the matching field,
 * failing when a required view is missing or has the wrong type. unbind nulls the same fields so
 * the fragment stops holding the views.
 */
package com.pelranex.dongbaofb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.widget.SimpleImageBanner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.mSearch = Utils.findRequiredViewAsType(source, R.id.base_search, "field 'mSearch'", ImageView.class);
    target.mOther = Utils.findRequiredViewAsType(source, R.id.base_other, "field 'mOther'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'mTitle'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.base_area, "field 'mArea'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.simpleImageBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'simpleImageBanner'", SimpleImageBanner.class);
    // head is bound as a plain View, so its type is not checked.
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state check above stops any repeat call.
    this.target = null;

    target.mSearch = null;
    target.mOther = null;
    target.mTitle = null;
    target.mArea = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.simpleImageBanner = null;
    target.head = null;
    target.mAppBarLayout = null;
  }
}
