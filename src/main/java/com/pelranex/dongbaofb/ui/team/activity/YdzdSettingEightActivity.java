/*
 * Shows the schedule list for one team and opens an edit screen for the entry the user taps.
 * beforeInitView takes the team id from the launching intent. initView binds a single-column list
 * whose item clicks pass the tapped item to YdzdSettingEightChangeActivity. loadNetData then
 * fetches the list for that team id through the shared netOption and fills the adapter, so the id
 * must be read before the request is built.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdSettingEightAdaper;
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
 * 战队设置(选择赛事)
 */

public class YdzdSettingEightActivity extends BaseViewActivity {

    private RecyclerView recyclerView;
    private YdzdSettingEightAdaper adapter;
    // 队伍id
    private String teamId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_seven;
    }

    @Override
    protected void beforeInitView() {
        // getStringExtra returns null when the "id" extra is absent, which replaces the empty
        // default; the value is sent later as team_id.
        teamId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        setTitle("选择赛事");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new YdzdSettingEightAdaper(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(YdzdSettingEightActivity.this,YdzdSettingEightChangeActivity.class);
                Bundle bundle = new Bundle();
                // The item is put in the Bundle as a Serializable under the key info, so the bean
                // type must be Serializable for this cast to succeed.
                bundle.putSerializable("info", (Serializable)YdzdSettingEightActivity.this.adapter.getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void resetImageOption(View targetView) {
        super.resetImageOption(targetView);
        // After the base class resets imageOption for this view, images are made circular and the
        // t1 drawable is used for the fallback, placeholder and error states.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp imp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object obj) {
                // The payload is cast to the schedule-bean list named in the TypeReference set
                // below.
                setScheduleList((List<TeamScheduleListBean>) obj);
            }

            private void setScheduleList(List<TeamScheduleListBean> netData) {
                adapter.setNewData(netData);
                dismissLoading();
            }

            @Override
            public void onNetStart() {
                // 开始请求
            }

            @Override
            public void onLoadSuccess(String tips) {
                super.onLoadSuccess(tips);
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // With no data the empty view is shown and the adapter is cleared with null, so
                // rows from an earlier load don't stay on screen.
                dismissLoading();
                showEmptyView();
                adapter.setNewData(null);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        // 网络请求参数重置
        resetNetOption();

        // netOption is shared by every request in the activity, so it is reset first and then
        // given this request's team_id, URL and response type before getData sends it with the
        // callback above.
        netOption.mParams.put("team_id", teamId);
        netOption.mUrl = ApiUrls.TEAM_SCHEDULE_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<TeamScheduleListBean>>>>(){};

        getData(imp);
    }
}
