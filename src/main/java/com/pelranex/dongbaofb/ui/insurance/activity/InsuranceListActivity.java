/*
 * Shows insurance products in a two-column grid through MyInsuranceAdapter and opens
 * InsuranceActivity for the tapped product. Pull-to-refresh stops any pending load-more and then
 * calls loadNetData, which has an empty body here. A tap sends the entry at that position of
 * insuranceList as the "data" extra.
 */
package com.pelranex.dongbaofb.ui.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MyInsuranceAdapter;
import com.pelranex.dongbaofb.bean.InsuranceBean;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InsuranceListActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyInsuranceAdapter adapter;

    /**
     * Item clicks index into this list by adapter position, so its order must match the adapter's
     * data.
     */
    private List<InsuranceBean> insuranceList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("运动保险");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new OwnGridLayoutManager(this, 2));
        adapter = new MyInsuranceAdapter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(InsuranceListActivity.this, InsuranceActivity.class);
                Bundle bundle = new Bundle();
                // The key "data" matches what InsuranceActivity reads in its beforeInitView.
                bundle.putSerializable("data", insuranceList.get(i));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void loadNetData() {
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off and any pending load-more is marked complete before reloading,
        // so a refresh does not overlap a page load.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        loadNetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_list;
    }
}
