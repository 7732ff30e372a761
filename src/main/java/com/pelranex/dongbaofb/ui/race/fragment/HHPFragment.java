/*
 * Lists grouped entries for one race inside a RecyclerView. The race id arrives through
 * newInstance arguments, and the request also carries the relation race id taken from the parent
 * RaceInfoIntegralFragment. The response groups are copied into a MultiItemEntity list and handed
 * to HHPAdapter. Tapping an item opens UserDataActivity with that item's id.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.HHPAdapter;
import com.pelranex.dongbaofb.adapter.MyBaseMultiItemAdapter;
import com.pelranex.dongbaofb.bean.HHPGroupBean;
import com.pelranex.dongbaofb.bean.HHPDataBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.user.activity.UserDataActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HHPFragment extends BaseViewFragment {

    private HHPAdapter adapter;
    private RecyclerView recyclerView;
    private String raceId;

    /**
     * The race id is stored under "data" and read back in initViews before loadData uses it.
     */
    public static HHPFragment newInstance(String raceId) {
        Bundle bundle = new Bundle();
        bundle.putString("data", raceId);
        HHPFragment fragment = new HHPFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        raceId = getArguments().getString("data");
    }

    @Override
    protected void initView2(View view) {
        recyclerView = view.findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        adapter = new HHPAdapter(getContext());
        adapter.bindToRecyclerView(recyclerView);
        // Every clicked entity is cast to HHPDataBean, so only items of that type may reach this
        // listener.
        adapter.setOnMultiItemClickListener(new MyBaseMultiItemAdapter.onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(MultiItemEntity entity) {
                Intent intent = new Intent(getActivity(), UserDataActivity.class);
                intent.putExtra(UserDataActivity.ARG_USER_ID, ((HHPDataBean) entity).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                // The cast matches the List<HHPGroupBean> type given to mTypeReference below.
                showGroups((List<HHPGroupBean>) object);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                HHPFragment.this.addDisposable(disposable);
            }

            public void showGroups(List<HHPGroupBean> lists) {
                // Ends any pending load-more state before the list is replaced.
                adapter.loadMoreComplete();
                List<MultiItemEntity> entityList = new ArrayList<>();
                // Copied element by element because setNewData takes a List<MultiItemEntity>; this
                // compiles because HHPGroupBean is a MultiItemEntity.
                for (int i = 0; i < lists.size(); i++) {
                    entityList.add(lists.get(i));
                }
                // setNewData replaces the adapter's items rather than appending, so a second load
                // shows only the newest groups.
                adapter.setNewData(entityList);
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // The no-data callback swaps the list for the exception view.
                showExceptionView();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                // A success message equal to "无数据" is also treated as empty, showing the same
                // exception view as onLoadNoData.
                if("无数据".equals(msg)){
                    showExceptionView();
                }
            }

            @Override
            public void onNetStart() {

            }
        };
        resetRequestParams();
        requestOption.mParams.put("id", raceId);
        // This fragment must be a child of RaceInfoIntegralFragment, since the parent is cast to
        // supply relation_race_id for each request.
        requestOption.mParams.put("relation_race_id", ((RaceInfoIntegralFragment) getParentFragment()).getRelationRaceId());
        requestOption.mUrl = ApiUrls.HHP_GROUP_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<HHPGroupBean>>>>() {
        };
        request(netRequestCallbackImp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hhb;
    }
}
