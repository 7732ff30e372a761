/*
 * Wires the view fields of NewRaceEntryActivity to the matching views in a layout, and later
 * clears them. The constructor looks up each view in source by resource id, checks it against the
 * field's widget class and stores it straight into the activity. unbind drops the held activity
 * and sets the same 25 fields back to null. Construction must come first, and unbind works once
 * per instance, because a second call finds no activity and throws.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class NewRaceEntryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and its null state is the
   * only marker that the bindings have been cleared.
   */
  private NewRaceEntryActivity activity;

  /**
   * Marked for the main thread because it reads from the view tree. With Butter Knife's Utils, a
   * lookup throws IllegalStateException when the id is missing from source or the view is not an
   * instance of the given class. The quoted field text is used only in that error message. The
   * fields are assigned directly, so they cannot be private in the activity.
   */
  @UiThread
  public NewRaceEntryActivity_ViewBinding(NewRaceEntryActivity activity, View source) {
    this.activity = activity;

    // Lookups run top to bottom. If, say, doctor_iv (the last id) were absent, the 24 fields above
    // it would already be set when the exception escapes.
    activity.mRemarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'mRemarksLayout'", LinearLayout.class);
    // The id more_iv feeds mRemarksMoreIv; only this call links the id to the field, so renaming
    // either side means editing it here.
    activity.mRemarksMoreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'mRemarksMoreIv'", ImageView.class);
    activity.mRemarksInfoLayout = Utils.findRequiredViewAsType(source, R.id.remarks_info_layout, "field 'mRemarksInfoLayout'", LinearLayout.class);
    activity.mLeaderSelectLayout = Utils.findRequiredViewAsType(source, R.id.leader_select_layout, "field 'mLeaderSelectLayout'", RelativeLayout.class);
    activity.mRefereeSelectLayout = Utils.findRequiredViewAsType(source, R.id.referee_select_layout, "field 'mRefereeSelectLayout'", RelativeLayout.class);
    activity.mAssRefereeSelectLayout = Utils.findRequiredViewAsType(source, R.id.ass_referee_select_layout, "field 'mAssRefereeSelectLayout'", RelativeLayout.class);
    activity.mDoctorSelectLayout = Utils.findRequiredViewAsType(source, R.id.doctor_select_layout, "field 'mDoctorSelectLayout'", RelativeLayout.class);
    activity.mHomeJacket = Utils.findRequiredViewAsType(source, R.id.home_jacket, "field 'mHomeJacket'", EditText.class);
    activity.mHomeTrousers = Utils.findRequiredViewAsType(source, R.id.home_trousers, "field 'mHomeTrousers'", EditText.class);
    activity.mHomeSocks = Utils.findRequiredViewAsType(source, R.id.home_socks, "field 'mHomeSocks'", EditText.class);
    activity.mAwayJacket = Utils.findRequiredViewAsType(source, R.id.away_jacket, "field 'mAwayJacket'", EditText.class);
    activity.mAwayTrousers = Utils.findRequiredViewAsType(source, R.id.away_trousers, "field 'mAwayTrousers'", EditText.class);
    activity.mAwaySocks = Utils.findRequiredViewAsType(source, R.id.away_socks, "field 'mAwaySocks'", EditText.class);
    activity.mLeaderLayout = Utils.findRequiredViewAsType(source, R.id.leader_layout, "field 'mLeaderLayout'", RelativeLayout.class);
    activity.mLeaderName = Utils.findRequiredViewAsType(source, R.id.leader_name, "field 'mLeaderName'", TextView.class);
    activity.mLeaderIv = Utils.findRequiredViewAsType(source, R.id.leader_iv, "field 'mLeaderIv'", ImageView.class);
    activity.mRefereeLayout = Utils.findRequiredViewAsType(source, R.id.referee_layout, "field 'mRefereeLayout'", RelativeLayout.class);
    activity.mRefereeName = Utils.findRequiredViewAsType(source, R.id.referee_name, "field 'mRefereeName'", TextView.class);
    activity.mRefereeIv = Utils.findRequiredViewAsType(source, R.id.referee_iv, "field 'mRefereeIv'", ImageView.class);
    activity.mAssRefereeLayout = Utils.findRequiredViewAsType(source, R.id.ass_referee_layout, "field 'mAssRefereeLayout'", RelativeLayout.class);
    activity.mAssRefereeName = Utils.findRequiredViewAsType(source, R.id.ass_referee_name, "field 'mAssRefereeName'", TextView.class);
    activity.mAssRefereeIv = Utils.findRequiredViewAsType(source, R.id.ass_referee_iv, "field 'mAssRefereeIv'", ImageView.class);
    activity.mDoctorLayout = Utils.findRequiredViewAsType(source, R.id.doctor_layout, "field 'mDoctorLayout'", RelativeLayout.class);
    activity.mDoctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'mDoctorName'", TextView.class);
    activity.mDoctorIv = Utils.findRequiredViewAsType(source, R.id.doctor_iv, "field 'mDoctorIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before any clearing makes a repeated call fail fast
    // with IllegalStateException, rather than silently clearing again.
    NewRaceEntryActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears every field the constructor set, so the activity stops referring to the views; code
    // that touches these fields after unbind gets null.
    activity.mRemarksLayout = null;
    activity.mRemarksMoreIv = null;
    activity.mRemarksInfoLayout = null;
    activity.mLeaderSelectLayout = null;
    activity.mRefereeSelectLayout = null;
    activity.mAssRefereeSelectLayout = null;
    activity.mDoctorSelectLayout = null;
    activity.mHomeJacket = null;
    activity.mHomeTrousers = null;
    activity.mHomeSocks = null;
    activity.mAwayJacket = null;
    activity.mAwayTrousers = null;
    activity.mAwaySocks = null;
    activity.mLeaderLayout = null;
    activity.mLeaderName = null;
    activity.mLeaderIv = null;
    activity.mRefereeLayout = null;
    activity.mRefereeName = null;
    activity.mRefereeIv = null;
    activity.mAssRefereeLayout = null;
    activity.mAssRefereeName = null;
    activity.mAssRefereeIv = null;
    activity.mDoctorLayout = null;
    activity.mDoctorName = null;
    activity.mDoctorIv = null;
  }
}
