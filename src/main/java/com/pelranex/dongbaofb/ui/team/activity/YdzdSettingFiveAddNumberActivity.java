/*
 * Lets the user set a number for one team member. loadNetData fetches the numbers for that team
 * and member and shows them in a five-column grid. Tapping a number asks for confirmation, and
 * changeMember then posts the chosen number. A successful change calls loadNetData again to redraw
 * the grid. beforeInitView must run first, because both requests read the team id and member id it
 * takes from the intent, and each request resets the shared netOption before filling in its own
 * parameters.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdSetMemberNumAdapter;
import com.pelranex.dongbaofb.bean.YdzdSetMemberNumBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 战队设置(设定号码)
 */

public class YdzdSettingFiveAddNumberActivity extends BaseViewActivity {

    private RecyclerView recyclerView;
    private YdzdSetMemberNumAdapter adapter;
    // 队伍id
    private String teamId;
    // 球员id
    private String adminId;
    private String recordId;

    @Override
    protected void beforeInitView() {
        recordId = getIntent().getStringExtra("id");
        // admin_id names the member whose number is being set; both requests send it as member_id.
        adminId = getIntent().getStringExtra("admin_id");
        teamId = getIntent().getStringExtra("team_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_five_add_number;
    }

    @Override
    protected void initView() {
        setTitle("号码设定");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Five numbers per row.
        OwnGridLayoutManager manager = new OwnGridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);
        adapter = new YdzdSetMemberNumAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // bean is final so the confirm listener, which runs later when the dialog button
                // is pressed, can still hand the tapped item to changeMember.
                final YdzdSetMemberNumBean bean = (YdzdSetMemberNumBean) adapter.getItem(position);
                AlertDialog.Builder alert = new AlertDialog.Builder(YdzdSettingFiveAddNumberActivity.this)
                        .setMessage("是否替换该球员")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                YdzdSettingFiveAddNumberActivity.this.changeMember(bean, view);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alert.create().show();
            }
        });
        // The adapter is bound after its click listener is set; it has no rows until loadNetData
        // supplies data.
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 球员号码替换
     * */
    private void changeMember(YdzdSetMemberNumBean bean, View view){
        NetRequestCallbackImp imp = new NetRequestCallbackImp() {
            // The set-number response is typed as BaseModel<BaseData> with no list payload, so
            // nothing happens here; completion is handled in the tips variant below.
            @Override
            public void onLoadSuccess(Object obj) {

            }

            @Override
            public void onNetStart() {
                // 开始请求
            }

            @Override
            public void onLoadSuccess(String tips) {
                super.onLoadSuccess(tips);
                // Once the server confirms, the grid is fetched again so it shows the new
                // assignment.
                loadNetData();
            }

            @Override
            public void onLoadError(String error) {
                // An error only hides the loading indicator, so the grid keeps showing the old
                // assignment.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        // 网络请求参数重置
        resetNetOption();

        // This endpoint takes the team id under tid, while the list request below uses team_id;
        // each key must match its endpoint.
        netOption.mParams.put("tid", teamId);/*队伍id*/
        netOption.mParams.put("member_id", adminId);/*球员id*/
        // Appending an empty string turns the number into text, for example 7 becomes "7".
        netOption.mParams.put("number", bean.getNum() + "");/*选择的号码*/

        netOption.mUrl = ApiUrls.SET_MEMBER_NUMBER;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};

        getData(imp);
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp imp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object obj) {
                setMemberNumList((List<YdzdSetMemberNumBean>) obj);
            }

            private void setMemberNumList(List<YdzdSetMemberNumBean> netData) {
                adapter.setNewData(netData);
                dismissLoading();
            }

            @Override
            public void onNetStart() {
                // 开始请求
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // No data only hides the loading indicator; a grid that is already shown keeps its
                // old rows.
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        // 网络请求参数重置
        resetNetOption();

        netOption.mParams.put("team_id", teamId);/*队伍id*/
        netOption.mParams.put("member_id", adminId);/*球员id*/
        netOption.mUrl = ApiUrls.MEMBER_NUMBER_LIST;
        // The list response is parsed into number beans, and onLoadSuccess casts them back and
        // hands them to the adapter.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<YdzdSetMemberNumBean>>>>(){};

        getData(imp);
    }
}
