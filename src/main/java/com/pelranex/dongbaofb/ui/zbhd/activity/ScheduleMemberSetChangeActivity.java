/*
 * Lets a team's lineup for one schedule be edited. It loads the team cast and three counts from
 * the server, shows the cast in a six-column grid and hands the same list to a half-field lineup
 * view and a second member view, then posts changes back. Behaviour splits on raceStarted, which
 * is set from the loaded status. Before the race, a grid pick followed by a click in either view
 * moves that member to the clicked position, and the title-bar button submits every member's
 * position in one string. After the race starts, a picked member plus a click on a placed member
 * opens a confirm dialog that posts a single swap; the selection fields below carry that state
 * between callbacks.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScheduleMemberSetChangeCsdyAdapter;
import com.pelranex.dongbaofb.bean.ScheduleMemberSetChangeBean;
import com.pelranex.dongbaofb.bean.ScheduleMemberSetChangeMemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.view.ScheduleLineUpHalf;
import com.pelranex.dongbaofb.ui.view.ScheduleTbmd;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 人员设置 - 调整
 */

public class ScheduleMemberSetChangeActivity extends BaseViewActivity implements View.OnClickListener
        , ScheduleLineUpHalf.OnItemClickListener2, ScheduleTbmd.ItemClickListener {
    @BindView(R.id.line_up_half)
    ScheduleLineUpHalf mLineUpHalf;
    @BindView(R.id.tbmd)
    ScheduleTbmd mTbmd;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfdy_member_num)
    TextView mSfdyMemberNum;
    @BindView(R.id.tbdy_member_num)
    TextView mTbdyMemberNum;
    @BindView(R.id.csdy_member_num)
    TextView mCsdyMemberNum;
    private String title;
    /**
     * scheduleId and teamId come from the launching intent and go with every request here;
     * teamType is sent only with the two submit requests.
     */
    private String scheduleId;
    private String teamId;
    private String teamType;//球队类型

    /**
     * Replaced by the loaded team cast; every position edit mutates this list in place, and its
     * order fixes both the index kept in selectedIndex and the order of the buildPositions output.
     */
    private List<ScheduleMemberSetChangeMemberBean> members = new ArrayList<>();
    /**
     * Grid member picked for placement; whenever it is set from the grid, selectedView holds the
     * highlighted cell and selectedIndex its adapter position.
     */
    private ScheduleMemberSetChangeMemberBean selectedMember;
    private int selectedIndex;
    private View selectedView;
    /**
     * Rebuilt by buildPositions right before submitLineup sends it.
     */
    private String positionsData; //所有位置排列的数据
    private ScheduleMemberSetChangeCsdyAdapter castAdapter; //参赛球员
    private boolean raceStarted = false; //比赛是否开始
    private ScheduleMemberSetChangeMemberBean pendingSubstitute; //待替补的球员
    private ScheduleMemberSetChangeMemberBean clickedMember; //点击的球员位置的球员


    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_member_set_change;
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    protected void beforeInitView() {
        // Extras are read here so that title is ready when initView calls setTitle.
        super.beforeInitView();
        title = getIntent().getStringExtra("title");
        scheduleId = getIntent().getStringExtra("schedule_id");
        teamId = getIntent().getStringExtra("team_id");
        teamType = getIntent().getStringExtra("team_type");
    }

    @Override
    protected void initView() {
        setTitle(title);

        mLineUpHalf.setOnItemClickListener(this);
        mTbmd.setOnItemClickListener(this);

        castAdapter = new ScheduleMemberSetChangeCsdyAdapter();
        mRecyclerView.setLayoutManager(new OwnGridLayoutManager(this, 6));
        castAdapter.bindToRecyclerView(mRecyclerView);

        castAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 再次点击时取消选中
                if (selectedMember != null) {
                    // Any click while a member is selected only clears the selection, even on
                    // another cell, so switching to a different member takes two clicks.
                    selectedView.setBackgroundResource(R.color.transparent);
                    selectedMember = null;
                    selectedView = null;
                    return;
                }
                selectedMember = (ScheduleMemberSetChangeMemberBean) adapter.getItem(position);
                // A member without a shirt number cannot be picked, and the selection is dropped
                // again.
                if (TextUtils.isEmpty(selectedMember.getNumber())) {
                    showMessage("该队员没有设置球衣号码");
                    selectedMember = null;
                    return;
                }
                selectedIndex = position;
                view.setBackgroundResource(R.color.gray30);
                selectedView = view;
            }
        });
    }

    @Override
    public void loadNetData() {

        NetRequestCallbackImp callback = new NetRequestCallbackImp<ScheduleMemberSetChangeBean>() {

            @Override
            public void onLoadSuccess(ScheduleMemberSetChangeBean scheduleMemberSetChangeBean) {
                members = scheduleMemberSetChangeBean.getTeam_cast();
                // 状态为 0 表示比赛未开始
                mLineUpHalf.setIsRaceStart(!"0".equals(scheduleMemberSetChangeBean.getStatus()));
                mTbmd.setIsRaceStart(!"0".equals(scheduleMemberSetChangeBean.getStatus()));
                // Any status other than "0", null included, counts as started, which switches both
                // item callbacks into swap mode and leaves out the submit button.
                raceStarted = !"0".equals(scheduleMemberSetChangeBean.getStatus());
                if (!raceStarted) {
                    // 还未开始
                    setRightText("提交", ScheduleMemberSetChangeActivity.this);
                }
                // Each count is shown as team value over limit with the team value coloured; for
                // example 5 and 7 render as 5/7 with the 5 in orange-red.
                mSfdyMemberNum.setText(Html.fromHtml("<font color='#FA4A1B'>" + scheduleMemberSetChangeBean.getTeam_up_num() + "</font>/" + scheduleMemberSetChangeBean.getRace_format()));
                mTbdyMemberNum.setText(Html.fromHtml("<font color='#FA4A1B'>" + scheduleMemberSetChangeBean.getTeam_substitute_num() + "</font>/" + scheduleMemberSetChangeBean.getRace_substitute_num()));
                mCsdyMemberNum.setText(Html.fromHtml("<font color='#FA4A1B'>" + scheduleMemberSetChangeBean.getTeam_cast_num() + "</font>/" + scheduleMemberSetChangeBean.getRace_per_num()));
                mTbmd.setChangeCount(scheduleMemberSetChangeBean.getChange_cast_apply_num(), scheduleMemberSetChangeBean.getRace_substitution_num());
                // All three views receive the same team_cast list that members now points to, so
                // edits to members show up in each of them.
                castAdapter.setNewData(scheduleMemberSetChangeBean.getTeam_cast());
                mTbmd.setNewData(scheduleMemberSetChangeBean.getTeam_cast());
                mLineUpHalf.setNewData(scheduleMemberSetChangeBean.getTeam_cast());
            }

            @Override
            public void onLoadError(String msg) {
                // On failure or empty data the views stay empty and only the loading indicator is
                // closed.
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

            @Override
            public void onNetStart() {

            }
        };

        // netOption is shared by all three requests in this class, so it is reset before this
        // request's params are filled.
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mParams.put("team_id", teamId);
        netOption.mUrl = ApiUrls.SCHEDULE_MEMBER_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<ScheduleMemberSetChangeBean>>>() {
        };
        getData(callback);
    }

    @Override
    public void onItemClick(TextView pos, int position, String mid) {

        if (!raceStarted) {
            // 未开始
            if (selectedMember == null) {
                if (mid == null) {
                    return;
                }
                for (int i = 0; i < members.size(); i++) {
                    if (mid.equals(members.get(i).getMid())) {
                        members.get(i).setPosition("5");
                    }
                }
            } else {
                if (mid != null) {
                    for (int i = 0; i < members.size(); i++) {
                        if (mid.equals(members.get(i).getMid())) {
                            members.get(i).setPosition("5");
                        }
                    }
                }
                selectedView.setBackgroundResource(R.color.transparent);
                members.get(selectedIndex).setPosition(position + "");
            }
            // Both views are redrawn from the edited list, and the grid is notified because the
            // same list changed under it.
            mLineUpHalf.setNewData(members);
            mTbmd.setNewData(members);
            castAdapter.notifyDataSetChanged();
            selectedMember = null;
        } else {
            // 比赛开始或已结束了
            if (selectedMember != null) {
                // A grid pick cannot be combined with this click, so all selection state is reset
                // on both views.
                showMessage("无法交换参赛球员与替补球员");
                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.color.transparent);
                    selectedView = null;
                }
                selectedMember = null;
                clickedMember = null;
                pendingSubstitute = null;
                mTbmd.clearSelection();
                mLineUpHalf.clearSelection();
                return;
            }
            // 记录点击的替补队员
            if (mid == null) {
                return;
            }
            // If several members share the mid the last one wins; if none match, pendingSubstitute
            // keeps its earlier value.
            for (int i = 0; i < members.size(); i++) {
                if (mid.equals(members.get(i).getMid())) {
                    if (TextUtils.isEmpty(members.get(i).getNumber())) {
                        showMessage("该队员没有设置球衣号码");
                        mTbmd.clearSelection();
                        return;
                    }
                    pendingSubstitute = members.get(i);
                }
            }
        }
    }

    @Override
    public void onItemClick(TextView pos, int position, int localPosition, String mid) {

        if (!raceStarted) {
            // 未开始
            if (selectedMember == null) {
                if (mid == null) {
                    return;
                }
                for (int i = 0; i < members.size(); i++) {
                    if (mid.equals(members.get(i).getMid())) {
                        members.get(i).setPosition("5");
                    }
                }
            } else {
                if (mid != null) {
                    for (int i = 0; i < members.size(); i++) {
                        if (mid.equals(members.get(i).getMid())) {
                            members.get(i).setPosition("5");
                        }
                    }
                }
                selectedView.setBackgroundResource(R.color.transparent);
                members.get(selectedIndex).setPosition(position + "");
                members.get(selectedIndex).setLocalPosition(localPosition + "");
            }
            mLineUpHalf.setNewData(members);
            mTbmd.setNewData(members);
            castAdapter.notifyDataSetChanged();
            selectedMember = null;
        } else {
            // 比赛开始或结束了
            // 记录点击位置上的队员
            if (mid == null) {
                return;
            }
            // A member without a number is not checked here, unlike the three-argument callback.
            for (int i = 0; i < members.size(); i++) {
                // clickedMember stays null if no member has this mid.
                if (mid.equals(members.get(i).getMid())) {
                    clickedMember = members.get(i);
                }
            }

            if (selectedMember == null && pendingSubstitute == null) {
                showMessage("请先选择参赛队员或者替补队员");
                selectedMember = null;
                clickedMember = null;
                pendingSubstitute = null;
                mTbmd.clearSelection();
                mLineUpHalf.clearSelection();
                return;
            }

            // A grid pick is copied into pendingSubstitute so that submitSwap reads the incoming
            // member from one field in either case.
            if (selectedMember != null) {
                // 你选择了参赛队员，你点击了位置上的队员
                pendingSubstitute = selectedMember;
                initPageData();
            } else if (pendingSubstitute != null) {
                // 你选择了替补队员，你点击了位置上的队员
                initPageData();
            }
        }
    }

    private void initPageData() {
        // The dismiss listener runs however the dialog closes, whether by either button or by
        // back, and it resets every selection field and both views.
        new AlertDialog.Builder(this)
                .setMessage("确定交换？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 提交换人数据
                        submitSwap();
                        // Dismiss comes after submitSwap because the dismiss listener nulls
                        // clickedMember and pendingSubstitute, which submitSwap reads while
                        // building its params.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (selectedView != null) {
                            selectedView.setBackgroundResource(R.color.transparent);
                            selectedView = null;
                        }
                        selectedMember = null;
                        mTbmd.clearSelection();
                        mLineUpHalf.clearSelection();
                        pendingSubstitute = null;
                        clickedMember = null;
                    }
                })
                .show();
    }

    private void submitSwap() {
        // clickedMember and pendingSubstitute must both be set when this runs, since their values
        // are read at once into the request.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(Object o) {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {
            }

            // Only this String result closes the screen after a swap; the other outcomes just hide
            // loading.
            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                dismissLoading();
                finish();
            }
        };
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mParams.put("team_id", teamId);
        netOption.mParams.put("team_type", teamType);
        netOption.mParams.put("mid_first", clickedMember.getMid());
        netOption.mParams.put("first_number", clickedMember.getMember_number());
        netOption.mParams.put("mid_second", pendingSubstitute.getMid());
        netOption.mParams.put("second_number", pendingSubstitute.getMember_number());
        // The position sent is that of the member at the clicked spot, the one being swapped out.
        netOption.mParams.put("position", clickedMember.getPosition());
        netOption.mUrl = ApiUrls.SCHEDULE_MEMBER_SWAP;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(netRequestCallbackImp);
    }

    @Override
    public void onClick(View view) {
        // Only the title-bar button is handled, and it is registered only while the race has not
        // started.
        if (view.getId() == R.id.right_txt) {
            // 提交
            buildPositions();
            submitLineup();
        }
    }

    private void submitLineup() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadNoData() {

            }

            @Override
            public void onLoadSuccess(Object o) {
                // The screen closes only on a non-null result; no-data and error outcomes leave it
                // open with no message.
                if (o != null) {
                    finish();
                }
            }

            @Override
            public void onLoadError(String msg) {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mParams.put("team_id", teamId);
        netOption.mParams.put("team_type", teamType);
        netOption.mParams.put("string", positionsData);
        netOption.mUrl = ApiUrls.SCHEDULE_LINEUP_SUBMIT;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(netRequestCallbackImp);
    }

    private void buildPositions() {
        // Produces one mid,position pair per member, each followed by a semicolon; for example
        // mids a and b at positions 1 and 5 give a,1;b,5; and an empty list gives an empty string.
        positionsData = "";
        for (int i = 0; i < members.size(); i++) {
            positionsData += members.get(i).getMid() + "," + members.get(i).getPosition() + ";";
        }
    }
}
