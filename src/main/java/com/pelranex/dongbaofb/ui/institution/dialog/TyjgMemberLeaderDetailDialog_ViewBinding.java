/*
 * Links each @BindView field of TyjgMemberLeaderDetailDialog to its view and later clears those
 * links. The constructor looks up every id under source and casts the result to the field's type.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong class, and
 * it names the field in the error. unbind sets every field back to null so the dialog no longer
 * holds its views, and it can run only once per binding.
 */
package com.pelranex.dongbaofb.ui.institution.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class TyjgMemberLeaderDetailDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind. A null value here means the bindings are already cleared.
   */
  private TyjgMemberLeaderDetailDialog target;

  /**
   * Marked for the main thread because it reads views from the hierarchy.
   */
  @UiThread
  public TyjgMemberLeaderDetailDialog_ViewBinding(TyjgMemberLeaderDetailDialog target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.mShareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'mShareContent'", RelativeLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'mQRCode'", ImageView.class);
    target.mShareFootLayout = Utils.findRequiredViewAsType(source, R.id.share_foot_layout, "field 'mShareFootLayout'", LinearLayout.class);
    target.mFootLayout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'mFootLayout'", LinearLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'mAvator'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    // Each id listed, including the statistics text views, must exist under source with the stated
    // class, or binding throws before the dialog gets any views.
    target.mBelongTeam = Utils.findRequiredViewAsType(source, R.id.belong_team, "field 'mBelongTeam'", TextView.class);
    target.mRegisterInstitution = Utils.findRequiredViewAsType(source, R.id.register_institution, "field 'mRegisterInstitution'", TextView.class);
    target.mRegisterTime = Utils.findRequiredViewAsType(source, R.id.register_time, "field 'mRegisterTime'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mLeaderLv = Utils.findRequiredViewAsType(source, R.id.leader_lv, "field 'mLeaderLv'", TextView.class);
    target.mTvZjcc = Utils.findRequiredViewAsType(source, R.id.tv_zjcc, "field 'mTvZjcc'", TextView.class);
    target.mTvZjsc = Utils.findRequiredViewAsType(source, R.id.tv_zjsc, "field 'mTvZjsc'", TextView.class);
    target.mTvZjpc = Utils.findRequiredViewAsType(source, R.id.tv_zjpc, "field 'mTvZjpc'", TextView.class);
    target.mTvZjfc = Utils.findRequiredViewAsType(source, R.id.tv_zjfc, "field 'mTvZjfc'", TextView.class);
    target.mTvDgcs = Utils.findRequiredViewAsType(source, R.id.tv_dgcs, "field 'mTvDgcs'", TextView.class);
    target.mTvZjsl = Utils.findRequiredViewAsType(source, R.id.tv_zjsl, "field 'mTvZjsl'", TextView.class);
    target.mTvZjpl = Utils.findRequiredViewAsType(source, R.id.tv_zjpl, "field 'mTvZjpl'", TextView.class);
    target.mTvZjfl = Utils.findRequiredViewAsType(source, R.id.tv_zjfl, "field 'mTvZjfl'", TextView.class);
    // mGz and mShare are the views initView registers for follow and share clicks.
    target.mGz = Utils.findRequiredViewAsType(source, R.id.gz_layout, "field 'mGz'", LinearLayout.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local variable so its fields can still be cleared after this.target
    // is set to null.
    TyjgMemberLeaderDetailDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any dialog method that touches these views, such as the share callbacks
    // that change visibility, gets null.
    target.mShareContent = null;
    target.mHeadIv = null;
    target.mQRCode = null;
    target.mShareFootLayout = null;
    target.mFootLayout = null;
    target.mClose = null;
    target.mAvator = null;
    target.mName = null;
    target.mArea = null;
    target.mBelongTeam = null;
    target.mRegisterInstitution = null;
    target.mRegisterTime = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mAge = null;
    target.mLeaderLv = null;
    target.mTvZjcc = null;
    target.mTvZjsc = null;
    target.mTvZjpc = null;
    target.mTvZjfc = null;
    target.mTvDgcs = null;
    target.mTvZjsl = null;
    target.mTvZjpl = null;
    target.mTvZjfl = null;
    target.mGz = null;
    target.mShare = null;
  }
}
