/*
 * Lets the user pick team members for a race and returns them to the caller through setResult. The
 * is_single extra chooses the mode. Multi-select uses TeamMemberAdapter with a count label and
 * returns the adapter's selected list when the right-hand submit text is tapped. Single-select
 * uses RefereeSelectAdapter and returns the tapped member at once. loadNetData fetches the team's
 * members for the race and feeds whichever adapter the mode created, and in either mode a row's
 * control button opens the authorization page for that member.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TeamMemberAdapter;
import com.pelranex.dongbaofb.adapter.RefereeSelectAdapter;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.AuthenticForLeaderActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RaceTeamMemberChooseActivity extends BaseViewActivity implements View.OnClickListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.num)
    TextView mNum;

    private TeamMemberAdapter chooseAdapter;

    private RefereeSelectAdapter singleChooseAdapter;

    private String raceId;
    private String teamId;
    /**
     * Kept as text. When it is empty, the count label uses the number of loaded members as its
     * limit.
     */
    private String canSelectNum;
    private int selectedCount = 0;
    /**
     * Starts as an empty list, but beforeInitView replaces it with the "data" extra, which is null
     * when the caller sent none; later code checks for null for that reason.
     */
    private List<MemberBean> selectedMembers = new ArrayList<>();
    private boolean isSingle = false;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        this.raceId = getIntent().getStringExtra("race_id");
        this.teamId = getIntent().getStringExtra("team_id");
        this.isSingle = getIntent().getBooleanExtra("is_single", false);
        // Extra keys must match exactly what the caller puts, including the spelling
        // "can_selecte_num".
        this.canSelectNum = getIntent().getStringExtra("can_selecte_num");
        this.selectedMembers = (List<MemberBean>) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        setTitle("选择队员");
        setRightText("提交", this);

        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        // Only one adapter is created: chooseAdapter stays null in single mode and
        // singleChooseAdapter stays null in multi mode. Each later use checks isSingle first.
        if (!isSingle) {
            chooseAdapter = new TeamMemberAdapter(this);
            chooseAdapter.bindToRecyclerView(mRecyclerView);
            chooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.control_bt) {
                        //跳转授权页
                        Intent intent = new Intent(RaceTeamMemberChooseActivity.this, AuthenticForLeaderActivity.class);
                        intent.putExtra("id", chooseAdapter.getItem(position).getId());
                        startActivity(intent);
                    }
                }
            });


            // Gives the adapter the count label and the selection limit.
            chooseAdapter.setNumChecked(mNum);
            chooseAdapter.setCanSelect(canSelectNum);
            // Members chosen earlier are passed to the adapter only when the caller sent a list.
            if (selectedMembers != null) {
                chooseAdapter.setSelectedMembers(selectedMembers);
            }
        } else {
            singleChooseAdapter = new RefereeSelectAdapter(this);
            singleChooseAdapter.bindToRecyclerView(mRecyclerView);
            singleChooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.control_bt) {
                        //跳转授权页
                        Intent intent = new Intent(RaceTeamMemberChooseActivity.this, AuthenticForLeaderActivity.class);
                        intent.putExtra("id", singleChooseAdapter.getItem(position).getId());
                        startActivity(intent);
                    }
                }
            });
            singleChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", singleChooseAdapter.getItem(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }


    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onLoadSuccess(Object t) {
                showMembers((List<MemberBean>) t);
            }

            public void showMembers(List<MemberBean> data) {

                if (!isSingle) {
                    // Loading more is marked complete before the data is replaced.
                    chooseAdapter.loadMoreComplete();
                    if (selectedMembers != null) {
                        // The label shows selected count over limit. For example, 2 earlier picks
                        // with an empty limit and 10 loaded members gives "2/10"; with
                        // can_selecte_num "5" it gives "2/5".
                        mNum.setText("" + selectedMembers.size() + "/" + (TextUtils.isEmpty(canSelectNum) ? data.size() : canSelectNum));
                    } else {
                        mNum.setText("0/" + (TextUtils.isEmpty(canSelectNum) ? data.size() : canSelectNum));
                    }

                    chooseAdapter.setNewData(data);
                } else {
                    singleChooseAdapter.loadMoreComplete();
                    singleChooseAdapter.setNewData(data);
                    if (selectedMembers != null) {
                        mNum.setText("" + selectedMembers.size() + "/" + (TextUtils.isEmpty(canSelectNum) ? data.size() : canSelectNum));
                    } else {
                        mNum.setText("0/" + (TextUtils.isEmpty(canSelectNum) ? data.size() : canSelectNum));
                    }
                }
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }
        };


        resetNetOption();
        netOption.mParams.put("race_id", raceId);
        // The team id is sent under the key tid for this request.
        netOption.mParams.put("tid", teamId);
        netOption.mParams.put("format", "0");
        netOption.mUrl = ApiUrls.RACE_TEAM_MEMBERS;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<MemberBean>>>>() {
        };
        getData(callback);
    }

    private void initPageData() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The selected list is cast to Serializable so it can go into the Bundle. The cast throws
        // unless the runtime list is serializable.
        bundle.putSerializable("data", (Serializable) chooseAdapter.getSelectedMembers());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_txt:
                // In single mode submit does nothing, because tapping an item already returns the
                // result.
                if (!isSingle)
                    initPageData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_race_team_member_choose;
    }
}
