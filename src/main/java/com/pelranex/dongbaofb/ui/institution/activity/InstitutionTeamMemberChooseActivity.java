/*
 * Lets the user pick players of one team for an institution and hands the picks back to the
 * calling screen. The intent supplies institution and team ids plus an optional list of earlier
 * picks; initView passes those picks and the counter view to the adapter, and loadNetData fetches
 * the team's members into it. Tapping a row's control button opens a member screen for that id.
 * The right-hand submit text returns the adapter's current selection with result code 100 and
 * closes the screen.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.InstitutionTeamMemberChooseAdapter;
import com.pelranex.dongbaofb.bean.InstitutionTeamMemberChooseBean;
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

public class InstitutionTeamMemberChooseActivity extends BaseViewActivity implements View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.num)
    TextView mNum;
    private InstitutionTeamMemberChooseAdapter adapter;
    private String institutionId;
    private String teamId;
    private int selectedCount=0;
    /**
     * Starts as an empty list, but beforeInitView replaces it with the intent's "data" extra,
     * which is null when the caller passes none; initView and the counter both check for null.
     */
    private List<InstitutionTeamMemberChooseBean> selectedMembers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_team_member_choose;
    }

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        institutionId = getIntent().getStringExtra("institution_id");
        teamId = getIntent().getStringExtra("team_id");
        // Unchecked cast: the caller must put a List of these beans under "data".
        selectedMembers = (List<InstitutionTeamMemberChooseBean>) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        setTitle("球员注册");
        setRightText("提交", this);
        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new InstitutionTeamMemberChooseAdapter(this);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the control button reacts; it opens the member screen for the tapped row's
                // id without waiting for a result.
                if (view.getId() == R.id.control_bt) {
                    Intent intent = new Intent(InstitutionTeamMemberChooseActivity.this, AuthenticForLeaderActivity.class);
                    intent.putExtra("id", InstitutionTeamMemberChooseActivity.this.adapter.getItem(position).getId());
                    InstitutionTeamMemberChooseActivity.this.startActivity(intent);
                }
            }
        });
        // Hands the counter view to the adapter, together with any earlier picks below, before any
        // data is loaded.
        adapter.setNumChecked(mNum);
        if (selectedMembers != null) {
            adapter.setSelectedMembers(selectedMembers);
        }
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp<List<InstitutionTeamMemberChooseBean>> callback = new NetRequestCallbackImp<List<InstitutionTeamMemberChooseBean>>() {
            @Override
            public void onLoadSuccess(List<InstitutionTeamMemberChooseBean> data) {
                setMemberList(data);
            }

            public void setMemberList(List<InstitutionTeamMemberChooseBean> bean) {
                // Ends any load-more state before new data replaces the list.
                adapter.loadMoreComplete();
                if (selectedMembers != null) {
                    // The counter reads picks over members: 2 earlier picks and 5 members gives
                    // "2/5", and without earlier picks it starts at 0.
                    mNum.setText(selectedMembers.size() + "/" + bean.size());
                } else {
                    mNum.setText("0/" + bean.size());
                }

                adapter.setNewData(bean);
                dismissLoading();
            }

            @Override
            public void onLoadError(String errMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // No data shows the empty view, unlike an error, which leaves the screen as it
                // was.
                showEmptyView();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_MEMBERS;
        netOption.mParams.put("institution_id", institutionId);
        netOption.mParams.put("team_id", teamId);
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InstitutionTeamMemberChooseBean>>>>() {
        };
        getData(callback);
    }

    /**
     * The caller must read result code 100 and the "data" key; the cast needs the adapter's list
     * to be Serializable, or it throws ClassCastException.
     */
    private void returnSelection() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("data", (Serializable) adapter.getSelectedMembers());
        intent.putExtras(mBundle);
        setResult(100, intent);
        finish();

    }

    @Override
    public void onClick(View view) {
        // setRightText registers this activity as the click listener; only the view with id
        // right_txt submits.
        if (view.getId() == R.id.right_txt) {
            returnSelection();
        }
    }


}
