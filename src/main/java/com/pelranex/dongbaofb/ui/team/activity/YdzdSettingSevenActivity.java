/*
 * Lists a team's schedules so one can be picked for further setup. loadNetData posts the team id
 * taken from the "id" extra, and the result feeds the adapter that initView binds to the
 * RecyclerView. Tapping a row opens YdzdSettingSevenAddActivity with that row's bean in the
 * extras. A no-data response shows the empty view and clears the list.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdSettingSevenAdaper;
import com.pelranex.dongbaofb.bean.TeamScheduleListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

/**
 * 选择赛事
 */
public class YdzdSettingSevenActivity extends BaseViewActivity {
    private RecyclerView recyclerView;
    private YdzdSettingSevenAdaper scheduleAdapter;
    /**
     * The "" default is replaced in beforeInitView by getStringExtra, which returns null when the
     * extra is missing.
     */
    private String teamId="";

    @Override
    protected void beforeInitView() {
        teamId=getIntent().getStringExtra("id");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_seven;
    }

    @Override
    protected void initView() {
        setTitle("选择赛事");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(YdzdSettingSevenActivity.this));
        scheduleAdapter = new YdzdSettingSevenAdaper(YdzdSettingSevenActivity.this);
        // bindToRecyclerView attaches the adapter to the list, so later setNewData calls redraw it
        // directly.
        scheduleAdapter.bindToRecyclerView(recyclerView);
        scheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                intent.setClass(YdzdSettingSevenActivity.this, YdzdSettingSevenAddActivity.class);
                Bundle bundle=new Bundle();
                // The cast requires the item to be Serializable at runtime; otherwise a
                // ClassCastException is thrown. The receiving activity reads the item back under
                // the key "info".
                bundle.putSerializable("info", (Serializable) scheduleAdapter.getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }




    @Override
    public void loadNetData() {
        NetRequestCallbackImp<List<TeamScheduleListBean>> callback = new NetRequestCallbackImp<List<TeamScheduleListBean>>() {

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(List<TeamScheduleListBean> data) {
                // The delivered list replaces the adapter's rows in showSchedules, and loading is
                // dismissed afterwards.
                showSchedules(data);
            }

            public void showSchedules(List<TeamScheduleListBean> list) {
                scheduleAdapter.setNewData(list);
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // Passing null clears any rows from an earlier load, so the empty view is not
                // shown alongside stale items.
                showEmptyView();
                scheduleAdapter.setNewData(null);
            }
        };
        resetNetOption();

        netOption.mParams.put("team_id", teamId);

        netOption.mUrl= ApiUrls.TEAM_SCHEDULE_LIST;
        netOption.mTypeReference=new TypeReference<BaseModel<BaseData<List<TeamScheduleListBean>>>>() {
        };
        getData(callback);
    }

    /**
     * Row images are drawn as circles. The same t1 drawable serves as placeholder, fallback and
     * error image, so a row always shows a picture.
     */
    @Override
    protected void resetImageOption(View imageView) {
        super.resetImageOption(imageView);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }



}
