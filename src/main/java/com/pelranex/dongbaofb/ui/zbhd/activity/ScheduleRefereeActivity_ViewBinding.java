/*
 * Connects the seventeen annotated view fields of ScheduleRefereeActivity to views under a root
 * view and clears them again. The constructor looks up each layout id with findRequiredViewAsType,
 * which fails with a message naming the field if the view is missing or has another type. unbind
 * sets every field and the stored target to null, so a second call throws IllegalStateException.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;

public class ScheduleRefereeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private ScheduleRefereeActivity target;

    @UiThread
    public ScheduleRefereeActivity_ViewBinding(ScheduleRefereeActivity target, View source) {
        this.target = target;

        target.mTeam1Name = Utils.findRequiredViewAsType(source, R.id.team1_name, "field 'mTeam1Name'", TextView.class);
        target.mTeam1Foul = Utils.findRequiredViewAsType(source, R.id.team1_foul, "field 'mTeam1Foul'", TextView.class);
        target.mTeam1ShootLayout = Utils.findRequiredViewAsType(source, R.id.team1_shoot_layout, "field 'mTeam1ShootLayout'", LinearLayout.class);
        target.mTeam1Shoot = Utils.findRequiredViewAsType(source, R.id.team1_shoot, "field 'mTeam1Shoot'", RecyclerView.class);
        target.mTeam1ShootNum = Utils.findRequiredViewAsType(source, R.id.team1_shoot_num, "field 'mTeam1ShootNum'", TextView.class);
        target.mTeam1Score = Utils.findRequiredViewAsType(source, R.id.team1_score, "field 'mTeam1Score'", TextView.class);
        target.mTeam2Score = Utils.findRequiredViewAsType(source, R.id.team2_score, "field 'mTeam2Score'", TextView.class);
        target.mTimeStatus = Utils.findRequiredViewAsType(source, R.id.time_status, "field 'mTimeStatus'", TextView.class);
        target.mTeam2Name = Utils.findRequiredViewAsType(source, R.id.team2_name, "field 'mTeam2Name'", TextView.class);
        target.mTeam2Foul = Utils.findRequiredViewAsType(source, R.id.team2_foul, "field 'mTeam2Foul'", TextView.class);
        target.mTeam2ShootLayout = Utils.findRequiredViewAsType(source, R.id.team2_shoot_layout, "field 'mTeam2ShootLayout'", LinearLayout.class);
        target.mTeam2Shoot = Utils.findRequiredViewAsType(source, R.id.team2_shoot, "field 'mTeam2Shoot'", RecyclerView.class);
        target.mTeam2ShootNum = Utils.findRequiredViewAsType(source, R.id.team2_shoot_num, "field 'mTeam2ShootNum'", TextView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mToSign = Utils.findRequiredViewAsType(source, R.id.to_sign, "field 'mToSign'", TextView.class);
        target.mSignLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'mSignLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleRefereeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even a call that fails partway cannot be
        // repeated.
        this.target = null;

        target.mTeam1Name = null;
        target.mTeam1Foul = null;
        target.mTeam1ShootLayout = null;
        target.mTeam1Shoot = null;
        target.mTeam1ShootNum = null;
        target.mTeam1Score = null;
        target.mTeam2Score = null;
        target.mTimeStatus = null;
        target.mTeam2Name = null;
        target.mTeam2Foul = null;
        target.mTeam2ShootLayout = null;
        target.mTeam2Shoot = null;
        target.mTeam2ShootNum = null;
        target.mTabs = null;
        target.mViewPager = null;
        target.mToSign = null;
        target.mSignLayout = null;
    }
}
