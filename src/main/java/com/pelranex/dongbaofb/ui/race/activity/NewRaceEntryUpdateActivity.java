/*
 * Shows a race entry form for one race, loads the saved entry from the server into it, and sends
 * the edited entry back. The race and an is_gr flag come from the launching intent, and initView
 * dereferences raceBean, so beforeInitView must already have read it. Picker screens are started
 * for a result; onActivityResult stores their choices in selectedMembers, isFirstChoose and the
 * four role ids. submitEntry reads those fields together with the jersey and contact inputs to
 * build its POST parameters. In is_gr mode the team block is hidden, the team and roster checks
 * and parameters are skipped, and a different submit URL is used.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.RegexUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.RaceEntryUpdateBean;
import com.pelranex.dongbaofb.bean.RaceEntryUpdateTeamDataBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 赛事报名
 */
public class NewRaceEntryUpdateActivity extends BaseViewActivity implements View.OnClickListener {


    /**
     * Race passed in under "ARG_RACE_BEAN". Its id and is_apply_team_id are sent with both
     * requests, and an is_apply_team_id of 0 blocks every picker and, outside is_gr mode,
     * submission.
     */
    private MRaceBean raceBean;
    /**
     * Starts true because initView shows the jersey section expanded; each tap on the remarks
     * header flips it together with the section's visibility.
     */
    private boolean remarksExpanded = true;
    private ImageView teamHeadIv;
    private TextView teamNameTv;
    private TextView teamTypeTv;
    private TextView teamMemberNumTv;
    private TextView selectedNumTv;
    private TextView teamNumTv;
    private TextView linkNameTv;
    private TextView linkPhoneTv;
    private TextView submitTv;
    private RelativeLayout teamLayout;
    private View teamDivider;
    private ImageView addMemberIv;
    private InputMethodManager inputMethodManager;
    /**
     * Entry returned by the info request. It stays null until fillData runs.
     */
    private RaceEntryUpdateBean entryUpdateBean;
    /**
     * Read from the "is_gr" extra, defaulting to false. It changes the visible layout, the checks
     * in validateInput, the parameters sent and the submit URL.
     */
    private boolean isGrMode = false;
    /**
     * Roster sent on submit. fillData appends the admin members first and then the normal members;
     * a result from the member chooser replaces the whole list.
     */
    private ArrayList<MemberBean> selectedMembers = new ArrayList<>();
    /**
     * Stays true until the member chooser returns under request 11. While it is true, submitEntry
     * sends every member's mid; afterwards it sends only the id of members whose is_check is "2".
     */
    private boolean isFirstChoose = true;

    @Override
    protected void beforeInitView() {
        // Both extras are read before initView, which uses them straight away to fill the team
        // count and pick the layout.
        raceBean = (MRaceBean) getIntent().getSerializableExtra("ARG_RACE_BEAN");
        isGrMode = getIntent().getBooleanExtra("is_gr", false);
    }

