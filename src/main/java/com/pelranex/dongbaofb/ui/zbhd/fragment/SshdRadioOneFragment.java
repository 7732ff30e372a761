/*
 * Shows the live message feed for one schedule in a RecyclerView and keeps polling for updates.
 * loadData sends schedule_id and last_id, and showMessages stores the first returned message's id
 * as the next last_id. It replaces the adapter data and appends a ViewType 1 item when nextPage is
 * 0, and otherwise adds the messages to the end. A 5-second CountDownTimer calls loadData when it
 * finishes. The timer restarts after no-data and error replies, and after every reply whose
 * time_slot is not "4", until onDestroyView cancels it. Pull-to-refresh sets nextPage back to 0
 * and loads at once.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.SshdRadioOneAdapter;
import com.pelranex.dongbaofb.bean.MessageBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SshdRadioOneFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private SshdRadioOneAdapter adapter;
    /**
     * Starts at "0" and is set back to "0" in onDestroyView, so a recreated view fetches from "0"
     * again.
     */
    private String lastId = "0";//最新一条消息的id
    private String scheduleId;
    private String status;//赛事状态
    /**
     * When 0, the next non-empty reply replaces the list; any other value appends to it. The value
     * is taken from each reply's next_page.
     */
    private int nextPage = 0;

    public static SshdRadioOneFragment newInstance(String scheduleId, String status) {
        Bundle args = new Bundle();
        args.putString("scheduleId", scheduleId);
        args.putString("status", status);
        SshdRadioOneFragment fragment = new SshdRadioOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        scheduleId = getArguments().getString("scheduleId");
        status = getArguments().getString("status");
    }

    @Override
    public void onRefresh() {
        // Only nextPage is reset, so the refresh request still carries the current lastId.
        nextPage = 0;
        loadData();
    }

    @Override
    protected void initView2(View view) {
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter = new SshdRadioOneAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            // The cast matches the BaseData<MessageBean> TypeReference set below.
            public void onLoadSuccess(Object object) {
                showMessages((MessageBean) object);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                SshdRadioOneFragment.this.addDisposable(disposable);
            }

            // No-data and error replies stop the spinner and restart the timer without checking
            // time_slot, so polling goes on after a failed request.
            @Override
            public void onLoadNoData() {
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                refreshTimer.cancel();
                refreshTimer.start();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                refreshTimer.cancel();
                refreshTimer.start();
            }

        };
        resetRequestParams();
        requestOption.mParams.put("schedule_id", scheduleId);
        requestOption.mParams.put("last_id", lastId);
        requestOption.mUrl = ApiUrls.SCHEDULE_MESSAGE_LIST;
        requestOption.isShowLoading = false;//取消父类的Loading展示
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<MessageBean>>>() {
        };
        request(netRequestCallbackImp);
    }

    /**
     * 展示赛事消息
     */
    public void showMessages(MessageBean messageBean) {
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        // For an empty reply the ViewType 1 item is added only when the adapter is empty.
        // Otherwise the shown list, lastId and nextPage all stay as they were.
        if (messageBean.message == null || messageBean.message.size() == 0) {
            if(adapter.getData().size()==0) {
                List<MessageBean> list = new ArrayList<>();
                MessageBean bean = new MessageBean();
                bean.message_type = "未开始";
                bean.team_type = "0";
                bean.ViewType = 1;
                list.add(bean);
                adapter.setNewData(list);
            }
        } else {
            // The first message's id becomes the last_id sent with the next poll.
            lastId = messageBean.message.get(0).id;
            if (nextPage == 0) {
                //设置赛事未开始
                MessageBean bean=new MessageBean();
                bean.message_type="未开始";
                bean.team_type="0";
                bean.ViewType=1;
                // The ViewType 1 item goes to the end of the received list, and that same list
                // object is handed to setNewData.
                messageBean.message.add(bean);
                adapter.setNewData(messageBean.message);
            } else {
                adapter.addData(messageBean.message);
            }
            nextPage = messageBean.next_page;
        }
        // Polling stops only when time_slot is exactly "4". A null time_slot keeps it going. Each
        // response cancels and restarts the single timer, so at most one poll is pending at a
        // time, also after a pull-to-refresh.
        if (!"4".equals(messageBean.time_slot)) {
            refreshTimer.cancel();
            refreshTimer.start();
        }
    }

    /**
     * onTick does nothing, so only onFinish matters. It fires 5000 ms after each start() and
     * triggers one loadData.
     */
    private CountDownTimer refreshTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            loadData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting lastId and cancelling the timer means no poll runs after the view is gone, and
        // a new view starts again from "0".
        lastId = "0";
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sshd_fragment_radio_one;
    }

    @Override
    protected boolean shouldRefresh() {
        return false;
    }
}
