/*
 * Binds UserDataFragment's single sport-data view field by id and clears it on unbind. A missing
 * or wrongly typed view fails at construction.
 */
package com.pelranex.dongbaofb.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.view.UserSportDataView;

public class UserDataFragment_ViewBinding implements Unbinder {
    private UserDataFragment target;

    @UiThread
    public UserDataFragment_ViewBinding(UserDataFragment target, View source) {
        this.target = target;

        target.userSportData = Utils.findRequiredViewAsType(source, R.id.user_sport_data, "field 'userSportData'", UserSportDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDataFragment target = this.target;
        // The target is nulled first, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userSportData = null;
    }
}
