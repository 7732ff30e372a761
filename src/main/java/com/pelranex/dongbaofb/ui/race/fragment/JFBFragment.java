/*
 * Shows one race's group standings list and its knockout bracket, using two requests chained
 * through the loadStage field. With loadStage at 0, loadData requests the group list, and that
 * callback fills the RecyclerView adapter; its success handler then sets loadStage to 1 and calls
 * loadData again to request the knockout data. The knockout response's type field picks a 2-, 4-,
 * 8- or 16-team bracket row, or hides all of them for "0". Within a row, each match entry's
 * win_team_type decides which connector lines, dots, jb icon and logos are highlighted. initView2
 * looks up every view once into fields, which the anonymous callbacks in loadData later write to.
 * Both requests also read a relation race id from the parent fragment, so this fragment must sit
 * inside a RaceInfoIntegralFragment.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.cache.CacheMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.JFBAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.JFBGroupBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description 淘汰赛
 */

public class JFBFragment extends BaseViewFragment {
    /**
     * Summary text view; in the shown code the only change to it is being hidden, together with
     * every bracket row, when the knockout type is "0".
     */
    private TextView jfbSummary;
    /**
     * Holds the group standings rows; it is configured in initView2 and gets its data through the
     * adapter.
     */
    private RecyclerView groupList;
    private LinearLayout summaryLayout;
    /**
     * Created and bound to groupList in initView2, and given its rows by the group callback
     * through setNewData, so it must not be used before initView2 has run.
     */
    private JFBAdapter adapter;

    /**
     * Logo views for each bracket size: two for the 2-team row, team1Logo to team4Logo for the
     * 4-team row, then eight and sixteen for the larger rows. Only first-round entries load logos;
     * later rounds show progress only through lines, dots and scores.
     */
    private ImageView twoTeam1Logo, twoTeam2Logo,
            team1Logo, team2Logo, team3Logo, team4Logo, eightTeam1Logo, eightTeam2Logo, eightTeam3Logo,
            eightTeam4Logo, eightTeam5Logo, eightTeam6Logo, eightTeam7Logo, eightTeam8Logo, sixteenTeam1Logo,
            sixteenTeam2Logo, sixteenTeam3Logo, sixteenTeam4Logo, sixteenTeam5Logo, sixteenTeam6Logo,
            sixteenTeam7Logo, sixteenTeam8Logo, sixteenTeam9Logo, sixteenTeam10Logo, sixteenTeam11Logo, sixteenTeam12Logo,
            sixteenTeam13Logo, sixteenTeam14Logo, sixteenTeam15Logo, sixteenTeam16Logo;
    /**
     * Name views in the same order as the logo views. Each is filled from an entry's team
     * shortname, or from a fixed seed label such as A1 or B2 when that shortname is null.
     */
    private TextView twoTeam1Name, twoTeam2Name,
            team1Name, team2Name, team3Name, team4Name, eightTeam1Name, eightTeam2Name, eightTeam3Name,
            eightTeam4Name, eightTeam5Name, eightTeam6Name, eightTeam7Name, eightTeam8Name, sixteenTeam1Name,
            sixteenTeam2Name, sixteenTeam3Name, sixteenTeam4Name, sixteenTeam5Name, sixteenTeam6Name,
            sixteenTeam7Name, sixteenTeam8Name, sixteenTeam9Name, sixteenTeam10Name, sixteenTeam11Name, sixteenTeam12Name,
            sixteenTeam13Name, sixteenTeam14Name, sixteenTeam15Name, sixteenTeam16Name;
    /**
     * One jb icon per bracket row, in the order 2, 4, 8, 16; each is switched to the jb_red
     * drawable once that row's last match has a winner.
     */
    private ImageView jbIcon1, jbIcon2, jbIcon3, jbIcon4;
    /**
     * Last-match score of each row, written as team1 score, " - ", team2 score, whether or not a
     * winner is set.
     */
    private TextView twoLastScore, fourLastScore, eightLastScore, sixteenLastScore;
    /**
     * One container per bracket size; the knockout callback makes the container that matches the
     * response type visible.
     */
    private RelativeLayout twoRow, fourRow, eightRow, sixteenRow;
    /**
     * Used by the 2-team row only: team1Line is painted home_red when win_team_type is "1",
     * team2Line when it is "2".
     */
    private View team1Line, team2Line;
    /**
     * Four-team row: fourLine1 or fourLine2 is redrawn for a team-1 or team-2 win in entry 0,
     * fourLine3 or fourLine4 for entry 1, and fourDot1 or fourDot2 turns deep red once that entry
     * has a winner.
     */
    private ImageView fourLine1, fourLine2, fourLine3, fourLine4,
            fourDot1, fourDot2;
    /**
     * Plain Views rather than ImageViews, because entry 2 only recolors them through
     * setBackgroundColor.
     */
    private View fourLine5, fourLine6;
    /**
     * Scores of entries 0 and 1 in the 4-team row, in "a:b" form; they are only written when that
     * entry has a winner.
     */
    private TextView team1Score, team2Score;

    /**
     * Eight-team first round: entry k uses eightLine(2k+1) for a team-1 win and eightLine(2k+2)
     * for a team-2 win, plus eightDot(k+1); for example entry 2 uses eightLine5 or eightLine6 and
     * eightDot3.
     */
    private ImageView eightLine1, eightLine2, eightLine3,
            eightLine4, eightLine5, eightLine6, eightLine7, eightLine8,
            eightDot1, eightDot2, eightDot3, eightDot4;
    /**
     * Marked deep red by entries 4 and 5 of the 8-team list respectively.
     */
    private ImageView eightJbDot1, eightJbDot2;
    /**
     * Second-round lines of the 8-team row: entry 4 redraws eightLine9 or eightLine10, entry 5
     * eightLine11 or eightLine12.
     */
    private ImageView eightLine9, eightLine10, eightLine11, eightLine12;
    /**
     * Recolored by background for entry 6, the 8-team row's last match.
     */
    private View eightJbLine1, eightJbLine2;

    /**
     * Scores of 8-team entries 0 to 5 in order; entry 6 goes to eightLastScore instead.
     */
    private TextView eightScore1, eightScore2, eightScore3, eightScore4, eightScore5, eightScore6;

    /**
     * Sixteen-team lines: 1 to 16 belong to the eight first-round entries (two per entry), 17 to
     * 24 to entries 8 to 11, and 25 to 28 to entries 12 and 13.
     */
    private ImageView sixteenLine1, sixteenLine2, sixteenLine3, sixteenLine4,
            sixteenLine5, sixteenLine6, sixteenLine7, sixteenLine8,
            sixteenLine9, sixteenLine10, sixteenLine11, sixteenLine12,
            sixteenLine13, sixteenLine14, sixteenLine15, sixteenLine16,
            sixteenLine17, sixteenLine18, sixteenLine19, sixteenLine20,
            sixteenLine21, sixteenLine22, sixteenLine23, sixteenLine24,
            sixteenLine25, sixteenLine26, sixteenLine27, sixteenLine28;
    /**
     * Plain Views recolored by background for entry 14, the 16-team row's last match.
     */
    private View sixteenLine29, sixteenLine30;

    /**
     * Dots 1 to 8 belong to 16-team entries 0 to 7, dots 9 to 12 to entries 8 to 11.
     */
    private ImageView sixteenDot1, sixteenDot2, sixteenDot3, sixteenDot4, sixteenDot5, sixteenDot6,
            sixteenDot7, sixteenDot8, sixteenDot9, sixteenDot10, sixteenDot11, sixteenDot12;

    /**
     * Marked deep red by 16-team entries 12 and 13 respectively.
     */
    private ImageView sixteenJbDot1, sixteenJbDot2;

    /**
     * Scores of 16-team entries 0 to 13 in order; entry 14 goes to sixteenLastScore.
     */
    private TextView sixteenScore1, sixteenScore2, sixteenScore3, sixteenScore4,
            sixteenScore5, sixteenScore6, sixteenScore7, sixteenScore8,
            sixteenScore9, sixteenScore10, sixteenScore11, sixteenScore12,
            sixteenScore13, sixteenScore14;

    /**
     * Selects which request loadData sends: 0 for the group list, 1 for the knockout data. Only
     * these two values are ever assigned; with any other value loadData would send nothing.
     */
    private int loadStage = 0;

    private TextView groupAScore, groupBScore;

    /**
     * Read from the arguments in initViews; sent as "id" with the group request and as "race_id"
     * with the knockout request.
     */
    private String raceId;

