/*
 * Shows the race's referees in a list and returns the chosen one to the caller. The list is
 * fetched by race id in loadNetData and handed to the adapter, with the caller's current referee
 * id marked as selected. Tapping a row asks for confirmation, then finishes with result code 2,
 * the action "is_get", and the member under "member". The remove button finishes with result code
 * 2 and no data, which AddSCActivity treats as clearing the referee.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.RefereeSelectAdapter;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 选择裁判
 */
public class GetCpActivity extends BaseViewActivity implements View.OnClickListener {

    /**
     * Assigned by GetCpActivity_ViewBinding; it must be set before initView uses it.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private RefereeSelectAdapter refereeAdapter;
    /**
     * Both come from the caller's extras; refereeId only marks the current choice in the adapter.
     */
    private String raceId, refereeId;
    private TextView titleView, numView, removeView;

    @Override
    protected void beforeInitView() {
        raceId = getIntent().getStringExtra("id");
        refereeId = getIntent().getStringExtra("referee_id");
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.sscp));
        titleView = (TextView) findViewById(R.id.title);
        numView = (TextView) findViewById(R.id.num);
        // Only the title prompt is used here, so the count view stays hidden.
        numView.setVisibility(View.GONE);
        removeView = (TextView) findViewById(R.id.cp_remove);
        removeView.setOnClickListener(this);
        titleView.setText("请选择一个裁判");
        refereeAdapter = new RefereeSelectAdapter(this);
        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        refereeAdapter.bindToRecyclerView(mRecyclerView);
        refereeAdapter.setSelectId(refereeId);
        // A tap only opens a confirmation dialog; cancelling dismisses it and leaves the screen
        // open.
        refereeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(GetCpActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setAction("is_get");
                                // The captured position is looked up in the adapter, and the item
                                // is cast to MemberBean, which the caller reads back under
                                // "member".
                                bundle.putSerializable("member", (MemberBean) adapter.getItem(position));
                                intent.putExtras(bundle);
                                // The "is_get" action set above is what the caller checks before
                                // reading the member.
                                setResult(2, intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setMessage("确定选择该裁判吗？")
                        .create()
                        .show();
            }
        });
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
                // The cast matches the list type declared in the TypeReference below.
                setReferees((List<MemberBean>) data);
            }

            public void setReferees(List<MemberBean> datas) {
                refereeAdapter.setNewData(datas);
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMsg) {
                // An error only hides the loading indicator; no message is shown and the list
                // keeps its previous items.
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String infoTag) {
                // The base handling runs first, then the loading indicator is hidden.
                super.onLoadSuccess(infoTag);
                dismissLoading();
            }
        };
        resetNetOption();
        netOption.mParams.put("race_id", raceId);
        netOption.mUrl = ApiUrls.RACE_REFEREES;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<MemberBean>>>>() {
        };
        getData(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_dy;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cp_remove:
                // No intent is attached, so the caller's case 2 finds null data and clears the
                // referee.
                setResult(2);
                finish();
                break;
        }
    }
}
