/*
 * ButterKnife binding for ScheduleRefereeMainControlFragment: the constructor resolves sixteen
 * view ids from source and stores them in that fragment's fields, twelve as LinearLayout and four
 * as TextView. unbind sets the same sixteen fields back to null, and it can run only once per
 * binding.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class ScheduleRefereeMainControlFragment_ViewBinding implements Unbinder {
  private ScheduleRefereeMainControlFragment target;

  /**
   * Runs on the UI thread; every lookup is required, so a layout missing any of these ids, or
   * holding another view class under one, fails here with the quoted field name in the error.
   */
  @UiThread
  public ScheduleRefereeMainControlFragment_ViewBinding(ScheduleRefereeMainControlFragment target,
      View source) {
    this.target = target;

    // The class argument must match the fragment field's declared type, because the result is
    // assigned directly to that field.
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mTeam1RedCard = Utils.findRequiredViewAsType(source, R.id.team1_red_card, "field 'mTeam1RedCard'", LinearLayout.class);
    target.mTeam2RedCard = Utils.findRequiredViewAsType(source, R.id.team2_red_card, "field 'mTeam2RedCard'", LinearLayout.class);
    target.mTeam1YellowCard = Utils.findRequiredViewAsType(source, R.id.team1_yellow_card, "field 'mTeam1YellowCard'", LinearLayout.class);
    target.mTeam2YellowCard = Utils.findRequiredViewAsType(source, R.id.team2_yellow_card, "field 'mTeam2YellowCard'", LinearLayout.class);
    target.mTeam1Foul = Utils.findRequiredViewAsType(source, R.id.team1_foul, "field 'mTeam1Foul'", LinearLayout.class);
    target.mTeam2Foul = Utils.findRequiredViewAsType(source, R.id.team2_foul, "field 'mTeam2Foul'", LinearLayout.class);
    target.mTeam1Shoot = Utils.findRequiredViewAsType(source, R.id.team1_shoot, "field 'mTeam1Shoot'", LinearLayout.class);
    target.mTeam2Shoot = Utils.findRequiredViewAsType(source, R.id.team2_shoot, "field 'mTeam2Shoot'", LinearLayout.class);
    target.mStatusChange = Utils.findRequiredViewAsType(source, R.id.status_change, "field 'mStatusChange'", LinearLayout.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", LinearLayout.class);
    target.mTimerTv = Utils.findRequiredViewAsType(source, R.id.timer_tv, "field 'mTimerTv'", TextView.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", LinearLayout.class);
    target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'mCancelLayout'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleRefereeMainControlFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so this binding holds no reference to the fragment
    // afterward.
    this.target = null;

    target.mCancelTv = null;
    target.mTeam1RedCard = null;
    target.mTeam2RedCard = null;
    target.mTeam1YellowCard = null;
    target.mTeam2YellowCard = null;
    target.mTeam1Foul = null;
    target.mTeam2Foul = null;
    target.mTeam1Shoot = null;
    target.mTeam2Shoot = null;
    target.mStatusChange = null;
    target.mStatus = null;
    target.mTimer = null;
    target.mTimerTv = null;
    target.mControlLayout = null;
    target.mCancelLayout = null;
    target.mTime = null;
  }
}