    private LayoutInflater inflater;

    /**
     * Stores raceId under the "data" key, which initViews reads back. A fragment built without
     * this factory has no arguments, so getArguments() would return null and initViews would
     * throw.
     */
    public static JFBFragment newInstance(String raceId) {
        Bundle args = new Bundle();
        args.putString("data", raceId);
        JFBFragment fragment = new JFBFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the race id stored by newInstance and fetches a LayoutInflater from the hosting
     * activity, so the activity must already be attached when this runs.
     */
    @Override
    protected void initViews() {
        raceId = getArguments().getString("data");
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Looks up every view once so that the callbacks in loadData can write to fields instead of
     * searching the tree. Each id must exist in the fragment_jfb layout, because findViewById
     * returns null for a missing id and the later setText, setImageResource or setVisibility call
     * would then throw.
     */
    @Override
    protected void initView2(View view) {
        twoLastScore = (TextView) view.findViewById(R.id.two_last_score);
        fourLastScore = (TextView) view.findViewById(R.id.four_last_score);
        eightLastScore = (TextView) view.findViewById(R.id.eight_last_score);
        sixteenLastScore = (TextView) view.findViewById(R.id.sixt_last_score);
        jfbSummary = (TextView) view.findViewById(R.id.jfb_jjs);
        summaryLayout = (LinearLayout) view.findViewById(R.id.jjs_layout);
        groupList = (RecyclerView) view.findViewById(R.id.group);
        // The RecyclerView needs a layout manager before it can lay out rows; this one is built
        // from the fragment's context.
        OwnLinearLayoutManager layoutManager = new OwnLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the RecyclerView size itself from its rows when it is laid out with
        // wrap_content.
        layoutManager.setAutoMeasureEnabled(true);
        groupList.setLayoutManager(layoutManager);
        groupList.setHasFixedSize(true);
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // with a scrolling parent.
        groupList.setNestedScrollingEnabled(false);
        adapter = new JFBAdapter(getContext());
        // Attaches the adapter to groupList now, while it is still empty; the group callback later
        // replaces its rows.
        adapter.bindToRecyclerView(groupList);

        sixteenLine1 = (ImageView) view.findViewById(R.id.sixt_l1);
        sixteenLine2 = (ImageView) view.findViewById(R.id.sixt_l2);
        sixteenLine3 = (ImageView) view.findViewById(R.id.sixt_l3);
        sixteenLine4 = (ImageView) view.findViewById(R.id.sixt_l4);
        sixteenLine5 = (ImageView) view.findViewById(R.id.sixt_l5);
        sixteenLine6 = (ImageView) view.findViewById(R.id.sixt_l6);
        sixteenLine7 = (ImageView) view.findViewById(R.id.sixt_l7);
        sixteenLine8 = (ImageView) view.findViewById(R.id.sixt_l8);
        sixteenLine9 = (ImageView) view.findViewById(R.id.sixt_l9);
        sixteenLine10 = (ImageView) view.findViewById(R.id.sixt_l10);
        sixteenLine11 = (ImageView) view.findViewById(R.id.sixt_l11);
        sixteenLine12 = (ImageView) view.findViewById(R.id.sixt_l12);
        sixteenLine13 = (ImageView) view.findViewById(R.id.sixt_l13);
        sixteenLine14 = (ImageView) view.findViewById(R.id.sixt_l14);
        sixteenLine15 = (ImageView) view.findViewById(R.id.sixt_l15);
        sixteenLine16 = (ImageView) view.findViewById(R.id.sixt_l16);
        sixteenLine17 = (ImageView) view.findViewById(R.id.sixt_l17);
        sixteenLine18 = (ImageView) view.findViewById(R.id.sixt_l18);
        sixteenLine19 = (ImageView) view.findViewById(R.id.sixt_l19);
        sixteenLine20 = (ImageView) view.findViewById(R.id.sixt_l20);
        sixteenLine21 = (ImageView) view.findViewById(R.id.sixt_l21);
        sixteenLine22 = (ImageView) view.findViewById(R.id.sixt_l22);
        sixteenLine23 = (ImageView) view.findViewById(R.id.sixt_l23);
        sixteenLine24 = (ImageView) view.findViewById(R.id.sixt_l24);
        sixteenLine25 = (ImageView) view.findViewById(R.id.sixt_l25);
        sixteenLine26 = (ImageView) view.findViewById(R.id.sixt_l26);
        sixteenLine27 = (ImageView) view.findViewById(R.id.sixt_l27);
        sixteenLine28 = (ImageView) view.findViewById(R.id.sixt_l28);

        // No cast here: these two are only recolored through setBackgroundColor, which every View
        // supports.
        sixteenLine29 = view.findViewById(R.id.sixt_l29);
        sixteenLine30 = view.findViewById(R.id.sixt_l30);


        // Each dot is swapped to the dian_deepred drawable once its match has a winner.
        sixteenDot1 = (ImageView) view.findViewById(R.id.sixt_d1);
        sixteenDot2 = (ImageView) view.findViewById(R.id.sixt_d2);
        sixteenDot3 = (ImageView) view.findViewById(R.id.sixt_d3);
        sixteenDot4 = (ImageView) view.findViewById(R.id.sixt_d4);
        sixteenDot5 = (ImageView) view.findViewById(R.id.sixt_d5);
        sixteenDot6 = (ImageView) view.findViewById(R.id.sixt_d6);
        sixteenDot7 = (ImageView) view.findViewById(R.id.sixt_d7);
        sixteenDot8 = (ImageView) view.findViewById(R.id.sixt_d8);
        sixteenDot9 = (ImageView) view.findViewById(R.id.sixt_d9);
        sixteenDot10 = (ImageView) view.findViewById(R.id.sixt_d10);
        sixteenDot11 = (ImageView) view.findViewById(R.id.sixt_d11);
        sixteenDot12 = (ImageView) view.findViewById(R.id.sixt_d12);

        // Dots for 16-team entries 12 and 13.
        sixteenJbDot1 = (ImageView) view.findViewById(R.id.sixt_jb_d1);
        sixteenJbDot2 = (ImageView) view.findViewById(R.id.sixt_jb_d2);

        // The knockout callback writes these in entry order, entry 0 to sixteenScore1 through
        // entry 13 to sixteenScore14.
        sixteenScore1 = (TextView) view.findViewById(R.id.sixt_score1);
        sixteenScore2 = (TextView) view.findViewById(R.id.sixt_score2);
        sixteenScore3 = (TextView) view.findViewById(R.id.sixt_score3);
        sixteenScore4 = (TextView) view.findViewById(R.id.sixt_score4);
        sixteenScore5 = (TextView) view.findViewById(R.id.sixt_score5);
        sixteenScore6 = (TextView) view.findViewById(R.id.sixt_score6);
        sixteenScore7 = (TextView) view.findViewById(R.id.sixt_score7);
        sixteenScore8 = (TextView) view.findViewById(R.id.sixt_score8);
        sixteenScore9 = (TextView) view.findViewById(R.id.sixt_score9);
        sixteenScore10 = (TextView) view.findViewById(R.id.sixt_score10);
        sixteenScore11 = (TextView) view.findViewById(R.id.sixt_score11);
        sixteenScore12 = (TextView) view.findViewById(R.id.sixt_score12);
        sixteenScore13 = (TextView) view.findViewById(R.id.sixt_score13);
        sixteenScore14 = (TextView) view.findViewById(R.id.sixt_score14);

        // Entries 0 to 5 of the 8-team list write these in order.
        eightScore1 = (TextView) view.findViewById(R.id.eight_score1);
        eightScore2 = (TextView) view.findViewById(R.id.eight_score2);
        eightScore3 = (TextView) view.findViewById(R.id.eight_score3);
        eightScore4 = (TextView) view.findViewById(R.id.eight_score4);
        eightScore5 = (TextView) view.findViewById(R.id.eight_score5);
        eightScore6 = (TextView) view.findViewById(R.id.eight_score6);

        eightLine1 = (ImageView) view.findViewById(R.id.eight_l1);
        eightLine2 = (ImageView) view.findViewById(R.id.eight_l2);
        eightLine3 = (ImageView) view.findViewById(R.id.eight_l3);
        eightLine4 = (ImageView) view.findViewById(R.id.eight_l4);
        eightLine5 = (ImageView) view.findViewById(R.id.eight_l5);
        eightLine6 = (ImageView) view.findViewById(R.id.eight_l6);
        eightLine7 = (ImageView) view.findViewById(R.id.eight_l7);
        eightLine8 = (ImageView) view.findViewById(R.id.eight_l8);
        eightLine9 = (ImageView) view.findViewById(R.id.eight_l9);
        eightLine10 = (ImageView) view.findViewById(R.id.eight_l10);
        eightLine11 = (ImageView) view.findViewById(R.id.eight_l11);
        eightLine12 = (ImageView) view.findViewById(R.id.eight_l12);

        // One dot per first-round entry of the 8-team row.
        eightDot1 = (ImageView) view.findViewById(R.id.eight_d1);
        eightDot2 = (ImageView) view.findViewById(R.id.eight_d2);
        eightDot3 = (ImageView) view.findViewById(R.id.eight_d3);
        eightDot4 = (ImageView) view.findViewById(R.id.eight_d4);

        // Dots for 8-team entries 4 and 5.
        eightJbDot1 = (ImageView) view.findViewById(R.id.eight_jb_d1);
        eightJbDot2 = (ImageView) view.findViewById(R.id.eight_jb_d2);

        // Views without a cast, recolored by background for entry 6.
        eightJbLine1 = view.findViewById(R.id.eight_jb_l1);
        eightJbLine2 = view.findViewById(R.id.eight_jb_l2);

        team1Score = (TextView) view.findViewById(R.id.t_score1);//奖杯右边第一个
        team2Score = (TextView) view.findViewById(R.id.t_score2);//奖杯右边第二个

        fourLine1 = (ImageView) view.findViewById(R.id.l1);//左边第一条
        fourLine2 = (ImageView) view.findViewById(R.id.l2);//左边第二条
        fourLine3 = (ImageView) view.findViewById(R.id.l3);//右边第一条
        fourLine4 = (ImageView) view.findViewById(R.id.l4);//右边第二条

        fourDot1 = (ImageView) view.findViewById(R.id.d1);//左边点
        fourDot2 = (ImageView) view.findViewById(R.id.d2);//右边点

        fourLine5 = view.findViewById(R.id.l5);//左边到奖杯
        fourLine6 = view.findViewById(R.id.l6);//右边到奖杯

        // Only the 2-team row uses these two lines.
        team1Line = view.findViewById(R.id.line_t1);
        team2Line = view.findViewById(R.id.line_t2);

        // jb1 to jb4 belong to the 2-, 4-, 8- and 16-team rows in that order.
        jbIcon1 = (ImageView) view.findViewById(R.id.jb1);
        jbIcon2 = (ImageView) view.findViewById(R.id.jb2);
        jbIcon3 = (ImageView) view.findViewById(R.id.jb3);
        jbIcon4 = (ImageView) view.findViewById(R.id.jb4);

        // Exactly one of these is set visible per knockout response, chosen by its type.
        twoRow = (RelativeLayout) view.findViewById(R.id.two_rela);
        fourRow = (RelativeLayout) view.findViewById(R.id.four_rela);
        eightRow = (RelativeLayout) view.findViewById(R.id.eight_rela);
        sixteenRow = (RelativeLayout) view.findViewById(R.id.sixts_rela);

        // Entry 0 of a 2-team response fills both logos.
        twoTeam1Logo = (ImageView) view.findViewById(R.id.two_t1);
        twoTeam2Logo = (ImageView) view.findViewById(R.id.two_t2);

        // Entry 0 fills t1 and t2, entry 1 fills t3 and t4.
        team1Logo = (ImageView) view.findViewById(R.id.t1);
        team2Logo = (ImageView) view.findViewById(R.id.t2);
        team3Logo = (ImageView) view.findViewById(R.id.t3);
        team4Logo = (ImageView) view.findViewById(R.id.t4);

        // Entry k of an 8-team response fills eight_t(2k+1) and eight_t(2k+2).
        eightTeam1Logo = (ImageView) view.findViewById(R.id.eight_t1);
        eightTeam2Logo = (ImageView) view.findViewById(R.id.eight_t2);
        eightTeam3Logo = (ImageView) view.findViewById(R.id.eight_t3);
        eightTeam4Logo = (ImageView) view.findViewById(R.id.eight_t4);
        eightTeam5Logo = (ImageView) view.findViewById(R.id.eight_t5);
        eightTeam6Logo = (ImageView) view.findViewById(R.id.eight_t6);
        eightTeam7Logo = (ImageView) view.findViewById(R.id.eight_t7);
        eightTeam8Logo = (ImageView) view.findViewById(R.id.eight_t8);

        // Entry k of the first eight 16-team entries fills sixt_t(2k+1) and sixt_t(2k+2); for
        // example entry 4 fills sixt_t9 and sixt_t10.
        sixteenTeam1Logo = (ImageView) view.findViewById(R.id.sixt_t1);
        sixteenTeam2Logo = (ImageView) view.findViewById(R.id.sixt_t2);
        sixteenTeam3Logo = (ImageView) view.findViewById(R.id.sixt_t3);
        sixteenTeam4Logo = (ImageView) view.findViewById(R.id.sixt_t4);
        sixteenTeam5Logo = (ImageView) view.findViewById(R.id.sixt_t5);
        sixteenTeam6Logo = (ImageView) view.findViewById(R.id.sixt_t6);
        sixteenTeam7Logo = (ImageView) view.findViewById(R.id.sixt_t7);
        sixteenTeam8Logo = (ImageView) view.findViewById(R.id.sixt_t8);
        sixteenTeam9Logo = (ImageView) view.findViewById(R.id.sixt_t9);
        sixteenTeam10Logo = (ImageView) view.findViewById(R.id.sixt_t10);
        sixteenTeam11Logo = (ImageView) view.findViewById(R.id.sixt_t11);
        sixteenTeam12Logo = (ImageView) view.findViewById(R.id.sixt_t12);
        sixteenTeam13Logo = (ImageView) view.findViewById(R.id.sixt_t13);
        sixteenTeam14Logo = (ImageView) view.findViewById(R.id.sixt_t14);
        sixteenTeam15Logo = (ImageView) view.findViewById(R.id.sixt_t15);
        sixteenTeam16Logo = (ImageView) view.findViewById(R.id.sixt_t16);

        // Filled from entry 0, falling back to A1 and B1.
        twoTeam1Name = (TextView) view.findViewById(R.id.two_t1_name);
        twoTeam2Name = (TextView) view.findViewById(R.id.two_t2_name);

        team1Name = (TextView) view.findViewById(R.id.t1_name);//a1
        team2Name = (TextView) view.findViewById(R.id.t2_name);//b2
        team3Name = (TextView) view.findViewById(R.id.t3_name);//b1
        team4Name = (TextView) view.findViewById(R.id.t4_name);//a2

        // Fallback labels in this row run A1, B2, B1, A2, C1, D2, D1, C2.
        eightTeam1Name = (TextView) view.findViewById(R.id.eight_t1_name);
        eightTeam2Name = (TextView) view.findViewById(R.id.eight_t2_name);
        eightTeam3Name = (TextView) view.findViewById(R.id.eight_t3_name);
        eightTeam4Name = (TextView) view.findViewById(R.id.eight_t4_name);
        eightTeam5Name = (TextView) view.findViewById(R.id.eight_t5_name);
        eightTeam6Name = (TextView) view.findViewById(R.id.eight_t6_name);
        eightTeam7Name = (TextView) view.findViewById(R.id.eight_t7_name);
        eightTeam8Name = (TextView) view.findViewById(R.id.eight_t8_name);

        // Fallback labels in this row run from A1 and B2 for entry 0 to H1 and G2 for entry 7.
        sixteenTeam1Name = (TextView) view.findViewById(R.id.sixt_t1_name);
        sixteenTeam2Name = (TextView) view.findViewById(R.id.sixt_t2_name);
        sixteenTeam3Name = (TextView) view.findViewById(R.id.sixt_t3_name);
        sixteenTeam4Name = (TextView) view.findViewById(R.id.sixt_t4_name);
        sixteenTeam5Name = (TextView) view.findViewById(R.id.sixt_t5_name);
        sixteenTeam6Name = (TextView) view.findViewById(R.id.sixt_t6_name);
        sixteenTeam7Name = (TextView) view.findViewById(R.id.sixt_t7_name);
        sixteenTeam8Name = (TextView) view.findViewById(R.id.sixt_t8_name);
        sixteenTeam9Name = (TextView) view.findViewById(R.id.sixt_t9_name);
        sixteenTeam10Name = (TextView) view.findViewById(R.id.sixt_t10_name);
        sixteenTeam11Name = (TextView) view.findViewById(R.id.sixt_t11_name);
        sixteenTeam12Name = (TextView) view.findViewById(R.id.sixt_t12_name);
        sixteenTeam13Name = (TextView) view.findViewById(R.id.sixt_t13_name);
        sixteenTeam14Name = (TextView) view.findViewById(R.id.sixt_t14_name);
        sixteenTeam15Name = (TextView) view.findViewById(R.id.sixt_t15_name);
        sixteenTeam16Name = (TextView) view.findViewById(R.id.sixt_t16_name);

        groupAScore = (TextView) view.findViewById(R.id.a1_sorce);
        groupBScore = (TextView) view.findViewById(R.id.b1_sorce);

        // Resetting the stage here means a freshly built view always starts from the group
        // request, even if an earlier load stopped after the group stage.
        loadStage = 0;

    }


    //先加载分组积分，成功后再加载淘汰赛对阵
    @Override
    public void loadData() {


        // Handles the group standings response; only its list success handler moves on to the
        // knockout request.
        NetRequestCallbackImp<List<JFBGroupBean>> groupCallback = new NetRequestCallbackImp<List<JFBGroupBean>>() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                // JFBFragment.this is required: inside the anonymous class a bare
                // addDisposable(disposable) would resolve to this override and call itself without
                // end.
                JFBFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(List<JFBGroupBean> data) {
                // loadStage is switched to 1 before the recursive call so that
                // loadData() takes the knockout branch; if the order were swapped, the
                // group request would be sent again and would loop.
                loadStage = 1;
                loadData();
                // setNewData replaces the adapter's rows with the group list; this runs after the
                // knockout request has been sent by the line above.
                adapter.setNewData(data);
                // Hides the loading state after the group stage; the knockout callback calls
                // dismissLoading again when it finishes.
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String msg) {
                // Success that carries only a message: it defers to the base handling and does not
                // touch loadStage, so no knockout request follows.
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                // A failed group request only hides loading; loadStage stays 0 and the knockout
                // request is never sent.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // No group data ends the chain here and shows the exception view instead of a
                // bracket.
                dismissLoading();
                showExceptionView();
            }
        };


        // Draws the bracket from the knockout response. data.type chooses the layout and data.list
        // holds the matches in a fixed order that the code reads by index, with no size checks.
        NetRequestCallbackImp<InfoBean> matchCallback = new NetRequestCallbackImp<InfoBean>() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Forwards to the fragment for the same reason as in the group callback.
                JFBFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(InfoBean data) {
                // Drawing only happens while loadStage is 1, which the group callback set just
                // before sending this request; in any other stage only the focus and loading steps
                // at the end run.
                if (loadStage == 1) {
                    // The stage is reset before drawing so the next loadData() call
                    // starts again from the group standings.
                    loadStage = 0;

                    // equals is called on data.type, so the response must carry a non-null type.
                    // "0" hides the summary and every row; "2", "4", "8" and "16" each fill their
                    // own row; any other value draws nothing and leaves the rows as they were.
                    if (data.type.equals("0")) {
                        hideAllRows();
                    } else {
                        // The list must hold at least as many entries as the chosen branch reads,
                        // one per match of an n-team bracket, that is n − 1: 1 entry for "2", 3
                        // for "4", 7 for "8" and 15 for "16", read as indexes 0 to n − 2.
                        List<InfoBean> infoBeans = data.list;
                        if (data.type.equals("2")) {

                            // The 2-team row has a single match, entry 0, which fills both logos
                            // and names and the last score.
                            twoRow.setVisibility(View.VISIBLE);
                            // Only a null shortname falls back to the seed label; an empty string
                            // is shown as it is.
                            if (infoBeans.get(0).team1_shortname != null) {
                                twoTeam1Name.setText(infoBeans.get(0).team1_shortname);
                            } else {
                                twoTeam1Name.setText("A1");
                            }

                            if (infoBeans.get(0).team2_shortname != null) {
                                twoTeam2Name.setText(infoBeans.get(0).team2_shortname);
                            } else {
                                twoTeam2Name.setText("B1");
                            }


                            // win_team_type "1" highlights the team-1 side and "2" the team-2
                            // side; any other value loads both logos plainly and leaves lines and
                            // icons unchanged. equals is called on the field, so each entry needs
                            // a non-null win_team_type.
                            if (infoBeans.get(0).win_team_type.equals("1")) {
                                team1Line.setBackgroundColor(getResources().getColor(R.color.home_red));
                                jbIcon1.setImageResource(R.drawable.jb_red);
                                // The winner's logo gets the extra home_red and true arguments
                                // while the other logo uses the plain overload. Each URL is the
                                // session's image base URL with the entry's image path appended.
                                loadImage(twoTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image, R.color.home_red, true);
                                loadImage(twoTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image);
                            } else if (infoBeans.get(0).win_team_type.equals("2")) {
                                team2Line.setBackgroundColor(getResources().getColor(R.color.home_red));
                                jbIcon1.setImageResource(R.drawable.jb_red);
                                loadImage(twoTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image);
                                loadImage(twoTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image, R.color.home_red, true);

                            } else {
                                loadImage(twoTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image);
                                loadImage(twoTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image);
                            }


                            // Written even when no winner is known; for scores 3 and 1 the text
                            // reads "3 - 1".
                            twoLastScore.setText(infoBeans.get(0).team1_score + " - " + infoBeans.get(0).team2_score);
                        } else if (data.type.equals("4")) {
                            // The 4-team row reads three entries: 0 and 1 are the two opening
                            // pairings, 2 is the row's last match.
                            fourRow.setVisibility(View.VISIBLE);

                            //第一组
                            if (infoBeans.get(0).win_team_type.equals("1")) {
                                // Entry 0, team-1 win: fourLine1 takes jj1_red and fourDot1 turns
                                // deep red; a team-2 win below uses fourLine2 with jj2_red and the
                                // same dot.
                                fourLine1.setImageResource(R.drawable.jj1_red);
                                fourDot1.setImageResource(R.drawable.dian_deepred);

                                loadImage(team1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image, R.color.home_red, true);
                                loadImage(team2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image);

                                // Pairing scores use a colon, for example "2:1", and are only
                                // written when a winner is known.
                                team1Score.setText(infoBeans.get(0).team1_score + ":" + infoBeans.get(0).team2_score);

                            } else if (infoBeans.get(0).win_team_type.equals("2")) {
                                fourLine2.setImageResource(R.drawable.jj2_red);
                                fourDot1.setImageResource(R.drawable.dian_deepred);

                                loadImage(team1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image);
                                loadImage(team2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image, R.color.home_red, true);

                                team1Score.setText(infoBeans.get(0).team1_score + ":" + infoBeans.get(0).team2_score);
                            } else {
                                // No winner: both logos load plainly and team1Score is left
                                // untouched.
                                loadImage(team1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image);
                                loadImage(team2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image);
                            }


                            // Names are filled after the logos; the two steps are independent, so
                            // their order does not matter.
                            if (infoBeans.get(0).team1_shortname != null) {
                                team1Name.setText(infoBeans.get(0).team1_shortname);
                            } else {
                                team1Name.setText("A1");
                            }

                            if (infoBeans.get(0).team2_shortname != null) {
                                team2Name.setText(infoBeans.get(0).team2_shortname);
                            } else {
                                // The fallbacks pair across groups: entry 0 shows A1 against B2
                                // and entry 1 shows B1 against A2.
                                team2Name.setText("B2");
                            }

                            if (infoBeans.get(1).team1_shortname != null) {
                                team3Name.setText(infoBeans.get(1).team1_shortname);
                            } else {
                                team3Name.setText("B1");
                            }

                            if (infoBeans.get(1).team2_shortname != null) {
                                team4Name.setText(infoBeans.get(1).team2_shortname);
                            } else {
                                team4Name.setText("A2");
                            }
                            // Entry 1 uses the jj3_red and jj4_red drawables on fourLine3 and
                            // fourLine4, with fourDot2 and team2Score.
                            if (infoBeans.get(1).win_team_type.equals("1")) {
                                fourLine3.setImageResource(R.drawable.jj3_red);
                                fourDot2.setImageResource(R.drawable.dian_deepred);

                                loadImage(team3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image, R.color.home_red, true);
                                loadImage(team4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image);

                                team2Score.setText(infoBeans.get(1).team1_score + ":" + infoBeans.get(1).team2_score);

                            } else if (infoBeans.get(1).win_team_type.equals("2")) {
                                fourLine4.setImageResource(R.drawable.jj4_red);
                                fourDot2.setImageResource(R.drawable.dian_deepred);

                                loadImage(team3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image);
                                loadImage(team4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image, R.color.home_red, true);

                                team2Score.setText(infoBeans.get(1).team1_score + ":" + infoBeans.get(1).team2_score);
                            } else {
                                loadImage(team3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image);
                                loadImage(team4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image);
                            }

                            // Entry 2 has no logos of its own, so a winner only recolors fourLine5
                            // or fourLine6 and switches jbIcon2 to jb_red; with no winner neither
                            // changes.
                            if (infoBeans.get(2).win_team_type.equals("1")) {
                                fourLine5.setBackgroundColor(getResources().getColor(R.color.home_red));
                                jbIcon2.setImageResource(R.drawable.jb_red);
                            } else if (infoBeans.get(2).win_team_type.equals("2")) {
                                fourLine6.setBackgroundColor(getResources().getColor(R.color.home_red));
                                jbIcon2.setImageResource(R.drawable.jb_red);
                            }
                            // Unlike the pairing scores, this score is written with or without a
                            // winner.
                            fourLastScore.setText(infoBeans.get(2).team1_score + " - " + infoBeans.get(2).team2_score);

                        } else if (data.type.equals("8")) {
                            // The 8-team row reads seven entries: 0 to 3 are the first-round
                            // pairings, 4 and 5 the next round, 6 the last match.
                            eightRow.setVisibility(View.VISIBLE);



                            //第一组
                            if (infoBeans.get(0).team1_shortname != null) {
                                // Entry 0 falls back to A1 against B2, the same labels as the
                                // first pairing of the 4-team row.
                                eightTeam1Name.setText(infoBeans.get(0).team1_shortname);
                            } else {
                                eightTeam1Name.setText("A1");
                            }

                            if (infoBeans.get(0).team2_shortname != null) {
                                eightTeam2Name.setText(infoBeans.get(0).team2_shortname);
                            } else {
                                eightTeam2Name.setText("B2");
                            }

                            // Entry 0 uses eightLine1 with jj1_red for a team-1 win or eightLine2
                            // with jj2_red for a team-2 win, and marks eightDot1 in both cases.
                            if (infoBeans.get(0).win_team_type.equals("1")) {
                                eightLine1.setImageResource(R.drawable.jj1_red);
                                eightDot1.setImageResource(R.drawable.dian_deepred);

                                loadImage(eightTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image, R.color.home_red, true);
                                loadImage(eightTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image);

                                eightScore1.setText(infoBeans.get(0).team1_score + ":" + infoBeans.get(0).team2_score);
                            } else if (infoBeans.get(0).win_team_type.equals("2")) {
                                eightLine2.setImageResource(R.drawable.jj2_red);
                                eightDot1.setImageResource(R.drawable.dian_deepred);

                                loadImage(eightTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image);
                                loadImage(eightTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image, R.color.home_red, true);

                                eightScore1.setText(infoBeans.get(0).team1_score + ":" + infoBeans.get(0).team2_score);
                            } else {
                                loadImage(eightTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image);
                                loadImage(eightTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image);
                            }


                            //第二组
                            if (infoBeans.get(1).team1_shortname != null) {
                                // Entry 1 falls back to B1 against A2.
                                eightTeam3Name.setText(infoBeans.get(1).team1_shortname);
                            } else {
                                eightTeam3Name.setText("B1");
                            }

                            if (infoBeans.get(1).team2_shortname != null) {
                                eightTeam4Name.setText(infoBeans.get(1).team2_shortname);
                            } else {
                                eightTeam4Name.setText("A2");
                            }

                            // Entry 1 switches to the jj3_red and jj4_red drawables; first-round
                            // entries alternate between the jj1/jj2 set for even indexes and the
                            // jj3/jj4 set for odd ones.
                            if (infoBeans.get(1).win_team_type.equals("1")) {
                                eightLine3.setImageResource(R.drawable.jj3_red);
                                eightDot2.setImageResource(R.drawable.dian_deepred);

                                loadImage(eightTeam3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image, R.color.home_red, true);
                                loadImage(eightTeam4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image);

                                eightScore2.setText(infoBeans.get(1).team1_score + ":" + infoBeans.get(1).team2_score);
                            } else if (infoBeans.get(1).win_team_type.equals("2")) {
                                eightLine4.setImageResource(R.drawable.jj4_red);
                                eightDot2.setImageResource(R.drawable.dian_deepred);

                                loadImage(eightTeam3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image);
                                loadImage(eightTeam4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image, R.color.home_red, true);

                                eightScore2.setText(infoBeans.get(1).team1_score + ":" + infoBeans.get(1).team2_score);
                            } else {
                                loadImage(eightTeam3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image);
                                loadImage(eightTeam4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image);
                            }


                            //第三组
                            if (infoBeans.get(2).team1_shortname != null) {
                                // Entry 2 starts the second half of the first round, with
                                // fallbacks C1 against D2.
                                eightTeam5Name.setText(infoBeans.get(2).team1_shortname);
                            } else {
                                eightTeam5Name.setText("C1");
                            }

                            if (infoBeans.get(2).team2_shortname != null) {
                                eightTeam6Name.setText(infoBeans.get(2).team2_shortname);
                            } else {
                                eightTeam6Name.setText("D2");
                            }

                            // Even index again, so entry 2 uses jj1_red or jj2_red on eightLine5
                            // or eightLine6 and marks eightDot3.
                            if (infoBeans.get(2).win_team_type.equals("1")) {
                                eightLine5.setImageResource(R.drawable.jj1_red);
                                eightDot3.setImageResource(R.drawable.dian_deepred);

                                loadImage(eightTeam5Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team1_image, R.color.home_red, true);
                                loadImage(eightTeam6Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team2_image);

                                eightScore3.setText(infoBeans.get(2).team1_score + ":" + infoBeans.get(2).team2_score);
                            } else if (infoBeans.get(2).win_team_type.equals("2")) {
                                eightLine6.setImageResource(R.drawable.jj2_red);
                                eightDot3.setImageResource(R.drawable.dian_deepred);

                                loadImage(eightTeam5Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team1_image);
                                loadImage(eightTeam6Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team2_image, R.color.home_red, true);

                                eightScore3.setText(infoBeans.get(2).team1_score + ":" + infoBeans.get(2).team2_score);
                            } else {
                                loadImage(eightTeam5Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team1_image);
                                loadImage(eightTeam6Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team2_image);
                            }


                            //第四组
                            if (infoBeans.get(3).team1_shortname != null) {
                                // Entry 3 falls back to D1 against C2, mirroring entry 2.
                                eightTeam7Name.setText(infoBeans.get(3).team1_shortname);
                            } else {
                                eightTeam7Name.setText("D1");
                            }

                            if (infoBeans.get(3).team2_shortname != null) {
                                eightTeam8Name.setText(infoBeans.get(3).team2_shortname);
                            } else {
                                eightTeam8Name.setText("C2");
                            }

                            // Odd index, so entry 3 uses jj3_red or jj4_red on eightLine7 or
                            // eightLine8 and marks eightDot4.
                            if (infoBeans.get(3).win_team_type.equals("1")) {
                                eightLine7.setImageResource(R.drawable.jj3_red);
                                eightDot4.setImageResource(R.drawable.dian_deepred);

                                loadImage(eightTeam7Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team1_image, R.color.home_red, true);
                                loadImage(eightTeam8Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team2_image);

                                eightScore4.setText(infoBeans.get(3).team1_score + ":" + infoBeans.get(3).team2_score);
                            } else if (infoBeans.get(3).win_team_type.equals("2")) {
                                eightLine8.setImageResource(R.drawable.jj4_red);
                                eightDot4.setImageResource(R.drawable.dian_deepred);

                                loadImage(eightTeam7Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team1_image);
                                loadImage(eightTeam8Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team2_image, R.color.home_red, true);

                                eightScore4.setText(infoBeans.get(3).team1_score + ":" + infoBeans.get(3).team2_score);
                            } else {
                                loadImage(eightTeam7Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team1_image);
                                loadImage(eightTeam8Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team2_image);
                            }


                            // Entry 4 redraws eightLine9 with jjj1_red or eightLine10 with
                            // jjj2_red. There is no else branch, so with no winner nothing changes
                            // and eightScore5 is not written.
                            if (infoBeans.get(4).win_team_type.equals("1")) {
                                eightLine9.setImageResource(R.drawable.jjj1_red);
                                eightJbDot1.setImageResource(R.drawable.dian_deepred);
                                eightScore5.setText(infoBeans.get(4).team1_score + ":" + infoBeans.get(4).team2_score);
                            } else if (infoBeans.get(4).win_team_type.equals("2")) {
                                eightLine10.setImageResource(R.drawable.jjj2_red);
                                eightJbDot1.setImageResource(R.drawable.dian_deepred);
                                eightScore5.setText(infoBeans.get(4).team1_score + ":" + infoBeans.get(4).team2_score);
                            }

                            // Entry 5 uses the jjj3 and jjj4 drawables on eightLine11 or
                            // eightLine12, with eightJbDot2 and eightScore6.
                            if (infoBeans.get(5).win_team_type.equals("1")) {
                                eightLine11.setImageResource(R.drawable.jjj3_red);
                                eightJbDot2.setImageResource(R.drawable.dian_deepred);
                                eightScore6.setText(infoBeans.get(5).team1_score + ":" + infoBeans.get(5).team2_score);
                            } else if (infoBeans.get(5).win_team_type.equals("2")) {
                                eightLine12.setImageResource(R.drawable.jjj4_red);
                                eightJbDot2.setImageResource(R.drawable.dian_deepred);
                                eightScore6.setText(infoBeans.get(5).team1_score + ":" + infoBeans.get(5).team2_score);
                            }

                            // Entry 6 recolors eightJbLine1 or eightJbLine2 by background and
                            // switches jbIcon3 to jb_red only when a winner is set.
                            if (infoBeans.get(6).win_team_type.equals("1")) {
                                eightJbLine1.setBackgroundColor(getResources().getColor(R.color.home_red));
                                jbIcon3.setImageResource(R.drawable.jb_red);
                            } else if (infoBeans.get(6).win_team_type.equals("2")) {
                                eightJbLine2.setBackgroundColor(getResources().getColor(R.color.home_red));
                                jbIcon3.setImageResource(R.drawable.jb_red);
                            }
                            // Written for entry 6 with or without a winner.
                            eightLastScore.setText(infoBeans.get(6).team1_score + " - " + infoBeans.get(6).team2_score);

                        } else if (data.type.equals("16")) {
                            // The 16-team row reads fifteen entries: 0 to 7 in the first round,
                            // then 8 to 14 as laid out in the comment further down.
                            sixteenRow.setVisibility(View.VISIBLE);

                            //第一组
                            if (infoBeans.get(0).team1_shortname != null) {
                                // Entry 0 falls back to A1 against B2; the fallbacks for entries 0
                                // to 7 run through groups A to H, each pair of entries crossing
                                // one pair of groups.
                                sixteenTeam1Name.setText(infoBeans.get(0).team1_shortname);
                            } else {
                                sixteenTeam1Name.setText("A1");
                            }

                            if (infoBeans.get(0).team2_shortname != null) {
                                sixteenTeam2Name.setText(infoBeans.get(0).team2_shortname);
                            } else {
                                sixteenTeam2Name.setText("B2");
                            }

                            if (infoBeans.get(0).win_team_type.equals("1")) {
                                sixteenLine1.setImageResource(R.drawable.jj1_red);
                                sixteenDot1.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image, R.color.home_red, true);
                                loadImage(sixteenTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image);

                                sixteenScore1.setText(infoBeans.get(0).team1_score + ":" + infoBeans.get(0).team2_score);
                            } else if (infoBeans.get(0).win_team_type.equals("2")) {
                                sixteenLine2.setImageResource(R.drawable.jj2_red);
                                sixteenDot1.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image);
                                loadImage(sixteenTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image, R.color.home_red, true);

                                sixteenScore1.setText(infoBeans.get(0).team1_score + ":" + infoBeans.get(0).team2_score);
                            } else {
                                loadImage(sixteenTeam1Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team1_image);
                                loadImage(sixteenTeam2Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(0).team2_image);
                            }


                            //第二组
                            if (infoBeans.get(1).team1_shortname != null) {
                                sixteenTeam3Name.setText(infoBeans.get(1).team1_shortname);
                            } else {
                                sixteenTeam3Name.setText("B1");
                            }

                            if (infoBeans.get(1).team2_shortname != null) {
                                sixteenTeam4Name.setText(infoBeans.get(1).team2_shortname);
                            } else {
                                sixteenTeam4Name.setText("A2");
                            }

                            // Odd index, so entry 1 takes jj3_red or jj4_red, following the same
                            // even/odd alternation as the 8-team row.
                            if (infoBeans.get(1).win_team_type.equals("1")) {
                                sixteenLine3.setImageResource(R.drawable.jj3_red);
                                sixteenDot2.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image, R.color.home_red, true);
                                loadImage(sixteenTeam4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image);

                                sixteenScore2.setText(infoBeans.get(1).team1_score + ":" + infoBeans.get(1).team2_score);
                            } else if (infoBeans.get(1).win_team_type.equals("2")) {
                                sixteenLine4.setImageResource(R.drawable.jj4_red);
                                sixteenDot2.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image);
                                loadImage(sixteenTeam4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image, R.color.home_red, true);

                                sixteenScore2.setText(infoBeans.get(1).team1_score + ":" + infoBeans.get(1).team2_score);
                            } else {

                                // No winner in entry 1: both logos load plainly and sixteenScore2
                                // is left untouched.
                                loadImage(sixteenTeam3Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team1_image);
                                loadImage(sixteenTeam4Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(1).team2_image);
                            }

                            //第三组
                            if (infoBeans.get(2).team1_shortname != null) {
                                // Entry 2 falls back to C1 against D2.
                                sixteenTeam5Name.setText(infoBeans.get(2).team1_shortname);
                            } else {
                                sixteenTeam5Name.setText("C1");
                            }

                            if (infoBeans.get(2).team2_shortname != null) {
                                sixteenTeam6Name.setText(infoBeans.get(2).team2_shortname);
                            } else {
                                sixteenTeam6Name.setText("D2");
                            }

                            // Entry 2 uses sixteenLine5 or sixteenLine6 with the jj1/jj2 drawables
                            // and marks sixteenDot3.
                            if (infoBeans.get(2).win_team_type.equals("1")) {
                                sixteenLine5.setImageResource(R.drawable.jj1_red);
                                sixteenDot3.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam5Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team1_image, R.color.home_red, true);
                                loadImage(sixteenTeam6Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team2_image);


                                sixteenScore3.setText(infoBeans.get(2).team1_score + ":" + infoBeans.get(2).team2_score);
                            } else if (infoBeans.get(2).win_team_type.equals("2")) {
                                sixteenLine6.setImageResource(R.drawable.jj2_red);
                                sixteenDot3.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam5Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team1_image);
                                loadImage(sixteenTeam6Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team2_image, R.color.home_red, true);


                                sixteenScore3.setText(infoBeans.get(2).team1_score + ":" + infoBeans.get(2).team2_score);
                            } else {
                                loadImage(sixteenTeam5Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team1_image);
                                loadImage(sixteenTeam6Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(2).team2_image);
                            }
                            //第四组
                            if (infoBeans.get(3).team1_shortname != null) {
                                // Entry 3 falls back to D1 against C2.
                                sixteenTeam7Name.setText(infoBeans.get(3).team1_shortname);
                            } else {
                                sixteenTeam7Name.setText("D1");
                            }

