/*
 * Shows the members of one team in one race as a grid of four columns that the user can pull to
 * refresh. newInstance stores the race and team ids in the arguments, and initViews reads them
 * back. initView2 wires up the swipe layout and the adapter, and loadData posts both ids to the
 * team member endpoint. On success, admin members are placed before normal members in a single
 * list that replaces the adapter's data. Success, error and no-data each stop the loading
 * indicator and the refresh spinner.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdItemTeamMemberAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RaceJoinTeamMemberFragment extends BaseViewFragment implements SwipeRefreshLayout
  .OnRefreshListener {
  private String raceId, teamId;
  private SwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private YdzdItemTeamMemberAdapter adapter;

  /**
   * The keys "race_id" and "team_id" must match the ones initViews reads back.
   */
  public static RaceJoinTeamMemberFragment newInstance(String raceId, String teamId) {
    Bundle args = new Bundle();
    args.putString("race_id", raceId);
    args.putString("team_id", teamId);
    RaceJoinTeamMemberFragment fragment = new RaceJoinTeamMemberFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ydzd_item_team_member;
  }

  @Override
  protected void initViews() {
    // getArguments() is non-null only when the fragment was built through newInstance or given
    // arguments some other way.
    raceId = getArguments().getString("race_id");
    teamId = getArguments().getString("team_id");
  }

  @Override
  protected void initView2(View view) {
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
    refreshLayout.setOnRefreshListener(this);
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
    // A span count of 4 lays members out in rows of four.
    recyclerView.setLayoutManager(new OwnGridLayoutManager(getContext(), 4));
    adapter = new YdzdItemTeamMemberAdapter(getActivity());
    adapter.bindToRecyclerView(recyclerView);
  }

  @Override
  public void loadData() {
    NetRequestCallbackImp imp = new NetRequestCallbackImp() {
      @Override
      public void onLoadSuccess(Object obj) {
        // The cast relies on obj being the InfoBean payload of the response type set by the
        // TypeReference below.
        InfoBean js = (InfoBean) obj;
        RaceJoinTeamMemberFragment.this.dismissLoading();
        refreshLayout.setRefreshing(false);
        // Admins go first, so 2 admins and 5 normal members fill positions 0–1 and then 2–6. A
        // null group is skipped, and if both are null the empty list clears the grid.
        List<MemberBean> infoBeanList = new ArrayList<>();
        if (js.member_admin != null) {
          infoBeanList.addAll(js.member_admin);
        }
        if (js.member_normal != null) {
          infoBeanList.addAll(js.member_normal);
        }
        adapter.setNewData(infoBeanList);
      }

      @Override
      public void addDisposable(Disposable d) {
        RaceJoinTeamMemberFragment.this.addDisposable(d);
      }

      @Override
      public void onLoadError(String msg) {
        RaceJoinTeamMemberFragment.this.dismissLoading();
        refreshLayout.setRefreshing(false);
        RaceJoinTeamMemberFragment.this.showToast(msg);
      }

      @Override
      public void onNetStart() {
      }

      // With no data only the spinners stop, and whatever list was shown before stays on screen.
      @Override
      public void onLoadNoData() {
        RaceJoinTeamMemberFragment.this.dismissLoading();
        refreshLayout.setRefreshing(false);
      }
    };
    resetRequestParams();
    requestOption.mParams.put("team_id", teamId);
    requestOption.mParams.put("race_id", raceId);
    requestOption.mUrl = ApiUrls.TEAM_MEMBER_LIST_URL;
    requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
    };
    request(imp);
  }

  @Override
  public void onRefresh() {
    // Load-more is switched off for a refresh, and this fragment never turns it back on. The whole
    // member list comes in one request.
    adapter.setEnableLoadMore(false);
    loadData();
  }
}
