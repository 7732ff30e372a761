/*
 * Collects a team's application to join an institution. The user picks a province, city and county
 * institution, a team, and some of that team's members, then submits them. Each picker is a
 * separate activity started for a result. The request code set in onClick decides which branch of
 * onActivityResult stores the returned data extra into selectedTeam, selectedMembers or one of the
 * three InstitutionChooseItemBean fields. When should_choose_province is true, loadNetData first
 * fetches preset institutions and locks the levels already fixed. On submit, validateForm checks
 * the form, flattenSelection copies the ids into string fields, and submitApply posts them.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InstitutionTeamApplyBean;
import com.pelranex.dongbaofb.bean.InstitutionTeamMemberChooseBean;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.InstitutionChooseItemBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InstitutionTeamApplyActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Set in onClick just before startActivityForResult, and also sent as choose_institution_type
     * to the institution picker. The same value, 1 to 5, selects the branch in onActivityResult.
     */
    private int requestCode;
    private TextView teamNameView;
    private TextView teamAreaView;
    /**
     * Shows how many members are currently selected; it is reset to 0 whenever a new team is
     * picked.
     */
    private TextView teamNowView;
    /**
     * Shows the chosen team's member_num.
     */
    private TextView teamNumView;

    private TextView provinceView;
    private TextView cityView;
    private TextView countyView;
    private TextView chooseTeamView;
    /**
     * Null until the team picker returns. The choose_member step and validateForm both refuse to
     * go on while it is null.
     */
    private MTeamBean selectedTeam;
    private ImageView teamImage;
    private ImageView chooseMemberView;
    /**
     * Starts as an empty list rather than null. It is replaced as a whole by the member picker's
     * result and emptied on each new team pick.
     */
    private List<InstitutionTeamMemberChooseBean> selectedMembers = new ArrayList<>();
    private View teamItemView;
    /**
     * These three items hold the id of the chosen or preset institution for each level. They start
     * as empty beans so their getId calls work before any choice is made.
     */
    private InstitutionChooseItemBean cityItem = new InstitutionChooseItemBean();
    private InstitutionChooseItemBean countyItem = new InstitutionChooseItemBean();
    private InstitutionChooseItemBean provinceItem = new InstitutionChooseItemBean();


    private String institutionId;


    /**
     * Read from the launching intent. When false, loadNetData returns without fetching presets and
     * all three levels stay clickable.
     */
    private boolean shouldChooseProvince;
    /**
     * Holds the presets from INSTITUTION_TEAM_APPLY_INFO; it stays null when that fetch is skipped
     * or fails.
     */
    private InstitutionTeamApplyBean applyBean;

    /**
     * teamId through memberNum are filled only by flattenSelection, right before submitApply reads
     * them.
     */
    private String teamId;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String memberIds;
    private String memberNum;


    @Override
    protected void beforeInitView() {
        super.beforeInitView();

        // institution_id is passed on to the team and member pickers and to the preset request.
        institutionId = getIntent().getStringExtra("institution_id");
        shouldChooseProvince = getIntent().getBooleanExtra("should_choose_province", false);
    }

    @Override
    protected void initView() {
        setTitle("团队加入机构");
        // Passing this as the listener routes the submit tap to onClick, where the R.id.right_txt
        // case validates and posts the form.
        setRightText("提交", this);

        chooseTeamView = findViewById(R.id.choose_team_tv);
        chooseTeamView.setOnClickListener(this);

        teamImage = findViewById(R.id.img);
        teamNameView = findViewById(R.id.name);
        teamAreaView = findViewById(R.id.area);

        chooseMemberView = findViewById(R.id.choose_member);
        chooseMemberView.setOnClickListener(this);

        teamNowView = findViewById(R.id.team_now);
        teamNumView = findViewById(R.id.team_num);

        provinceView = findViewById(R.id.choose_institution_province);
        provinceView.setOnClickListener(this);
        cityView = findViewById(R.id.choose_institution_city);
        cityView.setOnClickListener(this);
        countyView = findViewById(R.id.choose_institution_county);
        countyView.setOnClickListener(this);
        // The team card takes the place of the choose_team_tv prompt once a team is picked, and
        // tapping it opens the team picker again.
        teamItemView = findViewById(R.id.team_item);
        teamItemView.setOnClickListener(this);
    }


    @Override
    public void loadNetData() {
        super.loadNetData();
        // Without province choosing there is nothing to preset, so no request is made.
        if (!shouldChooseProvince) {
            return;

        }
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                InstitutionTeamApplyBean bean = (InstitutionTeamApplyBean) data;
                bindApplyData(bean);
            }

            @Override
            public void onLoadError(String message) {
                // On failure the three institution fields keep their empty state and stay
                // editable.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {
            }

            // Stores the presets so the county picker can fall back to the preset city. Then, for
            // each level, it fills the item id and label, or clears the label and shows a hint
            // when the server sent nothing for that level.
            private void bindApplyData(InstitutionTeamApplyBean bean) {
                applyBean = bean;
                // the preset level locks the institution levels that are already fixed
                switch (bean.getLevel()) {
                    case "1":
                        provinceView.setClickable(false);
                        break;
                    case "2":
                        provinceView.setClickable(false);
                        cityView.setClickable(false);
                        break;
                    case "3":
                        provinceView.setClickable(false);
                        cityView.setClickable(false);
                        countyView.setClickable(false);
                        break;
                    default:
                        break;
                }

                if (bean.getInsitution_1() != null) {
                    provinceItem.setId(bean.getInsitution_1().getId());
                    provinceView.setText(bean.getInsitution_1().getShortname());
                } else {
                    provinceView.setText("");
                    provinceView.setHint(getString(R.string.please_select));
                }

                if (bean.getInsitution_2() != null) {
                    cityItem.setId(bean.getInsitution_2().getId());
                    cityView.setText(bean.getInsitution_2().getShortname());
                } else {
                    cityView.setText("");
                    cityView.setHint(getString(R.string.please_select));
                }

                if (bean.getInsitution_3() != null) {
                    countyItem.setId(bean.getInsitution_3().getId());
                    countyView.setText(bean.getInsitution_3().getShortname());
                } else {
                    countyView.setText("");
                    countyView.setHint(getString(R.string.please_select));
                }
                dismissLoading();
            }
        };

        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_APPLY_INFO;
        // The reply is parsed as BaseModel<BaseData<InstitutionTeamApplyBean>>, and onLoadSuccess
        // casts its data to InstitutionTeamApplyBean.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InstitutionTeamApplyBean>>>() {
        };

        getData(callback);
    }

    @Override
    public void onClick(View v) {
        // Stays null in the submit case, so only the picker cases reach startActivityForResult at
        // the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.choose_team_tv:
                intent = new Intent();
                intent.setClass(this, InstitutionTeamChooseActivity.class);
                intent.putExtra("institution_id", institutionId);
                requestCode = 1;
                break;
            // Reopening the picker from the team card sends no institution_id, unlike the
            // choose_team_tv case.
            case R.id.team_item:
                intent = new Intent();
                intent.setClass(this, InstitutionTeamChooseActivity.class);
                requestCode = 1;
                break;
            case R.id.choose_member:
                intent = new Intent();
                // The member picker needs team_id, so it cannot open before a team is picked.
                if (selectedTeam == null) {
                    showMessage("请先选择队伍");
                    return;
                }
                intent.setClass(this, InstitutionTeamMemberChooseActivity.class);
                intent.putExtra("institution_id", institutionId);
                intent.putExtra("team_id", selectedTeam.getId());
                // Any current selection is passed in under data; an empty list adds no bundle.
                if (selectedMembers != null && selectedMembers.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) selectedMembers);
                    intent.putExtras(bundle);
                }

                requestCode = 2;
                break;
            case R.id.choose_institution_province:

                intent = new Intent();
                intent.setClass(this, InstitutionChooseActivity.class);
                // The request code doubles as the picker's choose_institution_type. 5 asks for the
                // province level with parent id -1, 3 asks for a city under the province, and 4
                // asks for a county under the city.
                requestCode = 5;
                intent.putExtra("choose_institution_type", requestCode);
                intent.putExtra("up_institution_id", "-1");
                break;
            case R.id.choose_institution_city:
                // Whether a province is chosen is judged by the label text, not the item id, so a
                // preset province label also unlocks this step.
                if (TextUtils.isEmpty(provinceView.getText())) {
                    showMessage("请先选择省级机构");
                    return;
                }
                intent = new Intent();
                intent.setClass(this, InstitutionChooseActivity.class);

                requestCode = 3;
                intent.putExtra("choose_institution_type", requestCode);
                // applyBean is set only when the preset fetch succeeded; either way the parent id
                // comes from provinceItem, which holds the preset province or any later pick.
                if (applyBean == null) {
                    intent.putExtra("up_institution_id", provinceItem.getId());
                } else {
                    if (provinceItem != null) {
                        intent.putExtra("up_institution_id", provinceItem.getId());
                    }
                }
                break;

            case R.id.choose_institution_county:
                if (TextUtils.isEmpty(cityView.getText())) {
                    showMessage("请先选择市级机构");
                    return;
                }
                intent = new Intent();
                intent.setClass(this, InstitutionChooseActivity.class);
                requestCode = 4;
                intent.putExtra("choose_institution_type", requestCode);
                // Uses the city picked or preset in cityItem; otherwise it falls back to the
                // preset city from applyBean.
                if (!TextUtils.isEmpty(cityItem.getId())) {
                    intent.putExtra("up_institution_id", cityItem.getId());

                } else {
                    cityItem.setId(cityItem.getId());
                    intent.putExtra("up_institution_id", applyBean.getInsitution_2().getId());
                }

                break;
            case R.id.right_txt:
                // Field values are copied from the items only after validation, so flattenSelection
                // can rely on selectedTeam being non-null.
                if (validateForm()) {
                    flattenSelection();
                    submitApply();
                }
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Example: members with ids 7 and 9 give memberIds "7,9," with a trailing comma and memberNum
     * "2". After the loop, i equals the list size.
     */
    private void flattenSelection() {
        teamId = selectedTeam.getId();
        provinceId = provinceItem.getId();
        cityId = cityItem.getId();
        countyId = countyItem.getId();

        memberIds = "";
        int i;
        for (i = 0; i < selectedMembers.size(); i++) {
            memberIds = memberIds + selectedMembers.get(i).getId() + ",";
        }
        memberNum = i + "";
    }

    private void submitApply() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                // A success with a payload shows its text and closes the screen. A string success
                // or an empty reply also closes it. An error shows the message and keeps the form
                // open for another try.
                showMessage(data.toString());
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String message) {
                showMessage(message);
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                finish();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };


        resetNetOption();
        // All values come from flattenSelection; institution_id_1 to institution_id_3 carry the
        // province, city and county ids.
        netOption.mParams.put("team_id", teamId);
        netOption.mParams.put("institution_id_1", provinceId);
        netOption.mParams.put("institution_id_2", cityId);
        netOption.mParams.put("institution_id_3", countyId);

        netOption.mParams.put("team_member", memberIds);
        netOption.mParams.put("member_num", memberNum);
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_APPLY;

        getData(callback);
    }

    /**
     * Checks run in screen order and stop at the first gap, each with its own message. Institution
     * levels are judged by their labels, so a preset or picked name counts as chosen.
     */
    private boolean validateForm() {

        if (TextUtils.isEmpty(provinceView.getText())) {
            showMessage("请选择省级机构");
            return false;
        } else if (TextUtils.isEmpty(cityView.getText())) {
            showMessage("请选择市级机构");
            return false;
        } else if (TextUtils.isEmpty(countyView.getText())) {
            showMessage("请选择县级机构");
            return false;
        } else if (selectedTeam == null) {
            showMessage("请选择球队");
            return false;
        } else if (selectedMembers.size() == 0) {
            showMessage("请选择球队球员");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored; the branch is chosen by the request code that onClick
        // set.
        if (data != null) {

            switch (requestCode) {
                case 1:

                    // The team picker returns an MTeamBean under data.
                    selectedTeam = (MTeamBean) data.getSerializableExtra("data");

                    teamItemView.setVisibility(View.VISIBLE);
                    chooseTeamView.setVisibility(View.GONE);
                    teamNameView.setText(selectedTeam.getShortname());
                    teamAreaView.setText(selectedTeam.getTeam_area());
                    showImage(teamImage, ApiUrls.getImageUrl(selectedTeam.getImage()));

                    // The members picked for an earlier team are dropped.
                    selectedMembers = new ArrayList<>();
                    teamNowView.setText("0");
                    teamNumView.setText(selectedTeam.getMember_num());

                    break;
                case 2:
                    selectedMembers = (List<InstitutionTeamMemberChooseBean>) data.getSerializableExtra("data");
                    teamNowView.setText(selectedMembers.size() + "");

                    break;
                case 3:
                    // A different city makes the county label stale, so it is cleared, and a
                    // county must be picked again before validateForm passes.
                    cityItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");
                    if (!cityView.getText().equals(cityItem.getShortname()) && !TextUtils.isEmpty(countyView.getText()))
                        countyView.setText("");
                    cityView.setText(cityItem.getShortname());
                    break;

                case 4:
                    countyItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");
                    countyView.setText(countyItem.getShortname());
                    break;
                case 5:
                    // Choosing a different province clears both lower labels. The first pick, made
                    // onto an empty label, clears nothing.
                    provinceItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");
                    if (!provinceView.getText().equals(provinceItem.getShortname()) && !TextUtils.isEmpty(provinceView.getText())) {
                        cityView.setText("");
                        countyView.setText("");
                    }
                    provinceView.setText(provinceItem.getShortname());
                    break;
            }
        }
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);

        // The team avatar is drawn as a circle with a 2-unit border, and t1 serves as the
        // placeholder, error and fallback image.
        imageOption.borderWidth = 2.f;
        imageOption.isCircle = true;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
        imageOption.fallbackRes = R.drawable.t1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_team_apply;
    }
}
