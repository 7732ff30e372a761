/*
 * Connects the activity's annotated fields to views in the inflated layout. The constructor looks
 * up each required view by id and assigns it to the matching field. unbind clears the target
 * reference and all nine fields, so after it runs the activity no longer reaches those views
 * through them.
 */
package com.pelranex.dongbaofb.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class AuthenticForLeaderActivity_ViewBinding implements Unbinder {
  private AuthenticForLeaderActivity target;

  @UiThread
  public AuthenticForLeaderActivity_ViewBinding(AuthenticForLeaderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from
    // source or the view has another type.
    target.mBigHeadImg = Utils.findRequiredViewAsType(source, R.id.big_head_img, "field 'mBigHeadImg'", ImageView.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.auth_realname, "field 'mRealName'", EditText.class);
    target.mAuthBirthday = Utils.findRequiredViewAsType(source, R.id.auth_birthday, "field 'mAuthBirthday'", TextView.class);
    target.mAuthSex = Utils.findRequiredViewAsType(source, R.id.auth_sex, "field 'mAuthSex'", TextView.class);
    target.mAuthPhone = Utils.findRequiredViewAsType(source, R.id.auth_phone, "field 'mAuthPhone'", EditText.class);
    target.mAuthIdCard = Utils.findRequiredViewAsType(source, R.id.auth_idcard, "field 'mAuthIdCard'", EditText.class);
    target.mIdCardZ = Utils.findRequiredViewAsType(source, R.id.auth_card_pic_1, "field 'mIdCardZ'", ImageView.class);
    target.mIdCardF = Utils.findRequiredViewAsType(source, R.id.auth_card_pic_2, "field 'mIdCardF'", ImageView.class);
    target.mErrorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'mErrorReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticForLeaderActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigHeadImg = null;
    target.mRealName = null;
    target.mAuthBirthday = null;
    target.mAuthSex = null;
    target.mAuthPhone = null;
    target.mAuthIdCard = null;
    target.mIdCardZ = null;
    target.mIdCardF = null;
    target.mErrorReason = null;
  }
}
