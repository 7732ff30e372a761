/*
 * Shows one schedule entry for the team of the host TeamInfoActivity and lets the user apply to it
 * or cancel through the mCj and mQj views. loadData serves both jobs: isPendingClick and isCjMode,
 * set by onClick, choose between the TEAM_SCHEDULE detail request and the SCHEDULE_APPLY or
 * SCHEDULE_CANCEL request. info keeps the last loaded entry, and its id goes out as schedule_id.
 * After a successful apply or cancel, the flag is cleared and both this entry and the parent
 * fragment are reloaded. An EVENT_TEAM_REFRESH string on RxBus also triggers a reload.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import io.reactivex.disposables.Disposable;

public class YdzdItemOneZdssFragment extends BaseViewFragment implements View.OnClickListener {
    @BindView(R.id.team1_avator) ImageView mTeam1Avator;
    @BindView(R.id.team2_avator) ImageView mTeam2Avator;
    @BindView(R.id.team1_name_tv) TextView mTeam1Name;
    @BindView(R.id.team2_name_tv) TextView mTeam2Name;
    @BindView(R.id.race_name_tv) TextView mRaceName;
    /**
     * Bound to race_score_tv; showInfo writes VS or the score here.
     */
    @BindView(R.id.race_score_tv) TextView mRaceType;
    /**
     * Bound to race_type_tv; showInfo writes the start time, the running clock or the finished
     * label here.
     */
    @BindView(R.id.race_type_tv) TextView mRaceTime;
    @BindView(R.id.ydzd_qj) TextView mQj;
    @BindView(R.id.ydzd_cj) TextView mCj;
    @BindView(R.id.empty_content) TextView mEmptyContent;
    /**
     * Only read while a click is pending: true sends SCHEDULE_APPLY (set by mCj), false sends
     * SCHEDULE_CANCEL (set by mQj).
     */
    public boolean isCjMode = false;
    /**
     * True from a mCj or mQj click until its request ends. The InfoBean success, no-data and error
     * callbacks clear it, as do both early returns in loadData, so the next loadData falls back to
     * the plain detail request.
     */
    public boolean isPendingClick = false;
    /**
     * The entry from the last plain detail load; while it is null or has an empty id, clicks are
     * refused.
     */
    private InfoBean info = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String value) {
        if ("EVENT_TEAM_REFRESH".equals(value)) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp<InfoBean> callback = new NetRequestCallbackImp<InfoBean>() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(InfoBean bean) {
                dismissLoading();
                // mEmptyContent becomes null once the binding's unbind has cleared it, so a
                // response arriving after that skips the view.
                if(mEmptyContent != null) {
                    mEmptyContent.setVisibility(View.GONE);
                }
                if (isPendingClick) {
                    //  报名成功,或取消成功
                    if (isCjMode) {
                        // Counts come straight from the apply/cancel response, so they change
                        // before the refreshed detail arrives.
                        mCj.setText(String.format(getString(R.string.ydzd_cj), bean.apply_num));
                        mQj.setText(String.format(getString(R.string.ydzd_qj), bean.cancel_num));
                    } else {
                        mCj.setText(String.format(getString(R.string.ydzd_cj), bean.apply_num));
                        mQj.setText(String.format(getString(R.string.ydzd_qj), bean.cancel_num));
                    }
                    // Cleared before the loadData call below; otherwise that call would send the
                    // apply or cancel request again instead of fetching the detail. The parent
                    // YdzdItemOneFragment is then reloaded too, which requires this fragment to be
                    // nested in one.
                    isPendingClick = false;
                    loadData();
                    ((YdzdItemOneFragment) getParentFragment()).loadData();
                } else {
                    //  普通加载详情
                    info = bean;
                    // A null bean still replaces info, so clicks are refused until a later load
                    // returns an entry.
                    if (null != info) {
                        showInfo(info);
                    }
                }
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // Leaves the views and info as they were; only the pending click is dropped.
                isPendingClick = false;
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
                if(mEmptyContent != null) {
                    // Shows the empty view on any failure, whether from a detail load or from
                    // apply/cancel.
                    mEmptyContent.setVisibility(View.VISIBLE);
                }
                isPendingClick = false;
            }

            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                // The server's message is toasted only while a click is pending, so plain detail
                // loads stay silent.
                if (isPendingClick) {
                    //  报名成功,或取消成功
                    if (isCjMode) {
                        showToast(message);
                    } else {
                        showToast(message);
                    }
                }
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Routes the request's Disposable to the fragment's own addDisposable.
                YdzdItemOneZdssFragment.this.addDisposable(disposable);
            }
        };
        resetRequestParams();
        // uid is sent only when the session has a non-empty one, so the detail still loads without
        // it.
        if (!UserSession.INSTANCE.getUid().equals("") ) {
            requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        }
        // The host activity must be a TeamInfoActivity, or the cast throws; its id is turned into
        // a string by the + "" concatenation.
        requestOption.mParams.put("team_id", ((TeamInfoActivity) getActivity()).getId() + "");
        // schedule_id goes out on every request once an entry is loaded, plain reloads included.
        if(info!=null) {
            requestOption.mParams.put("schedule_id", info.id);
        }
        if (isPendingClick) {
            // A click before any entry has loaded, or on an entry with an empty id, only shows a
            // toast.
            if(info == null || TextUtils.isEmpty(info.id)) {
                showToast("暂无赛事");
                isPendingClick = false;
                return;
            }
            // Without a uid, the user is passed to TeamNavigator and no request is made.
            if(TextUtils.isEmpty(UserSession.INSTANCE.getUid())) {
                TeamNavigator.navigate(getActivity());
                isPendingClick = false;
                return;
            }
            // All three branches parse the reply with the same TypeReference, so onLoadSuccess
            // receives an InfoBean either way.
            if (isCjMode) {
                requestOption.mUrl = ApiUrls.SCHEDULE_APPLY;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
                };
                request(callback);
            } else {
                requestOption.mUrl = ApiUrls.SCHEDULE_CANCEL;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
                };
                request(callback);
            }
        } else {
            requestOption.mUrl = ApiUrls.TEAM_SCHEDULE;
            requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
            };
            request(callback);
        }
    }

    public void showInfo(InfoBean bean) {
        mRaceName.setText(bean.race_shortname);
        // status must be non-null, since a switch on a null String throws. Any value other than 0,
        // 1 or 2 leaves the score, the time and their colours unchanged.
        switch (bean.status) {
            case "0"://未开赛
                mRaceType.setText("VS");
                // start_time is read as seconds and scaled to milliseconds for DateUtil, e.g.
                // "1500" becomes "1500000". A null start_time counts as 0, and a non-numeric one
                // throws NumberFormatException.
                mRaceTime.setText(DateUtil.timeStampFormat((Long.parseLong(bean.start_time==null?"0":bean.start_time) * 1000) + ""));
                mRaceTime.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status0));
                mRaceType.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status0));
                break;
            case "1"://比赛中
                mRaceType.setText(bean.team1_score + " - " + bean.team2_score);//4-2
                // consume_times is reduced modulo 60 before display, e.g. consume_time 38 with
                // consume_times 1220 shows 38:20.
                mRaceTime.setText("比赛中 " + bean.consume_time + ":" + (bean.consume_times % 60) + "'");//38:20
                mRaceTime.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status1));
                mRaceType.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status1));
                break;
            case "2"://已结束
                mRaceType.setText(bean.team1_score + " - " + bean.team2_score);
                mRaceTime.setText("已结束");
                mRaceTime.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status2));
                mRaceType.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.zbhd_status2));
                break;
        }
        // Counts are written after the switch, so they are set whatever the status.
        mCj.setText(String.format(getString(R.string.ydzd_cj), bean.apply_num));
        mQj.setText(String.format(getString(R.string.ydzd_qj), bean.cancel_num));
        mTeam1Name.setText(bean.team1_shortname);
        mTeam2Name.setText(bean.team2_shortname);
        // Image paths are stored relative and prefixed with the session's image base URL.
        loadImage(mTeam1Avator, UserSession.INSTANCE.getImageBaseUrl() + bean.team1_image);
        loadImage(mTeam2Avator, UserSession.INSTANCE.getImageBaseUrl() + bean.team2_image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_item_zdss;
    }

    @Override
    protected void initView2(View view) {
        // The asset font is loaded each time the view is built and is applied only to the VS/score
        // view.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TCCEB.TTF");
        mRaceType.setTypeface(typeface);
        mCj.setOnClickListener(this);
        mQj.setOnClickListener(this);
        // Guarded so a rebuilt view does not register twice; onDestroyView undoes the
        // registration.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ydzd_cj:
                // Both clicks set the mode before the request, since loadData reads
                // these flags to choose the endpoint.
                isPendingClick = true;
                isCjMode = true;
                loadData();
                break;
            case R.id.ydzd_qj:
                isPendingClick = true;
                isCjMode = false;
                loadData();
                break;
        }
    }

    @Override
    protected void onImageLoadStart(View view) {
        super.onImageLoadStart(view);
        // Set after super, so these values override any the base class put in the same fields.
        // Avatars render circular, with one drawable for placeholder, fallback and error.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }
}
