/*
 * Attaches the form widgets of NewRaceInfoEditActivity to a layout, and detaches them. The
 * constructor finds 30 views by id in source and checks each one against its field's class
 * (ImageView, EditText, TextView or RadioGroup) before storing it on the activity. unbind releases
 * the activity and nulls the same fields. The binding must be built before the fields are used,
 * and it can be unbound only once.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class NewRaceInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, so it doubles as the cleared flag.
   */
  private NewRaceInfoEditActivity activity;

  /**
   * Main-thread only. A missing id or an incompatible widget makes the call throw
   * IllegalStateException that names the quoted field, and the fields set before the failing call
   * stay assigned. Since the fields are written directly, they must be reachable from this
   * package.
   */
  @UiThread
  public NewRaceInfoEditActivity_ViewBinding(NewRaceInfoEditActivity activity, View source) {
    this.activity = activity;

    activity.mSelectPhoto = Utils.findRequiredViewAsType(source, R.id.select_photo, "field 'mSelectPhoto'", ImageView.class);
    // Ids and field names differ here and below (race_edit_fullname to mFullName, race_edit_sz to
    // mRaceType), so this call is the only record of which id fills which field.
    activity.mFullName = Utils.findRequiredViewAsType(source, R.id.race_edit_fullname, "field 'mFullName'", EditText.class);
    activity.mShortName = Utils.findRequiredViewAsType(source, R.id.race_edit_shortname, "field 'mShortName'", EditText.class);
    activity.mZBF = Utils.findRequiredViewAsType(source, R.id.race_edit_zbf, "field 'mZBF'", EditText.class);
    activity.mCBF = Utils.findRequiredViewAsType(source, R.id.race_edit_cbf, "field 'mCBF'", EditText.class);
    activity.mLXR = Utils.findRequiredViewAsType(source, R.id.race_edit_lxr, "field 'mLXR'", EditText.class);
    activity.mLXFS = Utils.findRequiredViewAsType(source, R.id.race_edit_lxfs, "field 'mLXFS'", EditText.class);
    // Bound as TextView rather than EditText. Because EditText extends TextView, the layout may
    // put either widget at this id and still pass the check.
    activity.mAddress = Utils.findRequiredViewAsType(source, R.id.race_edit_address, "field 'mAddress'", TextView.class);
    activity.mRaceType = Utils.findRequiredViewAsType(source, R.id.race_edit_sz, "field 'mRaceType'", TextView.class);
    activity.mXBDS = Utils.findRequiredViewAsType(source, R.id.race_edit_xbds, "field 'mXBDS'", EditText.class);
    activity.mMDRS = Utils.findRequiredViewAsType(source, R.id.race_edit_mdrs, "field 'mMDRS'", EditText.class);
    activity.mBZJ = Utils.findRequiredViewAsType(source, R.id.race_edit_bzj, "field 'mBZJ'", EditText.class);
    activity.mBMF = Utils.findRequiredViewAsType(source, R.id.race_edit_bmf, "field 'mBMF'", EditText.class);
    // Bound as a RadioGroup, so the layout must provide a RadioGroup or a subclass at this id.
    activity.mNeedIdentity = Utils.findRequiredViewAsType(source, R.id.race_edit_is_identity, "field 'mNeedIdentity'", RadioGroup.class);
    activity.mBMKS = Utils.findRequiredViewAsType(source, R.id.race_edit_bmks, "field 'mBMKS'", TextView.class);
    activity.mBMJS = Utils.findRequiredViewAsType(source, R.id.race_edit_bmjs, "field 'mBMJS'", TextView.class);
    activity.mBSKS = Utils.findRequiredViewAsType(source, R.id.race_edit_bsks, "field 'mBSKS'", TextView.class);
    activity.mBSJS = Utils.findRequiredViewAsType(source, R.id.race_edit_bsjs, "field 'mBSJS'", TextView.class);
    // Minute and second values sit in separate TextView fields, so a change to one of the pair in
    // the layout needs the matching change to its partner here.
    activity.mSBCSJMIN = Utils.findRequiredViewAsType(source, R.id.race_edit_sbcsjmin, "field 'mSBCSJMIN'", TextView.class);
    activity.mSBCSJSEC = Utils.findRequiredViewAsType(source, R.id.race_edit_sbcsjsec, "field 'mSBCSJSEC'", TextView.class);
    activity.mXBCSJMIN = Utils.findRequiredViewAsType(source, R.id.race_edit_xbcsjmin, "field 'mXBCSJMIN'", TextView.class);
    activity.mXBCSJSEC = Utils.findRequiredViewAsType(source, R.id.race_edit_xbcsjsec, "field 'mXBCSJSEC'", TextView.class);
    activity.mHRCS = Utils.findRequiredViewAsType(source, R.id.race_edit_hrcs, "field 'mHRCS'", TextView.class);
    activity.mXBCFGSQL = Utils.findRequiredViewAsType(source, R.id.race_edit_xbcfgcsql, "field 'mXBCFGSQL'", RadioGroup.class);
    activity.mXZSDPSFDQ = Utils.findRequiredViewAsType(source, R.id.race_edit_xzsdpsfdq, "field 'mXZSDPSFDQ'", RadioGroup.class);
    activity.mSPonit = Utils.findRequiredViewAsType(source, R.id.race_edit_s, "field 'mSPonit'", TextView.class);
    activity.mFPonit = Utils.findRequiredViewAsType(source, R.id.race_edit_f, "field 'mFPonit'", TextView.class);
    activity.mPPonit = Utils.findRequiredViewAsType(source, R.id.race_edit_p, "field 'mPPonit'", TextView.class);
    activity.mDQSPonit = Utils.findRequiredViewAsType(source, R.id.race_edit_dqs, "field 'mDQSPonit'", TextView.class);
    activity.mDQFPonit = Utils.findRequiredViewAsType(source, R.id.race_edit_dqf, "field 'mDQFPonit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field first means a second unbind finds null and throws IllegalStateException
    // instead of clearing twice.
    NewRaceInfoEditActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears all 30 fields so the activity drops its view references; after this, code that uses
    // them meets null.
    activity.mSelectPhoto = null;
    activity.mFullName = null;
    activity.mShortName = null;
    activity.mZBF = null;
    activity.mCBF = null;
    activity.mLXR = null;
    activity.mLXFS = null;
    activity.mAddress = null;
    activity.mRaceType = null;
    activity.mXBDS = null;
    activity.mMDRS = null;
    activity.mBZJ = null;
    activity.mBMF = null;
    activity.mNeedIdentity = null;
    activity.mBMKS = null;
    activity.mBMJS = null;
    activity.mBSKS = null;
    activity.mBSJS = null;
    activity.mSBCSJMIN = null;
    activity.mSBCSJSEC = null;
    activity.mXBCSJMIN = null;
    activity.mXBCSJSEC = null;
    activity.mHRCS = null;
    activity.mXBCFGSQL = null;
    activity.mXZSDPSFDQ = null;
    activity.mSPonit = null;
    activity.mFPonit = null;
    activity.mPPonit = null;
    activity.mDQSPonit = null;
    activity.mDQFPonit = null;
  }
}
