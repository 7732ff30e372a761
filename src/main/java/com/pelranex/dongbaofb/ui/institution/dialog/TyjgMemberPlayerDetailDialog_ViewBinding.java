/*
 * ButterKnife view binding for TyjgMemberPlayerDetailDialog, placed in the same package so it can
 * write the dialog's package-private @BindView fields. The constructor finds every bound view by
 * id in the inflated source view and assigns it, cast to the field's declared type. unbind does
 * the reverse: it nulls every field and clears target, so it can run only once per binding.
 * Neither method sets click listeners; the dialog attaches those itself in initView, after the
 * fields are assigned.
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
import com.pelranex.dongbaofb.ui.widget.SpiderWebChart;

public class TyjgMemberPlayerDetailDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields this binding fills; unbind sets it to null, and that null is what marks
   * the bindings as cleared.
   */
  private TyjgMemberPlayerDetailDialog target;

  @UiThread
  public TyjgMemberPlayerDetailDialog_ViewBinding(TyjgMemberPlayerDetailDialog target, View source) {
    this.target = target;

    // The share_content container is bound here; the dialog later captures it as the share image,
    // so its id must stay in the layout.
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
    // The radar chart is cast to the custom SpiderWebChart, so the layout must declare that class
    // for R.id.user_radar_chart, not a plain View.
    target.mUserRadarChart = Utils.findRequiredViewAsType(source, R.id.user_radar_chart, "field 'mUserRadarChart'", SpiderWebChart.class);
    // Each of the five abilities binds three views here: the value text, the change text and the
    // change arrow. showValues and showChange write into these triples.
    target.attack = Utils.findRequiredViewAsType(source, R.id.attack, "field 'attack'", TextView.class);
    target.tvChangeAttack = Utils.findRequiredViewAsType(source, R.id.tv_change_attack, "field 'tvChangeAttack'", TextView.class);
    target.ivChangeAttack = Utils.findRequiredViewAsType(source, R.id.iv_change_attack, "field 'ivChangeAttack'", ImageView.class);
    target.defense = Utils.findRequiredViewAsType(source, R.id.defense, "field 'defense'", TextView.class);
    target.tvChangeDefense = Utils.findRequiredViewAsType(source, R.id.tv_change_defense, "field 'tvChangeDefense'", TextView.class);
    target.ivChangeDefense = Utils.findRequiredViewAsType(source, R.id.iv_change_defense, "field 'ivChangeDefense'", ImageView.class);
    target.tvStamina = Utils.findRequiredViewAsType(source, R.id.tv_stamina, "field 'tvStamina'", TextView.class);
    target.tvChangeStamina = Utils.findRequiredViewAsType(source, R.id.tv_change_stamina, "field 'tvChangeStamina'", TextView.class);
    target.ivChangeStamina = Utils.findRequiredViewAsType(source, R.id.iv_change_stamina, "field 'ivChangeStamina'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvChangeStatus = Utils.findRequiredViewAsType(source, R.id.tv_change_status, "field 'tvChangeStatus'", TextView.class);
    target.ivChangeStatus = Utils.findRequiredViewAsType(source, R.id.iv_change_status, "field 'ivChangeStatus'", ImageView.class);
    target.tvTechnology = Utils.findRequiredViewAsType(source, R.id.tv_technology, "field 'tvTechnology'", TextView.class);
    target.tvChangeTechnology = Utils.findRequiredViewAsType(source, R.id.tv_change_technology, "field 'tvChangeTechnology'", TextView.class);
    target.ivChangeTechnology = Utils.findRequiredViewAsType(source, R.id.iv_change_technology, "field 'ivChangeTechnology'", ImageView.class);
    target.mTvAbility = Utils.findRequiredViewAsType(source, R.id.tv_ability, "field 'mTvAbility'", TextView.class);
    target.mTvWorth = Utils.findRequiredViewAsType(source, R.id.tv_worth, "field 'mTvWorth'", TextView.class);
    target.mTvMVPNum = Utils.findRequiredViewAsType(source, R.id.mvp_num, "field 'mTvMVPNum'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvAppearances = Utils.findRequiredViewAsType(source, R.id.tv_appearances, "field 'mTvAppearances'", TextView.class);
    target.mTvStartedTimes = Utils.findRequiredViewAsType(source, R.id.tv_started_times, "field 'mTvStartedTimes'", TextView.class);
    target.mTvYCardTimes = Utils.findRequiredViewAsType(source, R.id.tv_yellow_card_times, "field 'mTvYCardTimes'", TextView.class);
    target.mTvRCardTimes = Utils.findRequiredViewAsType(source, R.id.tv_red_card_times, "field 'mTvRCardTimes'", TextView.class);
    // mGz and mShare are the click targets the dialog's onClick switches on by id, together with
    // the close button bound above.
    target.mGz = Utils.findRequiredViewAsType(source, R.id.gz_layout, "field 'mGz'", LinearLayout.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyjgMemberPlayerDetailDialog target = this.target;
    // A second call finds target already null and throws IllegalStateException, so a double unbind
    // fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means the state counts as unbound even if a
    // later line throws.
    this.target = null;

    // Nulling the fields stops the dialog from holding references to the destroyed view tree. Any
    // dialog method that touches these fields after unbind gets a NullPointerException.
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
    target.mUserRadarChart = null;
    target.attack = null;
    target.tvChangeAttack = null;
    target.ivChangeAttack = null;
    target.defense = null;
    target.tvChangeDefense = null;
    target.ivChangeDefense = null;
    target.tvStamina = null;
    target.tvChangeStamina = null;
    target.ivChangeStamina = null;
    target.tvStatus = null;
    target.tvChangeStatus = null;
    target.ivChangeStatus = null;
    target.tvTechnology = null;
    target.tvChangeTechnology = null;
    target.ivChangeTechnology = null;
    target.mTvAbility = null;
    target.mTvWorth = null;
    target.mTvMVPNum = null;
    target.mTvScore = null;
    target.mTvAppearances = null;
    target.mTvStartedTimes = null;
    target.mTvYCardTimes = null;
    target.mTvRCardTimes = null;
    target.mGz = null;
    target.mShare = null;
  }
}
