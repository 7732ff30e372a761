/*
 * Records shot outcomes for one team's players in a match. The intent supplies the roster
 * response, the match info and a team type read from "type" (1 home, anything else away). Each
 * player row has three child buttons, in, not_in and wl, which post the player mid, match id, team
 * id, team type and a score code of "1", "0" or "-1" to the shoot URL. On success the activity
 * sets result 1 for "1" and 2 for "0", sets none for "-1", then finishes.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScheduleRefereeShootMemberAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.ScheduleRefereeUpMemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.ScheduleRefereeUpMemberResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 射门数
 */
public class ScheduleRefereeShootActivity extends BaseViewActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ScheduleRefereeUpMemberResponse response;
    private InfoBean matchInfo;
    /**
     * Read from the "type" extra, not "team_type" as on the foul screen.
     */
    private int teamType;
    private String matchId;
    private ScheduleRefereeShootMemberAdapter memberAdapter;

    @Override
    protected void beforeInitView() {
        response = (ScheduleRefereeUpMemberResponse) getIntent().getSerializableExtra("data");
        matchInfo = (InfoBean) getIntent().getSerializableExtra("previousBean");
        teamType = getIntent().getIntExtra("type", 1);
        // matchInfo is dereferenced here at once, so this screen needs the "previousBean" extra.
        matchId = matchInfo.id;
    }

    @Override
    protected void initView() {
        // Gives "主队射门" for team 1 and "客队射门" otherwise.
        setTitle((teamType == 1 ? "主队" : "客队") + "射门");
        // The adapter gets the match's time_slot along with the context.
        memberAdapter = new ScheduleRefereeShootMemberAdapter(this, matchInfo.time_slot);
        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The team list is picked again at click time with the same rule as setNewData
                // below, so position points to the row that was tapped.
                List<ScheduleRefereeUpMemberBean> members;
                if (teamType == 1) {
                    members = response.getTeam1_cast();
                } else {
                    members = response.getTeam2_cast();
                }
                // Button ids map to score codes: in gives "1", not_in gives "0", wl gives "-1";
                // taps on any other child view are ignored.
                switch (view.getId()) {
                    case R.id.in:
                        submitShootResult("1", members.get(position).getMid());
                        break;
                    case R.id.not_in:
                        submitShootResult("0", members.get(position).getMid());
                        break;
                    case R.id.wl:
                        submitShootResult("-1", members.get(position).getMid());
                        break;
                }
            }
        });
        memberAdapter.bindToRecyclerView(mRecyclerView);
        if (response != null) {
            if (teamType == 1) {
                memberAdapter.setNewData(response.getTeam1_cast());
            } else {
                memberAdapter.setNewData(response.getTeam2_cast());
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * 提交射门成功或射门失败参数
     */
    private void submitShootResult(final String score, String mid) {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object str) {
            }

            @Override
            public void onLoadSuccess(String str) {
                super.onLoadSuccess(str);
                dismissLoading();
                // Codes "1" and "0" set results 1 and 2 before finishing; "-1" finishes without
                // setting one.
                switch (score) {
                    case "-1":

                        break;
                    case "0":
                        setResult(2);
                        break;
                    case "1":
                        setResult(1);
                        break;
                }
                finish();
            }

            @Override
            public void onLoadError(String msg) {
                // On error or no data the screen stays open so the referee can tap again.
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

            @Override
            public void onNetStart() {
            }
        };
        // Clears the parameters left by any earlier request before this one is built.
        resetNetOption();
        netOption.mParams.put("mid", mid);
        netOption.mParams.put("id", matchId);
        // Any teamType other than 1 is sent as the away team, with team2_id and "2".
        if (teamType == 1) {
            netOption.mParams.put("tid", matchInfo.team1_id);
            netOption.mParams.put("team_type", "1");
        } else {
            netOption.mParams.put("tid", matchInfo.team2_id);
            netOption.mParams.put("team_type", "2");
        }
        // Sent as given, so the server receives "1", "0" or "-1".
        netOption.mParams.put("score", score);
        netOption.mUrl = ApiUrls.REFEREE_SHOOT_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    protected void onDestroy() {
        setResult(0);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_referee_shoot;
    }
}
