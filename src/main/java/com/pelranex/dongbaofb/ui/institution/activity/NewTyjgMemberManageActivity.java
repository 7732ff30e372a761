/*
 * Lets a manager open the member sub-screens of one institution and toggle three institution
 * settings (referee, leader, identity requirement) with switches whose start state comes from the
 * launching intent. Each user toggle passes through onCheckedChanged, which sets updating and
 * sends one request for that switch; while updating is true, further toggles are reverted without
 * an event. When a request fails or the server disagrees, the callback sets skipNextChange and
 * then flips the switch back with setChecked. The resulting second onCheckedChanged reaches the
 * update method, which consumes the flag and returns without sending anything.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberManagerNeedIdentityBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

public class NewTyjgMemberManageActivity extends BaseViewActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView personManagerText;
    private TextView playerManagerText;
    private TextView institutionManagerText;
    private TextView refereeManagerText;
    private TextView leaderManagerText;
    private SwitchButton refereeSwitch;
    private SwitchButton leaderSwitch;
    private SwitchButton identitySwitch;
    /**
     * These intent extras are strings, and only "0" means off. Any other value, including a
     * missing extra, starts the switch on.
     */
    private String openReferee;
    private String openLeader;
    private String needIdentity;
    private String institutionId;
    private boolean updating = false;//锁定状态
    /**
     * Stays true until initView has set all three switches, so onCheckedChanged ignores setup
     * events without showing the error message.
     */
    private boolean initializing = true;
    /**
     * Set right before a programmatic rollback flip. The next update method call sees it, clears
     * it together with updating, and sends nothing.
     */
    private boolean skipNextChange = false;//跳出状态

    @Override
    protected void beforeInitView() {
        institutionId = getIntent().getStringExtra("id");
        openReferee = getIntent().getStringExtra("open_referee");
        openLeader = getIntent().getStringExtra("open_leader");
        needIdentity = getIntent().getStringExtra("need_identity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tyjg_member_manage;
    }

    @Override
    protected void initView() {
        setTitle("成员管理");
        personManagerText = findViewById(R.id.jgcy_manager);
        personManagerText.setOnClickListener(this);
        playerManagerText = findViewById(R.id.jgqy_manager);
        playerManagerText.setOnClickListener(this);
        institutionManagerText = findViewById(R.id.jgzd_manager);
        institutionManagerText.setOnClickListener(this);
        refereeManagerText = findViewById(R.id.referee_manager);
        refereeManagerText.setOnClickListener(this);
        leaderManagerText = findViewById(R.id.leader_manager);
        leaderManagerText.setOnClickListener(this);

        refereeSwitch = findViewById(R.id.referee_sb);
        refereeSwitch.setOnCheckedChangeListener(this);
        leaderSwitch = findViewById(R.id.leader_sb);
        leaderSwitch.setOnCheckedChangeListener(this);
        identitySwitch = findViewById(R.id.should_id_sb);
        identitySwitch.setOnCheckedChangeListener(this);

        // setCheckedNoEvent applies the starting state without calling onCheckedChanged, so
        // opening the screen sends no request.
        if ("0".equals(openReferee)) {
            refereeSwitch.setCheckedNoEvent(false);
        } else {
            refereeSwitch.setCheckedNoEvent(true);
        }

        if ("0".equals(openLeader)) {
            leaderSwitch.setCheckedNoEvent(false);
        } else {
            leaderSwitch.setCheckedNoEvent(true);
        }

        if ("0".equals(needIdentity)) {
            identitySwitch.setCheckedNoEvent(false);
        } else {
            identitySwitch.setCheckedNoEvent(true);
        }
        initializing = false;
    }


    @Override
    public void onClick(View view) {
        // Every sub-screen receives the institution id under "id". The team screen is reached
        // through TeamNavigator instead of a direct Intent.
        switch (view.getId()) {
            case R.id.jgcy_manager: {
                startActivity(new Intent(this, NewTyjgMemberPersonActivity.class).putExtra("id", institutionId));
                break;
            }
            case R.id.jgqy_manager: {
                startActivity(new Intent(this, NewTyjgMemberPlayerActivity.class).putExtra("id", institutionId));
                break;
            }
            case R.id.jgzd_manager: {
                TeamNavigator.navigate(institutionId, this);
                break;
            }
            case R.id.leader_manager: {
                startActivity(new Intent(this, YdjgLeaderActivity.class).putExtra("id", institutionId));
                break;
            }
            case R.id.referee_manager: {
                startActivity(new Intent(this, YdjgRefereeActivity.class).putExtra("id", institutionId));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 更新机构裁判开启状态
     */
    private void updateReferee() {
        // A set flag means this call came from a rollback flip, not from the user. Example: the
        // referee request fails, so onLoadError clears updating, sets the flag and flips the
        // switch. onCheckedChanged then sets updating and calls here, and this branch clears both
        // and returns, so no second request goes out.
        if (skipNextChange) {
            skipNextChange = false;
            updating = false;
            return;
        }
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object object) {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
                updating = false;
                skipNextChange = true;
                // setChecked, unlike setCheckedNoEvent, fires onCheckedChanged. Because updating
                // was cleared just above, that call is not rejected as a toggle during a request.
                refereeSwitch.setChecked(!refereeSwitch.isChecked());
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
                updating = false;
                // The refresh event is posted on the default RxBus before the failure check, so
                // subscribers are notified even when the change is rolled back.
                RxBus.getDefault().post(EventConstants.EVENT_TYJG_INFO_REFRESH);
                if ("修改失败".equals(s)) {//修改失败 回滚状态
                    skipNextChange = true;
                    refereeSwitch.setChecked(!refereeSwitch.isChecked());
                }
            }
        };
        resetNetOption();
        // Only the institution id is sent, with no on/off value. The identity update, by contrast,
        // picks its URL from the switch state.
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.TYJG_REFEREE_SWITCH;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    /**
     * 更新机构领队开启状态
     */
    private void updateLeader() {
        // Same rollback guard as in updateReferee, applied to the leader switch.
        if (skipNextChange) {
            skipNextChange = false;
            updating = false;
            return;
        }
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object object) {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
                updating = false;
                skipNextChange = true;
                leaderSwitch.setChecked(!leaderSwitch.isChecked());
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
                RxBus.getDefault().post(EventConstants.EVENT_TYJG_INFO_REFRESH);
                updating = false;//解锁
                if ("修改失败".equals(s)) {//修改失败 回滚状态
                    skipNextChange = true;
                    leaderSwitch.setChecked(!leaderSwitch.isChecked());
                }
            }
        };
        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.TYJG_LEADER_SWITCH;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    /**
     * 更新机构身份是否开启状态
     */
    private void updateIdentity() {
        // Same rollback guard, applied to the identity switch; the flip made in handleIdentity or
        // onLoadError ends here.
        if (skipNextChange) {
            skipNextChange = false;
            updating = false;
            return;
        }
        NetRequestCallbackImp imp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                handleIdentity((TyjgMemberManagerNeedIdentityBean) object);
            }

            public void handleIdentity(TyjgMemberManagerNeedIdentityBean identityBean) {
                dismissLoading();
                // Unlocks before the flip below, so the flip is not turned back as a change while
                // a request is in flight.
                updating = false;
                // The switch is matched to the server's is_need_identity, where 1 means on.
                // Example: the user turns the switch on and the open request returns 0, so the
                // switch is flipped off and the refresh event is posted. If the reply already
                // matches the switch, nothing changes and no event is sent.
                if ((identityBean.getIs_need_identity() == 0 && identitySwitch.isChecked()) || (identityBean.getIs_need_identity() == 1 && !identitySwitch.isChecked())) {
                    skipNextChange = true;
                    identitySwitch.setChecked(!identitySwitch.isChecked());
                    RxBus.getDefault().post(EventConstants.EVENT_TYJG_INFO_REFRESH);
                }
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
                // On error the switch is flipped back without a request. updating is cleared
                // before this flip, so onCheckedChanged does not take its updating branch.
                updating = false;
                skipNextChange = true;
                identitySwitch.setChecked(!identitySwitch.isChecked());
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
                updating = false;
            }
        };
        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        // The switch already shows the new state here, so a checked switch sends the open request
        // and an unchecked one sends the close request. Both parse the same identity bean.
        if (identitySwitch.isChecked()) {
            netOption.mUrl = ApiUrls.TYJG_IDENTITY_OPEN;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberManagerNeedIdentityBean>>>() {
            };
            getData(imp);
        } else {
            netOption.mUrl = ApiUrls.TYJG_IDENTITY_CLOSE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberManagerNeedIdentityBean>>>() {
            };
            getData(imp);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // During setup the event is ignored silently. While a request is in flight, the tap is
        // undone with setCheckedNoEvent and a message is shown, so the switch keeps the state that
        // request is about.
        if (initializing || updating) {
            if (!initializing) {
                showMessage("状态更改异常");
                ((SwitchButton) compoundButton).setCheckedNoEvent(!compoundButton.isChecked());
            }
            return;
        }
        // updating is set before each update method, so a second toggle stays blocked until a
        // callback or the skip branch clears it.
        switch (compoundButton.getId()) {
            case R.id.referee_sb: {
                updating = true;
                updateReferee();
                break;
            }
            case R.id.leader_sb: {
                updating = true;
                updateLeader();
                break;
            }
            case R.id.should_id_sb: {
                updating = true;
                updateIdentity();
                break;
            }
        }
    }
}