                            if (infoBeans.get(3).team2_shortname != null) {
                                sixteenTeam8Name.setText(infoBeans.get(3).team2_shortname);
                            } else {
                                sixteenTeam8Name.setText("C2");
                            }

                            // Entry 3 uses sixteenLine7 or sixteenLine8 with the jj3/jj4 drawables
                            // and marks sixteenDot4.
                            if (infoBeans.get(3).win_team_type.equals("1")) {
                                sixteenLine7.setImageResource(R.drawable.jj3_red);
                                sixteenDot4.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam7Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team1_image, R.color.home_red, true);
                                loadImage(sixteenTeam8Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team2_image);

                                sixteenScore4.setText(infoBeans.get(3).team1_score + ":" + infoBeans.get(3).team2_score);
                            } else if (infoBeans.get(3).win_team_type.equals("2")) {
                                sixteenLine8.setImageResource(R.drawable.jj4_red);
                                sixteenDot4.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam7Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team1_image);
                                loadImage(sixteenTeam8Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team2_image, R.color.home_red, true);

                                sixteenScore4.setText(infoBeans.get(3).team1_score + ":" + infoBeans.get(3).team2_score);
                            } else {

                                loadImage(sixteenTeam7Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team1_image);
                                loadImage(sixteenTeam8Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(3).team2_image);
                            }


                            //第五组
                            if (infoBeans.get(4).team1_shortname != null) {
                                // Entry 4 falls back to E1 against F2 and fills sixteenTeam9 and
                                // sixteenTeam10.
                                sixteenTeam9Name.setText(infoBeans.get(4).team1_shortname);
                            } else {
                                sixteenTeam9Name.setText("E1");
                            }

                            if (infoBeans.get(4).team2_shortname != null) {
                                sixteenTeam10Name.setText(infoBeans.get(4).team2_shortname);
                            } else {
                                sixteenTeam10Name.setText("F2");
                            }

                            // Entry 4 uses sixteenLine9 or sixteenLine10 with jj1_red or jj2_red
                            // and marks sixteenDot5.
                            if (infoBeans.get(4).win_team_type.equals("1")) {
                                sixteenLine9.setImageResource(R.drawable.jj1_red);
                                sixteenDot5.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam9Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(4).team1_image, R.color.home_red, true);
                                loadImage(sixteenTeam10Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(4).team2_image);

                                sixteenScore5.setText(infoBeans.get(4).team1_score + ":" + infoBeans.get(4).team2_score);
                            } else if (infoBeans.get(4).win_team_type.equals("2")) {
                                sixteenLine10.setImageResource(R.drawable.jj2_red);
                                sixteenDot5.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam9Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(4).team1_image);
                                loadImage(sixteenTeam10Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(4).team2_image, R.color.home_red, true);

                                sixteenScore5.setText(infoBeans.get(4).team1_score + ":" + infoBeans.get(4).team2_score);
                            } else {

                                loadImage(sixteenTeam9Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(4).team1_image);
                                loadImage(sixteenTeam10Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(4).team2_image);
                            }

                            //第六组
                            if (infoBeans.get(5).team1_shortname != null) {
                                // Entry 5 falls back to F1 against E2.
                                sixteenTeam11Name.setText(infoBeans.get(5).team1_shortname);
                            } else {
                                sixteenTeam11Name.setText("F1");
                            }

                            if (infoBeans.get(5).team2_shortname != null) {
                                sixteenTeam12Name.setText(infoBeans.get(5).team2_shortname);
                            } else {
                                sixteenTeam12Name.setText("E2");
                            }

                            // Entry 5 uses sixteenLine11 or sixteenLine12 with the jj3/jj4
                            // drawables and marks sixteenDot6.
                            if (infoBeans.get(5).win_team_type.equals("1")) {
                                sixteenLine11.setImageResource(R.drawable.jj3_red);
                                sixteenDot6.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam11Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(5).team1_image, R.color.home_red, true);
                                loadImage(sixteenTeam12Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(5).team2_image);

                                sixteenScore6.setText(infoBeans.get(5).team1_score + ":" + infoBeans.get(5).team2_score);
                            } else if (infoBeans.get(5).win_team_type.equals("2")) {
                                sixteenLine12.setImageResource(R.drawable.jj4_red);
                                sixteenDot6.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam11Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(5).team1_image);
                                loadImage(sixteenTeam12Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(5).team2_image, R.color.home_red, true);

                                sixteenScore6.setText(infoBeans.get(5).team1_score + ":" + infoBeans.get(5).team2_score);
                            } else {
                                loadImage(sixteenTeam11Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(5).team1_image);
                                loadImage(sixteenTeam12Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(5).team2_image);
                            }
                            //第七组
                            if (infoBeans.get(6).team1_shortname != null) {
                                // Entry 6 falls back to G1 against H2 and fills sixteenTeam13 and
                                // sixteenTeam14.
                                sixteenTeam13Name.setText(infoBeans.get(6).team1_shortname);
                            } else {
                                sixteenTeam13Name.setText("G1");
                            }

                            if (infoBeans.get(6).team2_shortname != null) {
                                sixteenTeam14Name.setText(infoBeans.get(6).team2_shortname);
                            } else {
                                sixteenTeam14Name.setText("H2");
                            }

                            // Entry 6 uses sixteenLine13 or sixteenLine14 with jj1_red or jj2_red
                            // and marks sixteenDot7.
                            if (infoBeans.get(6).win_team_type.equals("1")) {
                                sixteenLine13.setImageResource(R.drawable.jj1_red);
                                sixteenDot7.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam13Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(6).team1_image, R.color.home_red, true);
                                loadImage(sixteenTeam14Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(6).team2_image);

                                sixteenScore7.setText(infoBeans.get(6).team1_score + ":" + infoBeans.get(6).team2_score);
                            } else if (infoBeans.get(6).win_team_type.equals("2")) {
                                sixteenLine14.setImageResource(R.drawable.jj2_red);
                                sixteenDot7.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam13Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(6).team1_image);
                                loadImage(sixteenTeam14Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(6).team2_image, R.color.home_red, true);

                                sixteenScore7.setText(infoBeans.get(6).team1_score + ":" + infoBeans.get(6).team2_score);
                            } else {
                                loadImage(sixteenTeam13Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(6).team1_image);
                                loadImage(sixteenTeam14Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(6).team2_image);
                            }

                            // Entry 7 is the last first-round pairing; its fallbacks H1 and G2
                            // mirror entry 6's G1 and H2.
                            if (infoBeans.get(7).team1_shortname != null) {
                                sixteenTeam15Name.setText(infoBeans.get(7).team1_shortname);
                            } else {
                                sixteenTeam15Name.setText("H1");
                            }

                            if (infoBeans.get(7).team2_shortname != null) {
                                sixteenTeam16Name.setText(infoBeans.get(7).team2_shortname);
                            } else {
                                sixteenTeam16Name.setText("G2");
                            }
                            // Entry 7 uses sixteenLine15 or sixteenLine16 with the jj3/jj4
                            // drawables, marks sixteenDot8 and writes sixteenScore8.
                            if (infoBeans.get(7).win_team_type.equals("1")) {
                                sixteenLine15.setImageResource(R.drawable.jj3_red);
                                sixteenDot8.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam15Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(7).team1_image, R.color.home_red, true);
                                loadImage(sixteenTeam16Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(7).team2_image);

                                sixteenScore8.setText(infoBeans.get(7).team1_score + ":" + infoBeans.get(7).team2_score);
                            } else if (infoBeans.get(7).win_team_type.equals("2")) {
                                sixteenLine16.setImageResource(R.drawable.jj4_red);
                                sixteenDot8.setImageResource(R.drawable.dian_deepred);

                                loadImage(sixteenTeam15Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(7).team1_image);
                                loadImage(sixteenTeam16Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(7).team2_image, R.color.home_red, true);

                                sixteenScore8.setText(infoBeans.get(7).team1_score + ":" + infoBeans.get(7).team2_score);
                            } else {

                                loadImage(sixteenTeam15Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(7).team1_image);
                                loadImage(sixteenTeam16Logo, UserSession.INSTANCE.getImageBaseUrl() + infoBeans.get(7).team2_image);
                            }


                            // infoBeans[8..11] are the quarterfinals, [12] and [13] are the
                            // semifinals, and [14] is the final.
                            if (infoBeans.get(8).win_team_type.equals("1")) {
                                sixteenLine17.setImageResource(R.drawable.jjj1_red);
                                sixteenDot9.setImageResource(R.drawable.dian_deepred);
                                sixteenScore9.setText(infoBeans.get(8).team1_score + ":" + infoBeans.get(8).team2_score);
                            } else if (infoBeans.get(8).win_team_type.equals("2")) {
                                sixteenLine18.setImageResource(R.drawable.jjj2_red);
                                sixteenDot9.setImageResource(R.drawable.dian_deepred);
                                sixteenScore9.setText(infoBeans.get(8).team1_score + ":" + infoBeans.get(8).team2_score);
                            }

                            // Odd index, so entry 9 takes jjj3_red or jjj4_red on sixteenLine19 or
                            // sixteenLine20.
                            if (infoBeans.get(9).win_team_type.equals("1")) {
                                sixteenLine19.setImageResource(R.drawable.jjj3_red);
                                sixteenDot10.setImageResource(R.drawable.dian_deepred);
                                sixteenScore10.setText(infoBeans.get(9).team1_score + ":" + infoBeans.get(9).team2_score);
                            } else if (infoBeans.get(9).win_team_type.equals("2")) {
                                sixteenLine20.setImageResource(R.drawable.jjj4_red);
                                sixteenDot10.setImageResource(R.drawable.dian_deepred);
                                sixteenScore10.setText(infoBeans.get(9).team1_score + ":" + infoBeans.get(9).team2_score);
                            }

                            // Entry 10 returns to the jjj1/jjj2 drawables, as entry 8 did.
                            if (infoBeans.get(10).win_team_type.equals("1")) {
                                sixteenLine21.setImageResource(R.drawable.jjj1_red);
                                sixteenDot11.setImageResource(R.drawable.dian_deepred);
                                sixteenScore11.setText(infoBeans.get(10).team1_score + ":" + infoBeans.get(10).team2_score);
                            } else if (infoBeans.get(10).win_team_type.equals("2")) {
                                sixteenLine22.setImageResource(R.drawable.jjj2_red);
                                sixteenDot11.setImageResource(R.drawable.dian_deepred);
                                sixteenScore11.setText(infoBeans.get(10).team1_score + ":" + infoBeans.get(10).team2_score);
                            }


                            // Entry 11 uses jjj3_red or jjj4_red on sixteenLine23 or sixteenLine24
                            // and marks sixteenDot12.
                            if (infoBeans.get(11).win_team_type.equals("1")) {
                                sixteenLine23.setImageResource(R.drawable.jjj3_red);
                                sixteenDot12.setImageResource(R.drawable.dian_deepred);
                                sixteenScore12.setText(infoBeans.get(11).team1_score + ":" + infoBeans.get(11).team2_score);
                            } else if (infoBeans.get(11).win_team_type.equals("2")) {
                                sixteenLine24.setImageResource(R.drawable.jjj4_red);
                                sixteenDot12.setImageResource(R.drawable.dian_deepred);
                                sixteenScore12.setText(infoBeans.get(11).team1_score + ":" + infoBeans.get(11).team2_score);
                            }


                            // The semifinals use the jjjj line set.
                            if (infoBeans.get(12).win_team_type.equals("1")) {
                                // Entry 12 redraws sixteenLine25 or sixteenLine26 and marks
                                // sixteenJbDot1; its score goes to sixteenScore13.
                                sixteenLine25.setImageResource(R.drawable.jjjj1_red);
                                sixteenJbDot1.setImageResource(R.drawable.dian_deepred);
                                sixteenScore13.setText(infoBeans.get(12).team1_score + ":" + infoBeans.get(12).team2_score);
                            } else if (infoBeans.get(12).win_team_type.equals("2")) {
                                sixteenLine26.setImageResource(R.drawable.jjjj2_red);
                                sixteenJbDot1.setImageResource(R.drawable.dian_deepred);
                                sixteenScore13.setText(infoBeans.get(12).team1_score + ":" + infoBeans.get(12).team2_score);
                            }


                            // Entry 13 redraws sixteenLine27 or sixteenLine28, marks sixteenJbDot2
                            // and writes sixteenScore14.
                            if (infoBeans.get(13).win_team_type.equals("1")) {
                                sixteenLine27.setImageResource(R.drawable.jjjj3_red);
                                sixteenJbDot2.setImageResource(R.drawable.dian_deepred);
                                sixteenScore14.setText(infoBeans.get(13).team1_score + ":" + infoBeans.get(13).team2_score);
                            } else if (infoBeans.get(13).win_team_type.equals("2")) {
                                sixteenLine28.setImageResource(R.drawable.jjjj4_red);
                                sixteenJbDot2.setImageResource(R.drawable.dian_deepred);
                                sixteenScore14.setText(infoBeans.get(13).team1_score + ":" + infoBeans.get(13).team2_score);
                            }

                            // Entry 14 recolors sixteenLine29 or sixteenLine30 by background and
                            // switches jbIcon4 to jb_red only when a winner is set.
                            if (infoBeans.get(14).win_team_type.equals("1")) {
                                sixteenLine29.setBackgroundColor(getResources().getColor(R.color.home_red));
                                jbIcon4.setImageResource(R.drawable.jb_red);
                            } else if (infoBeans.get(14).win_team_type.equals("2")) {
                                sixteenLine30.setBackgroundColor(getResources().getColor(R.color.home_red));
                                jbIcon4.setImageResource(R.drawable.jb_red);
                            }

                            // Written for entry 14 with or without a winner.
                            sixteenLastScore.setText(infoBeans.get(14).team1_score + " - " + infoBeans.get(14).team2_score);
                        }


                    }
                }
                // Runs after every successful knockout response, whatever the stage.
                // setFocusableInTouchMode is needed too, because in touch mode requestFocus does
                // not give focus to a view that is only focusable.
                summaryLayout.setFocusable(true);
                summaryLayout.setFocusableInTouchMode(true);
                summaryLayout.requestFocus();
                // Hides the loading state that the group callback also hid earlier in the chain.
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String msg) {
                // A message-only success does not reset loadStage, so it stays 1 and the next
                // loadData() call goes straight to the knockout request.
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            // loadStage is reset only in the list success handler, so after an error it stays 1
            // and the next loadData() call requests the knockout data again without reloading the
            // group standings.
            @Override
            public void onLoadError(String msg) {

            }

            @Override
            public void onLoadNoData() {
                // No knockout data shows the exception view; loadStage stays 1 here as well.
                dismissLoading();
                showExceptionView();
            }
        };

        // Resets the shared requestOption before any keys are put, since the two stages use
        // different parameter names ("id" and "race_id") on the same object.
        resetRequestParams();

        // Stage 0 sends the group list request, which is parsed as a list of JFBGroupBean.
        if (loadStage == 0) {

            requestOption.mParams.put("id", raceId);
            // The cast requires the parent fragment to be a RaceInfoIntegralFragment; with any
            // other parent it throws ClassCastException, and with no parent a
            // NullPointerException.
            requestOption.mParams.put("relation_race_id", ((RaceInfoIntegralFragment) getParentFragment()).getRelationRaceId());
            // With OkGo's NO_CACHE mode the response is always fetched from the network and never
            // stored, so each stage sees current results.
            requestOption.cacheMode = CacheMode.NO_CACHE;
            requestOption.mUrl = ApiUrls.JFB_GROUP_LIST_URL;
            // The empty braces create an anonymous subclass, which is how fastjson's TypeReference
            // keeps the full generic type at runtime for parsing the nested BaseModel, BaseData
            // and List.
            requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<JFBGroupBean>>>>() {
            };

            // groupCallback advances to stage 1 on list success, so one loadData() call from stage
            // 0 leads to both requests.
            request(groupCallback);
        } else if (loadStage == 1) {
            // The knockout request sends the race id under "race_id", not "id" as the group
            // request does.
            requestOption.mParams.put("race_id", raceId);
            requestOption.mParams.put("relation_race_id", ((RaceInfoIntegralFragment) getParentFragment()).getRelationRaceId());
            requestOption.cacheMode = CacheMode.NO_CACHE;
            requestOption.mUrl = ApiUrls.JFB_KNOCKOUT_URL;
            // The payload parses to a single InfoBean whose type and list fields drive the bracket
            // drawing in matchCallback.
            requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
            };
            request(matchCallback);
        }
    }

    /**
     * Used only for knockout type "0"; it hides the summary along with all four bracket rows.
     */
    private void hideAllRows() {
        jfbSummary.setVisibility(View.GONE);
        twoRow.setVisibility(View.GONE);
        fourRow.setVisibility(View.GONE);
        eightRow.setVisibility(View.GONE);
        sixteenRow.setVisibility(View.GONE);
    }

    /**
     * Adjusts the shared imageOption before each load; both branches use a circular image with a
     * border width of 1 and differ only in their placeholder, error and fallback drawables.
     */
    @Override
    protected void onImageLoadStart(View view) {
        super.onImageLoadStart(view);
        imageOption.borderWidth = 1;//边宽为1
        // Views with id img get ic_head_normal; every other view, including all the team logo
        // views looked up in initView2, gets the t1 drawable.
        if (view.getId() == R.id.img) {
            imageOption.isCircle = true;
            imageOption.fallbackRes = R.drawable.ic_head_normal;
            imageOption.placeholderRes = R.drawable.ic_head_normal;
            imageOption.errorRes = R.drawable.ic_head_normal;
        } else {
            imageOption.isCircle = true;
            imageOption.fallbackRes = R.drawable.t1;
            imageOption.placeholderRes = R.drawable.t1;
            imageOption.errorRes = R.drawable.t1;
        }
    }


    /**
     * Every id looked up in initView2 must exist in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jfb;
    }


}
