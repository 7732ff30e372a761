/*
 * Lets a user add a new match schedule to a race or edit an existing one, then sends it to the
 * server. beforeInitView reads the race id and the mode from the intent, and initView builds the
 * form; in edit mode fillForm copies the passed schedule bean into the views and the id fields.
 * Team and referee choices come back through onActivityResult, which updates both the id fields
 * and the shared schedule bean. The swap button exchanges the two teams inside that bean and
 * redraws the form from it. The submit button validates the form, copies its text into fields, and
 * initPageData sends those fields to the add or edit endpoint.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.ScglOneItemBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.team.activity.GetTeamActivity;
import com.pelranex.dongbaofb.utils.BeanUtils;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.widget.time.WheelMain;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;

/**
 * 添加赛程或者修改赛程
 */
public class AddSCActivity extends BaseViewActivity implements View.OnClickListener {

    private EditText team1ScoreEdit, team2ScoreEdit, roundEdit;
    private TextView timeView, team1TitleView, team1AreaNumView, team2TitleView, team2AreaNumView, refereeNameView, refereeAreaView, addressView, typeView;
    private RelativeLayout typeLayout;
    /**
     * Selection state starts as empty strings; the edit path and the swap may replace them with
     * whatever the bean holds, null included, which the submit checks treat as not chosen.
     */
    private String team1Id = "", team2Id = "", refereeId = "", address = "", startTime = "", round = "";
    private ImageView team1Image, team2Image, refereeAvatarView, exchangeView;
    private InputMethodManager inputMethodManager;
    /**
     * Shared model of the schedule on screen. The team pickers, the referee picker, the time
     * picker and the swap all write into it, and fillForm reads it back, so after a swap the views
     * show only what this bean holds.
     */
    private ScglOneItemBean scheduleItem;
    private MemberBean mMember;
    private ActionSheetDialog dialog;
    private String raceId;
    /**
     * False, meaning edit mode, when the caller leaves out the "is_add" extra.
     */
    private Boolean isAdd = false;
    /**
     * Order matters: the label at index 0 is shown by default and maps to add_type "1"; any other
     * label maps to "2".
     */
    private String[] types = {"普通赛程", "淘汰赛"};
    /**
     * The last team beans returned by the home and away pickers; their fields are copied into the
     * views and into scheduleItem.
     */
    private InfoBean bean, team2Bean;

