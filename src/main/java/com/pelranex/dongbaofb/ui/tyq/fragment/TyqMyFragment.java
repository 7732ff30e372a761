/*
 * Shows the logged-in user's circle list: an optional header row of circles followed by paged
 * notes fetched from ApiUrls.TYQ_LIST_URL. Pull-to-refresh, the RxBus "TYQTZ_REFRESH" event, the
 * parent's refresh() call, a successful delete and an activity result of 200 all go through
 * onRefresh, which resets page to 0 and calls requestTyqList. renderList replaces the adapter data
 * on page 0 and appends on later pages, storing the server's next_page and first_get_time for the
 * next request. Note cells call back into gzOnClick, which updates the tapped counter in place,
 * and deleteOnClick, which confirms and then posts a delete. Every request refills the shared
 * requestOption after resetRequestParams.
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
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqMainAdapter;
import com.pelranex.dongbaofb.bean.NewTyqMainBean;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyqListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the adapter's two cell callbacks and to the parent NewTyqFragment's header and
 * refresh interfaces; the header callbacks onExpanded and onCollapsed do nothing here.
 */
public class TyqMyFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener, NewTyqMainAdapter.deleteOnClickListner, NewTyqMainAdapter.gzOnClickListener, NewTyqFragment.HeaderStateListener, NewTyqFragment.Refreshable {

    private RecyclerView recyclerView;
    /**
     * Server page number sent as "p". 0 means the first page, and it is replaced by next_page
     * after every response that holds circles or notes.
     */
    private int page = 0;
    private SwipeRefreshLayout refreshLayout;
    private NewTyqMainAdapter adapter;
    /**
     * Set only on page 0, to the circle id of the first note in that response.
     */
    private String circleId;
    /**
     * Sent as "first_get_time" with every list request; renderList overwrites it with the value
     * the server returns.
     */
    private long firstGetTime = System.currentTimeMillis();

    @Override
    protected void initView2(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_note);
        OwnLinearLayoutManager ownLinearLayoutManager = new OwnLinearLayoutManager(getContext());
        ownLinearLayoutManager.setSmoothScrollbarEnabled(true);
        ownLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(ownLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new NewTyqMainAdapter(getContext());
        adapter.setGzOnClickListener(this);
        adapter.setDeleteOnClickListner(this);
        adapter.bindToRecyclerView(recyclerView);

        // The isRegistered guard avoids a second registration when the view is rebuilt;
        // onDestroyView undoes it.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view stops onEventHandle from calling onRefresh against views
        // that are gone.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because onRefresh touches the adapter. It reacts only to the
     * exact string "TYQTZ_REFRESH", and only while a uid is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String str) {
        if ("TYQTZ_REFRESH".equals(str) && !TextUtils.isEmpty(UserSession.INSTANCE.getUid())) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyq_hot;
    }

    /**
     * Left empty; in this class the list is fetched only through onRefresh and the load-more
     * listener.
     */
    @Override
    public void loadData() {
    }

    /**
     * Builds the response callback first, then returns without sending if there is no uid;
     * otherwise it sends the current page with uid and firstGetTime.
     */
    private void requestTyqList() {
        NetRequestCallbackImp tyqListRequest = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object result) {
                // The cast matches the TyqListResponse type set in mTypeReference below.
                renderResponse((TyqListResponse) result);
            }

            @Override
            public void addDisposable(Disposable d) {
                TyqMyFragment.this.addDisposable(d);
            }

            // With no data, the spinners stop but the adapter contents and page stay as they were.
            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            public void renderResponse(TyqListResponse tyqListResponse) {
                renderList(tyqListResponse);

                dismissLoading();
            }

