package com.pelranex.dongbaofb.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pelranex.dongbaofb.R;

public class NewMainActivity_ViewBinding implements Unbinder {
    private NewMainActivity target;

    @UiThread
    public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
        this.target = target;

        target.mBottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'mBottomNav'", BottomNavigationViewEx.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomNav = null;
        target.mFab = null;
    }
}
