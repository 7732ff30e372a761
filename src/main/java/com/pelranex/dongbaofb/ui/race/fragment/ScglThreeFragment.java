/*
 * Lists a race's knockout matches from JFB_KNOCKOUT_URL, showing each side's short name, or 选择
 * when it has none. Tapping a side opens GetGroupTeamActivity with the race, the side's current
 * team, the match round and its place number. A return with result 2, or a pull to refresh, runs
 * loadData again.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MyBaseAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.GetGroupTeamActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

/**
 * 赛程晋级: the race's knockout matches; tapping a side puts a team (or, for individual entry, a member) in that
 * place of the bracket through GetGroupTeamActivity. Places are numbered down the list: match i holds 2i+1 and 2i+2.
 */
public class ScglThreeFragment extends BaseViewFragment {

    private String raceId;
    /**
     * Sent as the is_gr extra; it is true only when entry_type equals "2".
     */
    private boolean groupEntry;
    private SwipeRefreshLayout refreshLayout;
    private MyBaseAdapter<InfoBean, BaseViewHolder> adapter;

    public static ScglThreeFragment newInstance(String id, String entryType) {
        Bundle args = new Bundle();
        args.putString("race_id", id);
        args.putString("entry_type", entryType);
        ScglThreeFragment fragment = new ScglThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The arguments come from newInstance; a fragment created any other way has none, and
        // getArguments() would return null here.
        raceId = getArguments().getString("race_id");
        // As in ScglTwoFragment: entry type "2" is individual entry.
        groupEntry = "2".equals(getArguments().getString("entry_type"));
    }

    @Override
    protected void initView2(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        adapter = new MyBaseAdapter<InfoBean, BaseViewHolder>(getContext(), R.layout.scgl_three_item) {
            @Override
            protected void convert(BaseViewHolder helper, InfoBean item) {
                // A null short name shows 选择. Both name views are registered as child click
                // targets, which is what routes taps to the item-child listener.
                helper.setText(R.id.team1_name, item.team1_shortname == null ? "选择" : item.team1_shortname)
                        .setText(R.id.team2_name, item.team2_shortname == null ? "选择" : item.team2_shortname)
                        .addOnClickListener(R.id.team1_name).addOnClickListener(R.id.team2_name);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                InfoBean match = adapter.getItem(position);
                // Only the two name views are registered, so anything that is not team1_name here
                // is team2_name.
                boolean first = view.getId() == R.id.team1_name;
                // Place number is 2*position+1 for the first side and +2 for the second, so the
                // third row (position 2) gives places 5 and 6. The request code 0 is never
                // checked.
                startActivityForResult(new Intent(getActivity(), GetGroupTeamActivity.class)
                        .putExtra("race_id", raceId)
                        .putExtra("is_tt", true)
                        .putExtra("is_gr", groupEntry)
                        .putExtra("team_id", first ? match.team1_id : match.team2_id)
                        .putExtra("round", match.round)
                        .putExtra("position", String.valueOf(2 * position + (first ? 1 : 2))), 0);
            }
        });
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp<InfoBean> callback = new NetRequestCallbackImp<InfoBean>() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(InfoBean data) {
                dismissLoading();
                // Adapter data is replaced by data.list. An empty result, or a null list, which
                // BaseQuickAdapter turns into an empty one, shows the exception view.
                adapter.setNewData(data.list);
                if (adapter.getData().isEmpty()) showExceptionView();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showExceptionView();
            }

            @Override
            public void onLoadError(String msg) {
                // An error leaves the previous rows on screen and shows no exception view.
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScglThreeFragment.this.addDisposable(disposable);
            }
        };
        // The shared requestOption is reset before the race id, URL and parser type are filled in.
        resetRequestParams();
        requestOption.mParams.put("race_id", raceId);
        requestOption.mUrl = ApiUrls.JFB_KNOCKOUT_URL;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        request(callback);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner stops at once, before the reload's answer arrives.
        refreshLayout.setRefreshing(false);
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GetGroupTeamActivity closes with 2 once a place is set.
        if (resultCode == 2) loadData();
        // Only the result code matters: any result 2 reloads, whichever request it answers.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        // This layout must supply refresh_layout and recycler_view, which initView2 looks up.
        return R.layout.layout_refresh_recycler;
    }
}