    @Override
    protected void beforeInitView() {
        // Runs before initView, which depends on isAdd. Edit mode expects a serialized schedule
        // bean under the "data" extra.
        raceId = getIntent().getStringExtra("id");
        isAdd = getIntent().getBooleanExtra("is_add", false);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initView() {
        // In add mode the bean is blank and its status defaults to "0", so the team pickers below
        // open; in edit mode they open only with status "0".
        if (isAdd) {
            scheduleItem = new ScglOneItemBean();
            setTitle(getResources().getString(R.string.xdsc));

        } else {
            // The passed bean's status later decides whether the teams may still be changed.
            scheduleItem = (ScglOneItemBean) getIntent().getSerializableExtra("data");
            setTitle("修改赛程");
        }
        // The right text is wired to this activity's onClick, whose right_txt branch performs the
        // submit.
        setRightText(getString(R.string.tj), this);
        team1ScoreEdit = (EditText) findViewById(R.id.team1_score);
        team2ScoreEdit = (EditText) findViewById(R.id.team2_score);
        roundEdit = (EditText) findViewById(R.id.lunci);
        timeView = (TextView) findViewById(R.id.time);
        addressView = (TextView) findViewById(R.id.bscd);
        refereeAreaView = (TextView) findViewById(R.id.cp_address);
        team1TitleView = (TextView) findViewById(R.id.title_td1);
        team1AreaNumView = (TextView) findViewById(R.id.area_num_td1);
        team2TitleView = (TextView) findViewById(R.id.title_td2);
        team2AreaNumView = (TextView) findViewById(R.id.area_num_td2);
        refereeNameView = (TextView) findViewById(R.id.cp_name);
        team1Image = (ImageView) findViewById(R.id.img_td1);
        team2Image = (ImageView) findViewById(R.id.img_td2);
        refereeAvatarView = (ImageView) findViewById(R.id.cp_img);
        exchangeView = (ImageView) findViewById(R.id.team_exchange);
        exchangeView.setOnClickListener(this);
        typeView = (TextView) findViewById(R.id.type_tv);
        typeView.setText(types[0]);
        // The type text and its row share one action sheet, built lazily by whichever is tapped
        // first. Later taps from either reuse it, so the listener that writes the chosen label is
        // attached only once.
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    dialog = new ActionSheetDialog(AddSCActivity.this, types);
                    dialog.setTitle("赛事类型");
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            typeView.setText(types[position]);
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        });
        typeLayout = (RelativeLayout) findViewById(R.id.type_layout);
        // Same handler as the text view, so a tap anywhere on the row opens the sheet.
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    dialog = new ActionSheetDialog(AddSCActivity.this, types);
                    dialog.setTitle("赛事类型");
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            typeView.setText(types[position]);
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        });
        roundEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only edit mode pre-fills the form; add mode starts blank, with the first type selected.
        if (!isAdd) {
            fillForm(scheduleItem);
        }
    }

    private void fillForm(ScglOneItemBean scglOneItemBean) {
        // A null bean leaves every view as initView set it.
        if (scglOneItemBean != null) {
            // start_time holds a timestamp string parsed as a long, so it must be numeric; an
            // empty value leaves the time label untouched.
            if (!TextUtils.isEmpty(scglOneItemBean.getStart_time()))
                timeView.setText(DateUtil.changeTime2Date(Long.parseLong(scglOneItemBean.getStart_time()), "yyyy-MM-dd HH:mm"));
            if (null != scglOneItemBean.getTeam1_shortname()) {
                team1TitleView.setText(scglOneItemBean.getTeam1_shortname());
            }
            team1AreaNumView.setText(scglOneItemBean.getTeam1_apply_member_num() + "人");
            showImage(team1Image, UserSession.INSTANCE.getImageBaseUrl() + scglOneItemBean.getTeam1_image(), true);
            team1Image.setVisibility(View.VISIBLE);
            // The id fields are overwritten from the bean, so after a swap the submit sends the
            // exchanged teams.
            team1Id = scglOneItemBean.getTeam1_id();
            if (null != scglOneItemBean.getTeam2_shortname()) {
                team2TitleView.setText(scglOneItemBean.getTeam2_shortname());
            }
            team2AreaNumView.setText(scglOneItemBean.getTeam2_apply_member_num() + "人");
            showImage(team2Image, UserSession.INSTANCE.getImageBaseUrl() + scglOneItemBean.getTeam2_image(), true);
            team2Id = scglOneItemBean.getTeam2_id();
            team2Image.setVisibility(View.VISIBLE);
            if (null != scglOneItemBean.getReferee_realname()) {
                refereeNameView.setText(scglOneItemBean.getReferee_realname());
            }
            if (null != scglOneItemBean.getReferee_area()) {
                refereeAreaView.setText(scglOneItemBean.getReferee_area());
            }
            if (null != scglOneItemBean.getReferee_avator()) {
                refereeAvatarView.setVisibility(View.VISIBLE);
                showImage(refereeAvatarView, UserSession.INSTANCE.getImageBaseUrl() + scglOneItemBean.getReferee_avator(), true);
            }
            refereeId = scglOneItemBean.getReferee_id();
            roundEdit.setText(scglOneItemBean.getRound());
            addressView.setText(scglOneItemBean.getAddress());
            team1ScoreEdit.setText(scglOneItemBean.getTeam1_score());
            team2ScoreEdit.setText(scglOneItemBean.getTeam2_score());
            // The type row is hidden whenever the form is filled from a bean. This includes a swap
            // in add mode, and edit submissions never send add_type.
            typeLayout.setVisibility(View.GONE);
        }
    }

    public void OnTimeClick(View v) {
        // Hides the soft keyboard before the picker opens, using the score field's window token.
        inputMethodManager.hideSoftInputFromWindow(team1ScoreEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The tapped label's current text seeds the picker.
        DateTimePickerDialog.showDateTimePickerDialog(this, ((TextView) v).getText().toString(), true, new DateTimePickerDialog.DateWidget() {
            @Override
            public void OnClickDateListener(DialogInterface dialogInterface, int which, WheelMain wheelMain) {
                timeView.setText(wheelMain.getTime());
                // The label is parsed back with the same pattern it is displayed in, so the stored
                // timestamp matches what is shown.
                scheduleItem.setStart_time(DateUtil.toTimeStamp("" + timeView.getText(), "yyyy-MM-dd HH:mm") + "");
            }
        });
        // The picked time is stored in the bean when the picker confirms. The value actually
        // submitted is read again from the view on submit.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    public void OnChooseZDClick(View v) {//选择主队
        // The tap opens the picker only while the bean's status is "0"; any other status, or null,
        // ignores it.
        if ("0".equals(scheduleItem.getStatus())) {
            // Request code 0, with is_z true. The away team's current id is passed along with the
            // race id and the knockout flag.
            startActivityForResult(new Intent(this, GetTeamActivity.class)
                    .putExtra("is_z", true)
                    .putExtra("id", raceId)
                    .putExtra("knockout", scheduleItem.getKnockout())
                    .putExtra("team2_id", team2Id), 0);
        }
    }

    public void OnChooseKDClick(View v) {//选择客队
        // Mirror of the home picker: request code 1, is_z false, and the home team's id passed
        // instead.
        if ("0".equals(scheduleItem.getStatus())) startActivityForResult(new Intent(this, GetTeamActivity.class)
                .putExtra("is_z", false)
                .putExtra("id", raceId)
                .putExtra("knockout", scheduleItem.getKnockout())
                .putExtra("team1_id", team1Id), 1);
    }

    public void OnCpClick(View v) {//选择裁判员
        // The current referee id goes along so the list can mark it; GetCpActivity answers with
        // result code 2 in every case.
        Intent intent = new Intent(this, GetCpActivity.class);
        intent.putExtra("id", raceId);
        intent.putExtra("referee_id", refereeId);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the result code the picker set, not on the request code: 0 is the home
        // team, 1 the away team, 2 the referee. A back press returns RESULT_CANCELED, which is 0,
        // with no data, so the null check leaves the home team unchanged.
        switch (resultCode) {
            case 0:
                if (data != null) {
                    if (data.getAction().toString().equals("is_get")) {
                        bean = (InfoBean) data.getSerializableExtra("ARG_TEAM_BEAN");
                        if (null != bean.team_shortname) {
                            team1TitleView.setText(bean.team_shortname);
                        }
                        // The picker's group name fills the count label and is also stored in the
                        // member-count field, so a later fillForm shows it with the 人 suffix.
                        team1AreaNumView.setText(bean.group_name);
                        showImage(team1Image, UserSession.INSTANCE.getImageBaseUrl() + bean.team_image, true);
                        team1Image.setVisibility(View.VISIBLE);
                        // Both the id field and the bean are updated, so a submit and a swap see
                        // the same team.
                        team1Id = bean.team_id;
                        scheduleItem.setTeam1_shortname(bean.team_shortname);
                        scheduleItem.setTeam1_apply_member_num(bean.group_name);
                        scheduleItem.setTeam1_image(bean.team_image);
                        scheduleItem.setTeam1_id(bean.team_id);
                    }
                }
                break;
            case 1:
                if (data != null) {
                    if (data.getAction().toString().equals("is_get")) {
                        team2Bean = (InfoBean) data.getSerializableExtra("ARG_TEAM_BEAN");
                        if (null != team2Bean.team_shortname) {
                            team2TitleView.setText(team2Bean.team_shortname);
                        }
                        team2AreaNumView.setText(team2Bean.group_name);
                        showImage(team2Image, UserSession.INSTANCE.getImageBaseUrl() + team2Bean.team_image, true);
                        team2Id = team2Bean.team_id;
                        team2Image.setVisibility(View.VISIBLE);
                        scheduleItem.setTeam2_shortname(team2Bean.team_shortname);
                        scheduleItem.setTeam2_apply_member_num(team2Bean.group_name);
                        scheduleItem.setTeam2_image(team2Bean.team_image);
                        scheduleItem.setTeam2_id(team2Bean.team_id);
                    }
                }
                break;
            case 2:
                // Result code 2 without data is exactly what GetCpActivity's remove button sends,
                // so it lands in the else branch.
                if (data != null && data.getAction().toString().equals("is_get")) {
                    refereeAvatarView.setVisibility(View.VISIBLE);
                    mMember = (MemberBean) data.getSerializableExtra("member");
                    if (null != mMember.getNickname()) {
                        refereeNameView.setText(mMember.getNickname());
                    }
                    refereeAreaView.setText(mMember.getArea());
                    showImage(refereeAvatarView, UserSession.INSTANCE.getImageBaseUrl() + mMember.getAvator(), true);
                    // The referee is identified by the member's mid; submit sends it as
                    // referee_id.
                    refereeId = mMember.getMid();
                    scheduleItem.setReferee_id(refereeId);
                    scheduleItem.setReferee_realname(mMember.getNickname());
                    scheduleItem.setReferee_area(mMember.getArea());
                    scheduleItem.setReferee_avator(mMember.getAvator());
                } else {
                    // no referee returned: clear the current selection
                    refereeAvatarView.setVisibility(View.GONE);
                    refereeNameView.setText("");
                    refereeAreaView.setText("");
                    refereeId = "";
                    scheduleItem.setReferee_id(refereeId);
                    scheduleItem.setReferee_realname(null);
                    scheduleItem.setReferee_area(null);
                    scheduleItem.setReferee_avator(null);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the request from fields that the submit branch of onClick assigns first. On success
     * it shows the server message and closes the screen. On error it shows the message and keeps
     * the form open for another try.
     */
    private void initPageData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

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
            public void onLoadError(String errorMsg) {
                showMessage(errorMsg);
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String msg) {
                showMessage(msg);
                finish();
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

        };

        resetNetOption();
        // An empty referee, for example after the remove button cleared it, is sent as "0", and
        // the field keeps "0" afterwards.
        if (null == refereeId || refereeId.equals("")) refereeId = "0";
        netOption.mParams.put("referee_id", refereeId);
        netOption.mParams.put("address", address);
        // Likewise, an empty start time is sent as "0".
        if (null == startTime || startTime.equals("")) startTime = "0";
        netOption.mParams.put("start_time", startTime);
        netOption.mParams.put("race_id", raceId);
        // The submit check guarantees round is non-empty here.
        netOption.mParams.put("round", round);
        if (isAdd) {//添加
            netOption.mParams.put("team1_id", team1Id);
            netOption.mParams.put("team2_id", team2Id);
            // "1" when the type label equals types[0], otherwise "2"; only the add request carries
            // this parameter.
            netOption.mParams.put("add_type", typeView.getText().equals(types[0]) ? "1" : "2");
            netOption.mUrl = ApiUrls.ADD_SCHEDULE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(callback);

        } else {//修改
            netOption.mParams.put("team1_id", team1Id);
            netOption.mParams.put("team2_id", team2Id);
            // The edit request names the schedule by the bean's id and sends no add_type.
            netOption.mParams.put("schedule_id", scheduleItem.getId());
            netOption.mUrl = ApiUrls.EDIT_SCHEDULE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(callback);
        }
    }

    @Override
    public void loadNetData() {

    }

    @Override
    public void onClick(View v) {
        // Two buttons are handled: the team swap here and the title bar's right text below. Other
        // ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.team_exchange:
                ScglOneItemBean old = new ScglOneItemBean();
                if (scheduleItem == null) return;
                {
                    // Writes the address, round and scores into the bean first, because fillForm
                    // after the swap rewrites those views from the bean.
                    scheduleItem.setAddress(addressView.getText() + "");
                    scheduleItem.setRound(roundEdit.getText() + "");
                    scheduleItem.setTeam1_score(team1ScoreEdit.getText() + "");
                    scheduleItem.setTeam2_score(team2ScoreEdit.getText() + "");
                    try {
                        // old receives a snapshot, so each pair of setters below reads the values
                        // from before the swap. Without it, the second setter of a pair would read
                        // the value the first had just written.
                        BeanUtils.copy(scheduleItem, old);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    // Only the teams' short names, counts, images and ids are exchanged; scores,
                    // time, referee, round and address stay where they were.
                    scheduleItem.setTeam1_shortname(old.getTeam2_shortname());
                    scheduleItem.setTeam2_shortname(old.getTeam1_shortname());
                    scheduleItem.setTeam1_apply_member_num(old.getTeam2_apply_member_num());
                    scheduleItem.setTeam2_apply_member_num(old.getTeam1_apply_member_num());
                    scheduleItem.setTeam1_image(old.getTeam2_image());
                    scheduleItem.setTeam2_image(old.getTeam1_image());
                    scheduleItem.setTeam1_id(old.getTeam2_id());
                    scheduleItem.setTeam2_id(old.getTeam1_id());
                    // The redraw also resets team1Id and team2Id from the swapped bean.
                    fillForm(scheduleItem);
                }
                break;
        }
        if (v.getId() == R.id.right_txt) {
            inputMethodManager.hideSoftInputFromWindow(team1ScoreEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The team and time checks apply only when adding; an edit needs just a round.
            if (isAdd) {//添加
                if(TextUtils.isEmpty(team1Id)){
                    showMessage("主场球队未选");
                    return;
                }
                if(TextUtils.isEmpty(team2Id)){
                    showMessage("客场球队未选");
                    return;
                }
                if(TextUtils.isEmpty(timeView.getText())){
                    showMessage("请选择开赛时间");
                    return;
                }

            }
            //是否提交
            round = roundEdit.getText().toString().trim();
            if (TextUtils.isEmpty(round)) {
                showMessage("请填写比赛轮次");
                return;
            }
            // Address, round and startTime are all assigned before initPageData, which reads them
            // into the request.
            address = addressView.getText().toString().trim();
            // The timestamp is recomputed from the label text with the display pattern.
            startTime = DateUtil.toTimeStamp(timeView.getText().toString(), "yyyy-MM-dd HH:mm") + "";
            initPageData();
            return;
        }
    }

    @Override
    protected void resetImageOption(View v) {
        super.resetImageOption(v);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sc;
    }
}
