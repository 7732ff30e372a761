/*
 * Binds and releases the dialog's annotated view fields. The constructor looks up each layout id
 * in the given root view and stores the typed view in the matching field of the dialog. unbind
 * clears every one of those fields and then refuses a second call.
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

public class TyjgMemberRefereeDetailDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog between binding and unbinding. A null value marks the bindings as already
   * cleared.
   */
  private TyjgMemberRefereeDetailDialog target;

  /**
   * Each lookup fails with an exception naming the field when its id is absent from the source
   * layout or the view found is not of the requested class. Binding therefore stops at the first
   * mismatch between the dialog's annotations and the inflated layout.
   */
  @UiThread
  public TyjgMemberRefereeDetailDialog_ViewBinding(TyjgMemberRefereeDetailDialog target,
      View source) {
    this.target = target;

    // Every @BindView field of the dialog gets one assignment here and one null assignment in
    // unbind. Adding, removing or retyping a field means keeping this list, the unbind list and
    // the annotation in agreement.
    target.mShareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'mShareContent'", RelativeLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'mQRCode'", ImageView.class);
    target.mShareFootLayout = Utils.findRequiredViewAsType(source, R.id.share_foot_layout, "field 'mShareFootLayout'", LinearLayout.class);
    target.mFootLayout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'mFootLayout'", LinearLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'mAvator'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mBelongTeam = Utils.findRequiredViewAsType(source, R.id.belong_team, "field 'mBelongTeam'", TextView.class);
    target.mRegisterInstitution = Utils.findRequiredViewAsType(source, R.id.register_institution, "field 'mRegisterInstitution'", TextView.class);
    target.mRegisterTime = Utils.findRequiredViewAsType(source, R.id.register_time, "field 'mRegisterTime'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mRefereeLv = Utils.findRequiredViewAsType(source, R.id.referee_lv, "field 'mRefereeLv'", TextView.class);
    target.mTvZfcc = Utils.findRequiredViewAsType(source, R.id.tv_zfcc, "field 'mTvZfcc'", TextView.class);
    target.mTvZccc = Utils.findRequiredViewAsType(source, R.id.tv_zccc, "field 'mTvZccc'", TextView.class);
    target.mTvBccc = Utils.findRequiredViewAsType(source, R.id.tv_bccc, "field 'mTvBccc'", TextView.class);
    target.mTvSgcc = Utils.findRequiredViewAsType(source, R.id.tv_sgcc, "field 'mTvSgcc'", TextView.class);
    target.mTvShowYCard = Utils.findRequiredViewAsType(source, R.id.tv_show_ycard, "field 'mTvShowYCard'", TextView.class);
    target.mTvShowRCard = Utils.findRequiredViewAsType(source, R.id.tv_show_rcard, "field 'mTvShowRCard'", TextView.class);
    target.mTvAvgYCard = Utils.findRequiredViewAsType(source, R.id.tv_avg_ycard, "field 'mTvAvgYCard'", TextView.class);
    target.mTvAvgRCard = Utils.findRequiredViewAsType(source, R.id.tv_avg_rcard, "field 'mTvAvgRCard'", TextView.class);
    target.mGz = Utils.findRequiredViewAsType(source, R.id.gz_layout, "field 'mGz'", LinearLayout.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyjgMemberRefereeDetailDialog target = this.target;
    // Calling unbind twice throws IllegalStateException. The target is cleared before its fields,
    // so the second call always sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to views of a layout that is going away, so
    // they are not held past unbind.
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
    target.mRefereeLv = null;
    target.mTvZfcc = null;
    target.mTvZccc = null;
    target.mTvBccc = null;
    target.mTvSgcc = null;
    target.mTvShowYCard = null;
    target.mTvShowRCard = null;
    target.mTvAvgYCard = null;
    target.mTvAvgRCard = null;
    target.mGz = null;
    target.mShare = null;
  }
}