    @Override
    protected void initView() {
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        setTitle("赛事报名");
        teamHeadIv = findViewById(R.id.team_head);
        teamNameTv = findViewById(R.id.name);
        teamTypeTv = findViewById(R.id.type);
        teamMemberNumTv = findViewById(R.id.num);
        selectedNumTv = findViewById(R.id.team_now);

        teamNumTv = findViewById(R.id.team_num);
        linkNameTv = findViewById(R.id.link_name);
        linkPhoneTv = findViewById(R.id.link_phone);
        submitTv = findViewById(R.id.qrbm);
        submitTv.setOnClickListener(this);
        teamLayout = findViewById(R.id.rela_td);
        teamDivider = findViewById(R.id.line_td);

        addMemberIv = findViewById(R.id.jia);

        addMemberIv.setOnClickListener(this);

        // Shows the race's per_num value in the team count field.
        teamNumTv.setText(raceBean.getPer_num());

        // Asks the keyboard to close when the screen opens; HIDE_NOT_ALWAYS leaves it open if the
        // user forced it open.
        inputMethodManager.hideSoftInputFromWindow(linkNameTv.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        //判断是否为 is_gr 模式，界面状态不同
        if (isGrMode) {
            teamLayout.setVisibility(View.GONE);
            teamDivider.setVisibility(View.GONE);
        } else {
            teamLayout.setVisibility(View.VISIBLE);
            teamDivider.setVisibility(View.VISIBLE);
        }

        // The down-arrow icon marks the expanded state and right1 the collapsed one, and onClick
        // keeps the same pairing.
        mRemarksInfoLayout.setVisibility(View.VISIBLE);
        mRemarksMoreIv.setImageResource(R.drawable.right_xia);

        initPageData();

    }

    private void initPageData() {
        mRemarksLayout.setOnClickListener(this);
        mLeaderSelectLayout.setOnClickListener(this);
        mRefereeSelectLayout.setOnClickListener(this);
        mAssRefereeSelectLayout.setOnClickListener(this);
        mDoctorSelectLayout.setOnClickListener(this);
    }

    /**
     * 加载网络数据
     */
    @Override
    public void loadNetData() {
        super.loadNetData();

        // On success the parsed bean goes to fillData, which also dismisses loading. An empty
        // response only dismisses loading.
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                // The cast holds because mTypeReference below declares RaceEntryUpdateBean as the
                // payload type.
                fillData((RaceEntryUpdateBean) data);
            }

            @Override
            public void onLoadError(String message) {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };

        //清空请求参数
        resetNetOption();
        //请求参数
        netOption.mParams.put("team_id", raceBean.getIs_apply_team_id());
        // netOption holds shared static request state. resetNetOption runs first so that
        // parameters from an earlier request are not sent again.
        netOption.mParams.put("race_id", raceBean.getId());
        //设置请求的地址
        netOption.mUrl = ApiUrls.RACE_ENTRY_INFO;
        //设置类型
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<RaceEntryUpdateBean>>>() {
        };
        //获取更新信息
        getData(callbackImp);

    }

