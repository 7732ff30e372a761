/*
 * Loads an institution's member groups into a paged, pull-to-refresh list and opens a detail
 * dialog for a tapped row. Every loadData call builds a fresh callback and fills the shared
 * requestOption with the parent TyjgMemberFragment's institutionId and the current page. The
 * callback's handleResponse replaces the rows when page is 0 and appends them otherwise. It then
 * stores the server's next_page for the next call. Refresh and onDestroyView put page back to 0,
 * and each load-more trigger calls loadData again with whatever page was stored.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgMemberGroupAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMemberGroupResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.dialog.TyjgMemberGroupDetailDialog;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class TyjgMemberGroupFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TyjgMemberGroupAdapter adapter;
    /**
     * Sent as the "p" parameter. A value of 0 makes the next response replace the list, and any
     * other value makes it append. After each result the field is taken from the response's
     * next_page rather than being counted up here.
     */
    private int page=0;

    @Override
    protected void initView2(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        adapter = new TyjgMemberGroupAdapter(getActivity());
        // The adapter is bound before the listeners are set, and the load-more listener set later
        // is attached to this same RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used rather than the listener's parameter.
                TyjgMemberGroupDetailDialog.newInstance(TyjgMemberGroupFragment.this.adapter.getItem(position)).show(getChildFragmentManager(), "123");
            }
        });
    }


    @Override
    public void loadData() {
        // The callback reads page, adapter and refreshLayout when results arrive, not when the
        // request is sent, so it always sees their latest values.
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                TyjgMemberGroupFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String json) {
                super.onLoadSuccess(json);
                dismissLoading();
                // The swipe spinner is stopped on this path as well as in handleResponse and the
                // error and no-data callbacks.
                refreshLayout.setRefreshing(false);
            }


            @Override
            public void onLoadSuccess(Object data) {
                TyjgMemberGroupResponse response = (TyjgMemberGroupResponse) data;
                handleResponse(response);
            }

            public void handleResponse(TyjgMemberGroupResponse response) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                // Page 0 covers the first load and every refresh. For example, with page 0 and ten
                // rows returned, the list is replaced, page becomes next_page (say 1) and the
                // load-more listener is set. Scrolling then sends p=1, and the rows that come back
                // are appended.
                if (page == 0) {
                    adapter.setNewData(response.list);
                } else {
                    adapter.addData(response.list);
                    adapter.loadMoreComplete();
                }
                // This is assigned before the size check, so even a short last page leaves page at
                // next_page until a refresh resets it.
                page = response.next_page;
                // A page shorter than 10 items means there is nothing more to load
                if(response.list.size()<10){
                    // A short page only stops load-more and keeps the rows it added. For example,
                    // ten rows followed by four rows leaves fourteen rows shown. The exception
                    // view appears only when the adapter holds no rows at all.
                    adapter.setEnableLoadMore(false);
                    if(adapter.getData().size()==0){
                        showExceptionView();
                    }
                }else {
                    // The load-more listener is set again after every full page; each trigger
                    // calls loadData with the page taken from next_page.
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadData();
                        }
                    },recyclerView);
                }

            }

            @Override
            public void onLoadError(String errorMsg) {
                // Load-more is switched off first and then reported as failed and complete, which
                // ends the footer state. Rows already shown and page are left as they were.
                adapter.setEnableLoadMore(false);
                dismissLoading();
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            @Override
            public void onLoadNoData() {
                // No-data leaves the adapter and page untouched and only swaps in the exception
                // view.
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showExceptionView();
            }
        };

        // The options are reset first so parameters from an earlier request do not carry over into
        // this one.
        resetRequestParams();
        // The cast needs this fragment to sit inside a TyjgMemberFragment. Any other parent throws
        // ClassCastException, and a null parent fails with NullPointerException when the field is
        // read.
        requestOption.mParams.put("institution_id", ((TyjgMemberFragment)getParentFragment()).institutionId);
        requestOption.mParams.put("p", page+"");
        requestOption.mUrl = ApiUrls.institutionGroupUrl;
        // An anonymous TypeReference subclass keeps the nested generic type at runtime, so
        // fastjson can parse the response into it.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberGroupResponse>>>() {
        };
        request(netRequestCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting page here makes a view that is rebuilt later start again from the first page
        // instead of appending.
        page = 0;
    }

    @Override
    public void onRefresh() {
        page = 0;
        // Load-more is switched off before reloading page 0. It is set up again only when a full
        // page of ten rows comes back.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_tyjg_member_group;
    }
}
