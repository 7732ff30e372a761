/*
 * Lists the user's messages paged from ApiUrls.MY_MESSAGE_URL. Tapping a message first sends a
 * delete for its id. It then opens a screen chosen by the prefix of msg_type, passing other_id. A
 * successful delete posts "EVENT_MAIN_ADD_UPDATE" on RxBus and reloads from page 0. Paging follows
 * the same pattern as the list load: replace on page 0, append otherwise, store next_page and
 * first_get_time, and install a load-more listener when a page holds at least 10 messages.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MyMessageAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.MyMessageResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.UrlWebActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleViewerActivity;

import io.reactivex.disposables.Disposable;

public class MyMessageActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener {

    private MyMessageAdapter adapter;
    /**
     * Starts at the int default of 0, which the callback treats as the first page.
     */
    private int page;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Starts at 0, so the first request sends "0"; each response then overwrites it.
     */
    private long firstGetTime;

    @Override
    protected void initView() {
        setTitle(getString(R.string.wdxx));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new MyMessageAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed in is the clicked MyMessageAdapter, so its data holds
                // InfoBean rows.
                InfoBean infoBean = (InfoBean) adapter.getData().get(position);
                // The delete request is sent for every tapped message, even when its prefix opens
                // no screen. Its reload runs on its own, apart from any screen started below.
                deleteMessage(infoBean.id);
                Intent intent = new Intent();
                // the first two characters of msg_type pick the screen to open
                String typeStr = infoBean.msg_type.substring(0, 2);
                // XT, BF, SH and LB open a web page built from other_id; ZD, SS and ZR open team,
                // race and schedule screens. Any other prefix opens no screen.
                switch (typeStr) {
                    case "XT":
                    case "BF":
                    case "SH":
                    case "LB":
                        // Web screens receive the URL built from other_id under "ARG_URL",
                        // together with an "is_msg" flag set to true.
                        intent.putExtra("is_msg", true);
                        intent.putExtra("ARG_URL", ApiUrls.newsDetailUrl(infoBean.other_id));
                        intent.setClass(MyMessageActivity.this, UrlWebActivity.class);
                        break;
                    case "ZD":
                        intent.setClass(MyMessageActivity.this, TeamInfoActivity.class);
                        // Team and race screens receive other_id under "id"; the schedule screen
                        // receives it under "schedule_id".
                        intent.putExtra("id", infoBean.other_id);
                        break;
                    case "SS":
                        intent.setClass(MyMessageActivity.this, RaceInfoActivity.class);
                        intent.putExtra("id", infoBean.other_id);
                        break;
                    case "ZR":
                        intent.setClass(MyMessageActivity.this, ScheduleViewerActivity.class);
                        intent.putExtra("schedule_id", infoBean.other_id);
                        break;
                    default:
                        return;
                }

                startActivity(intent);
            }
        });
    }

    /**
     * Posts the message id to ApiUrls.DELETE_MESSAGE_URL, refilling the shared netOption after
     * resetting it.
     */
    private void deleteMessage(String id) {
        NetRequestCallbackImp deleteRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onLoadSuccess(Object result) {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();
                // The event string goes to any RxBus subscriber. The list then reloads from page 0
                // so the deleted message drops out.
                RxBus.getDefault().post("EVENT_MAIN_ADD_UPDATE");
                page = 0;
                loadNetData();
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }
        };

        resetNetOption();

        netOption.mParams.put("id", id);
        netOption.mUrl = ApiUrls.DELETE_MESSAGE_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(deleteRequestCallbackImp);
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp myMessageCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(Object result) {
                renderResponse((MyMessageResponse) result);
            }

            public void renderResponse(MyMessageResponse myMessageResponse) {

                dismissLoading();
                // The footer is reset to complete before the data changes, on every successful
                // response.
                adapter.loadMoreComplete();

                firstGetTime = myMessageResponse.getFirst_get_time();

                // Page 0 replaces the list, for example after a refresh or a delete; later pages
                // append to it.
                if (page == 0) {
                    adapter.setNewData(myMessageResponse.getList());
                } else {
                    adapter.addData(myMessageResponse.getList());
                }

                // Example: after page 0 returns next_page 1, the next load-more request sends p=1.
                page = myMessageResponse.getNext_page();

                // Fewer than 10 messages marks the last page. Example: 3 messages turn load-more
                // off, and the empty view appears only if the adapter holds no rows.
                if (myMessageResponse.getList().size() < 10) {
                    adapter.setEnableLoadMore(false);

                    if (adapter.getData().size() == 0) {
                        showEmptyView();
                    }
                } else {
                    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    // The listener reruns loadNetData, which reads the page just stored; it is
                    // installed again after each full page.
                    adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                }
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
                // On error the footer shows a failure. Because page is not advanced, a retry asks
                // for the same page.
                adapter.loadMoreFail();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }
        };

        resetNetOption();
        netOption.mParams.put("p", "" + page);
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mUrl = ApiUrls.MY_MESSAGE_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<MyMessageResponse>>>() {
        };

        getData(myMessageCallback);

    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the callback replace the list. Load-more is switched off so
        // the footer cannot request an old page during the reload.
        page = 0;
        adapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymessage;
    }
}
