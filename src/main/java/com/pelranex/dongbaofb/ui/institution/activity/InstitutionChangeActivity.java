/*
 * Drives a player transfer request screen. The user picks the team to transfer out of, the team to
 * transfer into, and a member of the outgoing team, then confirms. Each pick opens a chooser
 * screen under request code 1, 2 or 3, and onActivityResult stores the returned bean into teamOut,
 * teamIn or selectedMember. Choosing a member triggers loadMemberInfo, which fills the profile
 * views, the five-axis radar chart and the per-attribute change rows. The member chooser needs
 * teamOut first, and confirm runs checkChangeInputs before submitChange posts all three selections
 * and closes the screen from its string success callback.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InstitutionChangeTeamBean;
import com.pelranex.dongbaofb.bean.InstitutionChangeTeamMemberBean;
import com.pelranex.dongbaofb.bean.InstitutionChangeTeamMemberInfoBean;
import com.pelranex.dongbaofb.bean.TitleValueEntity;
import com.pelranex.dongbaofb.bean.ValueBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.SpiderWebChart;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class InstitutionChangeActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Member chosen under request code 3. loadMemberInfo reads its id and real name, and
     * submitChange reads its mid, so both need it set.
     */
    private InstitutionChangeTeamMemberBean selectedMember;
    /**
     * Team to transfer out of, set under request code 1. The member chooser requires it and passes
     * its id as team_id.
     */
    private InstitutionChangeTeamBean teamOut;
    /**
     * Team to transfer into, set under request code 2. It is read only when the request is
     * submitted.
     */
    private InstitutionChangeTeamBean teamIn;
    /**
     * Taken from the launching intent in beforeInitView. When empty, the chooser intents are
     * started without it.
     */
    private String institutionId;
    @BindView(R.id.step_one_num)
    TextView mStepOneNum;
    @BindView(R.id.step_two_num)
    TextView mStepTwoNum;
    @BindView(R.id.step_three_num)
    TextView mStepThreeNum;
    @BindView(R.id.step_four_num)
    TextView mStepFourNum;
    @BindView(R.id.step_five_num)
    TextView mStepFiveNum;
    @BindView(R.id.change_out_team_layout)
    LinearLayout mChangeOutTeamLayout;
    @BindView(R.id.change_out_team_name)
    TextView mChangeOutTeamName;
    @BindView(R.id.change_into_team_layout)
    LinearLayout mChangeIntoTeamLayout;
    @BindView(R.id.change_into_team_name)
    TextView mChangeIntoTeamName;
    @BindView(R.id.select_member_layout)
    LinearLayout mSelectMemberLayout;
    @BindView(R.id.avator)
    ImageView mAvator;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.height_num)
    TextView mHeight;
    @BindView(R.id.weight_num)
    TextView mWeight;
    @BindView(R.id.age_num)
    TextView mAge;
    @BindView(R.id.member_info_layout)
    RelativeLayout mMemberInfoLayout;
    @BindView(R.id.ability_layout)
    LinearLayout mAbilityLayout;
    @BindView(R.id.confirm_to_change)
    TextView mConfirmToChange;
    @BindView(R.id.user_radar_chart)
    SpiderWebChart mUserRadarChart;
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
    /**
     * Hidden in initView and shown only after a member has been chosen.
     */
    @BindView(R.id.mid_underline)
    View mMidUnderLine;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        // Read before the views are set up, so onClick can forward it to every chooser.
        institutionId = getIntent().getStringExtra("institution_id");
    }

    @Override
    protected void initView() {
        setTitle("转会申请");
        // The profile and ability sections stay hidden until member info arrives, and the radar is
        // drawn with all zeros so the chart has its five axes before any data.
        mMemberInfoLayout.setVisibility(View.GONE);
        mAbilityLayout.setVisibility(View.GONE);
        resetRadar();
        mMidUnderLine.setVisibility(View.GONE);
        // All four clickable views share this activity as listener, and onClick branches on the
        // view id.
        mChangeOutTeamLayout.setOnClickListener(this);
        mChangeIntoTeamLayout.setOnClickListener(this);
        mSelectMemberLayout.setOnClickListener(this);
        mConfirmToChange.setOnClickListener(this);
    }

    /**
     * Requests the selected member's details. It runs only from onActivityResult, after
     * selectedMember has just been assigned, so the reads of selectedMember below have a value.
     */
    private void loadMemberInfo() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
                    @Override
                    public void onLoadSuccess(Object data) {
                        showMemberInfo((InstitutionChangeTeamMemberInfoBean) data);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        addViewDisposable(d);
                    }

                    @Override
                    public void onLoadNoData() {
                        dismissLoading();
                    }

                    // On success, empty height or weight strings show as 0. The name comes from
                    // the chosen list entry, not from the response.
                    public void showMemberInfo(InstitutionChangeTeamMemberInfoBean data) {
                        dismissLoading();
                        mMemberInfoLayout.setVisibility(View.VISIBLE);
                        mAbilityLayout.setVisibility(View.VISIBLE);
                        mHeight.setText(TextUtils.isEmpty(data.getShengao()) ? "0" : data.getShengao());
                        mWeight.setText(TextUtils.isEmpty(data.getTizong()) ? "0" : data.getTizong());
                        // Concatenating with an empty string turns the number into text, e.g. 23
                        // becomes "23".
                        mAge.setText(data.getAge() + "");
                        showImage(mAvator, data.getAvator(), false);
                        mName.setText(selectedMember.getRealname());
                        mAddress.setText(data.getAddress());
                        showAbilityValues(data.getValue());
                    }

                    @Override
                    public void onLoadError(String msg) {
                        dismissLoading();
                    }

                    @Override
                    public void onNetStart() {

                    }
                };
        // The request is built on the shared netOption: it is reset, uid is removed and set to the
        // member's id, and the declared response type lets onLoadSuccess cast its data to
        // InstitutionChangeTeamMemberInfoBean.
        resetNetOption();
        netOption.mParams.remove("uid");
        netOption.mParams.put("uid", selectedMember.getId());
        netOption.mParams.put("cate_id", "1");
        netOption.mUrl = ApiUrls.INSTITUTION_MEMBER_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InstitutionChangeTeamMemberInfoBean>>>() {
        };
        getData(callback);
    }

    /**
     * The radar takes the *_value fields, while the text rows take the raw and change fields.
     * showChangeValue sets the final text, colour and arrow of each change row.
     */
    private void showAbilityValues(ValueBean valueBean) {
        setRadarData(valueBean.getAttack_value(), valueBean.getDefense_value(), valueBean.getStamina_value(), valueBean.getStatus_value(), valueBean
                .getTechnology_value());
        tvTechnology.setText(valueBean.getTechnology() + "");
        showChangeValue(tvChangeTechnology, ivChangeTechnology, valueBean.getChange_technology());
        attack.setText(valueBean.getAttack() + "");
        tvChangeAttack.setText(valueBean.getChange_attack() + "");
        showChangeValue(tvChangeAttack, ivChangeAttack, valueBean.getChange_attack());
        defense.setText(valueBean.getDefense() + "");
        tvChangeDefense.setText(valueBean.getChange_defense() + "");
        showChangeValue(tvChangeDefense, ivChangeDefense, valueBean.getChange_defense());
        tvStamina.setText(valueBean.getStamina() + "");
        tvChangeStamina.setText(valueBean.getChange_stamina() + "");
        showChangeValue(tvChangeStamina, ivChangeStamina, valueBean.getChange_stamina());
        tvStatus.setText(valueBean.getStatus() + "");
        tvChangeStatus.setText(valueBean.getChange_status() + "");
        showChangeValue(tvChangeStatus, ivChangeStatus, valueBean.getChange_status());

    }

    /**
     * Builds five title/value entries in axis order from the spiderwebchart_title strings. It then
     * sets the chart to 5 latitudes and invalidates it so the chart redraws with the new list.
     */
    private void setRadarData(float valueOne, float valueTwo, float valueThree, float valueFour, float valueFive) {
        List<TitleValueEntity> entities = new ArrayList<>();
        entities.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), valueOne));
        entities.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), valueTwo));
        entities.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), valueThree));
        // the fourth axis shows the fifth value and the fifth axis the fourth
        entities.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), valueFive));
        entities.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), valueFour));
        mUserRadarChart.setLatitudeNum(5);
        mUserRadarChart.setData(entities);
        mUserRadarChart.invalidate();
    }

    /**
     * Shows a signed change as a magnitude plus a direction. For example, 3 shows "3" in red with
     * an up arrow, -2 shows "2" in green with a down arrow, and 0 shows "0" in home_content colour
     * with ic_remove.
     */
    void showChangeValue(TextView textView, ImageView imageView, int values) {
        if (values > 0) {
            textView.setText(values + "");
            textView.setTextColor(getResources().getColor(R.color.red));
            imageView.setImageResource(R.drawable.ic_arrow_up);
        } else if (values < 0) {
            textView.setText(Math.abs(values) + "");
            textView.setTextColor(getResources().getColor(R.color.green));
            imageView.setImageResource(R.drawable.ic_arrow_down);
        } else {
            textView.setText("0");
            textView.setTextColor(getResources().getColor(R.color.home_content));
            imageView.setImageResource(R.drawable.ic_remove);
        }
    }

    /**
     * Zero chart used by initView before any member is loaded.
     */
    private void resetRadar() {
        setRadarData(0, 0, 0, 0, 0);
    }

    /**
     * Avatars load as circles, and ic_head_normal stands in while loading, on error and on
     * fallback.
     */
    @Override
    protected void resetImageOption() {
        super.resetImageOption();
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.change_out_team_layout:
                intent = new Intent(this, InstitutionChangeTeamChooseActivity.class);
                // institution_id is forwarded only when it is non-empty.
                if (!TextUtils.isEmpty(institutionId)) {
                    intent.putExtra("institution_id", institutionId);
                }
                intent.putExtra("title", "转出队伍");
                intent.putExtra("api", ApiUrls.INSTITUTION_CHANGE_OUT_TEAMS);
                // Request codes 1, 2 and 3 tell onActivityResult which field the returned data
                // fills.
                startActivityForResult(intent, 1);
                break;
            case R.id.change_into_team_layout:
                intent = new Intent(this, InstitutionChangeTeamChooseActivity.class);
                if (!TextUtils.isEmpty(institutionId)) {
                    intent.putExtra("institution_id", institutionId);
                }
                intent.putExtra("api", ApiUrls.INSTITUTION_CHANGE_INTO_TEAMS);
                intent.putExtra("title", "转入队伍");
                startActivityForResult(intent, 2);
                break;
            case R.id.select_member_layout:
                // The member list belongs to the outgoing team, so without teamOut there is no
                // team_id to pass.
                if (teamOut == null) {
                    showMessage("请先选择转出队伍");
                    return;
                }
                intent = new Intent(this, InstitutionChangeTeamMemberChooseActivity.class);
                if (!TextUtils.isEmpty(institutionId)) {
                    intent.putExtra("institution_id", institutionId);
                }
                intent.putExtra("team_id", teamOut.getId());
                startActivityForResult(intent, 3);
                break;
            case R.id.confirm_to_change:
                // The submit request is sent only if all three selections are present.
                if (checkChangeInputs()) {
                    submitChange();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Posts the transfer application. It relies on checkChangeInputs having made selectedMember,
     * teamOut and teamIn non-null.
     */
    private void submitChange() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onLoadSuccess(String data) {
                // The string success path closes the screen. The error, no-data and object-success
                // callbacks do nothing here.
                super.onLoadSuccess(data);
                finish();
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadError(String msg) {

            }

            @Override
            public void onLoadNoData() {

            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        netOption.mUrl = ApiUrls.INSTITUTION_CHANGE_APPLY;
        // The member is identified here by getMid, while the info request used getId.
        netOption.mParams.put("member_id", selectedMember.getMid());
        netOption.mParams.put("before_team_id", teamOut.getId());
        netOption.mParams.put("after_team_id", teamIn.getId());
        // Each side sends three institution ids taken from its chosen team bean, alongside the
        // team ids above.
        netOption.mParams.put("before_institution_id_1", teamOut.getInstitution_id_1());
        netOption.mParams.put("before_institution_id_2", teamOut.getInstitution_id_2());
        netOption.mParams.put("before_institution_id_3", teamOut.getInstitution_id_3());
        netOption.mParams.put("after_institution_id_1", teamIn.getInstitution_id_1());
        netOption.mParams.put("after_institution_id_2", teamIn.getInstitution_id_2());
        netOption.mParams.put("after_institution_id_3", teamIn.getInstitution_id_3());
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    /**
     * Checks the selections in the order out team, member, in team. It reports only the first
     * missing one and returns false, so nothing is sent.
     */
    private boolean checkChangeInputs() {
        if (teamOut == null) {
            showMessage("请选择转出队伍");
            return false;
        }
        if (selectedMember == null) {
            showMessage("请选择转出球员");
            return false;
        }
        if (teamIn == null) {
            showMessage("请选择转入队伍");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_change;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent leaves every selection unchanged. The result code itself is not
        // consulted.
        if (data != null) {
            if (requestCode == 1) {
                // Each branch casts the "data" extra to the bean type its request code expects.
                teamOut = (InstitutionChangeTeamBean) data.getSerializableExtra("data");
                mChangeOutTeamName.setText(teamOut.getShortname());
            } else if (requestCode == 2) {
                teamIn = (InstitutionChangeTeamBean) data.getSerializableExtra("data");
                mChangeIntoTeamName.setText(teamIn.getShortname());
            } else if (requestCode == 3) {
                // A new member replaces the previous one and reloads the profile right away,
                // showing the divider first.
                selectedMember = (InstitutionChangeTeamMemberBean) data.getSerializableExtra("data");
                mMidUnderLine.setVisibility(View.VISIBLE);
                loadMemberInfo();
            }
        }
        // The superclass still receives every result, including those with null data.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
