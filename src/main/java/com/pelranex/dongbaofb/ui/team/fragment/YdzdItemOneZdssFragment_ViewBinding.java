/*
 * Looks up the ten views of YdzdItemOneZdssFragment from a root view and stores them in its
 * fields, then nulls them all on unbind. mRaceType comes from race_score_tv and mRaceTime from
 * race_type_tv.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class YdzdItemOneZdssFragment_ViewBinding implements Unbinder {
  private YdzdItemOneZdssFragment target;

  @UiThread
  public YdzdItemOneZdssFragment_ViewBinding(YdzdItemOneZdssFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view has the wrong
    // class, so every listed view must exist there.
    target.mTeam1Avator = Utils.findRequiredViewAsType(source, R.id.team1_avator, "field 'mTeam1Avator'", ImageView.class);
    target.mTeam2Avator = Utils.findRequiredViewAsType(source, R.id.team2_avator, "field 'mTeam2Avator'", ImageView.class);
    target.mTeam1Name = Utils.findRequiredViewAsType(source, R.id.team1_name_tv, "field 'mTeam1Name'", TextView.class);
    target.mTeam2Name = Utils.findRequiredViewAsType(source, R.id.team2_name_tv, "field 'mTeam2Name'", TextView.class);
    target.mRaceName = Utils.findRequiredViewAsType(source, R.id.race_name_tv, "field 'mRaceName'", TextView.class);
    target.mRaceType = Utils.findRequiredViewAsType(source, R.id.race_score_tv, "field 'mRaceType'", TextView.class);
    target.mRaceTime = Utils.findRequiredViewAsType(source, R.id.race_type_tv, "field 'mRaceTime'", TextView.class);
    target.mQj = Utils.findRequiredViewAsType(source, R.id.ydzd_qj, "field 'mQj'", TextView.class);
    target.mCj = Utils.findRequiredViewAsType(source, R.id.ydzd_cj, "field 'mCj'", TextView.class);
    target.mEmptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'mEmptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YdzdItemOneZdssFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field is what lets the fragment's null checks, such as the one on
    // mEmptyContent, detect a cleared view.
    target.mTeam1Avator = null;
    target.mTeam2Avator = null;
    target.mTeam1Name = null;
    target.mTeam2Name = null;
    target.mRaceName = null;
    target.mRaceType = null;
    target.mRaceTime = null;
    target.mQj = null;
    target.mCj = null;
    target.mEmptyContent = null;
  }
}
