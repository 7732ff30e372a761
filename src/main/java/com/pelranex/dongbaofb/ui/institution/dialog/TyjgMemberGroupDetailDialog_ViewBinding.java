/*
 * Connects the team detail dialog's annotated fields to the views in its inflated layout and later
 * releases them. The constructor looks up each view by id and assigns it straight into the
 * dialog's package-visible fields. unbind nulls the same fields so the dialog holds no views after
 * teardown. Each binder works for one bind and one unbind.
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
import com.pelranex.dongbaofb.ui.widget.CustomDonutProgress;

public class TyjgMemberGroupDetailDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; set to null by unbind, which both marks the binder as spent
   * and drops the reference.
   */
  private TyjgMemberGroupDetailDialog target;

  @UiThread
  public TyjgMemberGroupDetailDialog_ViewBinding(TyjgMemberGroupDetailDialog target,
      View source) {
    // Stored before the lookups so unbind can find the dialog later.
    this.target = target;

    // Each lookup needs the view to exist under that id and be of the given class. Otherwise
    // Butterknife throws, using the quoted field description in the message, so a layout that
    // lacks any of these ids cannot be shown by this dialog.
    target.mShareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'mShareContent'", RelativeLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'mQRCode'", ImageView.class);
    target.mShareFootLayout = Utils.findRequiredViewAsType(source, R.id.share_foot_layout, "field 'mShareFootLayout'", LinearLayout.class);
    target.mFootLayout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'mFootLayout'", LinearLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'mAvator'", ImageView.class);
    target.mShortName = Utils.findRequiredViewAsType(source, R.id.shortname, "field 'mShortName'", TextView.class);
    target.mFullName = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'mFullName'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mRegisterInstitution = Utils.findRequiredViewAsType(source, R.id.register_institution, "field 'mRegisterInstitution'", TextView.class);
    target.mCountryRank = Utils.findRequiredViewAsType(source, R.id.country_rank, "field 'mCountryRank'", TextView.class);
    target.mProvinceRank = Utils.findRequiredViewAsType(source, R.id.province_rank, "field 'mProvinceRank'", TextView.class);
    target.mCityRank = Utils.findRequiredViewAsType(source, R.id.city_rank, "field 'mCityRank'", TextView.class);
    target.mWinChart = Utils.findRequiredViewAsType(source, R.id.cdp_win, "field 'mWinChart'", CustomDonutProgress.class);
    target.mDrawChart = Utils.findRequiredViewAsType(source, R.id.cdp_tie, "field 'mDrawChart'", CustomDonutProgress.class);
    target.mLoseChart = Utils.findRequiredViewAsType(source, R.id.cdp_lost, "field 'mLoseChart'", CustomDonutProgress.class);
    target.mZjjq = Utils.findRequiredViewAsType(source, R.id.zjjq, "field 'mZjjq'", TextView.class);
    target.mZjsq = Utils.findRequiredViewAsType(source, R.id.zjsq, "field 'mZjsq'", TextView.class);
    target.mCjjq = Utils.findRequiredViewAsType(source, R.id.cjjq, "field 'mCjjq'", TextView.class);
    target.mCjsq = Utils.findRequiredViewAsType(source, R.id.cjsq, "field 'mCjsq'", TextView.class);
    target.mTeamMemberList = Utils.findRequiredViewAsType(source, R.id.team_member_layout, "field 'mTeamMemberList'", LinearLayout.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyjgMemberGroupDetailDialog target = this.target;
    // A second unbind on the same binder fails fast rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is cleared before the fields, so even a later failure leaves the
    // binder marked as used.
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to the dialog has to be
    // added in both places.
    target.mShareContent = null;
    target.mHeadIv = null;
    target.mQRCode = null;
    target.mShareFootLayout = null;
    target.mFootLayout = null;
    target.mClose = null;
    target.mAvator = null;
    target.mShortName = null;
    target.mFullName = null;
    target.mArea = null;
    target.mRegisterInstitution = null;
    target.mCountryRank = null;
    target.mProvinceRank = null;
    target.mCityRank = null;
    target.mWinChart = null;
    target.mDrawChart = null;
    target.mLoseChart = null;
    target.mZjjq = null;
    target.mZjsq = null;
    target.mCjjq = null;
    target.mCjsq = null;
    target.mTeamMemberList = null;
    target.mShare = null;
  }
}
