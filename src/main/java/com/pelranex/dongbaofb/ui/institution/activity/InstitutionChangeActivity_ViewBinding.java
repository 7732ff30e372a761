/*
 * Connects each view field of InstitutionChangeActivity to its view in a layout and later
 * disconnects them. The constructor looks up every id in the given root view and assigns the
 * result straight into the activity's package-visible fields. unbind reverses this by nulling the
 * same fields. The two must run in that order, and unbind can run only once per instance.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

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

public class InstitutionChangeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It stays set until unbind, which uses null here to detect a
   * second call.
   */
  private InstitutionChangeActivity target;

  @UiThread
  public InstitutionChangeActivity_ViewBinding(InstitutionChangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // is not of the given class. The quoted field name is used in that message.
    target.mStepOneNum = Utils.findRequiredViewAsType(source, R.id.step_one_num, "field 'mStepOneNum'", TextView.class);
    target.mStepTwoNum = Utils.findRequiredViewAsType(source, R.id.step_two_num, "field 'mStepTwoNum'", TextView.class);
    target.mStepThreeNum = Utils.findRequiredViewAsType(source, R.id.step_three_num, "field 'mStepThreeNum'", TextView.class);
    target.mStepFourNum = Utils.findRequiredViewAsType(source, R.id.step_four_num, "field 'mStepFourNum'", TextView.class);
    target.mStepFiveNum = Utils.findRequiredViewAsType(source, R.id.step_five_num, "field 'mStepFiveNum'", TextView.class);
    target.mChangeOutTeamLayout = Utils.findRequiredViewAsType(source, R.id.change_out_team_layout, "field 'mChangeOutTeamLayout'", LinearLayout.class);
    target.mChangeOutTeamName = Utils.findRequiredViewAsType(source, R.id.change_out_team_name, "field 'mChangeOutTeamName'", TextView.class);
    target.mChangeIntoTeamLayout = Utils.findRequiredViewAsType(source, R.id.change_into_team_layout, "field 'mChangeIntoTeamLayout'", LinearLayout.class);
    target.mChangeIntoTeamName = Utils.findRequiredViewAsType(source, R.id.change_into_team_name, "field 'mChangeIntoTeamName'", TextView.class);
    target.mSelectMemberLayout = Utils.findRequiredViewAsType(source, R.id.select_member_layout, "field 'mSelectMemberLayout'", LinearLayout.class);
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'mAvator'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height_num, "field 'mHeight'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight_num, "field 'mWeight'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age_num, "field 'mAge'", TextView.class);
    target.mMemberInfoLayout = Utils.findRequiredViewAsType(source, R.id.member_info_layout, "field 'mMemberInfoLayout'", RelativeLayout.class);
    target.mAbilityLayout = Utils.findRequiredViewAsType(source, R.id.ability_layout, "field 'mAbilityLayout'", LinearLayout.class);
    target.mConfirmToChange = Utils.findRequiredViewAsType(source, R.id.confirm_to_change, "field 'mConfirmToChange'", TextView.class);
    // The radar chart is looked up as the app's own SpiderWebChart class, so a layout using a
    // different view type for this id fails here.
    target.mUserRadarChart = Utils.findRequiredViewAsType(source, R.id.user_radar_chart, "field 'mUserRadarChart'", SpiderWebChart.class);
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
    // This field is a plain View, so the untyped lookup is enough. It still fails if the id is
    // absent.
    target.mMidUnderLine = Utils.findRequiredView(source, R.id.mid_underline, "field 'mMidUnderLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InstitutionChangeActivity target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the activity.
    this.target = null;

    // Every view field bound in the constructor is nulled, so the activity holds no view
    // references after unbinding, and any later use of a field there meets null.
    target.mStepOneNum = null;
    target.mStepTwoNum = null;
    target.mStepThreeNum = null;
    target.mStepFourNum = null;
    target.mStepFiveNum = null;
    target.mChangeOutTeamLayout = null;
    target.mChangeOutTeamName = null;
    target.mChangeIntoTeamLayout = null;
    target.mChangeIntoTeamName = null;
    target.mSelectMemberLayout = null;
    target.mAvator = null;
    target.mName = null;
    target.mAddress = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mAge = null;
    target.mMemberInfoLayout = null;
    target.mAbilityLayout = null;
    target.mConfirmToChange = null;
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
    target.mMidUnderLine = null;
  }
}
