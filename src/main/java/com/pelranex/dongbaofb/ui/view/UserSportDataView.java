/*
 * Shows a player's body figures and sport ability statistics. bind(UserBean) writes height, weight
 * and age, then builds one tab for each ValueBean in the user's value list. Selecting a tab
 * rebinds all stat text, the change arrows and a five-axis spider chart from that tab's ValueBean.
 * tabItems is the shared state: the tab listener looks up the selected position in it, so it must
 * keep the same order as the list passed to setTabData. init draws an all-zero chart so the view
 * has content before any bind.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TitleValueEntity;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.bean.ValueBean;
import com.pelranex.dongbaofb.enums.CateNameAndCateIdEnum;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.widget.SpiderWebChart;

import java.util.ArrayList;
import java.util.List;

public class UserSportDataView extends LinearLayoutCompat {
    public UserSportDataView(Context context) {
        this(context, null);
    }

    public UserSportDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSportDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view and its children are bound before init runs,
        // because init draws into the bound chart.
        ButterKnife.bind(this, inflate(context, R.layout.part_view_user_sport_data, this));
        init();
    }

    MyApplication app = MyApplication.getInstance();
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.label_height)
    TextView labelHeight;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.label_weight)
    TextView labelWeight;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.label_age)
    TextView labelAge;
    @BindView(R.id.label_year)
    TextView labelYear;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.spiderwebchart)
    SpiderWebChart spiderwebchart;

    @BindView(R.id.attack)
    TextView attack;
    @BindView(R.id.tv_change_attack)
    TextView tvChangeAttack;
    @BindView(R.id.iv_change_attack)
    ImageView ivChangeAttack;
    @BindView(R.id.defense)
    TextView defense;
    @BindView(R.id.tv_change_defense)
    TextView tvChangeDefense;
    @BindView(R.id.iv_change_defense)
    ImageView ivChangeDefense;
    @BindView(R.id.tv_stamina)
    TextView tvStamina;
    @BindView(R.id.tv_change_stamina)
    TextView tvChangeStamina;
    @BindView(R.id.iv_change_stamina)
    ImageView ivChangeStamina;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_change_status)
    TextView tvChangeStatus;
    @BindView(R.id.iv_change_status)
    ImageView ivChangeStatus;
    @BindView(R.id.tv_technology)
    TextView tvTechnology;
    @BindView(R.id.tv_change_technology)
    TextView tvChangeTechnology;
    @BindView(R.id.iv_change_technology)
    ImageView ivChangeTechnology;
    @BindView(R.id.rl_sport_data)
    RelativeLayout rlSportData;
    @BindView(R.id.cl_sport_ability_data)
    ConstraintLayout clSportAbilityData;
    @BindView(R.id.tv_ability)
    TextView ability;
    @BindView(R.id.tv_score)
    TextView score;
    @BindView(R.id.tv_worth)
    TextView worth;
    @BindView(R.id.mvp_num)
    TextView mvpNum;
    @BindView(R.id.tv_appearances)
    TextView tvAppearances;
    @BindView(R.id.tv_started_times)
    TextView tvStartedTimes;
    @BindView(R.id.tv_yellow_card_times)
    TextView tvYellowCardTimes;
    @BindView(R.id.tv_red_card_times)
    TextView tvRedCardTimes;

    public void bind(UserBean user) {
        // A null or empty height or weight shows 0 instead of blank text.
        height.setText(TextUtils.isEmpty(user.getShengao()) ? "0" : user.getShengao() + "");
        weight.setText(TextUtils.isEmpty(user.getTizong()) ? "0" : user.getTizong() + "");
        age.setText(user.getAge() + "");
        // getValue must not return null, because bindTabs reads its size directly.
        bindTabs(user.getValue());
    }

    /**
     * Holds the current tabs in list order; it is cleared on each bind so tabs from an earlier
     * user are not kept.
     */
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabItems = new ArrayList<>();

    private void bindTabs(List<ValueBean> values) {
        // With an empty list nothing changes: the sections keep their current visibility, and the
        // earlier tabs and values stay shown.
        if (values.size() > 0) {
            clSportAbilityData.setVisibility(VISIBLE);
            rlSportData.setVisibility(VISIBLE);
            tabItems.clear();
            for (ValueBean item : values) {
                tabItems.add(new SportTabItem(item));
            }
            // The first entry's values are shown right away, so the stats match the tab at
            // position 0 without waiting for a tap.
            bindValues(((SportTabItem) tabItems.get(0)).getValueBean());
            tabLayout.setTabData(tabItems);
            // The listener is replaced on every bind; the position i indexes tabItems directly,
            // which matches the tab order.
            tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {
                    bindValues(((SportTabItem) tabItems.get(i)).getValueBean());
                }

                // Tapping the tab that is already selected does nothing, since its values are
                // already shown.
                @Override
                public void onTabReselect(int i) {

                }
            });
        }
    }

    /**
     * Adapts one ValueBean to a tab entry: the title comes from CateNameAndCateIdEnum for the
     * bean's cate_id, and both icon methods return 0, so no icon resource is given.
     */
    class SportTabItem implements com.flyco.tablayout.listener.CustomTabEntity {
        ValueBean valueBean;

        public ValueBean getValueBean() {
            return valueBean;
        }

        SportTabItem(ValueBean valueBean) {
            this.valueBean = valueBean;
        }

        @Override
        public String getTabTitle() {
            return CateNameAndCateIdEnum.getCateName(valueBean.getCate_id());
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    /**
     * Fills every stat from one ValueBean: the chart first, then each ability value with its
     * change, then the summary and match counts. For each change label, showChange sets the text,
     * color and arrow last.
     */
    private void bindValues(ValueBean value) {
        setSpiderValues(value.getAttack_value(), value.getDefense_value(), value.getStamina_value(), value.getStatus_value(), value.getTechnology_value());
        tvTechnology.setText(value.getTechnology() + "");
        showChange(tvChangeTechnology, ivChangeTechnology, value.getChange_technology());
        attack.setText(value.getAttack() + "");
        tvChangeAttack.setText(value.getChange_attack() + "");
        showChange(tvChangeAttack, ivChangeAttack, value.getChange_attack());
        defense.setText(value.getDefense() + "");
        tvChangeDefense.setText(value.getChange_defense() + "");
        showChange(tvChangeDefense, ivChangeDefense, value.getChange_defense());
        tvStamina.setText(value.getStamina() + "");
        tvChangeStamina.setText(value.getChange_stamina() + "");
        showChange(tvChangeStamina, ivChangeStamina, value.getChange_stamina());
        tvStatus.setText(value.getStatus() + "");
        tvChangeStatus.setText(value.getChange_status() + "");
        showChange(tvChangeStatus, ivChangeStatus, value.getChange_status());
        worth.setText(value.getWorth() + "");
        ability.setText(value.getAbility() + "");
        score.setText(value.getScore() + "");
        mvpNum.setText(value.getMvp_num() + "");

        tvAppearances.setText(value.getGo_num() + "");
        tvRedCardTimes.setText(value.getRed_num() + "");
        tvYellowCardTimes.setText(value.getYellow_num() + "");
        tvStartedTimes.setText(value.getFirst_go() + "");
    }

    /**
     * Builds five title-value entries in chart order, each title taken from a string resource,
     * then redraws the chart with five axes to match the entry count.
     */
    private void setSpiderValues(float num1, float num2, float num3, float num4, float num5) {
        List<TitleValueEntity> list = new ArrayList<>();
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), num1));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), num2));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), num3));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), num5));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), num4));
        spiderwebchart.setLatitudeNum(5);
        spiderwebchart.setData(list);
        spiderwebchart.invalidate();
    }

    /**
     * Formats a signed change as a magnitude with a color and an arrow. Example: 5 gives 5 in red
     * with an up arrow, -3 gives 3 in green with a down arrow, and 0 gives 0 in the home_content
     * color with the remove icon.
     */
    void showChange(TextView tv, ImageView iv, int value) {
        if (value > 0) {
            tv.setText(value + "");
            tv.setTextColor(getResources().getColor(R.color.red));
            iv.setImageResource(R.drawable.ic_arrow_up);
        } else if (value < 0) {
            tv.setText(Math.abs(value) + "");

            tv.setTextColor(getResources().getColor(R.color.green));
            iv.setImageResource(R.drawable.ic_arrow_down);
        } else {
            tv.setText("0");

            tv.setTextColor(getResources().getColor(R.color.home_content));
            iv.setImageResource(R.drawable.ic_remove);
        }
    }

    private void init() {
        // Children stack vertically; the zero chart gives the spider web its axes before real data
        // arrives.
        setOrientation(LinearLayoutCompat.VERTICAL);
        setSpiderValues(0, 0, 0, 0, 0);
    }
}