            // Load-more is switched off and the footer is marked failed, then complete. Because
            // page is not advanced, the next refresh asks for the same page again.
            @Override
            public void onLoadError(String errorMsg) {
                adapter.setEnableLoadMore(false);
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }
        };

        // Without a logged-in uid, the method returns before touching requestOption, so nothing is
        // sent.
        if (TextUtils.isEmpty(UserSession.INSTANCE.getUid())) {
            return;
        }

        // requestOption is shared with gzOnClick and deleteNote, so it is cleared before this
        // request's own parameters are added.
        resetRequestParams();
        requestOption.mParams.put("p", page + "");
        requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        requestOption.mParams.put("first_get_time", firstGetTime + "");
        requestOption.mUrl = ApiUrls.TYQ_LIST_URL;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyqListResponse>>>() {
        };
        request(tyqListRequest);
    }

    private void renderList(TyqListResponse tyqListResponse) {
        // first_get_time is stored before the emptiness checks, so even an empty response updates
        // it.
        firstGetTime = tyqListResponse.first_get_time;
        refreshLayout.setRefreshing(false);
        dismissLoading();
        hideExceptionView();
        // Load-more is re-enabled here by default; the checks further down switch it off again
        // when this page turns out to be the last.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);
        List<NewTyqMainBean> tyqLstBeans = new ArrayList<>();
        // All circles go into one header row of type 1, which comes before the type 2 note rows;
        // only the first page adds it.
        if (page == 0 && tyqListResponse.list.my_circle != null && tyqListResponse.list.my_circle.size() > 0) {
            NewTyqMainBean newTyqMainBean = new NewTyqMainBean();
            newTyqMainBean.myCircleBeen = tyqListResponse.list.my_circle;
            newTyqMainBean.itemType = 1;
            tyqLstBeans.add(newTyqMainBean);
        }

        // Each note becomes one type 2 row, kept in server order.
        if (tyqListResponse.list.new_circle_note != null && tyqListResponse.list.new_circle_note.size() > 0) {
            for (int i = 0; i < tyqListResponse.list.new_circle_note.size(); i++) {
                NewTyqMainBean newTyqMainBean = new NewTyqMainBean();
                newTyqMainBean.tyqNoteListBean = tyqListResponse.list.new_circle_note.get(i);
                newTyqMainBean.itemType = 2;
                tyqLstBeans.add(newTyqMainBean);
            }
        }

        // With no circles and no notes, the first page clears the list and shows the exception
        // view, while a later page only turns off load-more; page is not advanced in that case.
        if ((tyqListResponse.list.new_circle_note == null || tyqListResponse.list.new_circle_note.size() <= 0) && (tyqListResponse.list.my_circle == null || tyqListResponse.list.my_circle.size() <= 0)) {
            if (page == 0) {
                adapter.setNewData(new ArrayList<>());
                showExceptionView();
            } else {
                adapter.setEnableLoadMore(false);
            }

            return;
        }

        // Page 0 replaces the whole list, including the header row; later pages append only their
        // rows.
        if (page == 0) {
            if (tyqListResponse.list.new_circle_note != null && tyqListResponse.list.new_circle_note.size() != 0) {
                circleId = tyqListResponse.list.new_circle_note.get(0).getCircle_id();
            }
            adapter.setNewData(tyqLstBeans);
        } else {
            adapter.addData(tyqLstBeans);
        }

        // Example: the first response with next_page 1 makes the next load-more request send p=1.
        page = tyqListResponse.next_page;

        // Only the note count decides paging; the header row is not counted. With 7 notes,
        // load-more turns off. With 10 or more, a listener that fetches the stored page is
        // installed.
        if (tyqListResponse.list.new_circle_note == null || tyqListResponse.list.new_circle_note.size() < 10) {
            adapter.setEnableLoadMore(false);

            // If the adapter ended up with no rows, the list is cleared and the exception view is
            // shown instead.
            if (adapter.getData().size() == 0) {
                adapter.setNewData(null);
                showExceptionView();
            }
        } else {
            // The listener calls requestTyqList, which reads the page just stored above; it is
            // installed again after every full page.
            BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    requestTyqList();
                }
            };
            adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        }
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // Switching load-more off keeps the footer from firing requests while there is no network.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes renderList replace the list rather than append to it.
        page = 0;
        // The null check lets onRefresh run before initView2 has created the adapter, for example
        // through refresh().
        if (adapter != null) {
            // Load-more is disabled so the footer cannot request an old page while the reload is
            // in flight.
            adapter.setEnableLoadMore(false);
        }

        requestTyqList();
    }

    /**
     * The view is the tapped TextView whose text holds the count. The server's reply string
     * decides whether that count goes down or up.
     */
    @Override
    public void gzOnClick(final View view, final TyqNoteListBean tyqNoteListBean) {
        NetRequestCallbackImp likeRequest = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable d) {
                TyqMyFragment.this.addDisposable(d);
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);

                dismissLoading();

                // The reply is compared against two exact server messages. The first sets the
                // normal drawable and subtracts one; the second sets the pressed drawable and adds
                // one. Example: text "5" becomes "4" or "6". Any other reply changes nothing.
                if ("取消点赞成功".equals(result)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.dianzan_normal);
                    // setCompoundDrawables draws a drawable using its own bounds, so they are set
                    // to the drawable's minimum size first; with empty bounds nothing would be
                    // drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView)view).setCompoundDrawables(drawable, null, null, null);
                    ((TextView)view).setText(Integer.parseInt(((TextView) view).getText() + "") - 1 + "");
                } else if ("点赞成功".equals(result)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.dianzan_pressed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView)view).setCompoundDrawables(drawable, null, null, null);
                    ((TextView)view).setText(Integer.parseInt(((TextView) view).getText() + "") + 1 + "");
                }
            }

            // The Object overload is left empty; this request's outcome is handled in the String
            // overload above.
            @Override
            public void onLoadSuccess(Object result) {
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }
        };
        // The shared requestOption is cleared before the note id and uid are added, because the
        // list request fills the same object.
        resetRequestParams();
        requestOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        requestOption.mParams.put("note_id", tyqNoteListBean.getId() + "");
        requestOption.mUrl = ApiUrls.NOTE_LIKE;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(likeRequest);
    }

    @Override
    public void onExpanded() {
    }

    @Override
    public void onCollapsed() {

    }

    /**
     * The parent's Refreshable call simply reruns the same reload as pull-to-refresh.
     */
    @Override
    public void refresh() {
        onRefresh();
    }

    /**
     * Shows a confirmation dialog; only the positive button goes on to deleteNote, and the
     * negative button just closes the dialog.
     */
    @Override
    public void deleteOnClick(View view, final TyqNoteListBean tyqNoteListBean) {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否删除该帖子")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteNote(tyqNoteListBean);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts the note id to ApiUrls.TYQ_DELETE_NOTE. On success it shows the server's message and
     * reloads from page 0, so the deleted note drops out of the list.
     */
    private void deleteNote(final TyqNoteListBean tyqNoteListBean) {
        NetRequestCallbackImp deleteNoteRequest = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable d) {
                TyqMyFragment.this.addDisposable(d);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);

                dismissLoading();
                showToast(result);
                onRefresh();
            }

            @Override
            public void onLoadSuccess(Object result) {
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("note_id", tyqNoteListBean.getId());
        requestOption.mUrl = ApiUrls.TYQ_DELETE_NOTE;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(deleteNoteRequest);
    }

    /**
     * Only request code 7 is handled. Result 200 reloads the list; any other result asks the
     * parent NewTyqFragment to select tab 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7) {
            if (resultCode == 200) {
                onRefresh();
            } else {
                NewTyqFragment fragment = (NewTyqFragment) getParentFragment();
                fragment.selectTab(0);
            }
        }
    }
}
