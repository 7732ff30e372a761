/*
 * Shows the team's first activity (name, start time, address, notes) with join and leave buttons
 * that carry their counts. loadData runs in one of two modes chosen by mIsSubmitting. A plain load
 * fetches team info and shows the first entry of new_events. A submission sends an apply or cancel
 * request for that entry, depending on mIsApply. After a successful submission the counts are
 * updated, the flag is cleared, and both this fragment and its parent YdzdItemOneFragment reload.
 * The fragment also reloads on an "EVENT_TEAM_REFRESH" string from RxBus.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.NewEventBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;

public class YdzdItemOneZdhdFragment extends BaseViewFragment implements View.OnClickListener {
    @BindView(R.id.ydzd_fragment_item_index_name)
    TextView mHdmc;
    @BindView(R.id.ydzd_fragment_item_index_time)
    TextView mHdsj;
    @BindView(R.id.ydzd_fragment_item_index_address)
    TextView mHddd;
    @BindView(R.id.ydzd_fragment_item_index_zysx)
    TextView mZysx;
    @BindView(R.id.ydzd_cj)
    TextView mCj;
    @BindView(R.id.ydzd_qj)
    TextView mQj;


    /**
     * Activities from the latest plain load; only the first entry is shown and used for join or
     * leave requests.
     */
    public List<NewEventBean> mEvents;
    /**
     * Set by a button click and cleared when the submission finishes or fails, or when there is no
     * activity to submit. While it is set, loadData submits instead of loading.
     */
    public boolean mIsSubmitting = false;//是否提交
    /**
     * Only read while mIsSubmitting is set: true picks TEAM_EVENT_APPLY and false picks
     * TEAM_EVENT_CANCEL.
     */
    public boolean mIsApply = false;//是否申请，即参加

    @Override
    protected void initView2(View view) {
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    public void showEvent(NewEventBean newEventBean) {
        mHdmc.setText(newEventBean.name);
        // An empty start_time clears the time line instead of formatting it.
        if (!TextUtils.isEmpty(newEventBean.start_time)) {
            mHdsj.setText(DateUtil.timeStampFormat(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm"),
                    DateUtil.getS2MsDateTime(newEventBean.start_time)));
        } else {
            mHdsj.setText("");
        }
        mHddd.setText(newEventBean.address);
        mZysx.setText(newEventBean.content);
        // The counts are filled into the R.string.ydzd_cj and ydzd_qj templates, and the same
        // templates are reused when a submission returns new counts.
        mCj.setText(String.format(getString(R.string.ydzd_cj), newEventBean.apply_num));
        mCj.setOnClickListener(this);
        mQj.setText(String.format(getString(R.string.ydzd_qj), newEventBean.cancel_num));
        mQj.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String type) {
        if ("EVENT_TEAM_REFRESH".equals(type)) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp requestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                InfoBean bean = (InfoBean) data;
                applyInfo(bean);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                // Clearing the flag means the next refresh fetches the list rather than repeating
                // the failed submission.
                mIsSubmitting = false;
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                //提交时，toast提示报名
                if (mIsSubmitting) {
                    if (mIsApply) {
                        showToast(msg);
                    } else {
                        showToast(msg);
                    }
                }
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdzdItemOneZdhdFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            private void applyInfo(InfoBean bean) {
                dismissLoading();
                if (mIsSubmitting) {//刷新报名后的数据
                    if (mIsApply) {//提交参加活动
                        mCj.setText(String.format(getString(R.string.ydzd_cj), bean.apply_num));
                        mQj.setText(String.format(getString(R.string.ydzd_qj), bean.cancel_num));
                    } else {
                        mCj.setText(String.format(getString(R.string.ydzd_cj), bean.apply_num));
                        mQj.setText(String.format(getString(R.string.ydzd_qj), bean.cancel_num));
                    }
                    // The flag must be cleared before loadData runs, or that call would send the
                    // same apply or cancel request again.
                    mIsSubmitting = false;
                    // This fragment then reloads its list and the parent reloads team info. The
                    // parent cast holds because the pages are created in YdzdItemOneFragment's
                    // child FragmentManager.
                    loadData();
                    ((YdzdItemOneFragment) getParentFragment()).loadData();
                } else {//获取活动列表

                    // An empty or null list keeps whatever activity is already on screen. mEvents
                    // then has no entry, so a later submission stops at the no-activity check.
                    mEvents = bean.new_events;
                    if (null == mEvents || mEvents.size() == 0) {

                    } else {
                        showEvent(mEvents.get(0));
                    }
                }
            }
        };

        resetRequestParams();
        // Signed-in users send uid and token with every request; a signed-out user sends neither.
        if (!UserSession.INSTANCE.getUid().equals("")) {
            requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
            requestOption.mParams.put("token", UserSession.INSTANCE.getToken());
        }
        // A submission is only possible after an activity was shown, since the click listeners are
        // set in showEvent, but a later refresh may have left mEvents empty.
        if (mIsSubmitting) {
            // Joining or leaving needs a signed-in user. Without a uid, TeamNavigator.navigate is
            // called with the activity and no request is sent.
            if (TextUtils.isEmpty(UserSession.INSTANCE.getUid())){
                TeamNavigator.navigate(getActivity());
                return;
            }
            // Without an id there is nothing to apply for. mIsSubmitting is cleared so the next
            // refresh loads the list again.
            if (null == mEvents || mEvents.size() == 0 || TextUtils.isEmpty(mEvents.get(0).id)) {
                showToast("暂无活动");
                mIsSubmitting = false;
                return;
            }
            // Apply and cancel send the same team_id and events_id and differ only in URL.
            if (mIsApply) {
                requestOption.mParams.put("team_id", ((TeamInfoActivity) getActivity()).getId());
                requestOption.mParams.put("events_id", mEvents.get(0).id);
                requestOption.mUrl = ApiUrls.TEAM_EVENT_APPLY;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {};
                request(requestCallback);
            } else {
                requestOption.mParams.put("team_id", ((TeamInfoActivity) getActivity()).getId());
                requestOption.mParams.put("events_id", mEvents.get(0).id);
                requestOption.mUrl = ApiUrls.TEAM_EVENT_CANCEL;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {};
                request(requestCallback);
            }
        } else {
            // The plain load sends no "type", unlike the team-info request in YdzdItemOneFragment.
            requestOption.mParams.put("id", ((TeamInfoActivity) getActivity()).getId());
            requestOption.mParams.put("model", "index");
            requestOption.mUrl = ApiUrls.TEAM_INFO;
            requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {};
            request(requestCallback);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ydzd_cj:
                // Each click sets both flags before loadData, which then takes the submission
                // path.
                mIsSubmitting = true;
                mIsApply = true;
                loadData();
                break;
            case R.id.ydzd_qj:
                mIsSubmitting = true;
                mIsApply = false;
                loadData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_item_zdhd;
    }
}
