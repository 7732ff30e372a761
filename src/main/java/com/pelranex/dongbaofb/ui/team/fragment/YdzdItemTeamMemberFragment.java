/*
 * Lists a team's members in a four-column grid with pull-to-refresh. loadData asks TEAM_DETAIL for
 * the member model of the host activity's team. It fills the adapter with admins followed by
 * normal members. A pull or an EVENT_TEAM_REFRESH string on RxBus repeats the request. onRefresh
 * turns off the adapter's load-more, and each result callback turns it back on and stops the
 * refresh spinner.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdItemTeamMemberAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class YdzdItemTeamMemberFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {
  private YdzdItemTeamMemberAdapter adapter;
  private RecyclerView recyclerView;
  private SwipeRefreshLayout refreshLayout;

  @Override
  protected int getLayoutId() {
    return R.layout.ydzd_item_team_member;
  }

  @Override
  protected void initView2(View view) {
    refreshLayout = view.findViewById(R.id.refresh_layout);
    refreshLayout.setOnRefreshListener(this);
    recyclerView = view.findViewById(R.id.recyclerview);
    recyclerView.setLayoutManager(new OwnGridLayoutManager(getContext(), 4));
    adapter = new YdzdItemTeamMemberAdapter(getActivity());
    adapter.bindToRecyclerView(recyclerView);
    // Registered once per view; onDestroyView unregisters, so a rebuilt view subscribes again.
    if (!RxBus.getDefault().isRegistered(this)) {
      RxBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if(RxBus.getDefault().isRegistered(this)){
      RxBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventHandle(String value) {
    // Runs on the main thread; strings other than EVENT_TEAM_REFRESH are ignored.
    if ("EVENT_TEAM_REFRESH".equals(value)) {
      loadData();
    }
  }

  @Override
  public void loadData() {
    NetRequestCallbackImp<InfoBean> callback = new NetRequestCallbackImp<InfoBean>() {
      @Override
      public void onNetStart() {
      }

      @Override
      public void onLoadSuccess(InfoBean bean) {
        bindMembers(bean);
      }

      @Override
      public void addDisposable(Disposable disposable) {
        YdzdItemTeamMemberFragment.this.addDisposable(disposable);
      }

      // Admins come first, then normal members. A null list is skipped, and setNewData replaces
      // whatever the grid showed before.
      public void bindMembers(InfoBean bean) {
        dismissLoading();
        // Stops the spinner whether or not the load came from a pull.
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        List dataList = new ArrayList<>();
        if (null != bean.member_admin) {
          dataList.addAll(bean.member_admin);
        }
        if (null != bean.member_normal) {
          dataList.addAll(bean.member_normal);
        }
        adapter.setNewData(dataList);
      }

      @Override
      public void onLoadNoData() {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
      }

      @Override
      public void onLoadError(String errorMsg) {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
      }
    };
    resetRequestParams();
    requestOption.mParams.put("model", "member");
    // id is passed as getId returns it, without string conversion; the cast fails for any host
    // other than TeamInfoActivity.
    requestOption.mParams.put("id", ((TeamInfoActivity) getActivity()).getId());
    requestOption.mUrl = ApiUrls.TEAM_DETAIL;
    requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
    };
    request(callback);
  }

  @Override
  public void onRefresh() {
    // Off during a refresh; all three result callbacks turn it back on.
    adapter.setEnableLoadMore(false);
    loadData();
  }
}
