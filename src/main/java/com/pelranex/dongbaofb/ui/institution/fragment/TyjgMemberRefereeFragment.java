/*
 * Shows an institution's referees in a four-column grid with their count, and opens a detail
 * dialog for a tapped cell. Each loadData sends the parent TyjgMemberFragment's institutionId,
 * model "member" and page to institutionRefereeUrl. A non-empty response replaces the grid in
 * full. Nothing here advances page: it is set to 0 in initView2 and onRefresh, so every request
 * sends p=0.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgMemberRefereeAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMemberRefereeResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.dialog.TyjgMemberRefereeDetailDialog;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

public class TyjgMemberRefereeFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView numText;

    private TyjgMemberRefereeAdapter adapter;

    private long startTime3 = System.currentTimeMillis();
    private int page = 0;

    @Override
    protected void initView2(View view) {
        // Reset each time the view is built, because the field is kept across view rebuilds.
        page=0;
        numText = (TextView) view.findViewById(R.id.tyjg_cpcy_num);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Four columns per row, so nine referees fill two full rows and one cell of a third.
        recyclerView.setLayoutManager(new OwnGridLayoutManager(getContext(), 4));
        adapter = new TyjgMemberRefereeAdapter(getActivity());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TyjgMemberRefereeDetailDialog.newInstance(TyjgMemberRefereeFragment.this.adapter.getItem(position)).show(getChildFragmentManager(), "123");
            }
        });

    }

    @Override
    public void loadData() {
        // A fresh callback is built per request, and it only touches the fragment's view fields
        // and adapter.
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                TyjgMemberRefereeFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
                TyjgMemberRefereeResponse response = (TyjgMemberRefereeResponse) data;
                handleResponse(response);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // No-data leaves the count and the adapter as they were and only swaps in the
                // exception view.
                showExceptionView();
            }

            public void handleResponse(TyjgMemberRefereeResponse response) {
                dismissLoading();
                // The count is the returned list's size, so it matches the rows carried by this
                // response; three referees shows "3".
                numText.setText(""+response.getList().size());
                // An empty list shows the exception view without calling setNewData, so rows from
                // an earlier load remain.
                if(response.getList().size()==0){
                    showExceptionView();
                }else{
                    adapter.setNewData(response.getList());
                }

            }

            @Override
            public void onLoadSuccess(String json) {
                super.onLoadSuccess(json);
                // Only the loading indicator is stopped on this path; the grid and count are set
                // in handleResponse.
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMsg) {
                // Errors only stop the loading indicator, and the count and rows keep their
                // previous values.
                dismissLoading();
            }
        };
        resetRequestParams();
        // The parent fragment must be a TyjgMemberFragment, whose institutionId selects the
        // referees requested.
        requestOption.mParams.put("institution_id", ((TyjgMemberFragment)getParentFragment()).institutionId);
        requestOption.mParams.put("model", "member");
        requestOption.mParams.put("p", page+"");
        requestOption.mUrl = ApiUrls.institutionRefereeUrl;
        // The anonymous subclass keeps the generic argument so the response is parsed into
        // TyjgMemberRefereeResponse.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberRefereeResponse>>>() {
        };
        request(netRequestCallback);
    }

    @Override
    public void onRefresh() {
        // Refresh asks for page 0 again, and a non-empty result replaces the whole grid.
        page=0;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_tyjg_referee;
    }
}