    /**
     * Copies a loaded entry into the form: the roster, the four staff roles, the home and away
     * jersey colours, the team card and the contact fields. The participant count shown is the
     * server's member_admin_num plus member_normal_num, not the size of selectedMembers. Each role
     * that is present also stores its id, so an unchanged role is sent again on submit.
     */
    private void fillData(RaceEntryUpdateBean raceEntryUpdateBean) {
        dismissLoading();
        this.entryUpdateBean = raceEntryUpdateBean;
        // addAll appends to the existing list rather than replacing it.
        selectedMembers.addAll(raceEntryUpdateBean.getMember_admin());
        selectedMembers.addAll(raceEntryUpdateBean.getMember_normal());

        MemberBean leader = raceEntryUpdateBean.getMember_leader();
        MemberBean coach = raceEntryUpdateBean.getMember_coach();
        MemberBean tutor = raceEntryUpdateBean.getMember_tutor();
        MemberBean doctor = raceEntryUpdateBean.getMember_doctor();
        String[] split;

        //领队
        if (leader != null) {
            mLeaderLayout.setVisibility(View.VISIBLE);
            // Shows the real name cut before its last opening bracket, checking the full-width
            // bracket before the ASCII one. For example, "AB(10)" shows as "AB", and "A(x)（y）"
            // shows as "A(x)". The same rule is used for every role here and in onActivityResult.
            if (leader.getRealname().contains("（")) {
                mLeaderName.setText(leader.getRealname().substring(0, leader.getRealname().lastIndexOf("（")));
            } else if (leader.getRealname().contains("(")) {
                mLeaderName.setText(leader.getRealname().substring(0, leader.getRealname().lastIndexOf("(")));
            } else {
                mLeaderName.setText(leader.getRealname());
            }
            // Avatar paths are relative; the session's image base URL is put in front of them.
            showImage(mLeaderIv, UserSession.INSTANCE.getImageBaseUrl() + leader.getAvator());
            leaderId = leader.getId();
        }

        //教练
        if (coach != null) {
            // Coach data is shown in the referee-named views, and its id goes to coachId.
            mRefereeLayout.setVisibility(View.VISIBLE);
            if (coach.getRealname().contains("（")) {
                mRefereeName.setText(coach.getRealname().substring(0, coach.getRealname().lastIndexOf("（")));
            } else if (coach.getRealname().contains("(")) {
                mRefereeName.setText(coach.getRealname().substring(0, coach.getRealname().lastIndexOf("(")));
            } else {
                mRefereeName.setText(coach.getRealname());
            }
            showImage(mRefereeIv, UserSession.INSTANCE.getImageBaseUrl() + coach.getAvator());
            coachId = coach.getId();
        }
        //助理
        if (tutor != null) {
            // Assistant data is shown in the ass_referee views, and its id goes to tutorId.
            mAssRefereeLayout.setVisibility(View.VISIBLE);
            if (tutor.getRealname().contains("（")) {
                mAssRefereeName.setText(tutor.getRealname().substring(0, tutor.getRealname().lastIndexOf("（")));
            } else if (tutor.getRealname().contains("(")) {
                mAssRefereeName.setText(tutor.getRealname().substring(0, tutor.getRealname().lastIndexOf("(")));
            } else {
                mAssRefereeName.setText(tutor.getRealname());
            }
            showImage(mAssRefereeIv, UserSession.INSTANCE.getImageBaseUrl() + tutor.getAvator());
            tutorId = tutor.getId();
        }
        //医生
        if (doctor != null) {
            mDoctorLayout.setVisibility(View.VISIBLE);
            if (doctor.getRealname().contains("（")) {
                mDoctorName.setText(doctor.getRealname().substring(0, doctor.getRealname().lastIndexOf("（")));
            } else if (doctor.getRealname().contains("(")) {
                mDoctorName.setText(doctor.getRealname().substring(0, doctor.getRealname().lastIndexOf("(")));
            } else {
                mDoctorName.setText(doctor.getRealname());
            }
            showImage(mDoctorIv, UserSession.INSTANCE.getImageBaseUrl() + doctor.getAvator());
            doctorId = doctor.getId();
        }
        //球衣颜色
        if (!TextUtils.isEmpty(raceEntryUpdateBean.getTeam1_remarks())) {
            // The remark string holds jacket, trousers and socks separated by commas, the same
            // layout submitEntry builds. For example, "red,white,black" fills the three home
            // fields in that order.
            split = raceEntryUpdateBean.getTeam1_remarks().split(",");
            mHomeJacket.setText(split[0]);
            mHomeTrousers.setText(split[1]);
            mHomeSocks.setText(split[2]);
        }
        if (!TextUtils.isEmpty(raceEntryUpdateBean.getTeam2_remarks())) {
            // The away remark string uses the same three-part layout as the home one.
            split = raceEntryUpdateBean.getTeam2_remarks().split(",");
            mAwayJacket.setText(split[0]);
            mAwayTrousers.setText(split[1]);
            mAwaySocks.setText(split[2]);
        }
        //球队
        RaceEntryUpdateTeamDataBean raceEntryUpdateTeamDataBean = raceEntryUpdateBean.getTeam_data();
        // The team card is filled only when team_data is present; the sport label is fixed text.
        if (raceEntryUpdateTeamDataBean != null) {
            teamHeadIv.setVisibility(View.VISIBLE);
            teamHeadIv.setVisibility(View.VISIBLE);
            if (raceEntryUpdateTeamDataBean.getShortname() != null) {
                teamNameTv.setText(raceEntryUpdateTeamDataBean.getShortname());
            }
            // Member count is shown with the "人" suffix; a count of 12 shows "12人".
            teamMemberNumTv.setText(raceEntryUpdateTeamDataBean.getMember_num() + "人");
            teamTypeTv.setText("足球");
            showImage(teamHeadIv, UserSession.INSTANCE.getImageBaseUrl() + raceEntryUpdateTeamDataBean.getImage());
        }
        //参赛人数
        selectedNumTv.setText("" + (raceEntryUpdateBean.getMember_admin_num() + raceEntryUpdateBean.getMember_normal_num()));
        //联系人
        linkNameTv.setText(raceEntryUpdateBean.getAdmin_name());
        //联系电话
        linkPhoneTv.setText(raceEntryUpdateBean.getTelphone());

    }

