/*
 * Shows one schedule's match and anchor details and lets the user switch the anchor status and the
 * recording status, each with its own request. loadNetData runs on every onResume and fills the
 * views and both switches through bindRaceInfo. The firstLoad and switching flags gate
 * onCheckedChanged, so switch changes made while binding, or while a toggle request is still
 * running, start no request. A click on the apply-list entry opens AnchorApplyActivity for the
 * same schedule id.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.AnchorRaceInfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

//主播信息
public class AnchorInfoActivity extends BaseViewActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private ImageView teamOneImage;
    private ImageView teamTwoImage;
    private ImageView avatarImage;
    private TextView teamOneName;
    private TextView teamTwoName;
    private TextView teamOneMemberNum;
    private TextView teamTwoMemberNum;
    private TextView nicknameView;
    private TextView addressView;
    private TextView bscdView;
    private TextView timeView;
    private TextView applyListView;
    private SwitchButton anchorStatusSwitch;
    private SwitchButton recordStatusSwitch;

    /**
     * Taken from the "schedule_id" extra and sent with every request here; it is also forwarded to
     * the apply list screen.
     */
    private String scheduleId;

    /**
     * Set when a toggle starts a request and cleared in that request's success, no-data and error
     * callbacks. While it is set, onCheckedChanged ignores further changes to either switch.
     */
    private boolean switching = false;
    /**
     * While true, onCheckedChanged returns at once, so the setChecked calls in the first
     * bindRaceInfo start no request.
     */
    private boolean firstLoad = true;//由于数据是在resume时加载的，这是判断是不是第一次加载
    /**
     * When set, the next initPageData or submitRecordStatus call clears it and returns without
     * sending anything.
     */
    private boolean skipNextToggle = false;

    @Override
    protected void beforeInitView() {
        scheduleId = getIntent().getStringExtra("schedule_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_info;
    }

    @Override
    protected void initView() {
        setTitle("比赛信息");

        teamOneImage = (ImageView) findViewById(R.id.img_td1);
        teamTwoImage = (ImageView) findViewById(R.id.img_td2);
        avatarImage = (ImageView) findViewById(R.id.cp_img);
        teamOneName = (TextView) findViewById(R.id.title_td1);
        teamTwoName = (TextView) findViewById(R.id.title_td2);
        teamOneMemberNum = (TextView) findViewById(R.id.area_num_td1);
        teamTwoMemberNum = (TextView) findViewById(R.id.area_num_td2);
        nicknameView = (TextView) findViewById(R.id.cp_name);
        addressView = (TextView) findViewById(R.id.cp_address);
        bscdView = (TextView) findViewById(R.id.bscd);
        timeView = (TextView) findViewById(R.id.time);

        anchorStatusSwitch = (SwitchButton) findViewById(R.id.anchor_status_sb);
        // Both switches share this activity as their listener; onCheckedChanged tells them apart
        // by view id.
        anchorStatusSwitch.setOnCheckedChangeListener(this);
        recordStatusSwitch = (SwitchButton) findViewById(R.id.record_status_sb);
        recordStatusSwitch.setOnCheckedChangeListener(this);

        applyListView = (TextView) findViewById(R.id.anchor_apply_list);
        applyListView.setOnClickListener(this);
    }

    //回到该页面时刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first start, so the first fetch happens here as well as on each
        // return from AnchorApplyActivity.
        loadNetData();
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                bindRaceInfo((AnchorRaceInfoBean) data);
            }

            @Override
            public void onLoadSuccess(String msg) {

            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mUrl = ApiUrls.ANCHOR_RACE_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AnchorRaceInfoBean>>>(){};
        getData(callback);
    }

    private void bindRaceInfo(AnchorRaceInfoBean item) {
        // The server sends relative image paths, so each one is prefixed with the session's image
        // base URL before loading.
        showImage(teamOneImage, UserSession.INSTANCE.getImageBaseUrl() + item.getTeam1_image());
        showImage(teamTwoImage, UserSession.INSTANCE.getImageBaseUrl() + item.getTeam2_image());
        showImage(avatarImage, UserSession.INSTANCE.getImageBaseUrl() + item.getAvator());

        teamOneName.setText(item.getTeam1_shortname());
        teamTwoName.setText(item.getTeam2_shortname());

        // The member counts are shown with a "人" suffix, so a count of 12 reads "12人".
        teamOneMemberNum.setText(item.getTeam1_apply_member_num()+"人");
        teamTwoMemberNum.setText(item.getTeam2_apply_member_num()+"人");

        nicknameView.setText(item.getNickname());
        bscdView.setText(item.getAddress());
        // A missing start_time is replaced by "0" so parseLong gets a string; a non-numeric value
        // would throw NumberFormatException.
        timeView.setText(TimeFormatter.format(Long.parseLong(item.getStart_time()==null?"0":item.getStart_time())));

        // Only the status "1" checks the anchor switch. Any other value, including null, leaves it
        // unchecked, and calling equals on the literal avoids a NullPointerException.
        if("1".equals(item.getStatus())) {
            anchorStatusSwitch.setChecked(true);
        } else {
            anchorStatusSwitch.setChecked(false);
        }

        // The logic is the reverse of the anchor switch: only "0" unchecks the record switch, and
        // any other value, including null, checks it.
        if("0".equals(item.getVideotape_status())) {
            recordStatusSwitch.setChecked(false);
        } else {
            recordStatusSwitch.setChecked(true);
        }
        // firstLoad is cleared only after both setChecked calls, so on the first bind neither of
        // them starts a request.
        firstLoad = false;

        firstLoad = false;
        dismissLoading();
    }

    @Override
    protected void resetImageOption(View view) {
        // super is called first, so the circle shape and the t1 drawable for the placeholder,
        // error and fallback images override the base settings.
        super.resetImageOption(view);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Changes made during the first bind, or while a toggle request is in flight, return here
        // without sending anything.
        if(firstLoad || switching) {
            return;
        }

        switch (compoundButton.getId()) {
            case R.id.anchor_status_sb:
                // switching is set before the request starts, so a second toggle before the reply
                // arrives is ignored.
                switching = true;
                initPageData();
                break;
            case R.id.record_status_sb:
                switching = true;
                submitRecordStatus();
                break;
        }
    }

    /**
     * Sends the anchor switch's new state: checked posts to the open endpoint and unchecked to the
     * close endpoint, both with the schedule id.
     */
    private void initPageData() {
        // A pending skip is used up here: the flag is cleared and no request is sent.
        if(skipNextToggle) {
            skipNextToggle = false;
            return;
        }

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
            }

            // Success arrives as a message. After showing it, switching is cleared so the switches
            // respond again.
            @Override
            public void onLoadSuccess(String msg) {
                dismissLoading();
                showMessage(msg);

                switching = false;
            }

            @Override
            public void onLoadNoData() {
                // A no-data result also resets switching, so later toggles are handled.
                switching = false;
                dismissLoading();
                showEmptyView();
            }

            // Errors also clear switching; otherwise both switches would stay ignored for the rest
            // of the screen's life.
            @Override
            public void onLoadError(String msg) {
                switching = false;
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);

        // isChecked already holds the new position, because this method runs from onCheckedChanged
        // after the change.
        if(anchorStatusSwitch.isChecked()) {
            netOption.mUrl = ApiUrls.ANCHOR_STATUS_OPEN;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AnchorRaceInfoBean>>>(){};
            getData(callback);
        } else {
            netOption.mParams.put("schedule_id", scheduleId);
            netOption.mUrl = ApiUrls.ANCHOR_STATUS_CLOSE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AnchorRaceInfoBean>>>(){};
            getData(callback);
        }

    }

    /**
     * Does the same for the record switch: checked posts to the videotape open endpoint, unchecked
     * to the close endpoint.
     */
    private void submitRecordStatus() {
        if(skipNextToggle) {
            skipNextToggle = false;
            return;
        }

        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadSuccess(String msg) {
                dismissLoading();
                showMessage(msg);
                switching = false;
            }

            @Override
            public void onLoadNoData() {
                // As with the anchor switch, a no-data result resets switching.
                switching = false;
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                switching = false;
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        // Both branches use the same payload-free response type, so it is set once before the
        // branch.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};

        if(recordStatusSwitch.isChecked()) {
            netOption.mUrl = ApiUrls.VIDEOTAPE_OPEN;
            getData(callback);
        } else {
            netOption.mUrl = ApiUrls.VIDEOTAPE_CLOSE;
            getData(callback);
        }

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            // Opens the apply list for the same schedule. When the user comes back, onResume
            // reloads this screen's data.
            case R.id.anchor_apply_list:
                java.lang.Class intentClass = AnchorApplyActivity.class;
                Intent intent = new Intent(this,intentClass);
                intent.putExtra("schedule_id",scheduleId);
                startActivity(intent);
                break;
        }
    }

}
