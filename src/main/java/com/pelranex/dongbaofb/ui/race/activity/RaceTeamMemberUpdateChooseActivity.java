/*
 * Shows a race's team members as a selectable list and hands the whole list back to the calling
 * screen through the activity result. beforeInitView reads the choose type, race, optional member
 * list and first-load flag from the intent. initView builds the adapter that loadNetData later
 * fills, either straight from the passed-in members or from one of two list requests chosen by
 * chooseType. The submit button runs initPageData, which returns RESULT_OK with the list under
 * "ids" only when at least one row is picked. raceBean must be present, since initView and
 * loadNetData both read it without a null check.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TeamMemberAdapter;
import com.pelranex.dongbaofb.bean.MRaceBean;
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
import java.util.List;

/**
 * 选择队员(两种)
 */
public class RaceTeamMemberUpdateChooseActivity extends BaseViewActivity {

    /**
     * Both views are assigned by the companion view-binding class, so they are null before binding
     * and after unbind.
     */
    @BindView(R.id.arg_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.num) TextView num;
    public static final String CHOOSE_TYPE = "CHOOSE_TYPE";
    /**
     * Overwritten in beforeInitView, where a missing extra also falls back to TYPE_CHOOSE_MULTY
     * (1).
     */
    private int chooseType = 1;    //是修改队员还是赛事报名，默认为赛事报名1
    /**
     * When true, loadNetData requests from the server even if a member list was passed in.
     */
    private boolean firstLoad = false; //是否第一次加载
    TeamMemberAdapter adapter;
    public static final int TYPE_RACE_UPDATE = 0;
    public static final int TYPE_CHOOSE_MULTY = 1;
    /**
     * The same "ids" key names the incoming extra and the result bundle entry, so a returned list
     * can be passed back in on the next launch.
     */
    public static final  String ARG_MEMBER_LIST = "ids";
    MRaceBean raceBean;
    List<MemberBean> members;
    @Override
    protected void beforeInitView() {
        chooseType= getIntent().getIntExtra(CHOOSE_TYPE, TYPE_CHOOSE_MULTY);
        // Not null-checked here; getPer_num, getId and getIs_apply_team_id are called on it later.
        raceBean = (MRaceBean)getIntent().getSerializableExtra("ARG_RACE_BEAN");
        members = (List<MemberBean>) getIntent().getSerializableExtra(ARG_MEMBER_LIST);
        firstLoad =  getIntent().getBooleanExtra("is_first", false);
    }

    @Override
    public void loadNetData() {
        // Passed-in members win unless firstLoad is set: a list of 3 members with firstLoad false
        // is shown with no request, while an empty or missing list, or firstLoad true, goes on to
        // the network.
        if(members!= null && members.size() != 0 && !firstLoad){
            adapter.setNewData(members);
            return;
        }
        showLoading("正在加载成员");
        // Each outcome except onNetStart dismisses the loading indicator shown just above.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {


            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                // The cast matches the inner List<MemberBean> named in the TypeReference below.
                List<MemberBean> list = (List<MemberBean>) data;
                showMembers(list);
            }

            private void showMembers(List<MemberBean> list) {
                dismissLoading();
                adapter.setNewData(list);
            }

            @Override
            public void onLoadError(String msg) {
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
        resetNetOption();
        // Both branches send race_id and tid, with tid built from getIs_apply_team_id; they differ
        // only in the URL and the extra "format" parameter.
        if(chooseType==TYPE_RACE_UPDATE){
            netOption.mParams.put("race_id", raceBean.getId());
            netOption.mParams.put("tid", raceBean.getIs_apply_team_id() + "");
            netOption.mUrl = ApiUrls.RACE_APPLY_MEMBER_LIST;
            // Tells fastjson the nested shape to parse the response into.
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<MemberBean>>>>() {
            };
            getData(callback);
        }else {
            netOption.mParams.put("race_id", raceBean.getId());
            netOption.mParams.put("tid", raceBean.getIs_apply_team_id() + "");
            // Only the team member list request sends format "0".
            netOption.mParams.put("format", "0");
            netOption.mUrl = ApiUrls.TEAM_MEMBER_LIST;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<MemberBean>>>>() {
            };
            getData(callback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_edit;
    }

    @Override
    public void initView() {

        setTitle(getString(R.string.ssbm));
        setRightText("提交",new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                initPageData();
            }
        });
        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(this));

        adapter = new TeamMemberAdapter(this);

        adapter.bindToRecyclerView(mRecyclerView);
        // The lambda's own adapter parameter shadows the field, hence this.adapter when reading
        // the tapped member's id.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if(view.getId() == R.id.control_bt) {
                Intent intent = new Intent(RaceTeamMemberUpdateChooseActivity.this, AuthenticForLeaderActivity.class);
                intent.putExtra("id", this.adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        // The adapter is given the count TextView and the race's per_num.
        adapter.setNumChecked(num);
        adapter.setCanSelect(raceBean.getPer_num());

    }


    //编辑队员逻辑
    //赛事报名选择
    private void initPageData() {
        // The whole adapter data list is returned, not a filtered selection, so the caller
        // receives every row currently shown; it counts and sends the rows whose is_check is "2".
        members = adapter.getData();
        // |= keeps scanning every row; rows with is_check "1", "2", "1" give true.
        boolean picked = false;
        for (MemberBean member : members) picked |= "2".equals(member.getIs_check());
        // With no row picked the screen stays open with a message instead.
        if(picked) {
            // Both branches build the same result: action "getid" with the full list under "ids",
            // then finish.
            if(chooseType != TYPE_RACE_UPDATE) {
                Intent intent = new Intent();
                intent.setAction("getid");
                Bundle bundle = new Bundle();
                bundle.putSerializable("ids", (Serializable) members);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                //赛事编辑
                Intent intent = new Intent();
                intent.setAction("getid");
                Bundle bundle = new Bundle();
                bundle.putSerializable("ids", (Serializable) members);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

        }else {
            showMessage("您未选择队员");
        }
    }
}
