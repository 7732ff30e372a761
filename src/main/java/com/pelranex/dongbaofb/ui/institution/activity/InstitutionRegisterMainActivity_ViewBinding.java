/*
 * Binds the six views of InstitutionRegisterMainActivity from the given root view into its fields:
 * four text buttons, the tab strip and the pager. unbind nulls them all again and can be called
 * only once.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;

public class InstitutionRegisterMainActivity_ViewBinding implements Unbinder {
    private InstitutionRegisterMainActivity activity;

    @UiThread
    public InstitutionRegisterMainActivity_ViewBinding(InstitutionRegisterMainActivity activity,View view) {
        this.activity = activity;
        // Each findRequiredViewAsType throws if the id is absent from the layout or the view is
        // not of the stated class, so layout changes fail here.
        activity.mPlayerRegister = Utils.findRequiredViewAsType(view, R.id.player_register, "field 'mPlayerRegister'", TextView.class);
        activity.mRefereeRegister = Utils.findRequiredViewAsType(view, R.id.referee_register, "field 'mRefereeRegister'", TextView.class);
        activity.mLeaderRegister = Utils.findRequiredViewAsType(view, R.id.leader_register, "field 'mLeaderRegister'", TextView.class);
        activity.mInstitutionChange = Utils.findRequiredViewAsType(view, R.id.institution_change, "field 'mInstitutionChange'", TextView.class);
        activity.mTabs = Utils.findRequiredViewAsType(view, R.id.tab, "field 'mTabs'", SlidingTabLayout.class);
        activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstitutionRegisterMainActivity target = activity;
        // A second unbind throws rather than running again on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Every field set in the constructor is nulled here, so a view added to one list must be
        // added to the other.
        target.mPlayerRegister = null;
        target.mRefereeRegister = null;
        target.mLeaderRegister = null;
        target.mInstitutionChange = null;
        target.mTabs = null;
        target.mViewPager = null;
    }
}
