/*
 * Shows the teams of a race so the user can choose one side of a match, confirms the tap in a
 * dialog and returns the chosen InfoBean to the caller. beforeInitView reads the side flag "is_z",
 * the two ids already chosen, the race id and the knockout flag, and it also builds the list and
 * its click handler. loadNetData requests RACE_TEAM_LIST, adding the other side's id when knockout
 * is "0", and leaves out rows whose team_id matches either chosen id. A tap on the team the other
 * side already holds is refused with a message. A confirmed pick returns result code 0 when isHome
 * is set and 1 otherwise.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.GetTeamAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GetTeamActivity extends BaseViewActivity {


    private GetTeamAdapter adapter;
    private RecyclerView recyclerView;
    private String raceId;
    /**
     * getStringExtra overwrites these empty defaults and gives null when an extra is absent, so
     * the checks below allow for both null and empty.
     */
    private String team1Id = "", team2Id = "";

    private Boolean isHome = false;

    /**
     * The intent value replaces this default and may be null. The check is written as
     * "0".equals(knockout), so null just skips the team_id parameter.
     */
    private String knockout = "0";

    @Override
    protected void beforeInitView() {
        isHome = getIntent().getBooleanExtra("is_z", false);
        team1Id = getIntent().getStringExtra("team1_id");
        team2Id = getIntent().getStringExtra("team2_id");
        raceId = getIntent().getStringExtra("id");
        knockout = getIntent().getStringExtra("knockout");

        // The list and its click handler are built here. initView only sets the title.
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new GetTeamAdapter(this);

        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so that the dialog's button listener can return this same item.
                final InfoBean team = (InfoBean) adapter.getItem(position);

                if (isHome) {

                    // The tapped team's id is compared with the other side's id. For example, with
                    // isHome true and team2Id "7", tapping a team whose id is "7" shows the
                    // message and returns before any dialog opens.
                    if (((team2Id != null) && (!team2Id.equals(""))) && (team2Id.equals(team.id))) {
                        showMessage("此球队已被选为客场球队！");
                        return;
                    }
                } else {
                    if ((team1Id != null) && (!team1Id.equals("")) && (team1Id.equals(team.id))) {
                        showMessage("此球队已被选为主场球队！");
                        return;
                    }

                }
                // Nothing is returned until the positive button is pressed. Cancel only dismisses
                // the dialog and leaves the list open.
                AlertDialog.Builder builder = new AlertDialog.Builder(GetTeamActivity.this);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The bean travels as a Serializable under "ARG_TEAM_BEAN", on an intent
                        // whose action is "is_get".
                        intent.setAction("is_get");
                        bundle.putSerializable("ARG_TEAM_BEAN", team);

                        intent.putExtras(bundle);
                        // The result code tells the caller which side was picked: 0 when isHome is
                        // set, 1 otherwise.
                        if (isHome) {
                            setResult(0, intent);
                        } else {
                            setResult(1, intent);
                        }
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setMessage("确定选择该球队吗？");
                builder.create().show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_zd;
    }

    @Override
    protected void initView() {

        if (isHome) {
            setTitle("选择主场球队");
        } else {
            setTitle("选择客场球队");
        }


    }


    @Override
    public void loadNetData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object response) {
                showTeams((List<InfoBean>) response);
            }

            public void showTeams(List<InfoBean> teamResponse) {
                adapter.loadMoreComplete();
                // When either id is non-empty, rows whose team_id equals team1Id or team2Id are
                // dropped. For example, with team1Id "3" and team2Id empty, teams 3, 5 and 8 show
                // as 5 and 8. loadNetData may have replaced an empty id with "0", so this branch
                // also runs then and drops rows whose team_id is "0".
                if ((!TextUtils.isEmpty(team1Id)) || (!TextUtils.isEmpty(team2Id))) {
                    List<InfoBean> list = new ArrayList<>();
                    for (int i = 0; i < teamResponse.size(); i++) {
                        if ((!teamResponse.get(i).team_id.equals(team1Id)) && (!teamResponse.get(i).team_id.equals(team2Id))) {
                            list.add(teamResponse.get(i));
                        }
                    }
                    adapter.setNewData(list);
                } else {

                    adapter.setNewData(teamResponse);
                }

                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMessage) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            // The String overload here only clears the loading state.
            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);

                dismissLoading();
            }
        };

        resetNetOption();
        netOption.mParams.put("race_id", raceId);

        // The opposing team id is sent only when knockout is "0"; an empty or absent id is sent
        // as "0".
        if ("0".equals(knockout)        ) {
            // The home picker sends team2Id and the other side sends team1Id. A stored "0" stays
            // in the field, where the list filter and the tap check then see it.
            if (isHome) {
                if (TextUtils.isEmpty(team2Id)) {
                    team2Id = "0";
                }
                netOption.mParams.put("team_id", team2Id);
            } else {
                if (TextUtils.isEmpty(team1Id)) {
                    team1Id = "0";
                }
                netOption.mParams.put("team_id", team1Id);
            }
        }

        netOption.mUrl = ApiUrls.RACE_TEAM_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
        };
        getData(netRequestCallbackImp);
    }

}
