/*
 * Manages a race's groups: it lists each group with its teams in a two-column grid, adds a group,
 * removes a team or a whole group, and regenerates the schedule. The int field actionType records
 * which request is pending. Click handlers set it and the selected group and team ids, then call
 * submitAction directly or through a confirmation dialog. submitAction picks the endpoint from
 * actionType. After a successful action it sets actionType back to 0, posts "SCGL_REFRESH_EVENT"
 * so the schedule list reloads, and reloads the groups. loadData sends a request only while
 * actionType is 0.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScglTwoListAdapter;
import com.pelranex.dongbaofb.bean.ScglTwoGroupBean;
import com.pelranex.dongbaofb.bean.ScglTwoItemBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.ScglTwoResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.GetGroupTeamActivity;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ScglTwoFragment extends BaseViewFragment implements View.OnClickListener {


    /**
     * Stores the race id and the entry type under "race_id" and "entry_type". initViews reads both
     * without null checks.
     */
    public static ScglTwoFragment newInstance(String id, String entryType) {
        Bundle args = new Bundle();
        args.putString("race_id", id);
        args.putString("entry_type", entryType);
        ScglTwoFragment fragment = new ScglTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private String raceId,entryType;
    /**
     * Set to the latest group-list response each time a load succeeds.
     */
    private ScglTwoResponse response;
    // 0: load groups, 1: add group, 2: remove team, 3: remove group, 4: regenerate schedule
    private int actionType = 0;
    /**
     * Captured by the team and group click handlers before the dialog opens. submitAction reads
     * them for actions 2 and 3 after the user confirms.
     */
    private String selectedGroupId = "";
    private String selectedTeamId = "";
    private LinearLayout addGroupButton;
    private RelativeLayout autoScheduleButton;
    private RecyclerView recyclerView;
    private ScglTwoListAdapter adapter;
    /**
     * True for entry type "2" and false for "1". Any other value keeps false. Team selection
     * receives it as "is_gr".
     */
    private Boolean groupEntry = false;


    @Override
    protected void initViews() {

        raceId = getArguments().getString("race_id");
        entryType = getArguments().getString("entry_type");
        if (entryType.equals("1")){

            groupEntry = false;

        }else if (entryType.equals("2")){

            groupEntry = true;

        }



    }


    @Override
    protected void initView2(View view) {

        autoScheduleButton = view.findViewById(R.id.rala);
        addGroupButton = view.findViewById(R.id.add_group);
        recyclerView = (RecyclerView) view.findViewById(R.id.yundong_list);
        // Two spans; the lookup below decides how many columns each row takes.
        final GridLayoutManager layoutManager = new OwnGridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // Team items take one column, everything else spans the full row
            @Override
            public int getSpanSize(int pos) {

                // With 2 spans, a type-1 item takes one column, so two teams sit side by side.
                // Every other type takes both columns.
                int type = adapter.getItemViewType(pos);
                return (type == 1) ? 1 : layoutManager.getSpanCount();
            }
        });
        adapter = new ScglTwoListAdapter(getContext());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Searches every group for one whose short name appears within the tapped item's
                // group name. Example: an add slot named "A3" contains "A". The action below runs
                // once for each group that matches.
                for (int i = 0; i < adapter.getData().size(); i++) {

                    if (adapter.getData().get(i) instanceof ScglTwoGroupBean) {

                        if (((ScglTwoItemBean) adapter.getData().get(position)).getGroup_name()
                                .contains(((ScglTwoGroupBean) adapter.getData().get(i)).getShortname())) {


                            ScglTwoItemBean itemBean = (ScglTwoItemBean) adapter.getData().get(position);
                            // An empty id marks the add slot appended in bindResponse. Tapping it
                            // opens team selection for that group with request code 0. An item
                            // that has an id is a placed team, and tapping it asks whether to
                            // remove it.
                            if (TextUtils.isEmpty(itemBean.getId())) {


                                startActivityForResult(new Intent(getActivity(), GetGroupTeamActivity.class)
                                        .putExtra("race_id", raceId)
                                        .putExtra("group_id", itemBean.getGroup_id())
                                        .putExtra("is_tt", false)
                                        .putExtra("is_gr", groupEntry)
                                        , 0);

                            } else {
                                selectedGroupId = itemBean.getGroup_id();
                                selectedTeamId = itemBean.getId();
                                // Set before the dialog opens, because the confirm button calls
                                // submitAction, which reads actionType and the two ids.
                                actionType = 2;
                                showConfirmDialog("确定删除该球队？");
                            }


                        }

                    }
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int viewId = view.getId();
                switch (viewId) {

                    case R.id.delete:

                        ScglTwoGroupBean groupBean = (ScglTwoGroupBean) adapter.getItem(position);
                        // A group with is_race 1 already has schedules. Deleting it is refused
                        // with a toast, and actionType and the selected ids are left as they were.
                        if (groupBean.getIs_race() == 1) {

                            showToast("您已安排有赛程，请先清空赛程");
                            break;


                        }
                        selectedGroupId = groupBean.getId();
                        actionType = 3;
                        showConfirmDialog("确定删除该小组？");


                        break;


                }


            }
        });

        addGroupButton.setOnClickListener(this);
        autoScheduleButton.setOnClickListener(this);

        // Starts in load mode, so the first loadData sends the list request.
        actionType = 0;




    }


    @Override
    public void loadData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                bindResponse((ScglTwoResponse)data);

            }



            public void bindResponse(ScglTwoResponse response) {

                // Kept on the fragment, beyond this callback.
                ScglTwoFragment.this.response = response;

                // Only a response to a load-mode request rebuilds the grid.
                if (actionType == 0) {

                    adapter.loadMoreComplete();

                    List<MultiItemEntity> beanList = new ArrayList<>();
                    for (int i = 0; i < response.getGroup().size(); i++) {


                        // Append an empty slot to each group for adding a team
                        ScglTwoItemBean addbean = new ScglTwoItemBean();
                        // Example: a group with short name "B" and 3 teams gets an add slot named
                        // "B4". The slot carries the group's id and has no team id.
                        addbean.setGroup_name(response.getGroup().get(i).getShortname() + (response.getGroup().get(i).getGroup_data().size() + 1));
                        addbean.setGroup_id(response.getGroup().get(i).getId());
                        // The slot is added to the response's own group data, so it appears after
                        // the group's real teams.
                        response.getGroup().get(i).getGroup_data().add(addbean);

                        // Only the last group is marked here to show its delete control.
                        if (i == response.getGroup().size() - 1)
                            response.getGroup().get(i).setShowDelete(true);

                        beanList.add(response.getGroup().get(i));


                    }
                    adapter.setNewData(beanList);
                }

                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScglTwoFragment.this.addDisposable(disposable);
            }


        };

        resetRequestParams();
        requestOption.mParams.put("race_id", raceId);
        // With any other actionType nothing is sent, and the callback built above is never used.
        if (actionType == 0) {

            requestOption.mUrl = ApiUrls.RACE_GROUP_LIST;
            requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<ScglTwoResponse>>>() {
            };

            request(callback);

        }
    }

    /**
     * Each case sends race_id. Case 1 adds a group; case 2 removes a team, adding group_id and
     * group_team_id; case 3 removes a group, adding group_id; case 4 regenerates the schedule. Any
     * other value matches no case and sends nothing.
     */
    private void submitAction() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            // Left empty; the message variant below handles success for every action.
            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScglTwoFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();

                // Resetting to 0 before reloading is required, because loadData skips
                // the request otherwise. The bus event makes ScglOneFragment refresh its schedules
                // too.
                actionType = 0;
                RxBus.getDefault().post("SCGL_REFRESH_EVENT");

                loadData();
            }


        };

        resetRequestParams();
        requestOption.mParams.put("race_id", raceId);

        switch (actionType) {

            case 1:
                requestOption.mUrl = ApiUrls.ADD_RACE_GROUP;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };

                request(callback);
                break;

            case 2:
                requestOption.mParams.put("group_id", selectedGroupId);
                requestOption.mParams.put("group_team_id", selectedTeamId);

                requestOption.mUrl = ApiUrls.DELETE_GROUP_TEAM;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };

                request(callback);
                break;

            case 3:
                requestOption.mParams.put("group_id", selectedGroupId);

                requestOption.mUrl = ApiUrls.DELETE_RACE_GROUP;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };

                request(callback);
                break;

            case 4:

                requestOption.mUrl = ApiUrls.GENERATE_RACE_SCHEDULE;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };

                request(callback);

                break;


        }

    }


    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        switch (viewId) {


            // Adding a group skips confirmation and goes straight to submitAction.
            case R.id.add_group:

                actionType = 1;
                submitAction();

                break;
            case R.id.rala:

                // Regenerating the schedule asks for confirmation first; submitAction runs only
                // when the user confirms.
                actionType = 4;
                showConfirmDialog("确定清空赛程，智能生成赛程表？");

                break;

        }

    }


    /**
     * The confirm button runs submitAction with whatever actionType and ids the caller set before
     * opening the dialog. Cancel only dismisses, leaving them set until the next action or load
     * overwrites them.
     */
    public void showConfirmDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitAction();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setMessage(message);
        builder.create().show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on result code 0, the value of Activity.RESULT_CANCELED, for any request code.
        // actionType is reset first so loadData actually sends the request.
        if (resultCode == 0) {
            actionType = 0;
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onImageLoadStart(View self) {
        super.onImageLoadStart(self);
        // Same image settings as the schedule list: circular, with one drawable for the fallback,
        // the placeholder and errors.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scgl_two;
    }
}
