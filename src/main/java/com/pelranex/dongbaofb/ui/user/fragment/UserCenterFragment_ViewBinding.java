/*
 * Binds UserCenterFragment's three annotated view fields to views found by id under the given
 * root, and clears them on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails during construction instead of leaving a null field.
 */
package com.pelranex.dongbaofb.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.view.UserInfoView;

public class UserCenterFragment_ViewBinding implements Unbinder {
    private UserCenterFragment target;

    @UiThread
    public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
        this.target = target;

        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stb_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.userInfoView = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userInfoView'", UserInfoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        // Because target is cleared before the fields, a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.mViewpager = null;
        target.userInfoView = null;
    }
}
