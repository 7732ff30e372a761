/*
 * Shows a paged feed of hot notes. On the first page, a header row of hot circles comes above the
 * note rows. loadData sends page, uid and first_get_time, and showList turns each reply into
 * adapter rows, advancing page and first_get_time. Pull-to-refresh, the parent's refresh call, a
 * deleted note and load-more all come back to loadData, with page reset to 0 for the first three.
 * Row taps for like and delete come from the adapter: a like updates the tapped count text in
 * place, and a delete asks for confirmation and then reloads the feed. The fragment is registered
 * on RxBus while its view exists.
 */
package com.pelranex.dongbaofb.ui.tyq.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqMainAdapter;
import com.pelranex.dongbaofb.bean.NewTyqMainBean;
import com.pelranex.dongbaofb.bean.TyqHotCircleListBean;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyqListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides handling pull-to-refresh, it takes like and delete taps from NewTyqMainAdapter and
 * refresh and header events from the parent NewTyqFragment. Both header callbacks are empty.
 */
public class TyqHotFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener,
        NewTyqMainAdapter.deleteOnClickListner,NewTyqMainAdapter.gzOnClickListener, NewTyqFragment.HeaderStateListener,NewTyqFragment.Refreshable {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NewTyqMainAdapter adapter;
    /**
     * Sent as p; 0 makes showList replace all rows and add the hot circle header. Any other value
     * appends only note rows. It takes next_page from each reply and is set back to 0 by
     * onRefresh.
     */
    private int page=0;


    private boolean firstLoad=true;

    /**
     * Creation time in milliseconds at first, then first_get_time from each reply, which the next
     * request sends back.
     */
    private long firstGetTime = System.currentTimeMillis();
    private String circleId;

    @Override
    protected void initView2(View view) {
        swipeRefreshLayout=view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView=view.findViewById(R.id.recycler_note);
        OwnLinearLayoutManager layoutManager=new OwnLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter=new NewTyqMainAdapter(getContext());
        adapter.setGzOnClickListener(this);
        adapter.setDeleteOnClickListner(this);
        adapter.bindToRecyclerView(recyclerView);
        // The isRegistered check keeps a recreated view from registering the same fragment twice.
        // onDestroyView removes the registration.
        if (!RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().register(this);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().unregister(this);
        }
    }

    //数据网络请求
    @Override
    public void loadData() {
        NetRequestCallbackImp callbackImp=new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }
            @Override
            public void onLoadSuccess(Object o) {
                handleResponse((TyqListResponse) o);
            }
            @Override
            public void onLoadNoData() {
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                // With gone set to false, the adapter's end-of-list footer stays visible.
                adapter.loadMoreEnd(false);
            }

            @Override
            public void onLoadError(String msg) {
                // Load-more is turned off, and the footer is marked as failed and then completed,
                // so no further page is requested until a refresh or a success enables it again.
                adapter.setEnableLoadMore(false);
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            public void handleResponse(TyqListResponse response){
                showList(response);
                dismissLoading();
            }
            @Override
            public void addDisposable(Disposable rxSubscription) {
                TyqHotFragment.this.addDisposable(rxSubscription);
            }
        };

        resetRequestParams();
        // page is read when the request is built. A load-more therefore asks for the next_page
        // that showList stored from the previous reply.
        requestOption.mParams.put("p",""+page);
        requestOption.mParams.put("uid",UserSession.INSTANCE.getUid());
        requestOption.mParams.put("first_get_time",""+firstGetTime);
        requestOption.mUrl= ApiUrls.hotNoteList;
        requestOption.mTypeReference=new TypeReference<BaseModel<BaseData<TyqListResponse>>>(){};
        request(callbackImp);

    }

    /**
     * Both the spinner and the refresh indicator are stopped here, and load-more is enabled,
     * before the rows are built. Lower down, paging may turn off again.
     */
    private void showList(TyqListResponse response){
        firstGetTime = response.first_get_time;
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);
        // A marker entry with an empty image and type "loadMore" is added to the end of the hot
        // circle list whenever that list is present. With 3 hot circles, for example, the header
        // receives 4 entries.
        TyqHotCircleListBean hotCircleListBean=new TyqHotCircleListBean();
        hotCircleListBean.setImage("");
        hotCircleListBean.setType("loadMore");
        if (response.list.hot_circle!=null){response.list.hot_circle.add(hotCircleListBean);}
        List<NewTyqMainBean> list=new ArrayList<>();

        //是否有热门图片轮播
        if (page==0&&response.list.hot_circle!=null){
            NewTyqMainBean bean0=new NewTyqMainBean();
            bean0.hotCircleListBeen=response.list.hot_circle;
            bean0.itemType=0;
            list.add(bean0);
        }

        // Each note becomes its own row with itemType 2. For example, page 0 with hot circles and
        // 10 notes produces 11 rows.
        if (response.list.new_circle_note!=null){
            for (int i=0; i<response.list.new_circle_note.size(); i++){
                NewTyqMainBean bean=new NewTyqMainBean();
                bean.tyqNoteListBean=response.list.new_circle_note.get(i);
                bean.itemType=2;
                list.add(bean);

            }
        }

        // Page 0 replaces everything in the adapter. Any other page appends only the note rows.
        if (page==0) {

            // circleId takes the first note's circle id, and only when page 0 has at least one
            // note.
            if (response.list.new_circle_note!=null&&response.list.new_circle_note.size()!=0){

                //取得第一条数据的circleId
                circleId=response.list.new_circle_note.get(0).getCircle_id();
            }

            adapter.setNewData(list);
        }else {
            adapter.addData(list);
        }

        page=response.next_page;
        // A missing note list, or fewer than 10 notes, ends paging, and an empty adapter then
        // shows the exception view. Only the note count is checked, so a page 0 holding just the
        // header row and no notes still disables load-more.
        if (response.list.new_circle_note==null||response.list.new_circle_note.size()< 10){
            adapter.setEnableLoadMore(false);
            if (adapter.getData().size()==0){
                showExceptionView();
            }
        }else {
            // Registered again on each full page. It calls loadData, which sends the
            // page just stored.
            BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener=new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData();
                }
            };
            adapter.setOnLoadMoreListener(requestLoadMoreListener,recyclerView);
        }
        firstLoad=false;
    }
    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // With no network, load-more is turned off after the base handling.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh() {
        page = 0;
        adapter.setEnableLoadMore(false);
        loadData();

    }

    @Override
    public void gzOnClick(View view, TyqNoteListBean bean) {
        // A user with no uid is sent to LoginActivity, and no like request is made.
        if (TextUtils.isEmpty(UserSession.INSTANCE.getUid())){
            Intent intent=new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }


            NetRequestCallbackImp callbackImp=new NetRequestCallbackImp() {
                @Override
                public void onNetStart() {

                }
                @Override
                public void onLoadSuccess(Object o) {

                }

                @Override
                public void onLoadNoData() {
                    dismissLoading();
                }

                @Override
                public void onLoadError(String msg) {
                    dismissLoading();

                }

                @Override
                public void onLoadSuccess(String stringResult) {
                    super.onLoadSuccess(stringResult);
                    dismissLoading();
                    // The reply text selects the change. After the unlike text, the normal icon is
                    // shown and the number in the tapped TextView goes down by one; after the like
                    // text, the pressed icon is shown and the number goes up by one. For example,
                    // "12" becomes "11" or "13". Any other reply leaves the view as it is, with no
                    // toast.
                    if ("取消点赞成功".equals(stringResult)){
                        Drawable draw1 =getResources().getDrawable(R.drawable.dianzan_normal);
                        // setCompoundDrawables uses the drawable's own bounds, so they are set to
                        // its minimum size first; without them the icon would not be drawn at a
                        // size.
                        draw1.setBounds(0, 0, draw1.getMinimumWidth(), draw1.getMinimumHeight());
                        ((TextView)view).setCompoundDrawables(draw1,null,null,null);
                        ((TextView)view).setText(""+(Integer.parseInt(""+((TextView)view).getText())-1));

                    }else if ("点赞成功".equals(stringResult)){
                        Drawable draw1 =getResources().getDrawable(R.drawable.dianzan_pressed);
                        draw1.setBounds(0, 0, draw1.getMinimumWidth(), draw1.getMinimumHeight());
                        ((TextView)view).setCompoundDrawables(draw1,null,null,null);
                        ((TextView)view).setText(""+(Integer.parseInt(""+((TextView)view).getText())+1));
                    }
                }

                @Override
                public void addDisposable(Disposable rxSubscription) {
                    TyqHotFragment.this.addDisposable(rxSubscription);
                }
            };
            resetRequestParams();
            requestOption.mParams.put("uid",UserSession.INSTANCE.getUid());
            // Only the user id and the tapped note's id are sent; the server reply then selects
            // whether the count goes up or down.
            requestOption.mParams.put("note_id",""+bean.getId());
            requestOption.mUrl= ApiUrls.NOTE_LIKE;
            requestOption.mTypeReference=new TypeReference<BaseModel<BaseData>>(){};
            request(callbackImp);
    }



    @Override
    public void refresh() {
        this.onRefresh();
    }


    @Override
    public void onExpanded() {

    }

    @Override
    public void onCollapsed() {

    }


//删除帖子
    @Override
    public void deleteOnClick(View view, final TyqNoteListBean bean) {
        // Nothing is sent until the positive button is pressed, which closes the dialog and then
        // calls deleteNote. The negative button only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("是否删除该帖子")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteNote(bean);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Only note_id is sent. Whatever the reply text is, it is shown as a toast and the feed is
     * reloaded from page 0, so a removed note is no longer listed.
     */
    private void deleteNote(TyqNoteListBean bean){
        NetRequestCallbackImp callbackImp=new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }
            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(Object o) {

            }

            @Override
            public void onLoadSuccess(String stringResult) {
                super.onLoadSuccess(stringResult);
                dismissLoading();
                showToast(stringResult);
                onRefresh();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable rxSubscription) {
                TyqHotFragment.this.addDisposable(rxSubscription);
            }
        };
        resetRequestParams();
        requestOption.mParams.put("note_id",bean.getId());
        requestOption.mUrl= ApiUrls.TYQ_DELETE_NOTE;
        requestOption.mTypeReference=new TypeReference<BaseModel<BaseData>>(){};
        request(callbackImp);
    }

  @Override
    protected int getLayoutId(){
        return R.layout.fragment_tyq_hot;
    }


}
