/*
 * Shows one circle's detail page: a collapsing header with image, name, sponsor and a follow
 * button, above a paged list that begins with a member row and continues with notes. The circle
 * arrives either as a serialized "data" extra or as an "id" extra. loadNetData fetches pages by
 * nextPage and firstGetTime and rebuilds the header from each response, while onRefresh restarts
 * from page 0. Follow, like, delete and publish each send a request and then either patch the
 * tapped view or call onRefresh. An RxBus subscription, registered in initView and removed in
 * onDestroy, lets other screens trigger the same refresh.
 */
package com.pelranex.dongbaofb.ui.tyq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqMainAdapter;
import com.pelranex.dongbaofb.adapter.NewTyqMemberAdapter;
import com.pelranex.dongbaofb.bean.BaseTyqBean;
import com.pelranex.dongbaofb.bean.NewTyqMainBean;
import com.pelranex.dongbaofb.bean.NewTyqMemberBean;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqQzDetailResponse;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.widget.AppBarStateChangeListener;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewTyqQzDetailActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewTyqMainAdapter.deleteOnClickListner, NewTyqMainAdapter.gzOnClickListener, NewTyqMemberAdapter.onItemClickListener {

    private SwipeRefreshLayout refreshLayout;
    private TextView titleView;
    private ImageView backButton;
    private TextView followButton;
    private NewTyqMainAdapter mainAdapter;
    private RecyclerView noteRecycler;
    private ImageView headImage;
    private TextView shortNameView;
    private TextView sponsorView;
    /**
     * Page number sent as "p". When it is 0, the next successful load replaces the list; any other
     * value makes it append. It is overwritten from each response's next_page.
     */
    private int nextPage;
    private ImageView publishButton;
    /**
     * Null until the first response arrives when the activity was opened with only an "id" extra;
     * after that, each page load replaces it.
     */
    private BaseTyqBean circle;
    private String circleId;
    private String boundCircleId;
    /**
     * Taken from each response and sent back as first_get_time on the next request. It starts at
     * 0, and onRefresh does not reset it, so a refresh sends the value from the last response.
     */
    private long firstGetTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tyq_qz_detail;
    }

    @Override
    protected void initView() {


        // With a "data" extra, the header is filled at once further down. Otherwise only the id is
        // known, and the header waits for the first response.
        circle = (BaseTyqBean) getIntent().getSerializableExtra("data");
        if (circle == null) {
            circleId = getIntent().getStringExtra("id");
        } else {
            circleId = circle.getCircle_id();
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.tyq_srl);
        refreshLayout.setOnRefreshListener(this);
        backButton = (ImageView) findViewById(R.id.base_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.base_title);
        followButton = (TextView) findViewById(R.id.base_sqjr);
        followButton.setOnClickListener(this);

        headImage = (ImageView) findViewById(R.id.tyq_item_head);
        shortNameView = (TextView) findViewById(R.id.tv_shortname);
        sponsorView = (TextView) findViewById(R.id.tv_zbdw);

        noteRecycler = (RecyclerView) findViewById(R.id.recycler_note);
        OwnLinearLayoutManager manager = new OwnLinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        noteRecycler.setLayoutManager(manager);
        noteRecycler.setHasFixedSize(true);
        mainAdapter = new NewTyqMainAdapter(this);
        mainAdapter.setGzOnClickListener(this);
        mainAdapter.setOnMemberClickListener(this);
        mainAdapter.setDeleteOnClickListner(this);
        // The adapter is bound to this RecyclerView so that the load-more listener registered
        // later can be tied to the same list.
        mainAdapter.bindToRecyclerView(noteRecycler);

        publishButton = (ImageView) findViewById(R.id.tyq_fb);
        publishButton.setOnClickListener(this);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbarLayout);
        // Only the two end states act. The toolbar title is hidden while the bar is expanded and
        // is shown with the circle name once it is fully collapsed. Intermediate states leave the
        // title as it was.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titleView.setVisibility(View.GONE);


                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (circle != null) {
                        titleView.setText(circle.getName());
                    }
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        });

        if (circle != null) {
            initPageData();
        }

        // The isRegistered check stops this instance from being registered twice. onDestroy
        // unregisters it with the same check.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    /**
     * Fills the header from the current circle and sets the follow button from is_care: 0 gives
     * the follow style and 1 the unfollow style. Any other value leaves the button unchanged.
     */
    private void initPageData() {
        boundCircleId = circle.getCircle_id();
        showImage(headImage, UserSession.INSTANCE.getImageBaseUrl() + circle.getImage());
        shortNameView.setText(circle.getName());
        if (circle.getIs_care() == 0) {
            followButton.setBackgroundResource(R.drawable.tyjg_sqjr);
            followButton.setText("关注");
        } else if (circle.getIs_care() == 1) {
            followButton.setBackgroundResource(R.drawable.tyq_tcqz);
            followButton.setText("取消关注");
        }
    }

    @Override
    public void loadNetData() {
        //请求圈子详情列表
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp<NewTyqQzDetailResponse>() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(NewTyqQzDetailResponse data) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                circle = data.list;
                initPageData();
                firstGetTime = data.first_get_time;
                mainAdapter.loadMoreComplete();
                // Load-more is re-enabled on each success, which undoes the disable done by
                // onRefresh or by a failed load.
                mainAdapter.setEnableLoadMore(true);
                //圈子基本信息主办单位成员列表
                showImage(headImage, UserSession.INSTANCE.getImageBaseUrl() + data.list.getImage());
                shortNameView.setText(data.list.getName());
                // The sponsor text is set only here, so it stays blank until the first response
                // even when a "data" extra was passed.
                sponsorView.setText("主办单位：" + data.list.getSponsor());


                // Rows for this page: at most one member row (itemType 3), followed by one row per
                // note (itemType 2) in server order.
                List<NewTyqMainBean> newTyqMainBeanList = new ArrayList<>();

                //圈子成员
                if (data.list.getMember_list() != null) {
                    // The member row is added on every page that returns a member list; the server
                    // sends one with the first page only.
                    NewTyqMainBean memberBean = new NewTyqMainBean();
                    memberBean.newTyqMemberBeen = data.list.getMember_list();
                    memberBean.type = data.list.getType();
                    memberBean.member_num = data.list.getMember_num();
                    memberBean.is_team = data.list.getIs_team();
                    memberBean.id = data.list.getId();
                    memberBean.relation_id = data.list.getRelation_id();
                    memberBean.is_special = data.list.getIs_special();
                    memberBean.itemType = 3;
                    newTyqMainBeanList.add(memberBean);
                }

                if (data.list.getNew_circle_note() != null) {
                    for (int i = 0; i < data.list.getNew_circle_note().size(); i++) {
                        NewTyqMainBean mainBean = new NewTyqMainBean();
                        mainBean.tyqNoteListBean = data.list.getNew_circle_note().get(i);
                        mainBean.itemType = 2;
                        newTyqMainBeanList.add(mainBean);
                    }
                }

                // Example: onRefresh sets nextPage to 0, so the first page replaces the list. If
                // that response carries next_page 1, the next load-more request sends p=1, and its
                // rows are appended with addData.
                if (nextPage == 0) {

                    mainAdapter.setNewData(newTyqMainBeanList);
                } else {
                    mainAdapter.addData(newTyqMainBeanList);
                }
                nextPage = data.next_page;
                // A page with no notes or fewer than 10 is treated as the last, and load-more ends
                // with its end footer. A page with 10 or more registers a listener that calls
                // loadNetData again when the list reaches its end. Example: pages of 10 and then 7
                // notes give two loads and then the end footer.
                if (data.list.getNew_circle_note() == null || data.list.getNew_circle_note().size() < 10) {
                    mainAdapter.loadMoreEnd(false);
                } else {
                    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();

                        }
                    };
                    mainAdapter.setOnLoadMoreListener(loadMoreListener, noteRecycler);

                }
            }

            @Override
            public void onLoadNoData() {
                // An empty result only stops the spinners and shows the empty view; the adapter's
                // rows and paging are not touched.
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showEmptyView();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                // After a failure, load-more is switched off, so no further page is requested
                // until a pull-to-refresh leads to a successful load.
                mainAdapter.setEnableLoadMore(false);
                mainAdapter.loadMoreFail();
                mainAdapter.loadMoreComplete();

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        // Every request in this activity fills the same netOption field. Each one calls
        // resetNetOption before setting its own parameters, URL and response type.
        resetNetOption();
        netOption.mParams.put("p", nextPage + "");
        netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        netOption.mParams.put("circle_id", circleId);
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mUrl = ApiUrls.CIRCLE_DETAIL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyqQzDetailResponse>>>() {
        };
        getData(callbackImp);
    }

    /**
     * 关注/取消关注圈子
     */
    private void toggleFollow() {
        // Only the String overload of onLoadSuccess acts. The exact server message picks the
        // button style, and any other message leaves it unchanged. onRefresh then reloads page 0,
        // and initPageData re-applies is_care from the fresh data.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                if ("取消关注成功".equals(msg)) {
                    followButton.setBackgroundResource(R.drawable.tyjg_sqjr);
                    followButton.setText("关注");
                } else if ("关注成功".equals(msg)) {
                    followButton.setBackgroundResource(R.drawable.tyq_tcqz);
                    followButton.setText("取消关注");
                }

                onRefresh();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        netOption.mParams.put("circle_id", circleId);
        netOption.mUrl = ApiUrls.circleFollow;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Switches on resultCode, not requestCode. Only result code 100 with a "result" extra of
        // "success" reloads from page 0; a null intent is ignored.
        switch (resultCode) {
            case 100:
                if (intent != null) {
                    if ("success".equals(intent.getStringExtra("result"))) {
                        onRefresh();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.tyq_fb:
                // Passes the current circle to the publish screen with request code 100. circle is
                // still null if the page was opened by id and no load has finished.
                Intent intent = new Intent(this, NewTyqFbActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", circle);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);

                break;
            case R.id.base_sqjr:
                // Following needs a logged-in user. With an empty uid, the login screen opens and
                // no follow request is sent.
                if (TextUtils.isEmpty(UserSession.INSTANCE.getUid())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                toggleFollow();
                break;
            case R.id.jrgxss:


                break;

        }
    }

    @Override
    public void onMemberItemClick(NewTyqMemberBean newTyqMemberBeen) {
        TeamNavigator.openUserProfile(newTyqMemberBeen.getMid(), this);
    }

    @Override
    public void gzOnClick(View v, TyqNoteListBean bean) {
        // Likes or unlikes one note and patches the tapped view in place rather than reloading the
        // list.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                if ("取消点赞成功".equals(msg)) {
                    // The tapped view must be a TextView whose text is an integer count, or
                    // parseInt throws NumberFormatException. Unliking subtracts 1 and liking adds
                    // 1, so "5" becomes "6" after a like. Any other message leaves the view
                    // unchanged.
                    Drawable drawable = getResources().getDrawable(R.drawable.dianzan_normal);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without this the icon would have empty bounds and
                    // not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) v).setCompoundDrawables(drawable, null, null, null);
                    ((TextView) v).setText("" + (Integer.parseInt(((TextView) v).getText() + "") - 1));
                } else if ("点赞成功".equals(msg)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.dianzan_pressed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) v).setCompoundDrawables(drawable, null, null, null);
                    ((TextView) v).setText("" + (Integer.parseInt(((TextView) v).getText() + "") + 1));
                }
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        netOption.mParams.put("note_id", bean.getId() + "");
        netOption.mUrl = ApiUrls.NOTE_LIKE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    public void onRefresh() {
        // Resets paging so that the next success replaces the list. Load-more stays disabled until
        // that load's success turns it back on.
        nextPage = 0;
        mainAdapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        // Calls super first to keep the base settings, then crops images to a circle and uses the
        // default head drawable for the placeholder, error and fallback cases.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    public void deleteOnClick(View view, final TyqNoteListBean note) {
        // The note is deleted only from the positive button; the negative button just closes the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("是否删除该帖子")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteNote(note);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * After the server confirms, the list reloads from page 0 instead of removing the row locally.
     */
    private void deleteNote(TyqNoteListBean tyqNoteListBean) {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                onRefresh();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("note_id", tyqNoteListBean.getId());
        netOption.mUrl = ApiUrls.TYQ_DELETE_NOTE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    /**
     * Delivered on the main thread, so onRefresh may touch views. Any string other than
     * "TYQTZ_REFRESH" posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTz(String rev) {
        if ("TYQTZ_REFRESH".equals(rev)) {
            onRefresh();
        }
    }
}
