/*
 * Shows an institution's ordinary members in a four-column grid with their count, and reloads on
 * each resume once the first request has finished. It calls the same INSTITUTION_MEMBER_LIST
 * endpoint with the same parameters and the same TyjgMemberPersonResponse type as
 * TyjgMemberPersonFragment. Here it reads the normal_member list and normal_member_num instead of
 * the admin fields. The firstLoad flag works the same way: handleResponse and onLoadError clear
 * it, and onResume calls onRefresh only after that.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgMemberPlayerAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMemberPersonResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.dialog.TyjgMemberPlayerDetailDialog;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

public class TyjgMemberPlayerFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView numText;

    private TyjgMemberPlayerAdapter adapter;

    // Stays true until the first request has finished; afterwards onResume reloads
    private boolean firstLoad = true;

    @Override
    protected void initView2(View view) {
        numText = (TextView) view.findViewById(R.id.tyjg_jghy_num);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);
        adapter = new TyjgMemberPlayerAdapter(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_normal);
        // Four cells per row, so five members take one full row and one cell of a second.
        recyclerView.setLayoutManager(new OwnGridLayoutManager(getContext(), 4));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TyjgMemberPlayerDetailDialog.newInstance(TyjgMemberPlayerFragment.this.adapter.getItem(position)).show(getChildFragmentManager(), "123");
            }
        });
    }


    @Override
    public void loadData() {
        // The callback is rebuilt on each call, and it writes firstLoad, which onResume reads.
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                TyjgMemberPlayerFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
                TyjgMemberPersonResponse response = (TyjgMemberPersonResponse) data;
                handleResponse(response);
            }

            public void handleResponse(TyjgMemberPersonResponse response) {
                dismissLoading();
                // The count is the server's normal_member_num, which is read separately from the
                // list, so it need not match the number of cells shown.
                numText.setText("" + response.getNormal_member_num());
                // An empty list shows the exception view and skips setNewData, so any earlier rows
                // are kept.
                if (response.getNormal_member().size() == 0) {
                    showExceptionView();
                } else {
                    adapter.setNewData(response.getNormal_member());
                }
                // Clearing firstLoad after a result makes every later onResume reload the list.
                firstLoad = false;
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
                // Errors also clear firstLoad, so returning to the screen retries the request.
                firstLoad = false;
            }

            @Override
            public void onLoadSuccess(String json) {
                super.onLoadSuccess(json);
                // Only the loading indicator is stopped on this path; the grid, the count and
                // firstLoad are handled by the other callbacks.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // No-data leaves firstLoad unchanged, so onResume does not reload after it.
                showExceptionView();
            }
        };

        resetRequestParams();
        // The cast needs a TyjgMemberFragment parent; with any other parent it throws before the
        // request is built.
        requestOption.mParams.put("institution_id", ((TyjgMemberFragment)getParentFragment()).institutionId);
        requestOption.mParams.put("model", "member");
        requestOption.mUrl = ApiUrls.INSTITUTION_MEMBER_LIST;
        // The anonymous TypeReference subclass keeps the nested generic type so the response is
        // parsed as TyjgMemberPersonResponse.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberPersonResponse>>>() {
        };
        request(netRequestCallback);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped while firstLoad is still true; after a result or error every
        // resume reloads.
        if (!firstLoad) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh and each resume after the first load both come through here to reload
        // the whole list.
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyjg_member_player;
    }
}