    /**
     * Handles the member chooser, submit, the remarks toggle and the four role pickers. Except for
     * submit and the toggle, each branch first checks that the race has an applied team id.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.jia://点击添加球员
                // An id of 0 means no team is chosen yet, so the chooser is not opened.
                if (raceBean.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                    return;
                }
                // The chooser receives the current roster under "ids", the race, and
                // isFirstChoose. Its result comes back under request code 11.
                intent = new Intent(this, RaceTeamMemberUpdateChooseActivity.class);
                intent.putExtra("CHOOSE_TYPE", 0);
                intent.putExtra("is_first", isFirstChoose);

                Bundle bundle = new Bundle();
                bundle.putSerializable("ids", selectedMembers);
                bundle.putSerializable("ARG_RACE_BEAN", raceBean);

                intent.putExtras(bundle);
                startActivityForResult(intent, 11);
                break;
            case R.id.qrbm://提交报名
                // Submission happens only after validateInput passes; otherwise validateInput has
                // already shown the reason.
                if (validateInput())
                    submitEntry();
                break;
            case R.id.remarks_layout:
                // Flips the section's visibility, its arrow icon and remarksExpanded together, so
                // the three stay in step.
                if (!remarksExpanded) {
                    mRemarksInfoLayout.setVisibility(View.VISIBLE);
                    mRemarksMoreIv.setImageResource(R.drawable.right_xia);
                    remarksExpanded = !remarksExpanded;
                } else {
                    mRemarksInfoLayout.setVisibility(View.GONE);
                    mRemarksMoreIv.setImageResource(R.drawable.right1);
                    remarksExpanded = !remarksExpanded;
                }
                break;
            case R.id.leader_select_layout:
                if (raceBean.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                    return;
                }
                // All four role pickers send the same extras with is_single set, and differ only
                // in the request code: 4 for leader, 5 for coach, 6 for assistant and 7 for
                // doctor. onActivityResult uses that code to decide which role to fill.
                intent = new Intent(this, RaceTeamMemberChooseActivity.class);
                intent.putExtra("race_id", raceBean.getId());
                intent.putExtra("team_id", raceBean.getIs_apply_team_id() + "");
                intent.putExtra("can_selecte_num", raceBean.getPer_num());
                intent.putExtra("is_single", true);
                startActivityForResult(intent, 4);
                break;
            case R.id.referee_select_layout:
                if (raceBean.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                    return;
                }
                intent = new Intent(this, RaceTeamMemberChooseActivity.class);
                intent.putExtra("race_id", raceBean.getId());
                intent.putExtra("team_id", raceBean.getIs_apply_team_id() + "");
                intent.putExtra("can_selecte_num", raceBean.getPer_num());
                intent.putExtra("is_single", true);
                startActivityForResult(intent, 5);
                break;
            case R.id.ass_referee_select_layout:
                if (raceBean.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                    return;
                }
                intent = new Intent(this, RaceTeamMemberChooseActivity.class);
                intent.putExtra("race_id", raceBean.getId());
                intent.putExtra("team_id", raceBean.getIs_apply_team_id() + "");
                intent.putExtra("can_selecte_num", raceBean.getPer_num());
                intent.putExtra("is_single", true);
                startActivityForResult(intent, 6);
                break;
            case R.id.doctor_select_layout:
                if (raceBean.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                    return;
                }
                intent = new Intent(this, RaceTeamMemberChooseActivity.class);
                intent.putExtra("race_id", raceBean.getId());
                intent.putExtra("team_id", raceBean.getIs_apply_team_id() + "");
                intent.putExtra("can_selecte_num", raceBean.getPer_num());
                intent.putExtra("is_single", true);
                startActivityForResult(intent, 7);
                break;
            default:
                break;

        }
    }

    /**
     * Builds and posts the entry. The roster and team parameters are added only outside is_gr
     * mode; the role ids, jersey remarks, phone and race id are always added; and apply_id is
     * added when an entry was loaded.
     */
    private void submitEntry() {

        // Only the String overload of onLoadSuccess closes the screen; the Object overload, an
        // error and an empty response only dismiss loading.
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };

