/*
 * Binds twenty views of ScheduleLeaderActivity's layout to its fields and clears them again. The
 * constructor finds each view by id in source and assigns it to the matching target field, cast to
 * the field's type. Butter Knife's findRequiredViewAsType throws when a view is missing or of the
 * wrong type, and the description string names the field in that error. unbind drops the target
 * reference and nulls the same twenty fields. The binding can be cleared only once.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.view.ScheduleLineUpHalf;
import com.pelranex.dongbaofb.ui.view.ScheduleTbmd;

public class ScheduleLeaderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private ScheduleLeaderActivity target;

  @UiThread
  public ScheduleLeaderActivity_ViewBinding(ScheduleLeaderActivity target, View source) {
    this.target = target;

    // Views are looked up in source rather than the activity, so source must be the inflated
    // layout holding all these ids.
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
    target.mToInfo = Utils.findRequiredViewAsType(source, R.id.to_info, "field 'mToInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The custom view types must match the layout's classes for this cast to succeed.
    target.mScheduleLineUpHalf = Utils.findRequiredViewAsType(source, R.id.line_up_half, "field 'mScheduleLineUpHalf'", ScheduleLineUpHalf.class);
    target.mScheduleTbmd = Utils.findRequiredViewAsType(source, R.id.tbmd, "field 'mScheduleTbmd'", ScheduleTbmd.class);
    target.mSfdyMemberNum = Utils.findRequiredViewAsType(source, R.id.sfdy_member_num, "field 'mSfdyMemberNum'", TextView.class);
    target.mTbdyMemberNum = Utils.findRequiredViewAsType(source, R.id.tbdy_member_num, "field 'mTbdyMemberNum'", TextView.class);
    target.mCsdyMemberNum = Utils.findRequiredViewAsType(source, R.id.csdy_member_num, "field 'mCsdyMemberNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleLeaderActivity target = this.target;
    // A second unbind throws here instead of silently nulling fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the activity is no longer held even though
    // its fields are reset next.
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity keeps no views after
    // unbinding.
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
    target.mToInfo = null;
    target.mRecyclerView = null;
    target.mScheduleLineUpHalf = null;
    target.mScheduleTbmd = null;
    target.mSfdyMemberNum = null;
    target.mTbdyMemberNum = null;
    target.mCsdyMemberNum = null;
  }
}
