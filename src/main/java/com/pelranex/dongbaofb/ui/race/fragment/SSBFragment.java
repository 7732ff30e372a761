/*
 * Shows a list of InfoBean rows for one data id inside a parent RaceInfoIntegralFragment. Tapping
 * a row's user or team area opens that user's or team's page. newInstance stores the id under
 * "data", and loadData sends it together with the parent's relation race id. The returned list
 * replaces the adapter data. An error, or a message of "无数据", shows the exception view, and each
 * result callback dismisses the loading indicator.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.SSBAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.user.activity.UserDataActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SSBFragment extends BaseViewFragment {
  private String dataId;
  private SSBAdapter adapter;
  private RecyclerView recyclerView;
  private TextView emptyView;

  public static SSBFragment newInstance(String dataId) {
    Bundle args = new Bundle();
    args.putString("data", dataId);
    SSBFragment fragment = new SSBFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ssb;
  }

  @Override
  protected void initViews() {
    // The "data" key matches newInstance. The value is null if the argument was never set.
    dataId = getArguments().getString("data");
  }

  @Override
  protected void initView2(View view) {
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
    recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
    adapter = new SSBAdapter(getContext());
    adapter.bindToRecyclerView(recyclerView);
    // These are child clicks, not item clicks. R.id.user opens UserDataActivity with the row's id,
    // R.id.team opens TeamInfoActivity with team_id, and other child ids are ignored.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        InfoBean infoBean = (InfoBean) adapter.getItem(i);
        switch (view.getId()) {
          case R.id.user:
            Intent intent=new Intent(getActivity(),UserDataActivity.class);
            intent.putExtra(UserDataActivity.ARG_USER_ID,infoBean.id);
            startActivity(intent);
            break;
          case R.id.team:
            Intent teamIntent=new Intent(getActivity(),TeamInfoActivity.class);
            teamIntent.putExtra("id",infoBean.team_id);
            startActivity(teamIntent);
            break;
          default:
            break;
        }
      }
    });
    emptyView = (TextView) view.findViewById(R.id.df);
  }

  @Override
  public void loadData() {
    NetRequestCallbackImp imp = new NetRequestCallbackImp() {
      @Override
      public void onLoadSuccess(Object obj) {
        // The response type below is a list, so obj is cast to List<InfoBean>. An empty list
        // clears the adapter, and this path shows no exception view.
        List<InfoBean> badges = (List<InfoBean>) obj;
        handleList(badges);
      }

      public void handleList(List<InfoBean> badges) {
        adapter.setNewData(badges);
        SSBFragment.this.dismissLoading();
      }

      @Override
      public void addDisposable(Disposable d) {
        SSBFragment.this.addDisposable(d);
      }

      @Override
      public void onLoadError(String msg) {
        SSBFragment.this.dismissLoading();
        SSBFragment.this.showExceptionView();
      }

      @Override
      public void onNetStart() {
      }

      @Override
      public void onLoadNoData() {
        SSBFragment.this.dismissLoading();
      }

      // This overload receives the response message instead of data. Only the exact message "无数据"
      // switches to the exception view; any other message just stops the loading.
      @Override
      public void onLoadSuccess(String message) {
        super.onLoadSuccess(message);
        SSBFragment.this.dismissLoading();
        if ("无数据".equals(message)) {
          SSBFragment.this.showExceptionView();
        }
      }
    };
    resetRequestParams();
    requestOption.mParams.put("id", dataId);
    // The cast requires this fragment to be a child of RaceInfoIntegralFragment. Any other parent
    // makes it fail before the request is sent.
    requestOption.mParams.put("relation_race_id", ((RaceInfoIntegralFragment) getParentFragment()).getRelationRaceId());
    requestOption.mUrl = ApiUrls.SSB_DATA_URL;
    requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
    };
    request(imp);
  }
}
