/*
 * Collects a race registration from the user, posts it to the server and then passes the returned
 * signed payment data to the payment helper. The race bean and a group-race flag are read from the
 * launching Intent before the views are built. initView fills in the fee labels and hides the team
 * and player sections for group races. Each picker row opens a member-choosing screen under its
 * own request code, and onActivityResult writes the picked players and staff ids into fields that
 * submitRegistration later reads. Tapping the confirm button runs validateForm first, and the
 * request is sent only when that returns true.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.NewRaceEntryBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.insurance.activity.InsuranceWebActivity;
import com.pelranex.dongbaofb.utils.AliPayUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Registered as the click listener for its own rows and buttons, and as the check listener for the
 * two payment check boxes, so every user action passes through onClick or onCheckedChanged below.
 */
public class NewRaceEntryActivity extends BaseViewActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Race passed in by the caller. Its is_apply_team_id is overwritten when a team is chosen, and
     * a value of 0 there means no team yet, which blocks every member picker and, for non-group
     * races, validation.
     */
    private MRaceBean race;
    private InputMethodManager imm;

    @BindView(R.id.ass_referee_iv)
    ImageView mAssRefereeIv;
    @BindView(R.id.ass_referee_layout)
    RelativeLayout mAssRefereeLayout;
    @BindView(R.id.ass_referee_name)
    TextView mAssRefereeName;
    @BindView(R.id.ass_referee_select_layout)
    RelativeLayout mAssRefereeSelectLayout;
    @BindView(R.id.away_jacket)
    EditText mAwayJacket;
    @BindView(R.id.away_socks)
    EditText mAwaySocks;
    @BindView(R.id.away_trousers)
    EditText mAwayTrousers;
    @BindView(R.id.doctor_iv)
    ImageView mDoctorIv;
    @BindView(R.id.doctor_layout)
    RelativeLayout mDoctorLayout;
    @BindView(R.id.doctor_name)
    TextView mDoctorName;
    @BindView(R.id.doctor_select_layout)
    RelativeLayout mDoctorSelectLayout;
    @BindView(R.id.home_jacket)
    EditText mHomeJacket;
    @BindView(R.id.home_socks)
    EditText mHomeSocks;
    @BindView(R.id.home_trousers)
    EditText mHomeTrousers;
    @BindView(R.id.leader_iv)
    ImageView mLeaderIv;
    @BindView(R.id.leader_layout)
    RelativeLayout mLeaderLayout;
    @BindView(R.id.leader_name)
    TextView mLeaderName;
    @BindView(R.id.leader_select_layout)
    RelativeLayout mLeaderSelectLayout;
    @BindView(R.id.referee_iv)
    ImageView mRefereeIv;
    @BindView(R.id.referee_layout)
    RelativeLayout mRefereeLayout;
    @BindView(R.id.referee_name)
    TextView mRefereeName;
    @BindView(R.id.referee_select_layout)
    RelativeLayout mRefereeSelectLayout;

    @BindView(R.id.remarks_info_layout)
    LinearLayout mRemarksInfoLayout;
    @BindView(R.id.remarks_layout)
    LinearLayout mRemarksLayout;
    @BindView(R.id.more_iv)
    ImageView mRemarksMoreIv;

    /**
     * Tracks whether the remarks panel is expanded. It starts collapsed and is flipped after each
     * tap on remarks_layout.
     */
    private boolean isShowRemarks = false;//备注

    private ImageView jia, TeamHead;
    private TextView name;
    private TextView type;
    private TextView num;
    private TextView team_now;
    private TextView team_num, allpay;
    private TextView link_name;
    private TextView link_phone;
    private TextView bzj;
    private TextView csj;
    private TextView qrbm;
    private LinearLayout teammember;
    private LinearLayout payLayout;
    private RelativeLayout rela_td;
    private View line_td;
    /**
     * dbqb and alipay are kept mutually exclusive by onCheckedChanged, and submitRegistration maps
     * them to the pay_type parameter.
     */
    private CheckBox dbqb, alipay;

    /**
     * When true, the entry is for a group race: the team and player sections are hidden,
     * validation skips the team and player checks, and the request goes to groupRaceEntry without
     * member_num, team_member, tid or admin_name.
     */
    private boolean group_race_flag = false;
    /**
     * The staff ids stay null until picked. While null or empty, the matching parameter is left
     * out of the request, and all four are reset to null whenever a new team is chosen.
     */
    private String leader_id; // 领队的id
    private String referee_id; // 主教练的id
    private String ass_referee_id; // 助理教练的id
    private String doctor_id; // 队医的id

    /**
     * Players picked for the entry. The list is replaced whole by picker results, sent to the
     * picker as "data" so earlier picks carry over, and reset to empty when the team changes.
     */
    private ArrayList<MemberBean> select_tems = new ArrayList<>(); // 被选中选手的数据

    @Override
    protected void beforeInitView() {
        // Both extras are read here because initView uses race right away for the bond, fee and
        // per_num labels.
        race = (MRaceBean) getIntent().getSerializableExtra("ARG_RACE_BEAN");
        group_race_flag = getIntent().getBooleanExtra("is_gr", false);
    }

    @Override
    protected void initView() {

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setTitle("赛事报名");
        TeamHead = (ImageView) findViewById(R.id.team_head);
        name = (TextView) findViewById(R.id.name);
        type = (TextView) findViewById(R.id.type);
        num = (TextView) findViewById(R.id.num);
        team_now = (TextView) findViewById(R.id.team_now);
        team_num = (TextView) findViewById(R.id.team_num);
        link_name = (TextView) findViewById(R.id.link_name);
        link_phone = (TextView) findViewById(R.id.link_phone);
        bzj = (TextView) findViewById(R.id.bzj);
        csj = (TextView) findViewById(R.id.csj);
        allpay = (TextView) findViewById(R.id.allpay);
        qrbm = (TextView) findViewById(R.id.qrbm);
        qrbm.setOnClickListener(this);
        teammember = (LinearLayout) findViewById(R.id.choose_team_layout);
        teammember.setOnClickListener(this);
        rela_td = (RelativeLayout) findViewById(R.id.rela_td);
        line_td = findViewById(R.id.line_td);
        payLayout = (LinearLayout) findViewById(R.id.pay_layout);
        dbqb = (CheckBox) findViewById(R.id.dbqb);
        alipay = (CheckBox) findViewById(R.id.alipay);

        jia = (ImageView) findViewById(R.id.jia);
        jia.setOnClickListener(this);

        dbqb.setOnCheckedChangeListener(this);
        alipay.setOnCheckedChangeListener(this);

        bzj.setText(race.getBond());
        csj.setText(race.getFee());
        // The total is bond plus fee parsed as integers, so both strings must hold whole numbers.
        // For example, bond "100" and fee "50" give 150, shown as "￥150". Above zero, the payment
        // options appear with alipay pre-checked. At zero the pay layout is hidden and neither box
        // is checked, so pay_type is sent as "0".
        int ap = Integer.parseInt(race.getBond()) + Integer.parseInt(race.getFee());
        allpay.setText("￥" + ap);//总支付
        if (ap > 0) {
            payLayout.setVisibility(View.VISIBLE);
            alipay.setChecked(true);
        } else {
            payLayout.setVisibility(View.GONE);
        }

        team_num.setText(race.getPer_num());
        // Keeps the soft keyboard closed when the form first opens.
        imm.hideSoftInputFromWindow(link_name.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // A group race hides the team chooser row, the rela_td row and its divider line. Otherwise
        // all three are shown.
        if (group_race_flag) {
            teammember.setVisibility(View.GONE);
            rela_td.setVisibility(View.GONE);
            line_td.setVisibility(View.GONE);
        } else {
            teammember.setVisibility(View.VISIBLE);
            rela_td.setVisibility(View.VISIBLE);
            line_td.setVisibility(View.VISIBLE);
        }

        initPageData();
    }

    /**
     * Wires the remarks toggle and the four staff picker rows to onClick.
     */
    private void initPageData() {
        mRemarksLayout.setOnClickListener(this);

        mLeaderSelectLayout.setOnClickListener(this);
        mRefereeSelectLayout.setOnClickListener(this);
        mAssRefereeSelectLayout.setOnClickListener(this);
        mDoctorSelectLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the multi-select player picker with request code 3. It passes the race id, the
            // team id as a string, the allowed count per_num and the current selection under
            // "data", so earlier picks show up as already chosen.
            case R.id.jia: // 点击添加按钮
                if (race.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                } else {
                    Intent i = new Intent(NewRaceEntryActivity.this, RaceTeamMemberChooseActivity.class);
                    i.putExtra("race_id", race.getId());
                    i.putExtra("team_id", "" + race.getIs_apply_team_id());
                    i.putExtra("can_selecte_num", race.getPer_num());
                    Bundle b = new Bundle();
                    b.putSerializable("data", select_tems);
                    i.putExtras(b);
                    startActivityForResult(i, 3);
                }
                break;

            // Opens team selection through TeamNavigator, passing only this race's id and this
            // activity along with the fixed zero and empty-string arguments.
            case R.id.choose_team_layout:
                TeamNavigator.chooseTeam(0, "", race.getId(), "", NewRaceEntryActivity.this);
                break;

            // Toggles the remarks panel and swaps the arrow icon. The flag is flipped only after
            // the branch, so the branch acts on the old state.
            case R.id.remarks_layout:
                if (!isShowRemarks) {
                    mRemarksInfoLayout.setVisibility(View.VISIBLE);
                    mRemarksMoreIv.setImageResource(R.drawable.right_xia);
                } else {
                    mRemarksInfoLayout.setVisibility(View.GONE);
                    mRemarksMoreIv.setImageResource(R.drawable.right1);
                }
                isShowRemarks = !isShowRemarks;
                break;

            // The four staff pickers send the same extras plus is_single true and differ only in
            // request code: 4 leader, 5 head coach, 6 assistant coach, 7 doctor. onActivityResult
            // uses that code to decide which row and id to fill.
            case R.id.leader_select_layout:
                if (race.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                } else {
                    Intent i = new Intent(NewRaceEntryActivity.this, RaceTeamMemberChooseActivity.class);
                    i.putExtra("race_id", race.getId());
                    i.putExtra("team_id", "" + race.getIs_apply_team_id());
                    i.putExtra("can_selecte_num", race.getPer_num());
                    i.putExtra("is_single", true);
                    startActivityForResult(i, 4);
                }
                break;

            case R.id.referee_select_layout:
                if (race.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                } else {
                    Intent i = new Intent(NewRaceEntryActivity.this, RaceTeamMemberChooseActivity.class);
                    i.putExtra("race_id", race.getId());
                    i.putExtra("team_id", "" + race.getIs_apply_team_id());
                    i.putExtra("can_selecte_num", race.getPer_num());
                    i.putExtra("is_single", true);
                    startActivityForResult(i, 5);
                }
                break;

            case R.id.ass_referee_select_layout:
                if (race.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                } else {
                    Intent i = new Intent(NewRaceEntryActivity.this, RaceTeamMemberChooseActivity.class);
                    i.putExtra("race_id", race.getId());
                    i.putExtra("team_id", "" + race.getIs_apply_team_id());
                    i.putExtra("can_selecte_num", race.getPer_num());
                    i.putExtra("is_single", true);
                    startActivityForResult(i, 6);
                }
                break;

            case R.id.doctor_select_layout:
                if (race.getIs_apply_team_id() == 0) {
                    showMessage("请先选择球队");
                } else {
                    Intent i = new Intent(NewRaceEntryActivity.this, RaceTeamMemberChooseActivity.class);
                    i.putExtra("race_id", race.getId());
                    i.putExtra("team_id", "" + race.getIs_apply_team_id());
                    i.putExtra("can_selecte_num", race.getPer_num());
                    i.putExtra("is_single", true);
                    startActivityForResult(i, 7);
                }
                break;

            // validateForm shows its own message on failure, so nothing else is needed here when
            // it returns false.
            case R.id.qrbm: // 点击报名按钮
                if (validateForm()) {
                    submitRegistration();
                }
                break;
        }
    }

    /**
     * 提交报名的数据，到服务器
     */
    private void submitRegistration() {
        // Response handling: a typed success starts payment, while errors and empty data only
        // dismiss the loading indicator. The string success override below handles plain server
        // messages.
        NetRequestCallbackImp<NewRaceEntryBean> c = new NetRequestCallbackImp<NewRaceEntryBean>() {

            @Override
            public void onLoadSuccess(NewRaceEntryBean data) {
                startAlipayPayment(data);
            }

            @Override
            public void onLoadError(String result) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            // For a plain-text result, the three exact messages for registration closed, quota
            // full and already applied each finish with result code 0 (Activity.RESULT_CANCELED)
            // and action "refresh" so the caller can reload. Any other text is handled as a
            // completed entry and shows a dialog that offers an insurance purchase.
            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();

                if ("报名已经截止".equals(result)) {
                    Intent i = new Intent();
                    i.setAction("refresh");
                    setResult(0, i);
                    finish();
                } else if ("报名数已满".equals(result)) {
                    Intent i = new Intent();
                    i.setAction("refresh");
                    setResult(0, i);
                    finish();
                } else if ("您已经成功申请该赛事,请前往我的订单确认!".equals(result)) {
                    Intent i = new Intent();
                    i.setAction("refresh");
                    setResult(0, i);
                    finish();
                } else {
                    AlertDialog.Builder b = new AlertDialog.Builder(NewRaceEntryActivity.this);
                    b.setTitle(getString(R.string.bmcg));
                    b.setIcon(R.drawable.check_blue_small);
                    b.setMessage("请保持电话畅通，将有工作人员与您联系！如需购买保险请点击确定！");
                    // Confirming opens the insurance web page bound to this race and team, then
                    // closes this screen without setting a result.
                    b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(NewRaceEntryActivity.this, InsuranceWebActivity.class);
                            intent.putExtra("bind_race", true);
                            intent.putExtra("title", "保险购买");
                            intent.putExtra("race_id", race.getId());
                            intent.putExtra("team_id", "" + race.getIs_apply_team_id());
                            startActivity(intent);
                            finish();
                        }
                    });
                    // Cancelling returns the same "refresh" result as the message branches above.
                    b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent();
                            i.setAction("refresh");
                            setResult(0, i);
                            finish();
                        }
                    });
                    b.create().show();
                }
            }
        };

        // Clears earlier request options so parameters from a previous attempt do not carry over
        // into netOption.mParams.
        resetNetOption();
        if (!group_race_flag) {
            // Member ids are joined with a trailing comma. For example, ids 12 and 15 give
            // "12,15,". member_num carries the list size.
            String members = "";
            for (int i = 0; i < select_tems.size(); i++) {
                members = members + select_tems.get(i).getId() + ",";
            }

            netOption.mParams.put("member_num", "" + select_tems.size());
            netOption.mParams.put("team_member", members);
            netOption.mParams.put("tid", "" + race.getIs_apply_team_id());
            // Prefixing with "" turns the CharSequence from the text view into a String.
            netOption.mParams.put("admin_name", "" + link_name.getText());
        }


        // Each staff role is sent only if it was picked, so roles that were not picked are left
        // out of the request.
        if (!TextUtils.isEmpty(leader_id)) {
            netOption.mParams.put("team_leader_member", "" + leader_id);
        }
        if (!TextUtils.isEmpty(referee_id)) {
            netOption.mParams.put("team_coach_member", "" + referee_id);
        }
        if (!TextUtils.isEmpty(ass_referee_id)) {
            netOption.mParams.put("team_tutor_member", "" + ass_referee_id);
        }
        if (!TextUtils.isEmpty(doctor_id)) {
            netOption.mParams.put("team_doctor_member", "" + doctor_id);
        }

        // Kit remarks: for jacket, trousers and socks, each part uses the typed text or, if the
        // field is empty, its hint. The parts are joined by commas with no trailing comma. For
        // example, jacket "red", empty trousers with hint "white" and socks "red" give
        // "red,white,red".
        String team1;
        String team2;
        if (TextUtils.isEmpty(mHomeJacket.getText())) {
            team1 = mHomeJacket.getHint() + ",";
        } else {
            team1 = mHomeJacket.getText() + ",";
        }
        if (TextUtils.isEmpty(mHomeTrousers.getText())) {
            team1 = team1 + mHomeTrousers.getHint() + ",";
        } else {
            team1 = team1 + mHomeTrousers.getText() + ",";
        }
        if (TextUtils.isEmpty(mHomeSocks.getText())) {
            team1 = team1 + mHomeSocks.getHint();
        } else {
            team1 = team1 + mHomeSocks.getText();
        }

        if (TextUtils.isEmpty(mAwayJacket.getText())) {
            team2 = mAwayJacket.getHint() + ",";
        } else {
            team2 = mAwayJacket.getText() + ",";
        }
        if (TextUtils.isEmpty(mAwayTrousers.getText())) {
            team2 = team2 + mAwayTrousers.getHint() + ",";
        } else {
            team2 = team2 + mAwayTrousers.getText() + ",";
        }
        if (TextUtils.isEmpty(mAwaySocks.getText())) {
            team2 = team2 + mAwaySocks.getHint();
        } else {
            team2 = team2 + mAwaySocks.getText();
        }

        netOption.mParams.put("team1_remarks", team1);
        netOption.mParams.put("team2_remarks", team2);
        netOption.mParams.put("telphone", "" + link_phone.getText());

        // The race id goes under "id" for both group and team entries.
        netOption.mParams.put("id", race.getId());

        // pay_type is "1" for dbqb, "2" for alipay and "0" when neither box is checked. dbqb is
        // tested first, though onCheckedChanged keeps the two boxes from both being checked.
        String pay = "0";
        if (dbqb.isChecked()) {
            pay = "1";
        } else if (alipay.isChecked()) {
            pay = "2";
        }
        netOption.mParams.put("pay_type", pay);

        // Both branches parse the same response type into the same callback. Only the endpoint
        // differs.
        if (group_race_flag) {
            netOption.mUrl = ApiUrls.groupRaceEntry;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewRaceEntryBean>>>() {
            };
            postData(c);
        } else {
            netOption.mUrl = ApiUrls.raceEntry;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewRaceEntryBean>>>() {
            };
            postData(c);
        }
    }

    /**
     * Runs from the typed success callback. It dismisses loading and passes pay_data's sign_data
     * to AliPayUtils. On success it only shows a message and keeps the screen open. On failure it
     * shows the error with a hint to continue from the orders page and closes the screen.
     */
    void startAlipayPayment(NewRaceEntryBean result) {
        dismissLoading();
        AliPayUtils mAliPayUtils = new AliPayUtils(NewRaceEntryActivity.this);
        mAliPayUtils.pay(result.getPay_data().getSign_data(), new AliPayUtils.onPayCallback() {
            @Override
            public void onPaySuccess() {
                showMessage("支付完成");
            }

            @Override
            public void onPayFailed(String errorMsg) {
                showMessage(errorMsg + ",请前往我的订单继续支付");
                finish();
            }
        });
    }

    /**
     * 做一些简单的验证
     */
    private boolean validateForm() {
        // Hides the keyboard, then checks in order and stops at the first failure with a message.
        // For non-group races, a team must be chosen and at least one player picked. Then the
        // contact name and phone must be non-empty.
        imm.hideSoftInputFromWindow(link_name.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        if (!group_race_flag) {
            if (race.getIs_apply_team_id() == 0) {
                showMessage("球队未选");
                return false;
            } else if (select_tems == null || select_tems.size() == 0) {
                showMessage("参赛队员未选");
                return false;
            }
        }

        if (TextUtils.isEmpty(link_name.getText())) {
            showMessage("联系人未填");
            return false;
        }

        if (TextUtils.isEmpty(link_phone.getText())) {
            showMessage("联系电话未填");
            return false;
        }

        // The phone is accepted if it matches either the exact mobile pattern or the landline
        // pattern of RegexUtils.
        if (!RegexUtils.isMobileExact(link_phone.getText()) && !RegexUtils.isTel(link_phone.getText())) {
            showMessage("联系电话不正确");
            return false;
        }

        return true;
    }

    /**
     * 响应界面跳转
     *
     * @param requestCode Activity取回数据使用的
     * @param resultCode  返回的结果码
     * @param intent      取回的Intent数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are handled. Every other result, and every handled one
        // afterwards, is passed to super.
        if (resultCode == RESULT_OK) { // 开启新的activity处理后，返回了信息
            switch (requestCode) {
                // Replaces the player selection with the returned list and shows its size in
                // team_now.
                case 3: // 添加选手
                    if (intent != null) {
                        select_tems = (ArrayList) intent.getSerializableExtra("data");
                        team_now.setText(select_tems.size() + "");
                    }
                    break;

                // The returned member's realname is cut at the last full-width parenthesis, or if
                // there is none, at the last ASCII one. For example, "Abc（x）" shows as "Abc". The
                // full-width form is checked first, so a name containing both is cut at the
                // full-width one. The avatar loads from the image base URL plus the avator path,
                // and the id is stored for submission.
                case 4: // 领队
                    if (null != intent) {
                        MemberBean data = (MemberBean) intent.getSerializableExtra("data");

                        mLeaderLayout.setVisibility(View.VISIBLE);
                        String s = "";
                        if (data.getRealname().contains("（")) {
                            s = data.getRealname().substring(0, data.getRealname().lastIndexOf("（"));
                            mLeaderName.setText(s);
                        } else if (data.getRealname().contains("(")) {
                            s = data.getRealname().substring(0, data.getRealname().lastIndexOf("("));
                            mLeaderName.setText(s);
                        } else {
                            mLeaderName.setText(data.getRealname());
                        }

                        showImage(mLeaderIv, UserSession.INSTANCE.getImageBaseUrl() + data.getAvator());
                        leader_id = data.getId();
                    }
                    break;

                // Same handling as the leader case, filling the head coach row and referee_id.
                case 5: //主教练
                    if (null != intent) {
                        MemberBean data = (MemberBean) intent.getSerializableExtra("data");

                        mRefereeLayout.setVisibility(View.VISIBLE);
                        String s = "";
                        if (data.getRealname().contains("（")) {
                            s = data.getRealname().substring(0, data.getRealname().lastIndexOf("（"));
                            mRefereeName.setText(s);
                        } else if (data.getRealname().contains("(")) {
                            s = data.getRealname().substring(0, data.getRealname().lastIndexOf("("));
                            mRefereeName.setText(s);
                        } else {
                            mRefereeName.setText(data.getRealname());
                        }

                        showImage(mRefereeIv, UserSession.INSTANCE.getImageBaseUrl() + data.getAvator());
                        referee_id = data.getId();
                    }
                    break;

                // Same handling as the leader case, filling the assistant coach row and
                // ass_referee_id.
                case 6: // 助理教练
                    if (null != intent) {
                        MemberBean data = (MemberBean) intent.getSerializableExtra("data");

                        mAssRefereeLayout.setVisibility(View.VISIBLE);
                        String s = "";
                        if (data.getRealname().contains("（")) {
                            s = data.getRealname().substring(0, data.getRealname().lastIndexOf("（"));
                            mAssRefereeName.setText(s);
                        } else if (data.getRealname().contains("(")) {
                            s = data.getRealname().substring(0, data.getRealname().lastIndexOf("("));
                            mAssRefereeName.setText(s);
                        } else {
                            mAssRefereeName.setText(data.getRealname());
                        }

                        showImage(mAssRefereeIv, UserSession.INSTANCE.getImageBaseUrl() + data.getAvator());
                        ass_referee_id = data.getId();
                    }
                    break;

                // Same handling as the leader case, filling the doctor row and doctor_id.
                case 7: // 队医
                    if (null != intent) {
                        MemberBean data = (MemberBean) intent.getSerializableExtra("data");

                        mDoctorLayout.setVisibility(View.VISIBLE);
                        String s = "";
                        if (data.getRealname().contains("（")) {
                            s = data.getRealname().substring(0, data.getRealname().lastIndexOf("（"));
                            mDoctorName.setText(s);
                        } else if (data.getRealname().contains("(")) {
                            s = data.getRealname().substring(0, data.getRealname().lastIndexOf("("));
                            mDoctorName.setText(s);
                        } else {
                            mDoctorName.setText(data.getRealname());
                        }

                        showImage(mDoctorIv, UserSession.INSTANCE.getImageBaseUrl() + data.getAvator());
                        doctor_id = data.getId();
                    }
                    break;


                // TeamHead visibility first reflects whether a team was already set. After that,
                // an "is_get" action carries the chosen MTeamBean, whose short name and category
                // are shown only when non-null, with the member count followed by "人".
                case 10: // 选择球队，返回数据
                    if (race.getIs_apply_team_id() == 0) { // 如果没有选中球队
                        TeamHead.setVisibility(View.INVISIBLE);
                    } else {
                        TeamHead.setVisibility(View.VISIBLE);
                    }

                    if (intent != null && intent.getAction().toString().equals("is_get")) { // 如果是选中球队的返回数据
                        MTeamBean team = (MTeamBean) intent.getSerializableExtra("ARG_TEAM_BEAN");

                        TeamHead.setVisibility(View.VISIBLE);
                        if (team.getShortname() != null) {
                            name.setText(team.getShortname());
                        }

                        num.setText(team.getMember_num() + "人");
                        if (team.getCate_name() != null) {
                            type.setText(team.getCate_name());
                        }

                        showImage(TeamHead, UserSession.INSTANCE.getImageBaseUrl() + team.getImage());

                        // Stores the chosen team's id, parsed as an int, into race. It then clears
                        // the players and all four staff picks and hides their rows, because those
                        // belonged to the previous team.
                        race.setIs_apply_team_id(Integer.parseInt(team.getId()));
                        team_now.setText("0");
                        select_tems = new ArrayList<>();
                        leader_id = null;
                        referee_id = null;
                        ass_referee_id = null;
                        doctor_id = null;
                        mLeaderLayout.setVisibility(View.GONE);
                        mRefereeLayout.setVisibility(View.GONE);
                        mAssRefereeLayout.setVisibility(View.GONE);
                        mDoctorLayout.setVisibility(View.GONE);
                    }
                    break;

                // A result with action "getid" replaces the selection with the list under "ids"
                // and updates the count shown.
                case 11: // 选择参赛队员返回数据
                    if (intent != null && intent.getAction().toString().equals("getid")) {
                        select_tems = (ArrayList) intent.getSerializableExtra("ids");
                        team_now.setText(select_tems.size() + "");
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.alipay:
                if (isChecked) {
                    dbqb.setChecked(false);
                }
                break;
            case R.id.dbqb:
                if (isChecked) {
                    alipay.setChecked(false);
                }
                break;

        }
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_race_entry;
    }

}
