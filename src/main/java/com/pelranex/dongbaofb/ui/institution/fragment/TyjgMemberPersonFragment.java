/*
 * Shows an institution's admin members in a four-column grid with their count, and reloads each
 * time the screen resumes after the first request. The firstLoad flag links onResume to the
 * callbacks: it stays true until handleResponse or onLoadError runs, so resumes before that do not
 * start another request. After that, each resume calls onRefresh, which simply calls loadData. The
 * request sends the parent's institutionId and model "member" to INSTITUTION_MEMBER_LIST, with no
 * page parameter.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgMemberPersonAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMemberPersonResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.dialog.TyjgMemberPersonDetailDialog;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

public class TyjgMemberPersonFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView numText;

    private TyjgMemberPersonAdapter adapter;

    // Stays true until the first request has finished; afterwards onResume reloads
    private boolean firstLoad = true;

    @Override
    protected void initView2(View view) {
        numText = (TextView) view.findViewById(R.id.tyjg_jgcy_num);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);
        adapter =  new TyjgMemberPersonAdapter(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_admin);
        // Four columns per row, so eight admins fill exactly two rows.
        recyclerView.setLayoutManager(new OwnGridLayoutManager(getContext(), 4));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TyjgMemberPersonDetailDialog.newInstance(TyjgMemberPersonFragment.this.adapter.getItem(position)).show(getChildFragmentManager(), "123");
            }
        });
    }


    @Override
    public void loadData() {
        // Each call creates a new callback, and the callback sets the firstLoad field shared with
        // onResume.
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                TyjgMemberPersonFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
                TyjgMemberPersonResponse response = (TyjgMemberPersonResponse) data;
                handleResponse(response);
            }

            public void handleResponse(TyjgMemberPersonResponse response) {
                dismissLoading();
                // The count comes from the server's admin_member_num field, not from the list
                // size. If the server sends a number such as 12 with only 8 rows, then 12 is shown
                // above 8 cells.
                numText.setText(""+response.getAdmin_member_num());
                // An empty admin list shows the exception view without calling setNewData, so rows
                // from an earlier load stay in the adapter.
                if(response.getAdmin_member().size()==0){
                    showExceptionView();
                }else{
                    adapter.setNewData(response.getAdmin_member());
                }
                // This is set only after the rows are applied, so a resume that arrives while the
                // request is pending still skips the reload.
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
                // Only the loading indicator is stopped on this path; firstLoad and the rows are
                // left to the other callbacks.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // No-data does not change firstLoad, so onResume keeps skipping the reload until a
                // result or error arrives.
                showExceptionView();
            }
        };

        resetRequestParams();
        // The parent must be a TyjgMemberFragment, because its institutionId identifies which
        // institution's members are requested.
        requestOption.mParams.put("institution_id", ((TyjgMemberFragment)getParentFragment()).institutionId);
        requestOption.mParams.put("model", "member");
        requestOption.mUrl = ApiUrls.INSTITUTION_MEMBER_LIST;
        // The anonymous subclass keeps the nested generic type for fastjson when the response is
        // parsed.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberPersonResponse>>>() {
        };
        request(netRequestCallback);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, when firstLoad is still true, so no request is added alongside the
        // first load.
        if(!firstLoad){
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh and resume reloads both arrive here, and each sends the same parameters
        // again.
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_tyjg_member_person;
    }
}
