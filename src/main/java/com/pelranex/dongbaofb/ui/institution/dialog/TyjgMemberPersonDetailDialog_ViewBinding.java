/*
 * Links each @BindView field of TyjgMemberPersonDetailDialog to its view under source and clears
 * the links on unbind. Each lookup throws if the id is missing or the view has another class.
 * unbind may run only once and leaves every field null.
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

public class TyjgMemberPersonDetailDialog_ViewBinding implements Unbinder {
  private TyjgMemberPersonDetailDialog target;

  @UiThread
  public TyjgMemberPersonDetailDialog_ViewBinding(TyjgMemberPersonDetailDialog target,
      View source) {
    this.target = target;

    // Every id here must exist under source with the stated class, or the constructor throws and
    // no field after it is bound.
    target.mShareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'mShareContent'", RelativeLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'mQRCode'", ImageView.class);
    target.mShareFootLayout = Utils.findRequiredViewAsType(source, R.id.share_foot_layout, "field 'mShareFootLayout'", LinearLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mFootLayout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'mFootLayout'", LinearLayout.class);
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'mAvator'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPosition'", TextView.class);
    target.mBelong = Utils.findRequiredViewAsType(source, R.id.belong, "field 'mBelong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, which marks the
    // binding as spent.
    TyjgMemberPersonDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, dialog code that touches these views, such as the share callbacks, gets null.
    target.mShareContent = null;
    target.mHeadIv = null;
    target.mQRCode = null;
    target.mShareFootLayout = null;
    target.mClose = null;
    target.mFootLayout = null;
    target.mAvator = null;
    target.mName = null;
    target.mArea = null;
    target.mPosition = null;
    target.mBelong = null;
  }
}
