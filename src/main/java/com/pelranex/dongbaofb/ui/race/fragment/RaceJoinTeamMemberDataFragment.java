/*
 * Shows per-member statistics for one team in one race as a paged table: a fixed name column plus
 * five header columns taken from the response. loadData posts team_id, race_id and the current
 * page number p. bindData then writes the headers and replaces the member list. The left and right
 * arrows change pageNumber and reload. A failed request on a page above 0 steps the counter back
 * by one.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdItemMemberDataAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.YdzdTeamDataResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class RaceJoinTeamMemberDataFragment extends BaseViewFragment implements View.OnClickListener{
    private TextView nameText,menuOneText,menuTwoText,menuThreeText,menuFourText,menuFiveText;
    private ImageView scrollLeftButton, scrollRightButton;
    private FrameLayout tableContainer;
    private RecyclerView memberRecycler;
    private int scrollOffset = 0;
    private YdzdItemMemberDataAdapter memberAdapter;
    private String raceId, teamId;
    /**
     * Zero-based page index sent as p. It never goes below 0, because every decrement is guarded
     * by a check for a value above 0.
     */
    private int pageNumber = 0;

    /**
     * Both IDs travel as fragment arguments and are read back in initViews.
     */
    public static RaceJoinTeamMemberDataFragment newInstance(String raceId, String teamId) {
        Bundle args = new Bundle();
        args.putString("race_id", raceId);
        args.putString("team_id", teamId);
        RaceJoinTeamMemberDataFragment fragment = new RaceJoinTeamMemberDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        raceId = getArguments().getString("race_id");
        teamId = getArguments().getString("team_id");
    }

    @Override
    protected void initView2(View view) {
        memberRecycler =(RecyclerView) view.findViewById(R.id.recyclerview);
        memberRecycler.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        memberAdapter = new YdzdItemMemberDataAdapter();
        memberAdapter.bindToRecyclerView(memberRecycler);

        nameText = (TextView) view.findViewById(R.id.name);
        menuOneText = (TextView) view.findViewById(R.id.menu_one);
        menuTwoText = (TextView) view.findViewById(R.id.menu_two);
        menuThreeText = (TextView) view.findViewById(R.id.menu_three);
        menuFourText = (TextView) view.findViewById(R.id.menu_four);
        menuFiveText = (TextView) view.findViewById(R.id.menu_five);
        scrollLeftButton = (ImageView) view.findViewById(R.id.scroll_to_left);
        scrollLeftButton.setOnClickListener(this);
        scrollRightButton = (ImageView) view.findViewById(R.id.scroll_to_right);
        scrollRightButton.setOnClickListener(this);
        tableContainer = (FrameLayout) view.findViewById(R.id.tablecontent);
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                bindData((YdzdTeamDataResponse) data);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                RaceJoinTeamMemberDataFragment.this.dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                // On a page above 0, the counter steps back one and the error is shown; for
                // example, a failed load of page 3 returns it to 2. A failure on page 0 only hides
                // the loading indicator.
                if(pageNumber > 0){
                    pageNumber --;
                    RaceJoinTeamMemberDataFragment.this.showToast(msg);
                }
                RaceJoinTeamMemberDataFragment.this.dismissLoading();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                RaceJoinTeamMemberDataFragment.this.dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                RaceJoinTeamMemberDataFragment.this.addDisposable(disposable);
            }

        };
        // Clears earlier parameters, because each arrow tap sends a new request with a different
        // page.
        resetRequestParams();
        requestOption.mParams.put("team_id", teamId);
        requestOption.mParams.put("race_id", raceId);
        requestOption.mParams.put("p", "" + pageNumber);
        requestOption.mUrl = ApiUrls.TEAM_MEMBER_DATA;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<YdzdTeamDataResponse>>>() {};
        request(callbackImp);
    }

    /**
     * The response header needs at least five entries, or get(4) throws IndexOutOfBoundsException.
     * The first column label is always the fixed name heading.
     */
    private void bindData(YdzdTeamDataResponse teamMember){
        nameText.setText("姓名");
        menuOneText.setText(teamMember.header.get(0));
        menuTwoText.setText(teamMember.header.get(1));
        menuThreeText.setText(teamMember.header.get(2));
        menuFourText.setText(teamMember.header.get(3));
        menuFiveText.setText(teamMember.header.get(4));
        // Replaces the data rather than appending to it, so only the current page's members are
        // listed.
        memberAdapter.setNewData(teamMember.member_list);
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.scroll_to_left:
                // Stays on page 0 instead of requesting a negative page.
                if(pageNumber > 0){
                    pageNumber --;
                    loadData();
                }
                break;
            case R.id.scroll_to_right:
                // No upper limit is checked here. If that request fails, onLoadError steps the
                // counter back.
                pageNumber ++;
                loadData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_item_member_data;
    }
}
