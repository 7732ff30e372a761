/*
 * Connects UserDataActivity's nine view fields to views found by id in a source view, and clears
 * them again on unbind. The constructor must run before the activity touches those fields.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.view.LinearList;
import com.pelranex.dongbaofb.ui.view.UserInfoView;
import com.pelranex.dongbaofb.ui.view.UserSportDataView;

public class UserDataActivity_ViewBinding implements Unbinder {
    private UserDataActivity target;

    @UiThread
    public UserDataActivity_ViewBinding(UserDataActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
        // field name goes into the error message.
        target.userInfoView = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userInfoView'", UserInfoView.class);
        target.userSportDataView = Utils.findRequiredViewAsType(source, R.id.user_sport_data, "field 'userSportDataView'", UserSportDataView.class);
        target.civTeam = Utils.findRequiredViewAsType(source, R.id.civ_team, "field 'civTeam'", ImageView.class);
        target.llTeamList = Utils.findRequiredViewAsType(source, R.id.ll_team_list, "field 'llTeamList'", LinearList.class);
        target.civMovement = Utils.findRequiredViewAsType(source, R.id.civ_movement, "field 'civMovement'", ImageView.class);
        target.llMovementList = Utils.findRequiredViewAsType(source, R.id.ll_movement_list, "field 'llMovementList'", LinearList.class);
        target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
        target.rlMovement = Utils.findRequiredViewAsType(source, R.id.rl_movement, "field 'rlMovement'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before clearing it lets the fields below still be nulled.
        UserDataActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userInfoView = null;
        target.userSportDataView = null;
        target.civTeam = null;
        target.llTeamList = null;
        target.civMovement = null;
        target.llMovementList = null;
        target.rlTeam = null;
        target.rlMovement = null;
        target.scrollView = null;
    }
}
