/*
 * Lets the user pick one entry from a list fetched for a race, submits that pick to the server and
 * then closes with a result code. beforeInitView reads the intent extras and fixes mode: when
 * "is_tt" is set it keeps team_id, round and position and uses mode 1, otherwise it keeps group_id
 * and uses mode 0. loadNetData fetches the list from GROUP_TEAM_LIST or POSITION_TEAM_LIST
 * according to mode. A tap stores the item in selectedItem and calls submitSelection, which posts
 * to ADD_GROUP_TEAM or SET_POSITION_TEAM. isGroup decides whether the entry's mid or team_id is
 * sent, and it is also handed to the adapter.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.GetGroupTeamAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GetGroupTeamActivity extends BaseViewActivity {


    private GetGroupTeamAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;

    private int mode = 0;// 0 小组 1 对阵位置
    private String raceId = "";
    private String teamId;
    private String position;
    private String round;
    private String groupId = "";
    /**
     * submitSelection reads mid or team_id from this field in mode 0, so the click handler must
     * assign it before calling submitSelection.
     */
    private InfoBean selectedItem;
    private Boolean isGroup=false;
    /**
     * Assigned only in beforeInitView, where mode and the id fields are derived from it.
     */
    private Boolean isTeamMode;

    @Override
    protected void beforeInitView() {
        // Both flags default to false when the extra is absent, so an intent without extras gives
        // mode 0.
        isGroup = getIntent().getBooleanExtra("is_gr", false);
        isTeamMode = getIntent().getBooleanExtra("is_tt", false);
        raceId = getIntent().getStringExtra("race_id");
        // In mode 1 groupId keeps its empty default. In mode 0 teamId, round and position stay
        // null. Each submit branch reads only the fields of its own mode.
        if (isTeamMode) {
            teamId = getIntent().getStringExtra("team_id");
            round = getIntent().getStringExtra("round");
            position = getIntent().getStringExtra("position");
            mode = 1;
        } else {
            mode = 0;
            groupId = getIntent().getStringExtra("group_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_zd;
    }

    @Override
    protected void initView() {

        // The title follows isGroup, the same flag that later picks mid or team_id for the
        // request.
        if (isGroup) {
            setTitle("请选择队员");
        } else {
            setTitle("请选择球队");
        }
        titleView = (TextView) findViewById(R.id.tit);
        titleView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new GetGroupTeamAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (mode) {
                    case 0:
                        // Mode 0 submits at once, because submitSelection takes the id from
                        // selectedItem itself.
                        selectedItem = (InfoBean) adapter.getItem(position);
                        submitSelection();
                        break;
                    case 1:
                        selectedItem = (InfoBean) adapter.getItem(position);
                        // Mode 1 sends teamId rather than the item, so it must be set from the
                        // tapped entry before submitSelection builds the request.
                        if (isGroup) {
                            teamId = selectedItem.mid;
                        } else {
                            teamId = selectedItem.team_id;
                        }
                        submitSelection();
                        break;
                }
            }
        });
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object response) {
                // The cast matches the list type given by the TypeReference that loadNetData sets
                // for either mode.
                showTeams((List<InfoBean>) response);
            }

            public void showTeams(List<InfoBean> teamResponse) {
                adapter.loadMoreComplete();
                // The flag is set before setNewData, so the adapter already holds it when the new
                // rows are drawn.
                adapter.setIs_gr(isGroup);

                adapter.setNewData(teamResponse);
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
                showEmptyView();
            }
        };
        // netOption is shared by every request on this screen, so it is reset before race_id and
        // the mode's url are filled in.
        resetNetOption();
        netOption.mParams.put("race_id", raceId);

        // Both branches use the same response type and differ only in the url.
        switch (mode) {
            case 0:
                netOption.mUrl = ApiUrls.GROUP_TEAM_LIST;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
                };
                getData(netRequestCallbackImp);
                break;
            case 1:
                netOption.mUrl = ApiUrls.POSITION_TEAM_LIST;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
                };
                getData(netRequestCallbackImp);
                break;

        }

    }

    /**
     * Builds the request from selectedItem in mode 0, or from teamId in mode 1. After a success
     * message it closes the screen with result code 0 for mode 0 or 2 for mode 1.
     */
    private void submitSelection() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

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
                // An empty answer only clears the loading state, and the screen stays open.
                dismissLoading();
            }

            // Closing the screen happens only in this String overload. The Object overload below
            // does nothing.
            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);

                dismissLoading();

                switch (mode) {
                    case 0:
                        setResult(0);
                        finish();
                        break;
                    case 1:
                        setResult(2);
                        finish();
                        break;
                }
            }

            @Override
            public void onLoadSuccess(Object t) {

            }
        };

        resetNetOption();
        netOption.mParams.put("race_id", raceId);
        switch (mode) {
            case 0:
                // In mode 0 the key depends on isGroup: mid when it is set, team_id otherwise.
                // Either one is sent together with group_id from the intent.
                if (isGroup) {
                    netOption.mParams.put("mid", selectedItem.mid);
                } else {
                    netOption.mParams.put("team_id", selectedItem.team_id);
                }

                netOption.mParams.put("group_id", groupId);
                netOption.mUrl = ApiUrls.ADD_GROUP_TEAM;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(netRequestCallbackImp);
                break;
            case 1:
                // Mode 1 sends the teamId that the click handler set, plus round and position from
                // the intent.
                netOption.mParams.put("team_id", teamId);
                netOption.mParams.put("round", round);
                netOption.mParams.put("position", position);

                netOption.mUrl = ApiUrls.SET_POSITION_TEAM;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(netRequestCallbackImp);
                break;
        }
    }
}
