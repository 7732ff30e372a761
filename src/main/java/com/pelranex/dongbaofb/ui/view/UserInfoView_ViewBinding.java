/*
 * Connects UserInfoView's annotated fields to the child views of a given root and later releases
 * them. The constructor looks up each id in source and assigns the view to the matching field of
 * target. unbind nulls those fields and forgets target, so it may run only once.
 */
package com.pelranex.dongbaofb.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class UserInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private UserInfoView target;

  /**
   * The target's view fields are valid only from this constructor until unbind.
   */
  @UiThread
  public UserInfoView_ViewBinding(UserInfoView target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not of the stated class, so
    // the layout must contain all twelve views.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.rtvLv = Utils.findRequiredViewAsType(source, R.id.rtv_lv, "field 'rtvLv'", TextView.class);
    target.pbExperience = Utils.findRequiredViewAsType(source, R.id.pb_experience, "field 'pbExperience'", ProgressBar.class);
    target.ivVIP = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVIP'", ImageView.class);
    target.mDynamicTv = Utils.findRequiredViewAsType(source, R.id.dynamic_tv, "field 'mDynamicTv'", TextView.class);
    target.mCareTv = Utils.findRequiredViewAsType(source, R.id.care_tv, "field 'mCareTv'", TextView.class);
    target.mFollowerTv = Utils.findRequiredViewAsType(source, R.id.follower_tv, "field 'mFollowerTv'", TextView.class);
    target.mAvatorEdit = Utils.findRequiredViewAsType(source, R.id.iv_avatar_edit, "field 'mAvatorEdit'", ImageView.class);
    target.mHelp = Utils.findRequiredViewAsType(source, R.id.help, "field 'mHelp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view references held by target; hideAvatarEdit and hideHelp
    // check for null because of this.
    target.civAvatar = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvExperience = null;
    target.rtvLv = null;
    target.pbExperience = null;
    target.ivVIP = null;
    target.mDynamicTv = null;
    target.mCareTv = null;
    target.mFollowerTv = null;
    target.mAvatorEdit = null;
    target.mHelp = null;
  }
}
