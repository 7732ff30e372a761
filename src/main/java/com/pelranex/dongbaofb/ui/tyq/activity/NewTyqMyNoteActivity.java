/*
 * Lists the user's own posts in a pull-to-refresh RecyclerView, page by page, and handles two row
 * actions the adapter forwards through the listener interfaces this class implements. loadNetData
 * sends only the page number; its callback replaces the rows on page 0 and appends them otherwise,
 * stores next_page, and either ends load-more on a short page or installs a listener that fetches
 * the next one. Deleting asks for confirmation, posts the note id, and on success reloads from
 * page 0 through onRefresh. Liking posts the uid and note id and updates the tapped TextView in
 * place from the returned code string, without reloading the list.
 */
package com.pelranex.dongbaofb.ui.tyq.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqNoteListAdapter;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.NoteListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class NewTyqMyNoteActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener,NewTyqNoteListAdapter.deleteOnClickListner,NewTyqNoteListAdapter.gzOnClickListener{
    private SwipeRefreshLayout refreshLayout;
    private NewTyqNoteListAdapter       adapter;
    private RecyclerView        recyclerView;
    /**
     * Page sent as p; 0 makes the next response replace the rows, and each success overwrites it
     * with the server's next_page.
     */
    private int                 page;
    private long firstGetTime=0;

    public NewTyqMyNoteActivity() {
        page = 0;
    }

    @Override
    protected void initView()
    {
        setTitle("我的帖子");
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.tyq_note_list_swipelayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) this.findViewById(R.id.tyq_note_recycleview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new NewTyqNoteListAdapter(this);
        adapter.setGzOnClickListener(this);
        adapter.setDeleteOnClickListner(this);
        // Both click listeners are registered before binding, so rows created after binding can
        // forward delete and like taps to this activity.
        adapter.bindToRecyclerView(recyclerView);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tyq_my_tz;
    }

    @Override
    public void loadNetData()
    {
        NetRequestCallbackImp callback= new NetRequestCallbackImp() {
            @Override
            public void onNetStart() { }
            @Override
            public void onLoadSuccess(Object response) {
                handleResponse((NoteListResponse) response);
            }

            public void handleResponse(NoteListResponse response)
            {
                firstGetTime = response.getFirst_get_time();
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // Turned back on because onRefresh disabled it before reloading.
                adapter.setEnableLoadMore(true);
                if(page==0)
                {
                    adapter.setNewData(response.getList());
                }
                else
                {
                    adapter.addData(response.getList());
                }
                // The server decides the next page: with next_page 2, the next load-more sends
                // p=2.
                page = response.getNext_page();

                // A page with fewer than 10 rows is treated as the last one; the empty view
                // appears only when no rows are held at all.
                if(response.getList().size()<10)
                {
                    // Unlike the message lists, which just disable load-more, this marks loading
                    // as finished with the false argument, so the end-of-list footer stays
                    // visible.
                    adapter.loadMoreEnd(false);
                    if(adapter.getData().size()==0)
                    {
                        showEmptyView();
                    }
                }
                else
                {
                    // Registered on each full page; loadNetData reads page when it runs, so each
                    // trigger fetches the page stored just above.
                    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener=new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                }
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                // Load-more stays off after an error; a pull-to-refresh is the path back, since
                // its successful response re-enables it.
                adapter.setEnableLoadMore(false);
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            @Override
            public void addDisposable(Disposable disposable)
            {
                addViewDisposable(disposable);
            }
        };
        //创建通用请求体
        resetNetOption();
        // Only the page number is sent here; page must already hold the value set by the last
        // response or by onRefresh.
        netOption.mParams.put("p", page + "");
        netOption.mUrl = ApiUrls.TYQ_MY_NOTE_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NoteListResponse>>>(){};
        //进行请求
        getData(callback);
    }


    @Override
    public void onRefresh() {
        page = 0;
        adapter.setEnableLoadMore(false);
        loadNetData();
    }

    /**
     * 帖子删除点击监听
     */
    @Override
    public void deleteOnClick(View view, final TyqNoteListBean bean) {
        // Deletion starts only from the positive button; the negative button just closes the
        // dialog and sends nothing.
        new AlertDialog.Builder(this)
                .setMessage("是否删除该帖子")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        deleteNote(bean);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Posts the post's id to the delete endpoint; the expected response carries no list, so the
     * work is done in the String overload of onLoadSuccess.
     */
    private void deleteNote(final TyqNoteListBean bean) {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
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
            @Override
            public void onLoadSuccess(String code) {
                // After the server accepts the delete, onRefresh resets page to 0 and reloads, so
                // the removed row disappears through a full list rebuild rather than a local
                // removal.
                super.onLoadSuccess(code);
                onRefresh();
            }

            @Override
            public void onNetStart() {

            }

            // Left empty because both handlers react only to the code string; the response type
            // declares no payload.
            @Override
            public void onLoadSuccess(Object response) {

            }
        };

        //创建通用请求体
        resetNetOption();
        netOption.mParams.put("note_id", bean.getId());
        netOption.mUrl = ApiUrls.TYQ_DELETE_NOTE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};
        //进行请求
        getData(callback);
    }

    /**
     * 赞点击监听
     */
    @Override
    public void gzOnClick(final View view, TyqNoteListBean bean) {
        // view must be the TextView that shows the like count as a plain integer, because the
        // success branch casts it and parses its text.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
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
            @Override
            public void onLoadSuccess(String code) {
                // The returned code string selects the update: one code swaps in dianzan_normal
                // and subtracts 1 from the count, the other swaps in dianzan_pressed and adds 1,
                // so a count of 5 shows 4 or 6. Any other code leaves the view as it is.
                super.onLoadSuccess(code);
                dismissLoading();
                if ("取消点赞成功".equals(code))
                {
                    Drawable drawable = getResources().getDrawable(R.drawable.dianzan_normal);
                    // setCompoundDrawables draws the drawable at its current bounds, so without
                    // these bounds the icon would have zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                    ((TextView)view).setCompoundDrawables(drawable, null, null, null);
                    ((TextView)view).setText((Integer.parseInt(((TextView)view).getText()+"") - 1)+"");
                }else if ("点赞成功".equals(code))
                {
                    // Same bounds step as the other branch, this time for the pressed icon.
                    Drawable drawable = getResources().getDrawable(R.drawable.dianzan_pressed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                    ((TextView)view).setCompoundDrawables(drawable, null, null, null);
                    ((TextView)view).setText((Integer.parseInt(((TextView)view).getText()+"") + 1)+"");
                }
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object response) {

            }
        };

        //创建通用请求体
        resetNetOption();
        // The like request identifies both the current user and the post; the response code, not a
        // local flag, decides whether the count goes up or down.
        netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        netOption.mParams.put("note_id", bean.getId() + "");
        netOption.mUrl = ApiUrls.NOTE_LIKE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};
        //进行请求
        getData(callback);
    }
}
