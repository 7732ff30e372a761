/*
 * Connects ScheduleMemberSignActivity's @BindView fields to views in an inflated layout and later
 * releases them. The constructor looks up each id in source and assigns the view to the matching
 * field. unbind clears the same fields so the activity stops referring to those views. This object
 * holds the activity only between these two calls.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritor.ui.IdShadowView;
import com.pelranex.dongbaofb.R;

public class ScheduleMemberSignActivity_ViewBinding implements Unbinder {
    private ScheduleMemberSignActivity target;

    @UiThread
    public ScheduleMemberSignActivity_ViewBinding(ScheduleMemberSignActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent from source or its view has a
        // different type, naming the field in the message. Layout ids and field types therefore
        // have to match.
        target.mIdShadowView = Utils.findRequiredViewAsType(source, R.id.member_sign_scan, "field 'mIdShadowView'", IdShadowView.class);
        target.mMemberHead = Utils.findRequiredViewAsType(source, R.id.member_head, "field 'mMemberHead'", ImageView.class);
        target.mMemberName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mMemberName'", TextView.class);
        target.mNotScan = Utils.findRequiredViewAsType(source, R.id.not_scan, "field 'mNotScan'", RelativeLayout.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
        target.mBelongTeam = Utils.findRequiredViewAsType(source, R.id.belong_team, "field 'mBelongTeam'", TextView.class);
        target.mRaceName = Utils.findRequiredViewAsType(source, R.id.race_name, "field 'mRaceName'", TextView.class);
        target.mAuthResult = Utils.findRequiredViewAsType(source, R.id.auth_result, "field 'mAuthResult'", ImageView.class);
        target.mIsAgree = Utils.findRequiredViewAsType(source, R.id.is_agree, "field 'mIsAgree'", ImageView.class);
        target.mZdTeamList = Utils.findRequiredViewAsType(source, R.id.zd_team_list, "field 'mZdTeamList'", TextView.class);
        target.mKdTeamList = Utils.findRequiredViewAsType(source, R.id.kd_team_list, "field 'mKdTeamList'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleMemberSignActivity target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is set to null here. A new @BindView field needs a
        // line in both places.
        target.mIdShadowView = null;
        target.mMemberHead = null;
        target.mMemberName = null;
        target.mNotScan = null;
        target.mPhone = null;
        target.mNum = null;
        target.mBelongTeam = null;
        target.mRaceName = null;
        target.mAuthResult = null;
        target.mIsAgree = null;
        target.mZdTeamList = null;
        target.mKdTeamList = null;
    }
}
