/*
 * Shows one race's groups one at a time, with the schedule list of the selected group beneath
 * them. loadData runs in two steps. In mode 0 it fetches the groups into infoList. It then
 * switches to mode 1 and calls itself again to fetch the schedules of infoList.get(currentIndex).
 * The group-name popup and the prev/next arrows change currentIndex, set mode 1 and reload the
 * schedules. Tapping a schedule opens a referee, team-leader or viewer screen, depending on flags
 * in the row. An RxBus string event reloads the data in whatever mode is current.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.HdssRadioThreeAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.view.DrawableTextView;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleLeaderActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleRefereeActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleViewerActivity;
import com.pelranex.dongbaofb.utils.PopupWindowUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HdssRadioThreeFragment extends BaseViewFragment {
    private RecyclerView recyclerView;
    /**
     * Race id read from the "data" argument and sent as the "id" parameter in both request modes.
     */
    private String dataArg;
    // 0: load the group list, 1: load the schedules of the selected group
    private int loadMode = 0;
    private DrawableTextView nameView;
    private TextView prevView;
    /**
     * Index into infoList of the group being shown. Mode 1 sends that group's id as "gid", and the
     * index is kept across reloads.
     */
    private int currentIndex = 0;
    private TextView nextView;
    private HdssRadioThreeAdapter adapter;
    /**
     * Group list from the mode 0 request. It stays null until the first group load succeeds, which
     * is why the name view's click handler checks for null first.
     */
    private List<InfoBean> infoList;
    private RelativeLayout container;

    /**
     * Puts the given string under "data", the key initViews reads back, so the fragment is meant
     * to be created here.
     */
    public static HdssRadioThreeFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("data", str);
        HdssRadioThreeFragment f = new HdssRadioThreeFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hdss_fragment_radio_three;
    }

    @Override
    protected void initViews() {
        // getArguments() comes from the Bundle set in newInstance.
        dataArg = getArguments().getString("data");
    }

    @Override
    protected void initView2(View view) {
        container = (RelativeLayout) view.findViewById(R.id.rela_hdss);
        recyclerView = (RecyclerView) view.findViewById(R.id.re_list);
        OwnLinearLayoutManager layoutManager = new OwnLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new HdssRadioThreeAdapter(getContext());
        // Routes a tapped schedule row to a detail screen chosen from the row's own flags.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final InfoBean infoBean = (InfoBean) adapter.getData().get(position);
                // A schedule is treated as not yet arranged if either team id is empty or "0". The
                // user then gets a toast and no screen opens.
                if (TextUtils.isEmpty(infoBean.team1_id) || "0".equals(infoBean.team1_id) || TextUtils.isEmpty(infoBean.team2_id) || "0".equals(infoBean.team2_id)) {
                    showToast("赛程内容暂未安排,无法显示完整信息");
                    return;
                }
                // Checks run in this order: referee, then leader of both teams, then leader of
                // team 1, then leader of team 2, then viewer. For example, is_referee == 1 with
                // is_leader1 "1" still opens the referee screen.
                if (1 == infoBean.is_referee) {
                    Intent intent = new Intent(getActivity(), ScheduleRefereeActivity.class);
                    Bundle bundle = new Bundle();
                    // Only the referee screen gets the whole InfoBean, serialized under "info".
                    // The other screens get just the schedule id.
                    bundle.putSerializable("info", infoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("1".equals(infoBean.is_leader1) && "1".equals(infoBean.is_leader2)) {
                    // A user who leads both teams must pick one. The positive button opens team 1
                    // with team_type "1", and the negative button opens team 2 with team_type "2".
                    new AlertDialog.Builder(getActivity())
                            .setMessage("您为两队领队，请选择需要查看的队伍")
                            .setPositiveButton("主队", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getActivity(), ScheduleLeaderActivity.class);
                                    intent.putExtra("schedule_id", infoBean.id);
                                    intent.putExtra("team_id", infoBean.is_leader_team1_id);
                                    intent.putExtra("team_type", "1");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("客队", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getActivity(), ScheduleLeaderActivity.class);
                                    intent.putExtra("schedule_id", infoBean.id);
                                    intent.putExtra("team_id", infoBean.is_leader_team2_id);
                                    intent.putExtra("team_type", "2");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).show();

                } else if ("1".equals(infoBean.is_leader1)) {
                    Intent intent = new Intent(getActivity(), ScheduleLeaderActivity.class);
                    intent.putExtra("schedule_id", infoBean.id);
                    intent.putExtra("team_id", infoBean.is_leader_team1_id);
                    intent.putExtra("team_type", "1");
                    startActivity(intent);
                } else if ("1".equals(infoBean.is_leader2)) {
                    Intent intent = new Intent(getActivity(), ScheduleLeaderActivity.class);
                    intent.putExtra("schedule_id", infoBean.id);
                    intent.putExtra("team_id", infoBean.is_leader_team2_id);
                    intent.putExtra("team_type", "2");
                    startActivity(intent);
                } else {
                    // With no referee or leader flag set, the read-only viewer screen gets only
                    // the schedule id.
                    Intent intent = new Intent(getActivity(), ScheduleViewerActivity.class);
                    intent.putExtra("schedule_id", infoBean.id);
                    startActivity(intent);

                }
            }
        });
        adapter.bindToRecyclerView(recyclerView);
        nameView = (DrawableTextView) view.findViewById(R.id.name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first group load there is nothing to list, so the tap is ignored.
                if (HdssRadioThreeFragment.this.infoList == null) {
                    return;
                }
                // The names are built in infoList order, so a popup position is also an index into
                // infoList.
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < HdssRadioThreeFragment.this.infoList.size(); i++) {
                    list.add(HdssRadioThreeFragment.this.infoList.get(i).name);
                }
                PopupWindowUtils.PopupWindowOption option = new PopupWindowUtils.PopupWindowOption(HdssRadioThreeFragment.this.getActivity())
                        .setListItemClickListener(new PopupWindowUtils.onPopupListItemClickListener() {
                            @Override
                            public void onItemClick(String item, int position) {
                                // Picking a group updates the name and sets the arrows. Index 0
                                // hides "prev", the last index hides "next", and any other index
                                // shows both.
                                HdssRadioThreeFragment.this.nameView.setText(list.get(position));
                                HdssRadioThreeFragment.this.currentIndex = position;
                                if (HdssRadioThreeFragment.this.currentIndex == 0) {
                                    // INVISIBLE keeps the arrow's space in the layout.
                                    HdssRadioThreeFragment.this.prevView.setVisibility(View.INVISIBLE);
                                    HdssRadioThreeFragment.this.nextView.setVisibility(View.VISIBLE);
                                } else if (HdssRadioThreeFragment.this.currentIndex == HdssRadioThreeFragment.this.infoList.size() - 1) {
                                    HdssRadioThreeFragment.this.nextView.setVisibility(View.INVISIBLE);
                                    HdssRadioThreeFragment.this.prevView.setVisibility(View.VISIBLE);
                                } else {
                                    HdssRadioThreeFragment.this.prevView.setVisibility(View.VISIBLE);
                                    HdssRadioThreeFragment.this.nextView.setVisibility(View.VISIBLE);
                                }
                                // Mode 1 makes loadData fetch the newly selected group's schedules
                                // instead of the group list.
                                HdssRadioThreeFragment.this.loadMode = 1;
                                HdssRadioThreeFragment.this.loadData();
                            }
                        }).setData(list)
                        .setHeightView(recyclerView)
                        .setLayoutManager(new OwnLinearLayoutManager(HdssRadioThreeFragment.this.getActivity()));
                PopupWindowUtils popupWindowUtils = option.create();
                // The popup is anchored to the name view.
                PopupWindowUtils.getInstance().initList(popupWindowUtils).show(HdssRadioThreeFragment.this.nameView);
            }
        });
        prevView = (TextView) view.findViewById(R.id.syz);
        prevView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back only while there is an earlier group. "next" is shown again because
                // stepping back always leaves a later group. For example, going from index 1 to 0
                // hides "prev" and reloads the schedules of group 0.
                if (HdssRadioThreeFragment.this.currentIndex > 0) {
                    HdssRadioThreeFragment.this.currentIndex = HdssRadioThreeFragment.this.currentIndex - 1;
                    HdssRadioThreeFragment.this.nextView.setVisibility(View.VISIBLE);
                    if (HdssRadioThreeFragment.this.currentIndex == 0) {
                        HdssRadioThreeFragment.this.prevView.setVisibility(View.INVISIBLE);
                    }
                    HdssRadioThreeFragment.this.nameView.setText(HdssRadioThreeFragment.this.infoList.get(HdssRadioThreeFragment.this.currentIndex).name);
                    HdssRadioThreeFragment.this.loadMode = 1;
                    HdssRadioThreeFragment.this.loadData();
                }
            }
        });
        nextView = (TextView) view.findViewById(R.id.xyz);
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward only while there is a later group. For example, with 3 groups at
                // index 1, the step goes to 2, "next" is hidden, and group 2's schedules are
                // loaded.
                if (HdssRadioThreeFragment.this.currentIndex < HdssRadioThreeFragment.this.infoList.size() - 1) {
                    HdssRadioThreeFragment.this.currentIndex = HdssRadioThreeFragment.this.currentIndex + 1;
                    HdssRadioThreeFragment.this.prevView.setVisibility(View.VISIBLE);
                    if (HdssRadioThreeFragment.this.currentIndex == HdssRadioThreeFragment.this.infoList.size() - 1) {
                        HdssRadioThreeFragment.this.nextView.setVisibility(View.INVISIBLE);
                    }
                    if (HdssRadioThreeFragment.this.infoList.size() > 0) {
                        HdssRadioThreeFragment.this.nameView.setText(HdssRadioThreeFragment.this.infoList.get(HdssRadioThreeFragment.this.currentIndex).name);
                    }
                    HdssRadioThreeFragment.this.loadMode = 1;
                    HdssRadioThreeFragment.this.loadData();
                }
            }
        });
        // Starting in mode 0 makes the first loadData call fetch the group list before any
        // schedules.
        loadMode = 0;
        // The isRegistered check keeps a recreated view from registering twice. onDestroyView
        // unregisters.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView2, so events stop reaching a fragment whose
        // views are gone.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it can lead to view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String type) {
        // Only a visible fragment reloads. Once groups are loaded, loadMode is 1, so only the
        // current group's schedules are fetched again.
        if ("EVENT_RACE_REFRESH".equals(type) && isVisible()) {
            HdssRadioThreeFragment.this.loadData();
        }
    }

    @Override
    public void loadData() {
        // Callback for the mode 0 group-list request.
        NetRequestCallbackImp refresh = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                handleGroups((List<InfoBean>) object);
            }

            @Override
            public void addDisposable(Disposable d) {
                HdssRadioThreeFragment.this.addDisposable(d);
            }

            @Override
            public void onNetStart() {

            }

            // An empty group response shows the exception view, and the schedule list is left as
            // it was.
            @Override
            public void onLoadNoData() {
                HdssRadioThreeFragment.this.dismissLoading();
                HdssRadioThreeFragment.this.showExceptionView();
            }

            // Acts only in mode 0. On a non-empty list it shows the group bar, shows "next" when
            // there is more than one group, hides "prev" at index 0, shows the current name, and
            // then chains the mode 1 schedule request. For example, 3 groups at index 0 show
            // "next", hide "prev", and load the schedules of the group at index 0. An empty list
            // only dismisses the loading state.
            public void handleGroups(List<InfoBean> infoBeans) {
                if (loadMode == 0) {
                    infoList = infoBeans;
                    if (infoList.size() > 0) {
                        container.setVisibility(View.VISIBLE);
                        if (infoList.size() > 1) {
                            nextView.setVisibility(View.VISIBLE);
                        }
                        if (currentIndex == 0) {
                            prevView.setVisibility(View.INVISIBLE);
                        }
                        nameView.setText(infoList.get(currentIndex).name);
                        loadMode = 1;
                        HdssRadioThreeFragment.this.loadData();
                    }
                }
                HdssRadioThreeFragment.this.dismissLoading();
            }

            @Override
            public void onLoadError(String message) {
                HdssRadioThreeFragment.this.showExceptionView();
                HdssRadioThreeFragment.this.dismissLoading();
            }

            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                HdssRadioThreeFragment.this.dismissLoading();
                // A success whose message is "无数据" is handled like empty data.
                if ("无数据".equals(message)) {
                    HdssRadioThreeFragment.this.showExceptionView();
                }
            }
        };
        // Callback for the mode 1 schedule request. Every failure path clears the adapter so the
        // previous group's rows do not stay on screen.
        NetRequestCallbackImp list = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                handleSchedules((List<InfoBean>) object);
            }

            @Override
            public void addDisposable(Disposable d) {
                HdssRadioThreeFragment.this.addDisposable(d);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                HdssRadioThreeFragment.this.adapter.setNewData(null);
                HdssRadioThreeFragment.this.dismissLoading();
                HdssRadioThreeFragment.this.showExceptionView();
            }

            public void handleSchedules(List<InfoBean> infoBeans) {
                // A response that arrives while not in mode 1 is ignored apart from dismissing the
                // loading state.
                if (HdssRadioThreeFragment.this.loadMode == 1) {
                    // A null or empty list clears the rows and shows the exception view.
                    if (infoBeans != null && infoBeans.size() > 0) {
                        HdssRadioThreeFragment.this.adapter.setNewData(infoBeans);
                    } else {
                        HdssRadioThreeFragment.this.adapter.setNewData(null);
                        HdssRadioThreeFragment.this.showExceptionView();
                    }
                }
                HdssRadioThreeFragment.this.dismissLoading();
            }

            @Override
            public void onLoadError(String message) {
                HdssRadioThreeFragment.this.showExceptionView();
                HdssRadioThreeFragment.this.adapter.setNewData(null);
                HdssRadioThreeFragment.this.dismissLoading();
            }

            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                HdssRadioThreeFragment.this.dismissLoading();
                if ("无数据".equals(message)) {
                    HdssRadioThreeFragment.this.adapter.setNewData(null);
                    HdssRadioThreeFragment.this.showExceptionView();
                }
            }
        };
        // Parameters are reset before each request. Both modes send "id", and only mode 1 adds
        // "gid".
        resetRequestParams();
        requestOption.mParams.put("id", dataArg);
        switch (loadMode) {
            case 0:
                requestOption.mUrl = ApiUrls.RACE_GROUP_LIST;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
                };
                request(refresh);
                break;
            case 1:
                // Mode 1 needs infoList to be loaded and currentIndex to be within it. Every path
                // into mode 1 sets both first.
                requestOption.mParams.put("gid", infoList.get(currentIndex).id);
                requestOption.mUrl = ApiUrls.GROUP_SCHEDULE_LIST;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
                };
                request(list);
                break;
        }
    }
}
