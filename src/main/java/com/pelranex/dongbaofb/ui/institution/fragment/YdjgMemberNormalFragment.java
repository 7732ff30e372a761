/*
 * Shows an institution's members in a refreshable list and lets the viewer hand creator rights to
 * one member or open a search screen for one member. Both actions read the member id from the
 * tapped row; the handover goes through a confirm dialog to transferOwnership, which sends the
 * shared requestOption and reloads the list on success. loadData, onRefresh and the refresh event
 * posted on RxBus all lead to the same INSTITUTION_MEMBER_LIST request that
 * YdjgMemberAdminFragment sends.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.InstitutionMemberAdapter;
import com.pelranex.dongbaofb.bean.TyjgMemberPersonBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMemberPersonResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.race.activity.HdssSearchActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

/**
 * 机构成员
 */

public class YdjgMemberNormalFragment extends BaseViewFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private InstitutionMemberAdapter adapter;
    private String institutionId;

    /**
     * 获取碎片的实例化对象
     */
    public static YdjgMemberNormalFragment newInstance(String mInstitutionId) {
        // The id is kept in the arguments Bundle under institution_id and read back by initViews,
        // so it survives the system rebuilding the fragment.
        Bundle args = new Bundle();
        args.putString("institution_id", mInstitutionId);
        YdjgMemberNormalFragment fragment = new YdjgMemberNormalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        institutionId = getArguments().getString("institution_id");
    }

    @Override
    protected void initView2(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.single_swipe);
        // A pull to refresh calls onRefresh on this fragment, which fetches the list again.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.single_rv);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter = new InstitutionMemberAdapter(getActivity());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter quickAdapter, View view, final int position) {
                // Two child views act: sq asks to confirm the creator handover and number opens
                // the search screen; taps on any other child view do nothing.
                switch (view.getId()) {
                    case R.id.sq:
                        final String selectedMid = ((TyjgMemberPersonBean) quickAdapter.getItem(position)).getMid();
                        new AlertDialog.Builder(YdjgMemberNormalFragment.this.getActivity()).setTitle("提示")
                                .setMessage("你确定移交创建者权限吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The member is read when the item is tapped and
                                        // passed as admin_id to the ownership transfer.
                                        YdjgMemberNormalFragment.this.transferOwnership(selectedMid);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();
                        break;
                    case R.id.number:
                        // The search screen gets the institution id as id, the row's member id as
                        // mid and is_ydjg set to true, and is started for a result with request
                        // code 100.
                        Intent intent = new Intent(YdjgMemberNormalFragment.this.getActivity(), HdssSearchActivity.class);
                        intent.putExtra("id", institutionId);
                        intent.putExtra("mid", ((TyjgMemberPersonBean) quickAdapter.getItem(position)).getMid());
                        intent.putExtra("is_ydjg",true);
                        YdjgMemberNormalFragment.this.startActivityForResult(intent, 100);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.bindToRecyclerView(recyclerView);

        // Registered once per view thanks to the isRegistered check and removed in onDestroyView,
        // so refresh events are only handled while the view exists.
        if (!RxBus.getDefault().isRegistered(this)) RxBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) RxBus.getDefault().unregister(this);
    }

    /**
     * 机构成员数据获取
     */
    @Override
    public void loadData() {
        // Success hands the parsed response to showMembers; no data or an error hides the loading
        // view, and an error also toasts the message.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                showMembers((TyjgMemberPersonResponse) data);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdjgMemberNormalFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                YdjgMemberNormalFragment.this.dismissLoading();
                YdjgMemberNormalFragment.this.showExceptionView();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                YdjgMemberNormalFragment.this.showToast(msg);
                YdjgMemberNormalFragment.this.dismissLoading();
            }

            public void showMembers(TyjgMemberPersonResponse data) {
                YdjgMemberNormalFragment.this.dismissLoading();
                adapter.setNewData(data.getNormal_member());
                // The adapter now holds the new list, so the empty view appears only when the
                // response has no members, as with 0 members; any non-empty list is shown as is.
                if (data.getNormal_member().size() < 10 && adapter.getData().size() == 0) {
                    YdjgMemberNormalFragment.this.showExceptionView();
                }
            }
        };
        // requestOption is shared by both requests here, so it is reset before this call's keys go
        // in; the typed TypeReference is what lets onLoadSuccess cast the payload to
        // TyjgMemberPersonResponse.
        resetRequestParams();
        requestOption.mParams.put("institution_id", institutionId);
        requestOption.mUrl = ApiUrls.INSTITUTION_MEMBER_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberPersonResponse>>>() {
        };
        request(netRequestCallbackImp);
    }

    /**
     * 移交创建者权限
     */
    private void transferOwnership(String mid) {
        // Either success overload reloads the list so the rows reflect the new creator; an error
        // only hides the loading view and keeps the current list.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable disposable) {
                YdjgMemberNormalFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                YdjgMemberNormalFragment.this.dismissLoading();
                YdjgMemberNormalFragment.this.showExceptionView();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                YdjgMemberNormalFragment.this.dismissLoading();
            }

            @Override
            public void onLoadSuccess(Object data) {
                YdjgMemberNormalFragment.this.loadData();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                YdjgMemberNormalFragment.this.loadData();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("institution_id", institutionId);
        // The chosen member is sent under admin_id, the same key addAdmin and removeAdmin use in
        // the admin fragment.
        requestOption.mParams.put("admin_id", mid);
        requestOption.mUrl = ApiUrls.INSTITUTION_TRANSFER_OWNER;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(netRequestCallbackImp);
    }

    /**
     * 接收机构成员刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String msg) {
        // Only this exact string reloads; other String events on the bus are ignored.
        if ("EVENT_INSTITUTION_MANAGER_BM_REFRESH".equals(msg)) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Base refresh handling runs first, then the list is fetched again.
        super.onRefresh();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_normal;
    }
}
