/*
 * Lists teams for the user to choose from, in one of two modes set by ARG_CHOOSE_TYPE. In
 * race-entry mode the list is filtered by race id, or loaded from a category endpoint when a
 * category id is given. Tapping an eligible team returns it to the caller in the result intent. In
 * institution mode a tap asks for confirmation, then sends an apply request for that team to the
 * institution and finishes with RESULT_OK. loadNetData builds the list request from whichever ids
 * the intent supplied.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TeamChooseAdapter;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class TeamChooseActivity extends BaseViewActivity {

    /**
     * Intent extra keys a caller uses to pick the mode and pass the race, category or institution
     * id.
     */
    public static final String ARG_CHOOSE_TYPE = "ARG_CHOOSE_TYPE";
    public static final String ARG_INSTITUTION_ID = "institution_id";
    public static final String ARG_CATE_NAME_ID = "cate_name_id";
    public static final String ARG_RACE_ID = "race_id";
    /**
     * Mode values for ARG_CHOOSE_TYPE; a missing extra falls back to race-entry mode.
     */
    public static final int TYPE_CHOOSE_ENTRY_RACE = 0;
    public static final int TYPE_CHOOSE_ENTRY_INSTITUTION = 1;

    @BindView(R.id.second_recyclerView)
    RecyclerView mRecyclerView;
    private TeamChooseAdapter teamAdapter;
    @BindView(R.id.tit)
    TextView tit;

    private int chooseType;

    /**
     * These default to empty so a mode that never sets them sends no such parameter.
     * getStringExtra may return null for a missing extra, and TextUtils.isEmpty treats null the
     * same way.
     */
    private String raceId = "";
    private String institutionId = "";
    private String cateNameId = "";

    @Override
    protected void beforeInitView() {
        this.chooseType = this.getIntent().getIntExtra(ARG_CHOOSE_TYPE, TYPE_CHOOSE_ENTRY_RACE);
        switch (chooseType) {
            case TYPE_CHOOSE_ENTRY_RACE:
                // Race mode reads only the category and race ids, and institution mode reads only
                // the institution id, so the list request carries only the filters that mode
                // supplies.
                cateNameId = this.getIntent().getStringExtra(ARG_CATE_NAME_ID);
                raceId = this.getIntent().getStringExtra(ARG_RACE_ID);
                break;
            case TYPE_CHOOSE_ENTRY_INSTITUTION:
                institutionId = this.getIntent().getStringExtra(ARG_INSTITUTION_ID);
                break;
        }
    }

    @Override
    protected void initView() {
        switch (chooseType) {
            case TYPE_CHOOSE_ENTRY_RACE:
                this.setTitle("参赛队伍选择");
                break;
            case TYPE_CHOOSE_ENTRY_INSTITUTION:
                this.setTitle("机构申请队伍选择");
                // The tit header is hidden in institution mode only.
                tit.setVisibility(View.GONE);
                break;
        }
        this.mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        this.teamAdapter = new TeamChooseAdapter(this);
        this.teamAdapter.bindToRecyclerView(this.mRecyclerView);

        this.mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MTeamBean teamBean = teamAdapter.getItem(position);
                switch (chooseType) {
                    case TYPE_CHOOSE_ENTRY_RACE:
                        // Teams with any other status go straight back to the caller. The result
                        // intent carries action "is_get" and the tapped MTeamBean under
                        // "ARG_TEAM_BEAN".
                        if (teamBean.getApply_status() == 0
                                || teamBean.getApply_status() == 1) {
                            // 申请状态为 0 或 1 的队伍不能选择
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("is_get");
                        intent.putExtra("ARG_TEAM_BEAN", teamBean);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case TYPE_CHOOSE_ENTRY_INSTITUTION:
                        // Institution mode never returns the team itself; it only applies, and the
                        // caller just receives RESULT_OK.
                        confirmJoin(teamBean); // 先确认
                        break;
                }
            }
        });
    }

    @NonNull
    private void confirmJoin(MTeamBean bean) {
        new AlertDialog.Builder(this)
                .setMessage("是否申请加入该机构？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyToInstitution(bean);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void applyToInstitution(MTeamBean bean) {
        // The loading indicator shown here is dismissed by the success, no-data and error
        // callbacks.
        showLoading("正在执行");

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
                // Whatever the server returned is shown as a message through its toString, and the
                // screen then closes with RESULT_OK.
                showMessage(data.toString());
                dismissLoading();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }
        };

        resetNetOption();
        // The tapped team's id and the institution id from the intent form the application.
        netOption.mParams.put("team_id", bean.getId());
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_APPLY;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_choose;
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp teamsCallback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
                // The response type declared below makes the data an ArrayList of MTeamBean, which
                // is what this cast relies on.
                showTeams((ArrayList<MTeamBean>) data);
            }

            public void showTeams(ArrayList<MTeamBean> teamBeans) {
                teamAdapter.setNewData(teamBeans);
                // The size is read back from the adapter after the list is replaced, so an empty
                // result shows the empty view.
                if (teamAdapter.getData().size()==0) {
                    showEmptyView();
                }
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            // The message variant of success closes the screen with RESULT_OK instead of showing a
            // list.
            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onLoadError(String s) {
                // On error the empty view shows and the adapter's old data is cleared.
                dismissLoading();
                showEmptyView();
                teamAdapter.setNewData(null);
            }
        };

        resetNetOption();
        netOption.mUrl = ApiUrls.TEAM_CHOOSE_LIST;

        // Each filter is added only when the intent supplied it, so in institution mode only
        // institution_id is sent.
        if (!TextUtils.isEmpty(raceId)) {
            netOption.mParams.put("race_id", raceId);
        }
        if (!TextUtils.isEmpty(institutionId)) {
            netOption.mParams.put("institution_id", institutionId);
        }
        // A category id overrides the default list URL set above, while race_id, if present, is
        // still sent with cate_name_id.
        if (!TextUtils.isEmpty(cateNameId)) {
            // 切换url
            netOption.mUrl = ApiUrls.TEAM_CHOOSE_LIST_BY_CATE;
            netOption.mParams.put("cate_name_id", cateNameId);
        }

        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<ArrayList<MTeamBean>>>>() {
        };
        getData(teamsCallback);

    }
}
