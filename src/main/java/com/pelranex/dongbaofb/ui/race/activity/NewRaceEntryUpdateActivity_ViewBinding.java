/*
 * Binds the view fields of NewRaceEntryUpdateActivity to a layout and releases them again, using
 * the same ids, field names and widget classes as the entry screen's binding. The constructor
 * resolves each id in source, type-checks it and writes it into the activity. unbind forgets the
 * activity and nulls those fields. One bind and at most one unbind happen per instance, because
 * unbind throws once the activity reference is gone.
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

public class NewRaceEntryUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, which is how unbind
   * detects a second call.
   */
  private NewRaceEntryUpdateActivity activity;

  /**
   * Must run on the main thread. Each findRequiredViewAsType call throws IllegalStateException if
   * its id is not under source or resolves to a view of another class, naming the quoted field. So
   * the layout given here must contain all 25 ids with compatible widgets.
   */
  @UiThread
  public NewRaceEntryUpdateActivity_ViewBinding(NewRaceEntryUpdateActivity activity,
      View source) {
    this.activity = activity;

    // Order matters only on failure: a missing id stops binding at that call, and the fields
    // already assigned above it keep their views.
    activity.mRemarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'mRemarksLayout'", LinearLayout.class);
    activity.mRemarksMoreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'mRemarksMoreIv'", ImageView.class);
    activity.mRemarksInfoLayout = Utils.findRequiredViewAsType(source, R.id.remarks_info_layout, "field 'mRemarksInfoLayout'", LinearLayout.class);
    activity.mLeaderSelectLayout = Utils.findRequiredViewAsType(source, R.id.leader_select_layout, "field 'mLeaderSelectLayout'", RelativeLayout.class);
    activity.mRefereeSelectLayout = Utils.findRequiredViewAsType(source, R.id.referee_select_layout, "field 'mRefereeSelectLayout'", RelativeLayout.class);
    activity.mAssRefereeSelectLayout = Utils.findRequiredViewAsType(source, R.id.ass_referee_select_layout, "field 'mAssRefereeSelectLayout'", RelativeLayout.class);
    activity.mDoctorSelectLayout = Utils.findRequiredViewAsType(source, R.id.doctor_select_layout, "field 'mDoctorSelectLayout'", RelativeLayout.class);
    // These six are bound as EditText, so the layout must supply EditText (or a subclass) at these
    // ids; a plain TextView there would fail the type check.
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
    // Taking the reference, checking it and nulling it before touching fields makes a repeated
    // unbind throw instead of proceeding.
    NewRaceEntryUpdateActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls all fields bound in the constructor so the views are no longer reachable through the
    // activity; any later access to them yields null.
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
