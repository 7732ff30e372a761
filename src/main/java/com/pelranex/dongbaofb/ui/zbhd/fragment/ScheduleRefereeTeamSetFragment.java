/*
 * Shows the two teams' current lineups and the pending player-swap requests for one schedule, and
 * lets the user agree to or refuse each request. loadData fetches a lineup response by schedule
 * id, and its callback rebuilds the request rows and fills fixed blocks of slot views, one block
 * per position, for each team. Tapping a team area opens a member-change screen, and its return
 * triggers another loadData. Agree and refuse go through submitApply, which reads the shared
 * applyId and pendingAction fields; while pendingAction is non-zero, loadData sends nothing and
 * lineup responses are not drawn. The host activity must hand over the schedule bean through
 * onScheduleLoaded before either team area is tapped.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MessageBean;
import com.pelranex.dongbaofb.bean.RaceInteracitiveChangeLineUpResponse;
import com.pelranex.dongbaofb.bean.TeamScheduleListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleMemberSetChangeActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleRefereeActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the activity's TeamScheduleListener, so the schedule bean arrives from the activity
 * through onScheduleLoaded and is not fetched by this fragment.
 */
public class ScheduleRefereeTeamSetFragment extends BaseViewFragment implements ScheduleRefereeActivity.TeamScheduleListener {

    /**
     * Read from the arguments in initViews and sent as schedule_id with every lineup request.
     */
    private String scheduleId;  //赛程id

    /**
     * Header labels for the two teams. initView2 gives the first the red_zq icon and the second
     * yellow_zq, the same drawables that showLineUp uses as number backgrounds for team 1 and team
     * 2 slots.
     */
    private TextView homeChangeLabel, awayChangeLabel;
    /**
     * Holds one inflated change_apply row per pending swap request. It is emptied at the start of
     * every redraw, so rows never pile up across loads.
     */
    private LinearLayout changeContainer;

    /**
     * Obtained from the host activity in initViews and used only to inflate one row per swap
     * request.
     */
    private LayoutInflater layoutInflater;

    /**
     * Tappable team areas. Each opens the member-change screen for its own team with request code
     * 6.
     */
    private LinearLayout team1ChangeLayout, team2ChangeLayout;

    /**
     * Set only by onScheduleLoaded. The click handlers write its type and read its id and team ids
     * with no null check, so it must be set before the first tap.
     */
    private TeamScheduleListBean scheduleBean;

    /**
     * Session singleton whose uid and token are added to every request this fragment sends.
     */
    private UserSession userSession;

    /**
     * Stores the id under the key "sceduleId", which initViews reads back with the same spelling.
     * If one spelling is changed without the other, getString finds no entry and scheduleId stays
     * null.
     */
    public static ScheduleRefereeTeamSetFragment newInstance(String scheduleId) {
        Bundle args = new Bundle();
        args.putString("sceduleId", scheduleId);
        ScheduleRefereeTeamSetFragment fragment = new ScheduleRefereeTeamSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sshd_cp_fragment_radio_two;
    }

    /**
     * Reads the arguments and the session. loadData sends scheduleId and the session's uid and
     * token, so this has to have run before the first load.
     */
    @Override
    protected void initViews() {
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        scheduleId = getArguments().getString("sceduleId");
        userSession = UserSession.INSTANCE;
    }

