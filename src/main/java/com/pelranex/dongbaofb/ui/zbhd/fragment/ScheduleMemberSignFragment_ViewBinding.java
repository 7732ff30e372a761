/*
 * ButterKnife binding for ScheduleMemberSignFragment: the constructor looks up each bound id in
 * the inflated view and assigns it to the fragment field of the matching type, and unbind sets the
 * same fields back to null.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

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

public class ScheduleMemberSignFragment_ViewBinding implements Unbinder {
  private ScheduleMemberSignFragment target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a different view
   * class there, fails here with an exception naming the field, before the fragment touches its
   * views.
   */
  @UiThread
  public ScheduleMemberSignFragment_ViewBinding(ScheduleMemberSignFragment target, View source) {
    this.target = target;

    target.mIdShadowView = Utils.findRequiredViewAsType(source, R.id.member_sign_scan, "field 'mIdShadowView'", IdShadowView.class);
    target.mMemberHead = Utils.findRequiredViewAsType(source, R.id.member_head, "field 'mMemberHead'", ImageView.class);
    target.mMemberName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mMemberName'", TextView.class);
    target.mNotScan = Utils.findRequiredViewAsType(source, R.id.not_scan, "field 'mNotScan'", RelativeLayout.class);
    target.mContinueToSign = Utils.findRequiredViewAsType(source, R.id.continue_to_sign, "field 'mContinueToSign'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mRegisterTeam = Utils.findRequiredViewAsType(source, R.id.register_team, "field 'mRegisterTeam'", TextView.class);
    target.mRegisterInstitution = Utils.findRequiredViewAsType(source, R.id.register_institution, "field 'mRegisterInstitution'", TextView.class);
    target.mAuthResult = Utils.findRequiredViewAsType(source, R.id.auth_result, "field 'mAuthResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMemberSignFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so after unbind this binding no longer holds the
    // fragment.
    this.target = null;

    target.mIdShadowView = null;
    target.mMemberHead = null;
    target.mMemberName = null;
    target.mNotScan = null;
    target.mContinueToSign = null;
    target.mArea = null;
    target.mNum = null;
    target.mRegisterTeam = null;
    target.mRegisterInstitution = null;
    target.mAuthResult = null;
  }
}
