/*
 * Shows the two teams' line-ups for one match. The match id given to newInstance travels through
 * the fragment arguments to initViews, and loadData posts it to the schedule-cast endpoint. The
 * success callback sorts each team's cast by position code and writes it into views. initView2
 * collects sixteen slot TextViews, sixteen name TextViews and sixteen row layouts per team into
 * index-ordered lists; codes "1" to "4" fill fixed index ranges of those lists, while code "6"
 * players go to a per-team grid backed by PlayerGridAdapter. initView2 must have filled those
 * lists before a response arrives, because the callback indexes them directly.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MessageBean;
import com.pelranex.dongbaofb.bean.SshdRadioTwoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.NoScrollGridView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SshdRadioTwoFragment extends BaseViewFragment {
    private TextView team1Tab,team2Tab;
    private NoScrollGridView team1Grid,team2Grid;
    /**
     * Per-team TextViews found in initView2, where SlotA_B is the B-th slot of row A and NameA_B
     * is the text that goes with it; after lookup they are reached only through the index lists
     * below.
     */
    private TextView team1Count,team2Count,team1Slot1_1,team1Slot1_2,team1Slot1_3,team1Slot1_4,team1Slot1_5,team1Slot2_1,
            team1Slot2_2,team1Slot2_3,team1Slot2_4,team1Slot2_5,team1Slot3_1,team1Slot3_2,team1Slot3_3,team1Slot3_4,team1Slot3_5,team1Slot4_1,team2Slot1_1,
            team2Slot1_2,team2Slot1_3,team2Slot1_4,team2Slot1_5,team2Slot2_1,team2Slot2_2,team2Slot2_3,team2Slot2_4,team2Slot2_5,team2Slot3_1,
            team2Slot3_2,team2Slot3_3,team2Slot3_4,team2Slot3_5,team2Slot4_1,team1Name1_1,team1Name1_2,team1Name1_3,team1Name1_4,team1Name1_5,
            team2Name1_1,team2Name1_2,team2Name1_3,team2Name1_4,team2Name1_5,team1Name2_1,team1Name2_2,team1Name2_3,team1Name2_4,team1Name2_5,
            team2Name2_1,team2Name2_2,team2Name2_3,team2Name2_4,team2Name2_5,team1Name3_1,team1Name3_2,team1Name3_3,team1Name3_4,team1Name3_5,
            team2Name3_1,team2Name3_2,team2Name3_3,team2Name3_4,team2Name3_5,team1Name4_1,team2Name4_1;

    /**
     * Match id read from the arguments in initViews and sent as schedule_id, so loadData depends
     * on initViews having set it first.
     */
    private String scheduleId;
    /**
     * Cast members bucketed by position code, one list per team and code; each successful response
     * appends to them, and initLists replaces them with empty lists.
     */
    private List<MessageBean> team1Position1Players = new ArrayList(),team1Position2Players = new ArrayList(),team1Position3Players = new ArrayList(),team1Position4Players = new ArrayList(),team1Position6Players = new ArrayList(),
            team2Position1Players = new ArrayList(),team2Position2Players = new ArrayList(),team2Position3Players = new ArrayList(),team2Position4Players = new ArrayList(),team2Position6Players = new ArrayList();
    /**
     * Index-ordered view lists: entries 0-4 are row 1, 5-9 row 2, 10-14 row 3 and 15 row 4; a
     * team's slot, name and row-layout lists must keep this same order, since the callback uses
     * one index for all three.
     */
    private List<TextView> team1SlotViews = new ArrayList(),team1NameViews = new ArrayList(),team2SlotViews = new ArrayList(),team2NameViews = new ArrayList();
    /**
     * A row layout is only made visible by the callback when its slot receives a player.
     */
    private List<LinearLayout> team1RowLayouts = new ArrayList(), team2RowLayouts = new ArrayList();
    /**
     * 用于创建此Fragment
     * @param scheduleId 比赛ID
     * @return 新的Fragment实例
     */
    public static SshdRadioTwoFragment newInstance(String scheduleId){
        // The id goes into the arguments bundle so Android can restore it when it recreates the
        // fragment; initViews reads it back under the same key.
        Bundle args = new Bundle();
        args.putString("scheduleId",scheduleId);
        SshdRadioTwoFragment mFragment = new SshdRadioTwoFragment();
        mFragment.setArguments(args);
        return mFragment;
    }
    /**
     * Container made visible once in initView2; nothing else in the file changes it afterwards.
     */
    private LinearLayout zqLayout;
    @Override
    protected void initViews() {
        // The fragment has to be created through newInstance, since otherwise getArguments()
        // returns null and this line throws.
        scheduleId = getArguments().getString("scheduleId");
    }

    /**
     * Gives every bucket and view list a fresh empty list; because initView2 calls this before
     * adding views, a rebuilt view starts again at index 0 instead of appending sixteen more
     * entries after views from the old layout.
     */
    private void initLists(){
        team1Position1Players = new ArrayList<>();
        team1Position2Players = new ArrayList<>();
        team1Position3Players = new ArrayList<>();
        team1Position4Players = new ArrayList<>();
        team1Position6Players = new ArrayList<>();
        team1SlotViews = new ArrayList<>();
        team1NameViews = new ArrayList<>();
        team2Position1Players = new ArrayList<>();
        team2Position2Players = new ArrayList<>();
        team2Position3Players = new ArrayList<>();
        team2Position4Players = new ArrayList<>();
        team2Position6Players = new ArrayList<>();
        team2SlotViews = new ArrayList<>();
        team2NameViews = new ArrayList<>();
        team1RowLayouts = new ArrayList<>();
        team2RowLayouts = new ArrayList<>();
    }
    @Override
    public void loadData() {
        // Every outcome that ends the request (success, error, no data) calls dismissLoading, so
        // the loading state is cleared whichever way the request finishes.
        NetRequestCallbackImp baseRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object model) {
                // The model is cast straight to SshdRadioTwoBean; anything else would throw here.
                fillTeams((SshdRadioTwoBean) model);
            }
            // Handles each team on its own: a null cast list skips that team entirely and leaves
            // its grid, slots and count as they were, while an empty list still runs the layout
            // steps, hides the grid and shows a count of 0.
            public void fillTeams(SshdRadioTwoBean team){
                if(team.team1_cast!=null){
                    List<MessageBean> team1List = team.team1_cast;
                    if(team1List.size()>0){
                        // Position codes are compared as strings; any code other than "1", "2",
                        // "3", "4" or "6", including null, drops the player. Example: codes 1, 6,
                        // 5, 2 put one player each into the position-1, position-6 and position-2
                        // buckets, and the "5" is ignored.
                        for (int i=0;i<team1List.size();i++){
                            if("1".equals(team1List.get(i).position)){
                                team1Position1Players.add(team1List.get(i));
                            }else if("2".equals(team1List.get(i).position)){
                                team1Position2Players.add(team1List.get(i));
                            }else if("3".equals(team1List.get(i).position)){
                                team1Position3Players.add(team1List.get(i));
                            }else if("4".equals(team1List.get(i).position)){
                                team1Position4Players.add(team1List.get(i));
                            }else if("6".equals(team1List.get(i).position)){
                                team1Position6Players.add(team1List.get(i));
                            }
                        }
                    }
                    // Position-6 players get no slot; they appear in the grid, which is set to
                    // GONE when there are none so it takes no space.
                    if(team1Position6Players.size()>0){
                        team1Grid.setVisibility(View.VISIBLE);
                        team1Grid.setAdapter(new PlayerGridAdapter(team1Position6Players));
                    }else{
                        team1Grid.setVisibility(View.GONE);
                    }

                    // 位置1~4依次占用从0、5、10、15开始的格子
                    if(team1Position1Players.size()>0){
                        // Only the first five players of a position get a slot, and the i<5 bound
                        // stops a sixth from spilling into the next position's range. For example,
                        // three position-1 players fill indexes 0, 1 and 2 and leave 3 and 4
                        // untouched.
                        for (int i=0;i<team1Position1Players.size()&&i<5;i++){
                            // The bean is stored as the slot's tag, so code that holds the view
                            // can get the player back from it.
                            team1SlotViews.get(i).setTag(team1Position1Players.get(i));
                            team1SlotViews.get(i).setBackgroundResource(R.drawable.red_zq);
                            team1SlotViews.get(i).setText(team1Position1Players.get(i).number);
                            team1NameViews.get(i).setText(team1Position1Players.get(i).realname);
                            team1RowLayouts.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                    System.out.print("  size   "+team1Position2Players.size());
                    if(team1Position2Players.size()>0){
                        // Same pattern shifted by 5: two position-2 players land at indexes 5 and
                        // 6, with names and row layouts at the same indexes.
                        for(int i=0;i<team1Position2Players.size()&&i<5;i++){
                            team1SlotViews.get(i+5).setTag(team1Position2Players.get(i));
                            team1SlotViews.get(i+5).setBackgroundResource(R.drawable.red_zq);
                            team1SlotViews.get(i+5).setText(team1Position2Players.get(i).number);
                            team1NameViews.get(i+5).setText(team1Position2Players.get(i).realname);
                            team1RowLayouts.get(i+5).setVisibility(View.VISIBLE);
                        }
                    }
                    System.out.print("  size   "+team1Position3Players.size());
                    if(team1Position3Players.size()>0){
                        // Shifted by 10: a single position-3 player fills index 10 only.
                        for (int i=0;i<team1Position3Players.size()&&i<5;i++){
                            team1SlotViews.get(i+10).setTag(team1Position3Players.get(i));
                            team1SlotViews.get(i+10).setBackgroundResource(R.drawable.red_zq);
                            team1SlotViews.get(i+10).setText(team1Position3Players.get(i).number);
                            team1NameViews.get(i+10).setText(team1Position3Players.get(i).realname);
                            team1RowLayouts.get(i+10).setVisibility(View.VISIBLE);
                        }
                    }
                    if(team1Position4Players.size()>0){
                        // Position 4 has one slot, so the bound is the list size rather than 5:
                        // with 16 entries only i = 0 passes (0+15 < 16), and any further
                        // position-4 players are not shown.
                        for(int i=0;i<team1Position4Players.size()&&i+15<team1SlotViews.size();i++){
                            team1SlotViews.get(i+15).setTag(team1Position4Players.get(i));
                            team1SlotViews.get(i+15).setBackgroundResource(R.drawable.red_zq);
                            team1SlotViews.get(i+15).setText(team1Position4Players.get(i).number);
                            team1NameViews.get(i+15).setText(team1Position4Players.get(i).realname);
                            team1RowLayouts.get(i+15).setVisibility(View.VISIBLE);
                        }
                    }
                    // The count label reflects only position-6 players, followed by the character
                    // for people; four grid players give "4人".
                    team1Count.setText(team1Position6Players.size()+"人");
                }

                // Team two repeats team one's steps against its own lists, differing only in the
                // yellow drawable on filled slots.
                if(team.team2_cast!=null){
                    List<MessageBean> team2List = team.team2_cast;
                    if(team2List.size()>0){
                        for (int i=0;i<team2List.size();i++){
                            if("1".equals(team2List.get(i).position)){
                                team2Position1Players.add(team2List.get(i));
                            }else if("2".equals(team2List.get(i).position)){
                                team2Position2Players.add(team2List.get(i));
                            }else if("3".equals(team2List.get(i).position)){
                                team2Position3Players.add(team2List.get(i));
                            }else if("4".equals(team2List.get(i).position)){
                                team2Position4Players.add(team2List.get(i));
                            }else if("6".equals(team2List.get(i).position)){
                                team2Position6Players.add(team2List.get(i));
                            }
                        }
                    }
                    if(team2Position6Players.size()>0){
                        team2Grid.setVisibility(View.VISIBLE);
                        team2Grid.setAdapter(new PlayerGridAdapter(team2Position6Players));
                    }else{
                        team2Grid.setVisibility(View.GONE);
                    }
                    if(team2Position1Players.size()>0){
                        for (int i=0;i<team2Position1Players.size()&&i<5;i++){
                            team2SlotViews.get(i).setTag(team2Position1Players.get(i));
                            team2SlotViews.get(i).setBackgroundResource(R.drawable.yellow_zq);
                            team2SlotViews.get(i).setText(team2Position1Players.get(i).number);
                            team2NameViews.get(i).setText(team2Position1Players.get(i).realname);
                            team2RowLayouts.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                    if(team2Position2Players.size()>0){
                        for(int i=0;i<team2Position2Players.size()&&i<5;i++){
                            team2SlotViews.get(i+5).setTag(team2Position2Players.get(i));
                            team2SlotViews.get(i+5).setBackgroundResource(R.drawable.yellow_zq);
                            team2SlotViews.get(i+5).setText(team2Position2Players.get(i).number);
                            team2NameViews.get(i+5).setText(team2Position2Players.get(i).realname);
                            team2RowLayouts.get(i+5).setVisibility(View.VISIBLE);
                        }
                    }
                    if(team2Position3Players.size()>0){
                        for (int i=0;i<team2Position3Players.size()&&i<5;i++){
                            team2SlotViews.get(i+10).setTag(team2Position3Players.get(i));
                            team2SlotViews.get(i+10).setBackgroundResource(R.drawable.yellow_zq);
                            team2SlotViews.get(i+10).setText(team2Position3Players.get(i).number);
                            team2NameViews.get(i+10).setText(team2Position3Players.get(i).realname);
                            team2RowLayouts.get(i+10).setVisibility(View.VISIBLE);
                        }
                    }
                    if(team2Position4Players.size()>0){
                        for(int i=0;i<team2Position4Players.size()&&i+15<team2SlotViews.size();i++){
                            team2SlotViews.get(i+15).setTag(team2Position4Players.get(i));
                            team2SlotViews.get(i+15).setBackgroundResource(R.drawable.yellow_zq);
                            team2SlotViews.get(i+15).setText(team2Position4Players.get(i).number);
                            team2NameViews.get(i+15).setText(team2Position4Players.get(i).realname);
                            team2RowLayouts.get(i+15).setVisibility(View.VISIBLE);
                        }
                    }
                    team2Count.setText(team2Position6Players.size()+"人");
                }
                // Runs after both teams are handled, even when both cast lists were null.
                team1Grid.setFocusable(false);
                team2Grid.setFocusable(false);
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMsg) {
                // Only the loading state is cleared; errorMsg is not shown and the views keep
                // whatever they already held.
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Passes the request's subscription to the fragment's own addDisposable, so it is
                // tracked alongside the fragment's other subscriptions.
                SshdRadioTwoFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                // As on the error path, the views are left unchanged.
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }
        };
        // Resetting runs before the fields below are written, so the schedule_id, URL and type set
        // here are the values request() uses.
        resetRequestParams();
        requestOption.mParams.put("schedule_id",scheduleId);
        requestOption.mUrl = ApiUrls.SCHEDULE_CAST;
        // The type reference describes the wrapped response, BaseModel around BaseData around
        // SshdRadioTwoBean, while onLoadSuccess casts its argument directly to SshdRadioTwoBean,
        // so the model handed to the callback must be that inner bean.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<SshdRadioTwoBean>>>(){};
        request(baseRequestCallback);
    }
    @Override
    protected void initView2(View v){
        // Must come first: the add calls below rely on the lists being empty so that each view
        // ends up at its intended index.
        initLists();
        team1Grid = (NoScrollGridView)v.findViewById(R.id.team1_gridView);
        team2Grid = (NoScrollGridView)v.findViewById(R.id.team2_gridView);
        team1Count = (TextView)v.findViewById(R.id.zd_tb_num);
        team2Count = (TextView)v.findViewById(R.id.kd_tb_num);
        team1Tab = (TextView)v.findViewById(R.id.zd_tb);
        team2Tab = (TextView)v.findViewById(R.id.kd_tb);
        zqLayout = (LinearLayout)v.findViewById(R.id.linear_zq);
        zqLayout.setVisibility(View.VISIBLE);
        // The tabs use the same drawables the callback puts on filled slots, red for team one and
        // yellow for team two, so each team's slots match its tab.
        team1Tab.setBackgroundResource(R.drawable.red_zq);
        team2Tab.setBackgroundResource(R.drawable.yellow_zq);
        team2Slot1_1=(TextView)v.findViewById(R.id.team2_zq1_1);
        team2Slot1_2=(TextView)v.findViewById(R.id.team2_zq1_2);
        team2Slot1_3=(TextView)v.findViewById(R.id.team2_zq1_3);
        team2Slot1_4=(TextView)v.findViewById(R.id.team2_zq1_4);
        team2Slot1_5=(TextView)v.findViewById(R.id.team2_zq1_5);
        team2Slot2_1=(TextView)v.findViewById(R.id.team2_zq2_1);
        team2Slot2_2=(TextView)v.findViewById(R.id.team2_zq2_2);
        team2Slot2_3=(TextView)v.findViewById(R.id.team2_zq2_3);
        team2Slot2_4=(TextView)v.findViewById(R.id.team2_zq2_4);
        team2Slot2_5=(TextView)v.findViewById(R.id.team2_zq2_5);
        team2Slot3_1=(TextView)v.findViewById(R.id.team2_zq3_1);
        team2Slot3_2=(TextView)v.findViewById(R.id.team2_zq3_2);
        team2Slot3_3=(TextView)v.findViewById(R.id.team2_zq3_3);
        team2Slot3_4=(TextView)v.findViewById(R.id.team2_zq3_4);
        team2Slot3_5=(TextView)v.findViewById(R.id.team2_zq3_5);
        team2Slot4_1=(TextView)v.findViewById(R.id.team2_zq4_1);
        // The add order is the index contract: row 1 slots at 0-4, row 2 at 5-9, row 3 at 10-14,
        // row 4 at 15; reordering these calls would move players into other rows.
        team2SlotViews.add(team2Slot1_1);
        team2SlotViews.add(team2Slot1_2);
        team2SlotViews.add(team2Slot1_3);
        team2SlotViews.add(team2Slot1_4);
        team2SlotViews.add(team2Slot1_5);
        team2SlotViews.add(team2Slot2_1);
        team2SlotViews.add(team2Slot2_2);
        team2SlotViews.add(team2Slot2_3);
        team2SlotViews.add(team2Slot2_4);
        team2SlotViews.add(team2Slot2_5);
        team2SlotViews.add(team2Slot3_1);
        team2SlotViews.add(team2Slot3_2);
        team2SlotViews.add(team2Slot3_3);
        team2SlotViews.add(team2Slot3_4);
        team2SlotViews.add(team2Slot3_5);
        team2SlotViews.add(team2Slot4_1);
        team1Slot1_1=(TextView)v.findViewById(R.id.team1_zq1_1);
        team1Slot1_2=(TextView)v.findViewById(R.id.team1_zq1_2);
        team1Slot1_3=(TextView)v.findViewById(R.id.team1_zq1_3);
        team1Slot1_4=(TextView)v.findViewById(R.id.team1_zq1_4);
        team1Slot1_5=(TextView)v.findViewById(R.id.team1_zq1_5);
        team1Slot2_1=(TextView)v.findViewById(R.id.team1_zq2_1);
        team1Slot2_2=(TextView)v.findViewById(R.id.team1_zq2_2);
        team1Slot2_3=(TextView)v.findViewById(R.id.team1_zq2_3);
        team1Slot2_4=(TextView)v.findViewById(R.id.team1_zq2_4);
        team1Slot2_5=(TextView)v.findViewById(R.id.team1_zq2_5);
        team1Slot3_1=(TextView)v.findViewById(R.id.team1_zq3_1);
        team1Slot3_2=(TextView)v.findViewById(R.id.team1_zq3_2);
        team1Slot3_3=(TextView)v.findViewById(R.id.team1_zq3_3);
        team1Slot3_4=(TextView)v.findViewById(R.id.team1_zq3_4);
        team1Slot3_5=(TextView)v.findViewById(R.id.team1_zq3_5);
        team1Slot4_1=(TextView)v.findViewById(R.id.team1_zq4_1);
        // Team one's slots follow the same order, so one index means the same row and column for
        // both teams.
        team1SlotViews.add(team1Slot1_1);
        team1SlotViews.add(team1Slot1_2);
        team1SlotViews.add(team1Slot1_3);
        team1SlotViews.add(team1Slot1_4);
        team1SlotViews.add(team1Slot1_5);
        team1SlotViews.add(team1Slot2_1);
        team1SlotViews.add(team1Slot2_2);
        team1SlotViews.add(team1Slot2_3);
        team1SlotViews.add(team1Slot2_4);
        team1SlotViews.add(team1Slot2_5);
        team1SlotViews.add(team1Slot3_1);
        team1SlotViews.add(team1Slot3_2);
        team1SlotViews.add(team1Slot3_3);
        team1SlotViews.add(team1Slot3_4);
        team1SlotViews.add(team1Slot3_5);
        team1SlotViews.add(team1Slot4_1);
        // Row layouts are added in slot order so that making index i visible reveals the row
        // holding slot i; team two is added before team one, which is harmless because each team
        // has its own list.
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq1_1));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq1_2));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq1_3));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq1_4));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq1_5));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq2_1));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq2_2));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq2_3));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq2_4));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq2_5));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq3_1));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq3_2));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq3_3));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq3_4));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq3_5));
        team2RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team2_zq4_1));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq1_1));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq1_2));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq1_3));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq1_4));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq1_5));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq2_1));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq2_2));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq2_3));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq2_4));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq2_5));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq3_1));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq3_2));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq3_3));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq3_4));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq3_5));
        team1RowLayouts.add((LinearLayout)v.findViewById(R.id.linear_team1_zq4_1));
        team2Name1_1=(TextView)v.findViewById(R.id.team2_zq1_1_txt);
        team2Name1_2=(TextView)v.findViewById(R.id.team2_zq1_2_txt);
        team2Name1_3=(TextView)v.findViewById(R.id.team2_zq1_3_txt);
        team2Name1_4=(TextView)v.findViewById(R.id.team2_zq1_4_txt);
        team2Name1_5=(TextView)v.findViewById(R.id.team2_zq1_5_txt);

        team2Name2_1=(TextView)v.findViewById(R.id.team2_zq2_1_txt);
        team2Name2_2=(TextView)v.findViewById(R.id.team2_zq2_2_txt);
        team2Name2_3=(TextView)v.findViewById(R.id.team2_zq2_3_txt);
        team2Name2_4=(TextView)v.findViewById(R.id.team2_zq2_4_txt);
        team2Name2_5=(TextView)v.findViewById(R.id.team2_zq2_5_txt);

        team2Name3_1=(TextView)v.findViewById(R.id.team2_zq3_1_txt);
        team2Name3_2=(TextView)v.findViewById(R.id.team2_zq3_2_txt);
        team2Name3_3=(TextView)v.findViewById(R.id.team2_zq3_3_txt);
        team2Name3_4=(TextView)v.findViewById(R.id.team2_zq3_4_txt);
        team2Name3_5=(TextView)v.findViewById(R.id.team2_zq3_5_txt);

        team2Name4_1=(TextView)v.findViewById(R.id.team2_zq4_1_txt);

        // Name views follow the slot order, so a player's number and name go to the same index in
        // both lists.
        team2NameViews.add(team2Name1_1);
        team2NameViews.add(team2Name1_2);
        team2NameViews.add(team2Name1_3);
        team2NameViews.add(team2Name1_4);
        team2NameViews.add(team2Name1_5);
        team2NameViews.add(team2Name2_1);
        team2NameViews.add(team2Name2_2);
        team2NameViews.add(team2Name2_3);
        team2NameViews.add(team2Name2_4);
        team2NameViews.add(team2Name2_5);
        team2NameViews.add(team2Name3_1);
        team2NameViews.add(team2Name3_2);
        team2NameViews.add(team2Name3_3);
        team2NameViews.add(team2Name3_4);
        team2NameViews.add(team2Name3_5);
        team2NameViews.add(team2Name4_1);
        team1Name1_1=(TextView)v.findViewById(R.id.team1_zq1_1_txt);
        team1Name1_2=(TextView)v.findViewById(R.id.team1_zq1_2_txt);
        team1Name1_3=(TextView)v.findViewById(R.id.team1_zq1_3_txt);
        team1Name1_4=(TextView)v.findViewById(R.id.team1_zq1_4_txt);
        team1Name1_5=(TextView)v.findViewById(R.id.team1_zq1_5_txt);

        team1Name2_1=(TextView)v.findViewById(R.id.team1_zq2_1_txt);
        team1Name2_2=(TextView)v.findViewById(R.id.team1_zq2_2_txt);
        team1Name2_3=(TextView)v.findViewById(R.id.team1_zq2_3_txt);
        team1Name2_4=(TextView)v.findViewById(R.id.team1_zq2_4_txt);
        team1Name2_5=(TextView)v.findViewById(R.id.team1_zq2_5_txt);

        team1Name3_1=(TextView)v.findViewById(R.id.team1_zq3_1_txt);
        team1Name3_2=(TextView)v.findViewById(R.id.team1_zq3_2_txt);
        team1Name3_3=(TextView)v.findViewById(R.id.team1_zq3_3_txt);
        team1Name3_4=(TextView)v.findViewById(R.id.team1_zq3_4_txt);
        team1Name3_5=(TextView)v.findViewById(R.id.team1_zq3_5_txt);

        team1Name4_1=(TextView)v.findViewById(R.id.team1_zq4_1_txt);

        // Team one's name list completes the three parallel lists; all six lists now hold sixteen
        // entries each.
        team1NameViews.add(team1Name1_1);
        team1NameViews.add(team1Name1_2);
        team1NameViews.add(team1Name1_3);
        team1NameViews.add(team1Name1_4);
        team1NameViews.add(team1Name1_5);
        team1NameViews.add(team1Name2_1);
        team1NameViews.add(team1Name2_2);
        team1NameViews.add(team1Name2_3);
        team1NameViews.add(team1Name2_4);
        team1NameViews.add(team1Name2_5);
        team1NameViews.add(team1Name3_1);
        team1NameViews.add(team1Name3_2);
        team1NameViews.add(team1Name3_3);
        team1NameViews.add(team1Name3_4);
        team1NameViews.add(team1Name3_5);
        team1NameViews.add(team1Name4_1);

    }
    /**
     * Grid adapter for a list of players, drawing each with a reused item layout that shows a
     * checkbox icon, a name and a number.
     */
    class PlayerGridAdapter extends BaseAdapter {
        List<MessageBean> items;
        public PlayerGridAdapter(List<MessageBean> items){
            this.items = items;
        }
        /**
         * One holder field shared by every getView call; it is reassigned on each call, so it only
         * ever describes the view currently being bound.
         */
        ViewHolder holder;
        @Override
        public int getCount() {
            // A null list is treated as empty, giving a grid with no items.
            return items==null?0:items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new item view is inflated only when there is none to reuse; its child views are
            // found once and cached in the holder stored as the view's tag, and a reused view gets
            // them back from that tag.
            if(view ==null){
                holder = new ViewHolder();
                view= LayoutInflater.from(getContext()).inflate(R.layout.gridview_ydzd_seven_item,viewGroup,false);
                holder.checkBox=(CheckBox)view.findViewById(R.id.img);
                holder.nickView = (TextView)view.findViewById(R.id.nick);
                holder.numberView = (TextView)view.findViewById(R.id.number);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            // A null, "6" or "0" position gets the white drawable; in this fragment the adapter
            // only receives position-6 players, so every item takes this branch.
            if(items.get(i).position ==null||"6".equals(items.get(i).position)||"0".equals(items.get(i).position)){
                holder.checkBox.setButtonDrawable(R.drawable.white_zq);
            }
            // The bean is stored on the checkbox tag, just as slot views store theirs, so the
            // player can be recovered from the view.
            holder.checkBox.setTag(items.get(i));
            // A player with a null number has no number text written.
            if(items.get(i).number!=null){
                holder.numberView.setText(items.get(i).number);
            }
            holder.nickView.setText(items.get(i).realname);
            return view;
        }
        /**
         * Caches the three child views of one grid item so binding does not search the layout
         * again.
         */
        private class ViewHolder{
            CheckBox checkBox;
            TextView nickView;
            TextView numberView;
        }
    }
    @Override
    protected int getLayoutId() {
        // Supplies the layout holding both teams' slots, grids and tabs that initView2 looks up by
        // id.
        return R.layout.sshd_fragment_radio_two;
    }
}
