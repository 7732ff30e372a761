/*
 * Assigns each of ScheduleViewerActivity's fourteen bound view fields by finding its id in the
 * source view and checking its type; unbind sets the same fields back to null. The constructor
 * must run before the activity touches any of these fields, and unbind may run only once per
 * binding.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;

public class ScheduleViewerActivity_ViewBinding implements Unbinder {
  private ScheduleViewerActivity target;

  /**
   * findRequiredViewAsType throws an exception naming the field if the layout lacks the id or the
   * view has a different type, so a layout change that drops one of these ids fails here.
   */
  @UiThread
  public ScheduleViewerActivity_ViewBinding(ScheduleViewerActivity target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mHeadAnchorTv = Utils.findRequiredViewAsType(source, R.id.head_anchor_tv, "field 'mHeadAnchorTv'", TextView.class);
    target.mHeadAnchorIv = Utils.findRequiredViewAsType(source, R.id.head_anchor_iv, "field 'mHeadAnchorIv'", ImageView.class);
    target.mTeam1Avator = Utils.findRequiredViewAsType(source, R.id.team1_avator, "field 'mTeam1Avator'", ImageView.class);
    target.mTeam1Name = Utils.findRequiredViewAsType(source, R.id.team1_name, "field 'mTeam1Name'", TextView.class);
    target.mTeam2Avator = Utils.findRequiredViewAsType(source, R.id.team2_avator, "field 'mTeam2Avator'", ImageView.class);
    target.mTeam2Name = Utils.findRequiredViewAsType(source, R.id.team2_name, "field 'mTeam2Name'", TextView.class);
    target.mTeamVs = Utils.findRequiredViewAsType(source, R.id.team_vs, "field 'mTeamVs'", TextView.class);
    target.mScoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'mScoreLayout'", LinearLayout.class);
    target.mTeam1Score = Utils.findRequiredViewAsType(source, R.id.team1_score, "field 'mTeam1Score'", TextView.class);
    target.mTeam2Score = Utils.findRequiredViewAsType(source, R.id.team2_score, "field 'mTeam2Score'", TextView.class);
    target.mTimeStatus = Utils.findRequiredViewAsType(source, R.id.time_status, "field 'mTimeStatus'", TextView.class);
    target.mToLeader = Utils.findRequiredViewAsType(source, R.id.to_leader, "field 'mToLeader'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw, and nulling each field drops the activity's
   * references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScheduleViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.mHeadAnchorTv = null;
    target.mHeadAnchorIv = null;
    target.mTeam1Avator = null;
    target.mTeam1Name = null;
    target.mTeam2Avator = null;
    target.mTeam2Name = null;
    target.mTeamVs = null;
    target.mScoreLayout = null;
    target.mTeam1Score = null;
    target.mTeam2Score = null;
    target.mTimeStatus = null;
    target.mToLeader = null;
  }
}