        // Clears the parameters before any are added, so nothing from the info request is posted.
        resetNetOption();
        //判断是否为 is_gr 模式，提交参数不同
        if (!isGrMode) {
            // On the first choice every member is listed by mid. After the chooser has run, only
            // members with is_check "2" are listed, by id. With ids 5 and 8 checked, team_member
            // is "5,8," with a trailing comma and member_num is "2".
            String ids = "";// 选中的队员ID
            int idcount = 0;// 参赛人数
            for (int i = 0; i < selectedMembers.size(); i++) {
                if (isFirstChoose) {
                    ids += selectedMembers.get(i).getMid() + ",";
                    idcount++;
                } else if ("2".equals(selectedMembers.get(i).getIs_check())) {
                    ids += selectedMembers.get(i).getId() + ",";
                    idcount++;
                }
            }
            netOption.mParams.put("member_num", "" + idcount);
            netOption.mParams.put("team_member", ids);
            netOption.mParams.put("tid", raceBean.getIs_apply_team_id() + "");
            netOption.mParams.put("admin_name", linkNameTv.getText() + "");

        }

        // Each role is sent only when an id has been set, either from the loaded entry or from a
        // picker.
        if (!TextUtils.isEmpty(leaderId)) {
            netOption.mParams.put("team_leader_member", leaderId + "");
        }
        if (!TextUtils.isEmpty(coachId)) {
            netOption.mParams.put("team_coach_member", coachId + "");
        }
        if (!TextUtils.isEmpty(tutorId)) {
            netOption.mParams.put("team_tutor_member", tutorId + "");
        }
        if (!TextUtils.isEmpty(doctorId))
            netOption.mParams.put("team_doctor_member", doctorId + "");

        //球衣颜色格式：上衣,短裤,袜子，未填时取提示文字
        String homeRemarks = (TextUtils.isEmpty(mHomeJacket.getText()) ? mHomeJacket.getHint() : mHomeJacket.getText()) +
                "," + (TextUtils.isEmpty(mHomeTrousers.getText()) ? mHomeTrousers.getHint() : mHomeTrousers.getText()) +
                "," + (TextUtils.isEmpty(mHomeSocks.getText()) ? mHomeSocks.getHint() : mHomeSocks.getText());
        // An empty field falls back to its hint text. With the jacket empty and hinted "red", and
        // the other fields set to "white" and "black", the value is "red,white,black", which
        // fillData can split back into the three fields.
        String awayRemarks = (TextUtils.isEmpty(mAwayJacket.getText()) ? mAwayJacket.getHint() : mAwayJacket.getText()) +
                "," + (TextUtils.isEmpty(mAwayTrousers.getText()) ? mAwayTrousers.getHint() : mAwayTrousers.getText()) +
                "," + (TextUtils.isEmpty(mAwaySocks.getText()) ? mAwaySocks.getHint() : mAwaySocks.getText());

        netOption.mParams.put("team1_remarks", homeRemarks + "");
        netOption.mParams.put("team2_remarks", awayRemarks + "");
        netOption.mParams.put("telphone", linkPhoneTv.getText() + "");

