/*
 * Shows an institution's leaders in a four-column grid, with their count above it; tapping one
 * opens a detail dialog. Each loadData sends the parent TyjgMemberFragment's institutionId, model
 * "member" and page to institutionLeaderUrl. Each non-empty response replaces the grid in full.
 * Nothing here advances page: initView2 and onRefresh set it to 0, so every request asks for page
 * 0.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgMemberLeaderAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMemberLeaderResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.dialog.TyjgMemberLeaderDetailDialog;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

public class TyjgMemberLeaderFragment extends BaseViewFragment {

    private TextView numText;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TyjgMemberLeaderAdapter adapter;

    private long startTime2 = System.currentTimeMillis();
    private int page = 0;

    @Override
    protected void initView2(View view) {
        // The field outlives a destroyed view, so it is reset each time the view is rebuilt.
        page = 0;
        numText = (TextView) view.findViewById(R.id.tyjg_jlcy_num);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // OwnGridLayoutManager is given four columns, so seven leaders fill one full row and three
        // cells of a second.
        recyclerView.setLayoutManager(new OwnGridLayoutManager(getContext(), 4));
        adapter = new TyjgMemberLeaderAdapter(getActivity());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TyjgMemberLeaderDetailDialog.newInstance(TyjgMemberLeaderFragment.this.adapter.getItem(position)).show(getChildFragmentManager(), "123");
            }
        });
    }

    @Override
    public void loadData() {
        // A new callback is built for every request and captures nothing from the call beyond the
        // fragment's fields.
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                TyjgMemberLeaderFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
                TyjgMemberLeaderResponse response = (TyjgMemberLeaderResponse) data;
                handleResponse(response);
            }

            public void handleResponse(TyjgMemberLeaderResponse response) {
                dismissLoading();
                // The number shown is the size of the returned list, not a separate server total,
                // so it always matches the rows the response carries.
                numText.setText("" + response.getList().size());
                // An empty list shows the exception view but does not call setNewData, so any rows
                // from an earlier load stay in the adapter.
                if (response.getList().size() == 0) {
                    showExceptionView();
                } else {
                    adapter.setNewData(response.getList());
                }

            }

            @Override
            public void onLoadError(String errorMsg) {
                // Errors only stop the loading indicator. The count and the rows keep their last
                // values.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showExceptionView();
            }


            @Override
            public void onLoadSuccess(String json) {
                super.onLoadSuccess(json);
                // Only the loading indicator is stopped on this path; the grid and count are left
                // to the other callbacks.
                dismissLoading();
            }
        };

        resetRequestParams();
        // This fragment must be hosted by a TyjgMemberFragment, or the cast throws before any
        // request is made.
        requestOption.mParams.put("institution_id", ((TyjgMemberFragment) getParentFragment()).institutionId);
        requestOption.mParams.put("model", "member");
        requestOption.mParams.put("p", page + "");
        requestOption.mUrl = ApiUrls.institutionLeaderUrl;
        // The anonymous subclass keeps the generic argument so the response can be parsed into
        // TyjgMemberLeaderResponse.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberLeaderResponse>>>() {
        };
        request(netRequestCallback);
    }


    @Override
    public void onRefresh() {
        // Refresh asks for page 0 again, and a non-empty result replaces the whole grid.
        page = 0;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyjg_leader;
    }

}
