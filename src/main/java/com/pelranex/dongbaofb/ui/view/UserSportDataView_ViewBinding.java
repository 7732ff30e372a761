/*
 * Connects UserSportDataView's annotated fields to the child views of a given root and later
 * releases them. The constructor resolves every id in source and stores the typed view in target.
 * unbind reverses this by forgetting target and nulling each field. The lookups and the cleared
 * fields must stay in step with the annotations and the layout: a field left out is never set, and
 * a missing view stops construction.
 */
package com.pelranex.dongbaofb.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.widget.SpiderWebChart;

public class UserSportDataView_ViewBinding implements Unbinder {
  /**
   * Holds the view whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private UserSportDataView target;

  /**
   * Marked for the UI thread, where view lookups belong.
   */
  @UiThread
  public UserSportDataView_ViewBinding(UserSportDataView target, View source) {
    this.target = target;

    // Each call finds the id under source and checks the view's class; a missing id or a different
    // class makes the lookup fail with a message naming the field.
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.labelHeight = Utils.findRequiredViewAsType(source, R.id.label_height, "field 'labelHeight'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.labelWeight = Utils.findRequiredViewAsType(source, R.id.label_weight, "field 'labelWeight'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.labelAge = Utils.findRequiredViewAsType(source, R.id.label_age, "field 'labelAge'", TextView.class);
    target.labelYear = Utils.findRequiredViewAsType(source, R.id.label_year, "field 'labelYear'", TextView.class);
    // The tab strip and the chart are bound as CommonTabLayout and SpiderWebChart, so
    // UserSportDataView can call their own methods without casts.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.spiderwebchart = Utils.findRequiredViewAsType(source, R.id.spiderwebchart, "field 'spiderwebchart'", SpiderWebChart.class);
    // Each ability has three views in this order: the value text, the change text and the change
    // arrow image.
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
    // These two section containers are the ones bindTabs makes visible when the value list is not
    // empty.
    target.rlSportData = Utils.findRequiredViewAsType(source, R.id.rl_sport_data, "field 'rlSportData'", RelativeLayout.class);
    target.clSportAbilityData = Utils.findRequiredViewAsType(source, R.id.cl_sport_ability_data, "field 'clSportAbilityData'", ConstraintLayout.class);
    // Summary numbers follow; here the field names differ from their ids, as with ability bound to
    // tv_ability.
    target.ability = Utils.findRequiredViewAsType(source, R.id.tv_ability, "field 'ability'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    target.worth = Utils.findRequiredViewAsType(source, R.id.tv_worth, "field 'worth'", TextView.class);
    target.mvpNum = Utils.findRequiredViewAsType(source, R.id.mvp_num, "field 'mvpNum'", TextView.class);
    // The last four are match counts, which bindValues fills from the bean's go, first_go, yellow
    // and red numbers.
    target.tvAppearances = Utils.findRequiredViewAsType(source, R.id.tv_appearances, "field 'tvAppearances'", TextView.class);
    target.tvStartedTimes = Utils.findRequiredViewAsType(source, R.id.tv_started_times, "field 'tvStartedTimes'", TextView.class);
    target.tvYellowCardTimes = Utils.findRequiredViewAsType(source, R.id.tv_yellow_card_times, "field 'tvYellowCardTimes'", TextView.class);
    target.tvRedCardTimes = Utils.findRequiredViewAsType(source, R.id.tv_red_card_times, "field 'tvRedCardTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target once into a local so its fields can still be cleared after the member is set to
    // null.
    UserSportDataView target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, which releases the view references; UserSportDataView does
    // not check these fields, so bind must not run after this.
    target.height = null;
    target.labelHeight = null;
    target.weight = null;
    target.labelWeight = null;
    target.age = null;
    target.labelAge = null;
    target.labelYear = null;
    target.tabLayout = null;
    target.spiderwebchart = null;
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
    target.rlSportData = null;
    target.clSportAbilityData = null;
    target.ability = null;
    target.score = null;
    target.worth = null;
    target.mvpNum = null;
    target.tvAppearances = null;
    target.tvStartedTimes = null;
    target.tvYellowCardTimes = null;
    target.tvRedCardTimes = null;
  }
}