        // The race id is sent under "id"; the info request sent it as "race_id".
        netOption.mParams.put("id", raceBean.getId());
        // entryUpdateBean comes from loadNetData, so apply_id is sent only when the entry info
        // has loaded.
        if (entryUpdateBean != null) {
            netOption.mParams.put("apply_id", entryUpdateBean.getApply_id());
        }
        //判断是否为 is_gr 模式，接口不同
        if (isGrMode) {
            //设置报名请求的地址
            netOption.mUrl = ApiUrls.GR_RACE_ENTRY_SUBMIT;
            //设置类型
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            //提交更新或者报名信息
            postData(callbackImp);
        } else {
            //设置报名请求的地址
            netOption.mUrl = ApiUrls.RACE_ENTRY_SUBMIT;
            //设置类型
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            //提交更新或者报名信息
            postData(callbackImp);
        }


    }

    /**
     * 检查输入
     *
     * @return 输入是否合法
     */
    private boolean validateInput() {
        // Closes the keyboard first so the user can see any message that follows.
        inputMethodManager.hideSoftInputFromWindow(linkNameTv.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //判断是否为 is_gr 模式，需检查的内容不同
        if (!isGrMode) {
            // Team and roster checks apply only outside is_gr mode, because those parameters are
            // not sent in that mode.
            if (raceBean.getIs_apply_team_id() == 0) {
                showMessage("球队未选");
                return false;
            }
            if (selectedMembers == null || selectedMembers.size() == 0) {
                showMessage("参赛队员未选");
                return false;
            }
        }

        if (TextUtils.isEmpty(linkNameTv.getText())) {
            showMessage("联系人未填");
            return false;
        }
        if (TextUtils.isEmpty(linkPhoneTv.getText())) {
            showMessage("联系电话未填");
            return false;
        }
        // The phone passes if it matches either RegexUtils' mobile pattern or its landline
        // pattern.
        if (!RegexUtils.isMobileExact(linkPhoneTv.getText()) && !RegexUtils.isTel(linkPhoneTv.getText())) {
            showMessage("联系电话不正确");
            return false;
        }


        return true;
    }


    /**
     * 选择队员返回数据
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave all form state unchanged; super is called in every
        // case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Replaces the roster and shows the list size as the count.
                case 3://选择参赛球员
                    if (data != null) {
                        selectedMembers = (ArrayList<MemberBean>) data.getSerializableExtra("data");
                        selectedNumTv.setText("" + selectedMembers.size());
                    }
                    break;
                case 4://选择领队
                    if (data != null) {
                        // Each role result fills its views with the same name trimming as fillData
                        // and replaces the stored id used by submitEntry.
                        MemberBean memberBean = (MemberBean) data.getSerializableExtra("data");
                        mLeaderLayout.setVisibility(View.VISIBLE);
                        if (memberBean.getRealname().contains("（")) {
                            mLeaderName.setText(memberBean.getRealname().substring(0, memberBean.getRealname().lastIndexOf("（")));
                        } else if (memberBean.getRealname().contains("(")) {
                            mLeaderName.setText(memberBean.getRealname().substring(0, memberBean.getRealname().lastIndexOf("(")));
                        } else {
                            mLeaderName.setText(memberBean.getRealname());
                        }

                        showImage(mLeaderIv, UserSession.INSTANCE.getImageBaseUrl() + memberBean.getAvator());
                        leaderId = memberBean.getId();
                    }
                    break;
                case 5://选择教练
                    if (data != null) {
                        MemberBean memberBean = (MemberBean) data.getSerializableExtra("data");
                        mRefereeLayout.setVisibility(View.VISIBLE);
                        if (memberBean.getRealname().contains("（")) {
                            mRefereeName.setText(memberBean.getRealname().substring(0, memberBean.getRealname().lastIndexOf("（")));
                        } else if (memberBean.getRealname().contains("(")) {
                            mRefereeName.setText(memberBean.getRealname().substring(0, memberBean.getRealname().lastIndexOf("(")));
                        } else {
                            mRefereeName.setText(memberBean.getRealname());
                        }

                        showImage(mRefereeIv, UserSession.INSTANCE.getImageBaseUrl() + memberBean.getAvator());
                        coachId = memberBean.getId();
                    }
                    break;
                case 6://选择助理
                    if (data != null) {
                        MemberBean memberBean = (MemberBean) data.getSerializableExtra("data");
                        mAssRefereeLayout.setVisibility(View.VISIBLE);
                        if (memberBean.getRealname().contains("（")) {
                            mAssRefereeName.setText(memberBean.getRealname().substring(0, memberBean.getRealname().lastIndexOf("（")));
                        } else if (memberBean.getRealname().contains("(")) {
                            mAssRefereeName.setText(memberBean.getRealname().substring(0, memberBean.getRealname().lastIndexOf("(")));
                        } else {
                            mAssRefereeName.setText(memberBean.getRealname());
                        }
                        showImage(mAssRefereeIv, UserSession.INSTANCE.getImageBaseUrl() + memberBean.getAvator());
                        tutorId = memberBean.getId();
                    }
                    break;
                case 7://选择医生
                    if (data != null) {
                        MemberBean memberBean = (MemberBean) data.getSerializableExtra("data");
                        mDoctorLayout.setVisibility(View.VISIBLE);
                        if (memberBean.getRealname().contains("（")) {
                            mDoctorName.setText(memberBean.getRealname().substring(0, memberBean.getRealname().lastIndexOf("（")));
                        } else if (memberBean.getRealname().contains("(")) {
                            mDoctorName.setText(memberBean.getRealname().substring(0, memberBean.getRealname().lastIndexOf("(")));
                        } else {
                            mDoctorName.setText(memberBean.getRealname());
                        }
                        showImage(mDoctorIv, UserSession.INSTANCE.getImageBaseUrl() + memberBean.getAvator());
                        doctorId = memberBean.getId();
                    }
                    break;
                case 11:
                    // A member chooser result is applied only when its action is "getid".
                    if (data != null && data.getAction().toString().equals("getid")) {
                        selectedMembers = (ArrayList<MemberBean>) data.getSerializableExtra("ids");
                        int idcount = 0;
                        // Counts only members marked is_check "2". For example, three returned
                        // members with two checked shows "2".
                        for (int i = 0; i < selectedMembers.size(); i++) {
                            if ("2".equals(selectedMembers.get(i).getIs_check())) {
                                idcount += 1;
                            }
                        }
                        selectedNumTv.setText("" + idcount);
                        // From now on submitEntry filters by is_check and sends id instead of mid.
                        isFirstChoose = false;
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sets circle cropping and the default head drawable for placeholder, fallback and error, on
     * top of the base options, so avatars and the team logo use these settings.
     */
    @Override
    protected void resetImageOption(View imageView) {
        super.resetImageOption(imageView);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_race_entry_update;
    }

    /**
     * Ids of the chosen leader, coach, assistant and doctor. They are set by fillData or by a
     * picker result, and sent only when not empty.
     */
    private String leaderId;
    private String coachId;
    private String tutorId;
    private String doctorId;
    /**
     * Role rows start hidden or shown as the layout defines; fillData or a picker result makes a
     * row visible once that role has a member.
     */
    @BindView(R.id.leader_layout)
    RelativeLayout mLeaderLayout;
    @BindView(R.id.leader_name)
    TextView mLeaderName;
    @BindView(R.id.leader_iv)
    ImageView mLeaderIv;
    @BindView(R.id.leader_select_layout)
    RelativeLayout mLeaderSelectLayout;
    @BindView(R.id.referee_layout)
    RelativeLayout mRefereeLayout;
    @BindView(R.id.referee_name)
    TextView mRefereeName;
    @BindView(R.id.referee_iv)
    ImageView mRefereeIv;
    @BindView(R.id.referee_select_layout)
    RelativeLayout mRefereeSelectLayout;
    @BindView(R.id.ass_referee_layout)
    RelativeLayout mAssRefereeLayout;
    @BindView(R.id.ass_referee_name)
    TextView mAssRefereeName;
    @BindView(R.id.ass_referee_iv)
    ImageView mAssRefereeIv;
    @BindView(R.id.ass_referee_select_layout)
    RelativeLayout mAssRefereeSelectLayout;
    @BindView(R.id.doctor_layout)
    RelativeLayout mDoctorLayout;
    @BindView(R.id.doctor_name)
    TextView mDoctorName;
    @BindView(R.id.doctor_iv)
    ImageView mDoctorIv;
    @BindView(R.id.doctor_select_layout)
    RelativeLayout mDoctorSelectLayout;
    @BindView(R.id.more_iv)
    ImageView mRemarksMoreIv;
    @BindView(R.id.remarks_info_layout)
    LinearLayout mRemarksInfoLayout;
    @BindView(R.id.home_jacket)
    EditText mHomeJacket;
    @BindView(R.id.home_trousers)
    EditText mHomeTrousers;
    @BindView(R.id.home_socks)
    EditText mHomeSocks;
    @BindView(R.id.away_jacket)
    EditText mAwayJacket;
    @BindView(R.id.away_trousers)
    EditText mAwayTrousers;
    @BindView(R.id.away_socks)
    EditText mAwaySocks;
    @BindView(R.id.remarks_layout)
    LinearLayout mRemarksLayout;
}