    @Override
    protected void initView2(View v) {

        // The isRegistered check stops a rebuilt view from registering the same fragment twice;
        // onDestroyView removes the registration.
        if(!RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().register(this);
        }

        // Runs before any add below. The view lists are fields that outlive a view, so without
        // fresh lists a rebuilt view would append 16 more entries after the old ones, and indexes
        // 0–15 would still point at the old, detached views.
        resetLists();

        team1ChangeLayout = (LinearLayout) v.findViewById(R.id.linare_zd);
        team1ChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the bean's type to 1 and passes team_type "1" with team1_id. team_type "1"
                // is also the value the request rows label 主队.
                scheduleBean.setType(1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(getActivity(), ScheduleMemberSetChangeActivity.class);
                intent.putExtra("title", "阵容调整");
                intent.putExtra("team_type", "1");
                intent.putExtra("schedule_id", scheduleBean.getId());
                intent.putExtra("team_id", scheduleBean.getTeam1_id());
                // The request code is not checked on return: onActivityResult reloads for any
                // result.
                startActivityForResult(intent, 6);
            }
        });

        team2ChangeLayout = (LinearLayout) v.findViewById(R.id.linare_kd);
        team2ChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the team 1 handler with type 2, team_type "2" and team2_id, and reuses
                // request code 6.
                scheduleBean.setType(2);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(getActivity(), ScheduleMemberSetChangeActivity.class);
                intent.putExtra("title", "阵容调整");
                intent.putExtra("team_type", "2");
                intent.putExtra("schedule_id", scheduleBean.getId());
                intent.putExtra("team_id", scheduleBean.getTeam2_id());
                startActivityForResult(intent, 6);
            }
        });

        homeChangeLabel = (TextView) v.findViewById(R.id.zdtz);
        awayChangeLabel = (TextView) v.findViewById(R.id.kdtz);
        changeContainer = (LinearLayout) v.findViewById(R.id.linear_change);

        // The left-hand icons pair the first label with the red number background of team 1 slots
        // and the second with the yellow one of team 2.
        homeChangeLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.red_zq), null, null, null);
        awayChangeLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.yellow_zq), null, null, null);


        // Team 2 number views. The ids run zq1_1…zq1_5, zq2_1…zq2_5, zq3_1…zq3_5, then the single
        // zq4_1.
        team2Zq1Slot1 = (TextView) v.findViewById(R.id.team2_zq1_1);
        team2Zq1Slot2 = (TextView) v.findViewById(R.id.team2_zq1_2);
        team2Zq1Slot3 = (TextView) v.findViewById(R.id.team2_zq1_3);
        team2Zq1Slot4 = (TextView) v.findViewById(R.id.team2_zq1_4);
        team2Zq1Slot5 = (TextView) v.findViewById(R.id.team2_zq1_5);
        team2Zq2Slot1 = (TextView) v.findViewById(R.id.team2_zq2_1);
        team2Zq2Slot2 = (TextView) v.findViewById(R.id.team2_zq2_2);
        team2Zq2Slot3 = (TextView) v.findViewById(R.id.team2_zq2_3);
        team2Zq2Slot4 = (TextView) v.findViewById(R.id.team2_zq2_4);
        team2Zq2Slot5 = (TextView) v.findViewById(R.id.team2_zq2_5);
        team2Zq3Slot1 = (TextView) v.findViewById(R.id.team2_zq3_1);
        team2Zq3Slot2 = (TextView) v.findViewById(R.id.team2_zq3_2);
        team2Zq3Slot3 = (TextView) v.findViewById(R.id.team2_zq3_3);
        team2Zq3Slot4 = (TextView) v.findViewById(R.id.team2_zq3_4);
        team2Zq3Slot5 = (TextView) v.findViewById(R.id.team2_zq3_5);
        team2Zq4Slot1 = (TextView) v.findViewById(R.id.team2_zq4_1);

        // Team 2 name views, paired one-to-one with the number views above by the same id suffix.
        team2Zq1Name1 = (TextView) v.findViewById(R.id.team2_zq1_1_txt);
        team2Zq1Name2 = (TextView) v.findViewById(R.id.team2_zq1_2_txt);
        team2Zq1Name3 = (TextView) v.findViewById(R.id.team2_zq1_3_txt);
        team2Zq1Name4 = (TextView) v.findViewById(R.id.team2_zq1_4_txt);
        team2Zq1Name5 = (TextView) v.findViewById(R.id.team2_zq1_5_txt);
        team2Zq2Name1 = (TextView) v.findViewById(R.id.team2_zq2_1_txt);
        team2Zq2Name2 = (TextView) v.findViewById(R.id.team2_zq2_2_txt);
        team2Zq2Name3 = (TextView) v.findViewById(R.id.team2_zq2_3_txt);
        team2Zq2Name4 = (TextView) v.findViewById(R.id.team2_zq2_4_txt);
        team2Zq2Name5 = (TextView) v.findViewById(R.id.team2_zq2_5_txt);
        team2Zq3Name1 = (TextView) v.findViewById(R.id.team2_zq3_1_txt);
        team2Zq3Name2 = (TextView) v.findViewById(R.id.team2_zq3_2_txt);
        team2Zq3Name3 = (TextView) v.findViewById(R.id.team2_zq3_3_txt);
        team2Zq3Name4 = (TextView) v.findViewById(R.id.team2_zq3_4_txt);
        team2Zq3Name5 = (TextView) v.findViewById(R.id.team2_zq3_5_txt);
        team2Zq4Name1 = (TextView) v.findViewById(R.id.team2_zq4_1_txt);

        // Insertion order here is the slot index showLineUp uses: team2_zq1_1 is 0, team2_zq2_1 is
        // 5, team2_zq3_1 is 10 and team2_zq4_1 is 15.
        team2NumberViews.add(team2Zq1Slot1);
        team2NumberViews.add(team2Zq1Slot2);
        team2NumberViews.add(team2Zq1Slot3);
        team2NumberViews.add(team2Zq1Slot4);
        team2NumberViews.add(team2Zq1Slot5);
        team2NumberViews.add(team2Zq2Slot1);
        team2NumberViews.add(team2Zq2Slot2);
        team2NumberViews.add(team2Zq2Slot3);
        team2NumberViews.add(team2Zq2Slot4);
        team2NumberViews.add(team2Zq2Slot5);
        team2NumberViews.add(team2Zq3Slot1);
        team2NumberViews.add(team2Zq3Slot2);
        team2NumberViews.add(team2Zq3Slot3);
        team2NumberViews.add(team2Zq3Slot4);
        team2NumberViews.add(team2Zq3Slot5);
        team2NumberViews.add(team2Zq4Slot1);

        // Must follow exactly the order of team2NumberViews, so the name at index i belongs to the
        // number at index i.
        team2NameViews.add(team2Zq1Name1);
        team2NameViews.add(team2Zq1Name2);
        team2NameViews.add(team2Zq1Name3);
        team2NameViews.add(team2Zq1Name4);
        team2NameViews.add(team2Zq1Name5);
        team2NameViews.add(team2Zq2Name1);
        team2NameViews.add(team2Zq2Name2);
        team2NameViews.add(team2Zq2Name3);
        team2NameViews.add(team2Zq2Name4);
        team2NameViews.add(team2Zq2Name5);
        team2NameViews.add(team2Zq3Name1);
        team2NameViews.add(team2Zq3Name2);
        team2NameViews.add(team2Zq3Name3);
        team2NameViews.add(team2Zq3Name4);
        team2NameViews.add(team2Zq3Name5);
        team2NameViews.add(team2Zq4Name1);

        // Team 2 names start black. When showLineUp fills a slot it sets that name white, the same
        // colour as team 1.
        team2Zq1Name1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq1Name2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq1Name3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq1Name4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq1Name5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq2Name1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq2Name2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq2Name3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq2Name4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq2Name5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq3Name1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq3Name2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq3Name3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq3Name4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq3Name5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));
        team2Zq4Name1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black));

        // Team 1 views follow the same id pattern and list order as team 2.
        team1Zq1Slot1 = (TextView) v.findViewById(R.id.team1_zq1_1);
        team1Zq1Slot2 = (TextView) v.findViewById(R.id.team1_zq1_2);
        team1Zq1Slot3 = (TextView) v.findViewById(R.id.team1_zq1_3);
        team1Zq1Slot4 = (TextView) v.findViewById(R.id.team1_zq1_4);
        team1Zq1Slot5 = (TextView) v.findViewById(R.id.team1_zq1_5);
        team1Zq2Slot1 = (TextView) v.findViewById(R.id.team1_zq2_1);
        team1Zq2Slot2 = (TextView) v.findViewById(R.id.team1_zq2_2);
        team1Zq2Slot3 = (TextView) v.findViewById(R.id.team1_zq2_3);
        team1Zq2Slot4 = (TextView) v.findViewById(R.id.team1_zq2_4);
        team1Zq2Slot5 = (TextView) v.findViewById(R.id.team1_zq2_5);
        team1Zq3Slot1 = (TextView) v.findViewById(R.id.team1_zq3_1);
        team1Zq3Slot2 = (TextView) v.findViewById(R.id.team1_zq3_2);
        team1Zq3Slot3 = (TextView) v.findViewById(R.id.team1_zq3_3);
        team1Zq3Slot4 = (TextView) v.findViewById(R.id.team1_zq3_4);
        team1Zq3Slot5 = (TextView) v.findViewById(R.id.team1_zq3_5);
        team1Zq4Slot1 = (TextView) v.findViewById(R.id.team1_zq4_1);

        team1Zq1Name1 = (TextView) v.findViewById(R.id.team1_zq1_1_txt);
        team1Zq1Name2 = (TextView) v.findViewById(R.id.team1_zq1_2_txt);
        team1Zq1Name3 = (TextView) v.findViewById(R.id.team1_zq1_3_txt);
        team1Zq1Name4 = (TextView) v.findViewById(R.id.team1_zq1_4_txt);
        team1Zq1Name5 = (TextView) v.findViewById(R.id.team1_zq1_5_txt);
        team1Zq2Name1 = (TextView) v.findViewById(R.id.team1_zq2_1_txt);
        team1Zq2Name2 = (TextView) v.findViewById(R.id.team1_zq2_2_txt);
        team1Zq2Name3 = (TextView) v.findViewById(R.id.team1_zq2_3_txt);
        team1Zq2Name4 = (TextView) v.findViewById(R.id.team1_zq2_4_txt);
        team1Zq2Name5 = (TextView) v.findViewById(R.id.team1_zq2_5_txt);
        team1Zq3Name1 = (TextView) v.findViewById(R.id.team1_zq3_1_txt);
        team1Zq3Name2 = (TextView) v.findViewById(R.id.team1_zq3_2_txt);
        team1Zq3Name3 = (TextView) v.findViewById(R.id.team1_zq3_3_txt);
        team1Zq3Name4 = (TextView) v.findViewById(R.id.team1_zq3_4_txt);
        team1Zq3Name5 = (TextView) v.findViewById(R.id.team1_zq3_5_txt);
        team1Zq4Name1 = (TextView) v.findViewById(R.id.team1_zq4_1_txt);

        team1NumberViews.add(team1Zq1Slot1);
        team1NumberViews.add(team1Zq1Slot2);
        team1NumberViews.add(team1Zq1Slot3);
        team1NumberViews.add(team1Zq1Slot4);
        team1NumberViews.add(team1Zq1Slot5);
        team1NumberViews.add(team1Zq2Slot1);
        team1NumberViews.add(team1Zq2Slot2);
        team1NumberViews.add(team1Zq2Slot3);
        team1NumberViews.add(team1Zq2Slot4);
        team1NumberViews.add(team1Zq2Slot5);
        team1NumberViews.add(team1Zq3Slot1);
        team1NumberViews.add(team1Zq3Slot2);
        team1NumberViews.add(team1Zq3Slot3);
        team1NumberViews.add(team1Zq3Slot4);
        team1NumberViews.add(team1Zq3Slot5);
        team1NumberViews.add(team1Zq4Slot1);

        team1NameViews.add(team1Zq1Name1);
        team1NameViews.add(team1Zq1Name2);
        team1NameViews.add(team1Zq1Name3);
        team1NameViews.add(team1Zq1Name4);
        team1NameViews.add(team1Zq1Name5);
        team1NameViews.add(team1Zq2Name1);
        team1NameViews.add(team1Zq2Name2);
        team1NameViews.add(team1Zq2Name3);
        team1NameViews.add(team1Zq2Name4);
        team1NameViews.add(team1Zq2Name5);
        team1NameViews.add(team1Zq3Name1);
        team1NameViews.add(team1Zq3Name2);
        team1NameViews.add(team1Zq3Name3);
        team1NameViews.add(team1Zq3Name4);
        team1NameViews.add(team1Zq3Name5);
        team1NameViews.add(team1Zq4Name1);

        // Team 1 names start white, which is also the colour showLineUp gives every filled slot.
        team1Zq1Name1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq1Name2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq1Name3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq1Name4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq1Name5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq2Name1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq2Name2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq2Name3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq2Name4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq2Name5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq3Name1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq3Name2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq3Name3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq3Name4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq3Name5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        team1Zq4Name1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));

        // Slot containers, in the same order as the number and name lists. showLineUp hides all of
        // them and then shows only the indexes it fills.
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq1_1));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq1_2));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq1_3));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq1_4));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq1_5));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq2_1));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq2_2));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq2_3));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq2_4));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq2_5));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq3_1));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq3_2));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq3_3));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq3_4));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq3_5));
        team2SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team2_zq4_1));

        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq1_1));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq1_2));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq1_3));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq1_4));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq1_5));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq2_1));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq2_2));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq2_3));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq2_4));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq2_5));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq3_1));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq3_2));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq3_3));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq3_4));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq3_5));
        team1SlotLayouts.add((LinearLayout) v.findViewById(R.id.linear_team1_zq4_1));

    }


    /**
     * Team 1 players grouped by position value "1" to "5". Each lineup redraw clears and refills
     * them.
     */
    private List<MessageBean> team1Pos1Players = new ArrayList<>();
    private List<MessageBean> team1Pos2Players = new ArrayList<>();
    private List<MessageBean> team1Pos3Players = new ArrayList<>();
    private List<MessageBean> team1Pos4Players = new ArrayList<>();
    private List<MessageBean> team1Pos5Players = new ArrayList<>();

    /**
     * Index-aligned with team1SlotLayouts; the block layout is set up in initView2.
     */
    private List<TextView> team1NumberViews = new ArrayList<>();
    private List<TextView> team1NameViews = new ArrayList<>();

    /**
     * The same grouping for team 2, filled only when the response carries a team2_cast list.
     */
    private List<MessageBean> team2Pos1Players = new ArrayList<>();
    private List<MessageBean> team2Pos2Players = new ArrayList<>();
    private List<MessageBean> team2Pos3Players = new ArrayList<>();
    private List<MessageBean> team2Pos4Players = new ArrayList<>();
    private List<MessageBean> team2Pos5Players = new ArrayList<>();

    /**
     * Index-aligned with team2SlotLayouts.
     */
    private List<TextView> team2NumberViews = new ArrayList<>();
    private List<TextView> team2NameViews = new ArrayList<>();

    /**
     * Gives every list a new instance instead of clearing the old one, so references to views of
     * an earlier layout are dropped. initView2 calls it before refilling the view lists.
     */
    private void resetLists(){
        team1Pos1Players = new ArrayList<>();
        team1Pos2Players = new ArrayList<>();
        team1Pos3Players = new ArrayList<>();
        team1Pos4Players = new ArrayList<>();
        team1Pos5Players = new ArrayList<>();

        team1NumberViews = new ArrayList<>();
        team1NameViews = new ArrayList<>();

        team2Pos1Players = new ArrayList<>();
        team2Pos2Players = new ArrayList<>();
        team2Pos3Players = new ArrayList<>();
        team2Pos4Players = new ArrayList<>();
        team2Pos5Players = new ArrayList<>();

        team2NumberViews = new ArrayList<>();
        team2NameViews = new ArrayList<>();

        team1SlotLayouts = new ArrayList<>();
        team2SlotLayouts = new ArrayList<>();
    }

    /**
     * Replaced by resetLists and refilled in initView2 with 16 containers in block order.
     */
    private List<LinearLayout> team1SlotLayouts = new ArrayList<>();
    private List<LinearLayout> team2SlotLayouts = new ArrayList<>();

    /**
     * Team 1 number views. Apart from the setup in initView2, all access goes through
     * team1NumberViews.
     */
    private TextView team1Zq1Slot1, team1Zq1Slot2, team1Zq1Slot3, team1Zq1Slot4, team1Zq1Slot5;
    private TextView team1Zq2Slot1, team1Zq2Slot2, team1Zq2Slot3, team1Zq2Slot4, team1Zq2Slot5;
    private TextView team1Zq3Slot1, team1Zq3Slot2, team1Zq3Slot3, team1Zq3Slot4, team1Zq3Slot5;
    private TextView team1Zq4Slot1;

    /**
     * Team 1 name views; reached afterwards through team1NameViews.
     */
    private TextView team1Zq1Name1, team1Zq1Name2, team1Zq1Name3, team1Zq1Name4, team1Zq1Name5;
    private TextView team1Zq2Name1, team1Zq2Name2, team1Zq2Name3, team1Zq2Name4, team1Zq2Name5;
    private TextView team1Zq3Name1, team1Zq3Name2, team1Zq3Name3, team1Zq3Name4, team1Zq3Name5;
    private TextView team1Zq4Name1;

    /**
     * Team 2 number views; reached afterwards through team2NumberViews.
     */
    private TextView team2Zq1Slot1, team2Zq1Slot2, team2Zq1Slot3, team2Zq1Slot4, team2Zq1Slot5;
    private TextView team2Zq2Slot1, team2Zq2Slot2, team2Zq2Slot3, team2Zq2Slot4, team2Zq2Slot5;
    private TextView team2Zq3Slot1, team2Zq3Slot2, team2Zq3Slot3, team2Zq3Slot4, team2Zq3Slot5;
    private TextView team2Zq4Slot1;

    /**
     * Team 2 name views; reached afterwards through team2NameViews.
     */
    private TextView team2Zq1Name1, team2Zq1Name2, team2Zq1Name3, team2Zq1Name4, team2Zq1Name5;
    private TextView team2Zq2Name1, team2Zq2Name2, team2Zq2Name3, team2Zq2Name4, team2Zq2Name5;
    private TextView team2Zq3Name1, team2Zq3Name2, team2Zq3Name3, team2Zq3Name4, team2Zq3Name5;
    private TextView team2Zq4Name1;

    /**
     * 0 means no decision is in flight, 1 means an agree is pending and 2 a refuse. While it is
     * non-zero, loadData sends nothing and showLineUp skips its redraw. submitApply's no-data,
     * error and string-success callbacks set it back to 0.
     */
    private int pendingAction = 0;

    /**
     * Id of the request whose agree or refuse button was last tapped, taken from that button's
     * tag. submitApply sends it as apply_id.
     */
    private String applyId = "";

    @Override
    public void loadData() {
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object o) {
                showLineUp((RaceInteracitiveChangeLineUpResponse) o);
            }

            @Override
            public void onLoadNoData() {
                // With no lineup data, the previous rows and slots stay on screen and only the
                // loading indicator is closed.
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                // Errors are not shown. The screen keeps whatever was drawn before and only the
                // indicator closes.
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScheduleRefereeTeamSetFragment.this.addDisposable(disposable);
            }

            // Rebuilds the screen from one response, request rows first and then both teams'
            // slots. Earlier rows are removed and every slot is hidden first, so what is shown
            // comes only from this response.
            private void showLineUp(RaceInteracitiveChangeLineUpResponse allCastResponse){

                // A response that arrives while an agree or refuse is pending is not drawn, but
                // the indicator still closes at the end. submitApply reloads once the decision is
                // done.
                if(pendingAction == 0){

                    changeContainer.removeAllViews();
                    if(allCastResponse.change_cast_apply != null){
                        final List<MessageBean> changes = allCastResponse.change_cast_apply;
                        // One row per request, in list order. A null change_cast_apply leaves the
                        // container empty.
                        for(int i =0;i<changes.size();i++){
                            // Inflated without a parent, so the XML layout_ attributes on the
                            // row's root are ignored, and addView applies the container's default
                            // layout params.
                            View change = layoutInflater.inflate(R.layout.change_apply, null);
                            TextView change1 = (TextView) change.findViewById(R.id.first_num);
                            TextView change2 = (TextView) change.findViewById(R.id.second_num);
                            TextView teamName = (TextView) change.findViewById(R.id.team);
                            TextView tyChange = (TextView) change.findViewById(R.id.ty_cp);
                            TextView jjChange = (TextView) change.findViewById(R.id.jj_cp);
                            // Each number is shown with the suffix 号. A null number leaves the
                            // text as inflated.
                            if(changes.get(i).first_number != null){
                                change1.setText(changes.get(i).first_number+"号");
                            }
                            if(changes.get(i).second_number != null){
                                change2.setText(changes.get(i).second_number+"号");
                            }
                            // "1" is labelled 主队 (home team) and "2" 客队 (away team). Any other
                            // value leaves the team text as inflated.
                            if(changes.get(i).team_type.equals("1")){
                               teamName.setText("主队");
                            }else{
                                if(changes.get(i).team_type.equals("2")){
                                    teamName.setText("客队");
                               }
                            }
                            // The loop index changes on each pass, so it is not effectively final
                            // and cannot be read inside the listener. The request id travels on
                            // the button's tag instead, keyed by a resource id as setTag(int,
                            // Object) requires.
                            tyChange.setTag(R.string.zbhd_cp_zxtz,changes.get(i).id);
                            tyChange.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // applyId is shared by all rows. It holds the id from
                                    // whichever agree or refuse button was tapped last, not the
                                    // row of an earlier open dialog.
                                    applyId = (String) view.getTag(R.string.zbhd_cp_zxtz);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // pendingAction must be set before submitApply, which
                                            // picks the agree endpoint from it. From this point
                                            // until the reply arrives, lineup redraws are skipped.
                                            pendingAction = 1;
                                            submitApply();
                                        }
                                    });

                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancelling leaves pendingAction unchanged, so
                                            // nothing is sent even though applyId was already
                                            // overwritten by the tap.
                                            dialog.dismiss();
                                        }
                                    });



                                    // 同意交换？ asks the user to confirm agreeing to the swap; 确定
                                    // confirms and 取消 cancels.
                                    builder.setMessage("同意交换？");

                                    AlertDialog dialog = builder.create();
                                    dialog.show();

                                }
                            });


                            // Refuse button with the same tag scheme as the agree button, but
                            // confirming sets pendingAction to 2.
                            jjChange.setTag(R.string.zbhd_cp_zxtz,changes.get(i).id);
                            jjChange.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    applyId = (String) view.getTag(R.string.zbhd_cp_zxtz);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            pendingAction = 2;
                                            submitApply();
                                        }
                                    });

                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });



                                    // 拒绝交换？ asks the user to confirm refusing the swap.
                                    builder.setMessage("拒绝交换？");

                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }
                            });

                            changeContainer.addView(change);
                        }

                    }


                    // Position groups are cleared before regrouping, so players from an earlier
                    // response are not counted twice.
                    team1Pos1Players.clear();
                    team1Pos2Players.clear();
                    team1Pos3Players.clear();
                    team1Pos4Players.clear();
                    team1Pos5Players.clear();
                    team2Pos1Players.clear();
                    team2Pos2Players.clear();
                    team2Pos3Players.clear();
                    team2Pos4Players.clear();
                    team2Pos5Players.clear();


                    // Hiding every slot first makes a slot that was filled by an earlier response,
                    // and is empty now, disappear. Its old text and tag stay on the hidden views.
                    for(int i =0;i<team2SlotLayouts.size(); i++){
                        team2SlotLayouts.get(i).setVisibility(View.GONE);
                    }

                    for(int i =0;i<team1SlotLayouts.size(); i++){
                        team1SlotLayouts.get(i).setVisibility(View.GONE);
                    }

                    // Without team1_cast neither team is drawn, even if team2_cast has players,
                    // and every slot stays hidden.
                    if(allCastResponse.team1_cast != null){
                        List<MessageBean> team1Players = allCastResponse.team1_cast;
                        List<MessageBean> team2Players = allCastResponse.team2_cast;   //可能为null

                        if(team1Players.size() > 0){
                            for(int i =0;i<team1Players.size(); i++){
                                // Players are grouped by the string value of position. Values
                                // other than "1" to "5" are skipped.
                                if(team1Players.get(i).position.equals("1")){
                                    team1Pos1Players.add(team1Players.get(i));
                                }else if(team1Players.get(i).position.equals("2")){
                                    team1Pos2Players.add(team1Players.get(i));
                                }else if(team1Players.get(i).position.equals("3")){
                                    team1Pos3Players.add(team1Players.get(i));
                                }else if(team1Players.get(i).position.equals("4")){
                                    team1Pos4Players.add(team1Players.get(i));
                                }else if(team1Players.get(i).position.equals("5")){
                                    team1Pos5Players.add(team1Players.get(i));
                                }
                            }
                        }

                        // Team 2 gets a null check because its list may be absent while team 1's
                        // is present.
                        if(team2Players != null && team2Players.size() > 0){
                            for(int i =0;i<team2Players.size(); i++){
                                if(team2Players.get(i).position.equals("1")){
                                    team2Pos1Players.add(team2Players.get(i));
                                }else if(team2Players.get(i).position.equals("2")){
                                    team2Pos2Players.add(team2Players.get(i));
                                }else if(team2Players.get(i).position.equals("3")){
                                    team2Pos3Players.add(team2Players.get(i));
                                }else if(team2Players.get(i).position.equals("4")){
                                    team2Pos4Players.add(team2Players.get(i));
                                }else if(team2Players.get(i).position.equals("5")){
                                    team2Pos5Players.add(team2Players.get(i));
                                }
                            }
                        }

                        // Position 1 fills indexes 0–4 in list order. For example, the third
                        // position-1 player (i = 2) lands at index 2, which is team1_zq1_3. The
                        // block has five views, so there is room for five players in this
                        // position.
                        if(team1Pos1Players.size() > 0){
                            for(int i =0;i<team1Pos1Players.size(); i++){
                                // The player bean itself is stored on the number view, under the
                                // same tag key the request buttons use.
                                team1NumberViews.get(i).setTag(R.string.zbhd_cp_zxtz, team1Pos1Players.get(i));
                                team1NumberViews.get(i).setBackgroundResource(R.drawable.red_zq);
                                team1NumberViews.get(i).setText(team1Pos1Players.get(i).number);
                                team1NameViews.get(i).setText(team1Pos1Players.get(i).member_realname);
                                // Filled names are set white each time, which overrides the black
                                // that team 2 names get in initView2.
                                team1NameViews.get(i).setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                                team1SlotLayouts.get(i).setVisibility(View.VISIBLE);
                            }
                        }

                        // Team 2 uses the same index scheme with the yellow_zq background.
                        if(team2Pos1Players.size() > 0){
                            for(int i =0;i<team2Pos1Players.size(); i++){
                                team2NumberViews.get(i).setTag(R.string.zbhd_cp_zxtz, team2Pos1Players.get(i));
                                team2NumberViews.get(i).setBackgroundResource(R.drawable.yellow_zq);
                                team2NumberViews.get(i).setText(team2Pos1Players.get(i).number);
                                team2NameViews.get(i).setText(team2Pos1Players.get(i).member_realname);
                                team2NameViews.get(i).setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                                team2SlotLayouts.get(i).setVisibility(View.VISIBLE);
                            }
                        }

                        // Position 2 is offset by 5 into the zq2 block. For example, the second
                        // position-2 player (i = 1) lands at index 6, which is team1_zq2_2.
                        if(team1Pos2Players.size() > 0){
                            for(int i =0;i<team1Pos2Players.size(); i++){
                                team1NumberViews.get(i+5).setTag(R.string.zbhd_cp_zxtz, team1Pos2Players.get(i));
                                team1NumberViews.get(i+5).setBackgroundResource(R.drawable.red_zq);
                                team1NumberViews.get(i+5).setText(team1Pos2Players.get(i).number);
                                team1NameViews.get(i+5).setText(team1Pos2Players.get(i).member_realname);
                                team1NameViews.get(i+5).setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                                team1SlotLayouts.get(i+5).setVisibility(View.VISIBLE);
                            }
                        }

                        if(team2Pos2Players.size() > 0){
                            for(int i =0;i<team2Pos2Players.size(); i++){
                                team2NumberViews.get(i+5).setTag(R.string.zbhd_cp_zxtz, team2Pos2Players.get(i));
                                team2NumberViews.get(i+5).setBackgroundResource(R.drawable.yellow_zq);
                                team2NumberViews.get(i+5).setText(team2Pos2Players.get(i).number);
                                team2NameViews.get(i+5).setText(team2Pos2Players.get(i).member_realname);
                                team2NameViews.get(i+5).setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                                team2SlotLayouts.get(i+5).setVisibility(View.VISIBLE);
                            }
                        }

                        // Position 3 is offset by 10. For example, i = 4 gives index 14, the last
                        // view of the zq3 block.
                        if(team1Pos3Players.size() > 0){
                            for(int i =0;i<team1Pos3Players.size(); i++){
                                team1NumberViews.get(i+10).setTag(R.string.zbhd_cp_zxtz, team1Pos3Players.get(i));
                                team1NumberViews.get(i+10).setBackgroundResource(R.drawable.red_zq);
                                team1NumberViews.get(i+10).setText(team1Pos3Players.get(i).number);
                                team1NameViews.get(i+10).setText(team1Pos3Players.get(i).member_realname);
                                team1NameViews.get(i+10).setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                                team1SlotLayouts.get(i+10).setVisibility(View.VISIBLE);
                            }
                        }

                        if(team2Pos3Players.size() > 0){
                            for(int i =0;i<team2Pos3Players.size(); i++){
                                team2NumberViews.get(i+10).setTag(R.string.zbhd_cp_zxtz, team2Pos3Players.get(i));
                                team2NumberViews.get(i+10).setBackgroundResource(R.drawable.yellow_zq);
                                team2NumberViews.get(i+10).setText(team2Pos3Players.get(i).number);
                                team2NameViews.get(i+10).setText(team2Pos3Players.get(i).member_realname);
                                team2NameViews.get(i+10).setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                                team2SlotLayouts.get(i+10).setVisibility(View.VISIBLE);
                            }
                        }

                        // Position 4 has a single slot at index 15, so only the first position-4
                        // player is shown. Any further ones are grouped but not drawn.
                        if(team1Pos4Players.size()>0){
                            team1NumberViews.get(15).setTag(R.string.zbhd_cp_zxtz, team1Pos4Players.get(0));
                            team1NumberViews.get(15).setBackgroundResource(R.drawable.red_zq);
                            team1NumberViews.get(15).setText(team1Pos4Players.get(0).number);
                            team1NameViews.get(15).setText(team1Pos4Players.get(0).member_realname);
                            team1NameViews.get(15).setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                            team1SlotLayouts.get(15).setVisibility(View.VISIBLE);
                        }

                        if(team2Pos4Players.size()>0){
                            team2NumberViews.get(15).setTag(R.string.zbhd_cp_zxtz, team2Pos4Players.get(0));
                            team2NumberViews.get(15).setBackgroundResource(R.drawable.yellow_zq);
                            team2NumberViews.get(15).setText(team2Pos4Players.get(0).number);
                            team2NameViews.get(15).setText(team2Pos4Players.get(0).member_realname);
                            team2NameViews.get(15).setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                            team2SlotLayouts.get(15).setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Closes the loading indicator whether or not the redraw ran.
                dismissLoading();
            }
        };
        // requestOption is shared with submitApply. Each method adds uid and token itself and then
        // sets its own url, parameters and response type.
        resetRequestParams();
        requestOption.mParams.put("uid", userSession.getUid());
        requestOption.mParams.put("token", userSession.getToken());
        if(pendingAction == 0){
            requestOption.mParams.put("schedule_id", scheduleId);
            requestOption.mUrl = ApiUrls.changeLineUpUrl;
            // The anonymous subclass ({}) lets fastjson read the full generic type at runtime. The
            // cast in onLoadSuccess must match the inner type named here.
            requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<RaceInteracitiveChangeLineUpResponse>>>() {
            };
            request(callbackImp);
        }
    }

    /**
     * Sends the agree or refuse decision for applyId. The caller must set applyId and
     * pendingAction first, because this method reads both.
     */
    private void submitApply(){
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            // The Object overload does nothing here. The reset and the reload are in the String
            // overload below.
            @Override
            public void onLoadSuccess(Object o) {
            }

            @Override
            public void onLoadNoData() {
                // The reset matters because loadData sends no request while pendingAction is
                // non-zero. Leaving it set would stop every later lineup refresh.
                pendingAction = 0;
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {

                // Same reset on error. No reload follows, so the request row stays on screen as it
                // was.
                pendingAction = 0;
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScheduleRefereeTeamSetFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String result) {
                // The base handling runs first; then the indicator is closed and the switch below
                // decides whether to reload.
                super.onLoadSuccess(result);

                dismissLoading();

                // After a successful agree or refuse, pendingAction goes back to 0 before the
                // reload so that loadData really fetches and redraws the lineup.
                switch(pendingAction){
                    case 1:{
                        pendingAction = 0;
                        loadData();

                        break;
                    }
                    case 2:{
                        pendingAction = 0;
                        loadData();
                        break;
                    }
                    // Any other value means no decision was recorded, so there is neither a reset
                    // nor a reload.
                    default:
                        break;
                }
            }
        };
        resetRequestParams();

        requestOption.mParams.put("uid", userSession.getUid());
        requestOption.mParams.put("token", userSession.getToken());
        // Both cases send the same apply_id parameter and BaseModel<BaseData> response type, and
        // only the url differs: 1 goes to agreeChangeUrl and 2 to refuseChangeUrl. Any other value
        // sends no request.
        switch(pendingAction){
            case 1:
                requestOption.mParams.put("apply_id", applyId);
                requestOption.mUrl = ApiUrls.agreeChangeUrl;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                request(callbackImp);
                break;
            case 2:
                requestOption.mParams.put("apply_id", applyId);
                requestOption.mUrl = ApiUrls.refuseChangeUrl;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                request(callbackImp);
                break;
        }

    }

    /**
     * Ignores the request code and result code, including a cancelled return. It always calls
     * loadData, which reloads unless a decision is pending.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
    }

    /**
     * Removes the RxBus registration made in initView2. The view lists keep their references until
     * resetLists replaces them on the next initView2.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().unregister(this);
        }
    }


    /**
     * Called by the host activity. The bean is stored by reference, so setType in the click
     * handlers writes to the very object passed in here.
     */
    @Override
    public void onScheduleLoaded(TeamScheduleListBean scheduleBean) {
        this.scheduleBean = scheduleBean;
    }
}
