/*
 * Edits and saves a match lineup. The match record comes from the launching intent, the player
 * list is fetched from the server, and players are placed on sixteen slot views laid out as three
 * rows of five plus one single slot. A player is picked by checking their CheckBox in the grid
 * adapter, which stores them in selectedPlayer. The next tap on a slot places that player and
 * keeps the slot's tag, the checkbox icon and the two count views in step. loadNetData both loads
 * and saves, switching on requestMode; a successful save returns result code 6 and closes the
 * screen, and the match type chooses red or yellow drawables and which team's id is sent.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.TeamScheduleListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.NoScrollGridView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 七人制阵容编辑
 */
public class YdzdSettingSevenAddActivity extends BaseViewActivity {
    /**
     * Match record read from the intent extra "info" in beforeInitView; initView, loadNetData and
     * the adapter all read it without a null check.
     */
    private TeamScheduleListBean schedule;
    private LinearLayout linearTeam;
    /**
     * 0 makes loadNetData fetch the lineup and 1 makes it save; the save button sets 1 just before
     * calling it.
     */
    private int requestMode = 0;
    /**
     * Server list shown by the grid adapter and grouped into rows; it is replaced on each list
     * load.
     */
    private List<InfoBean> players;
    private NoScrollGridView playerGrid;
    /**
     * Player picked in the grid and waiting to be placed; the checkbox listener sets and clears
     * it, and a slot tap uses it and then clears it.
     */
    private InfoBean selectedPlayer;
    /**
     * Save payload of "mid,row;" pairs; for example, member 12 in slot index 7 gives "12,2;".
     */
    private String selectedPositions = "";
    /**
     * CheckBoxes the adapter has bound, matched to players by reference through their tags;
     * getView adds an entry on every call, so the same view can appear more than once.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private ImageView tibuIcon;
    private ImageView zhuliIcon;
    private TextView tibuCountView;
    private TextView zhuliCountView;
    private RelativeLayout formationLayout;
    /**
     * Loaded players whose position is "1" to "4" go into these four lists, one per row.
     */
    private List<InfoBean> positionOnePlayers = new ArrayList<>();
    private List<InfoBean> positionTwoPlayers = new ArrayList<>();
    private List<InfoBean> positionThreePlayers = new ArrayList<>();
    private List<InfoBean> positionFourPlayers = new ArrayList<>();
    private TextView row1Slot1;
    private TextView row1Slot2;
    private TextView row1Slot3;
    private TextView row1Slot4;
    private TextView row1Slot5;
    private TextView row2Slot1;
    private TextView row2Slot2;
    private TextView row2Slot3;
    private TextView row2Slot4;
    private TextView row2Slot5;
    private TextView row3Slot1;
    private TextView row3Slot2;
    private TextView row3Slot3;
    private TextView row3Slot4;
    private TextView row3Slot5;
    private TextView row4Slot1;

    /**
     * All sixteen slots in row order: index i belongs to row i / 5 + 1, and index 15 is the single
     * fourth-row slot. A slot's tag holds the player placed there, or null when it is empty.
     */
    private List<TextView> slotViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_seven_add;
    }

    @Override
    protected void beforeInitView() {
        // The cast expects the extra to be a TeamScheduleListBean; when the extra is absent,
        // schedule stays null.
        schedule = (TeamScheduleListBean) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.pbzr));
        // The right-hand title action encodes the occupied slots and starts a save request.
        setRightText(getResources().getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so that an earlier press leaves nothing behind.
                selectedPositions = "";
                // Slots are encoded only when cate_id is "1"; for any other category the string
                // stays empty and the message below is shown.
                if (schedule.getCate_id().equals("1")) {
                    for (int i = 0; i < slotViews.size(); i++) {
                        if (slotViews.get(i).getTag() != null) {
                            // The row number comes from integer division: indices 0 to 4 give 1, 5
                            // to 9 give 2, 10 to 14 give 3, and 15 gives 4. Each occupied slot
                            // appends one pair.
                            selectedPositions += ((InfoBean) slotViews.get(i).getTag()).mid + "," + (i / 5 + 1) + ";";
                        }
                    }
                }
                if (selectedPositions.equals("")) {
                    showMessage("您还未布局");
                } else {
                    // The mode must be set before the call, because loadNetData reads it to choose
                    // the save URL and to add the payload.
                    requestMode = 1;
                    loadNetData();
                }
            }
        });

        // Makes the first request made through loadNetData a lineup fetch.
        requestMode = 0;
        row1Slot1 = (TextView) findViewById(R.id.zq1_1);
        row1Slot2 = (TextView) findViewById(R.id.zq1_2);
        row1Slot3 = (TextView) findViewById(R.id.zq1_3);
        row1Slot4 = (TextView) findViewById(R.id.zq1_4);
        row1Slot5 = (TextView) findViewById(R.id.zq1_5);
        row2Slot1 = (TextView) findViewById(R.id.zq2_1);
        row2Slot2 = (TextView) findViewById(R.id.zq2_2);
        row2Slot3 = (TextView) findViewById(R.id.zq2_3);
        row2Slot4 = (TextView) findViewById(R.id.zq2_4);
        row2Slot5 = (TextView) findViewById(R.id.zq2_5);
        row3Slot1 = (TextView) findViewById(R.id.zq3_1);
        row3Slot2 = (TextView) findViewById(R.id.zq3_2);
        row3Slot3 = (TextView) findViewById(R.id.zq3_3);
        row3Slot4 = (TextView) findViewById(R.id.zq3_4);
        row3Slot5 = (TextView) findViewById(R.id.zq3_5);
        row4Slot1 = (TextView) findViewById(R.id.zq4_1);
        slotViews.add(row1Slot1);
        slotViews.add(row1Slot2);
        slotViews.add(row1Slot3);
        slotViews.add(row1Slot4);
        slotViews.add(row1Slot5);
        slotViews.add(row2Slot1);
        slotViews.add(row2Slot2);
        slotViews.add(row2Slot3);
        slotViews.add(row2Slot4);
        slotViews.add(row2Slot5);
        slotViews.add(row3Slot1);
        slotViews.add(row3Slot2);
        slotViews.add(row3Slot3);
        slotViews.add(row3Slot4);
        slotViews.add(row3Slot5);
        slotViews.add(row4Slot1);
        // Every slot gets the same handler, which uses the tapped view's tag and selectedPlayer to
        // decide whether to place, replace or remove a player.
        for (int i = 0; i < slotViews.size(); i++) {
            slotViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An occupied slot is emptied first, whether or not a pick is pending.
                    if (v.getTag() != null) {
                        // Unchecking the occupant's CheckBox can fire its change listener, which
                        // clears selectedPlayer, so the pending pick is saved here and restored
                        // after the loop.
                        InfoBean picked = selectedPlayer;
                        for (int j = 0; j < checkBoxes.size(); j++) {
                            if (checkBoxes.get(j).getTag() == v.getTag()) {
                                checkBoxes.get(j).setButtonDrawable(R.drawable.white_zq);
                                checkBoxes.get(j).setChecked(false);
                                v.setBackgroundResource(R.drawable.gry_zq_xm);
                                ((TextView)v).setText("");
                                v.setTag(null);
                                // The counts exist only in these two text views and are read back
                                // with parseInt, so the views must already hold integer text.
                                // Emptying a slot moves one from zhuliCountView to tibuCountView.
                                zhuliCountView.setText("" + (Integer.parseInt(zhuliCountView.getText().toString()) - 1));
                                tibuCountView.setText("" + (Integer.parseInt(tibuCountView.getText().toString()) + 1));
                            }
                        }
                        selectedPlayer = picked;
                    }
                    // With a pick pending, the player is placed here. If the slot was occupied,
                    // the earlier decrement and this increment cancel out: 7 and 3 become 6 and 4,
                    // then 7 and 3 again.
                    if (selectedPlayer != null) {
                        if (1 == schedule.getType()){
                            v.setBackgroundResource(R.drawable.red_zq);
                        } else if(2 == schedule.getType()) {
                            v.setBackgroundResource(R.drawable.yellow_zq);
                        }
                        zhuliCountView.setText("" + (Integer.parseInt(zhuliCountView.getText().toString()) + 1));
                        tibuCountView.setText("" + (Integer.parseInt(tibuCountView.getText().toString()) - 1));
                        ((TextView)v).setText(selectedPlayer.number);
                        // A player may hold only one slot, so any other slot already tagged with
                        // the pick is emptied and its count moved back.
                        for (int n = 0; n < slotViews.size(); n++) {
                            if (slotViews.get(n).getTag() != null && slotViews.get(n).getTag().equals(selectedPlayer)) {
                                slotViews.get(n).setBackgroundResource(R.drawable.gry_zq_xm);
                                slotViews.get(n).setText("");
                                slotViews.get(n).setTag(null);
                                zhuliCountView.setText("" + (Integer.parseInt(zhuliCountView.getText().toString()) - 1));
                                tibuCountView.setText("" + (Integer.parseInt(tibuCountView.getText().toString()) + 1));
                            }
                        }

                        // The tag is set after the sweep so that the sweep cannot clear the slot
                        // just filled.
                        v.setTag(selectedPlayer);

                        // Matches by reference, so the picked player's grid icon switches to the
                        // team colour.
                        for (int n = 0; n < checkBoxes.size(); n++) {

                            if (checkBoxes.get(n).getTag() == selectedPlayer) {
                                if (1 == schedule.getType()){
                                    checkBoxes.get(n).setButtonDrawable(R.drawable.red_zq);
                                } else if(2 == schedule.getType()) {
                                    checkBoxes.get(n).setButtonDrawable(R.drawable.yellow_zq);
                                }
                            }
                        }
                        // Clearing the pick means the next slot tap needs a new grid choice.
                        selectedPlayer = null;
                    } else {
                        // With no pick pending, the slot's occupant is looked up among the
                        // checkboxes by tag and removed in the same way as above.
                        for (int j = 0; j < checkBoxes.size(); j++) {
                            if (checkBoxes.get(j).getTag() == v.getTag()) {
                                checkBoxes.get(j).setButtonDrawable(R.drawable.white_zq);
                                checkBoxes.get(j).setChecked(false);
                                v.setBackgroundResource(R.drawable.gry_zq_xm);
                                ((TextView)v).setText("");
                                v.setTag(null);
                                zhuliCountView.setText("" + (Integer.parseInt(zhuliCountView.getText().toString()) - 1));
                                tibuCountView.setText("" + (Integer.parseInt(tibuCountView.getText().toString()) + 1));
                            }
                        }

                    }

                }
            });
        }


        // Legend: the white icon sits next to tibuCountView and the team-coloured icon next to
        // zhuliCountView; a type other than 1 or 2 leaves the coloured icon unset.
        playerGrid = (NoScrollGridView) findViewById(R.id.ydzd_seven_gridView);
        tibuCountView = (TextView) findViewById(R.id.tibu_num);
        zhuliCountView = (TextView) findViewById(R.id.zhuli_num);
        tibuIcon = (ImageView) findViewById(R.id.img_tibu);
        zhuliIcon = (ImageView) findViewById(R.id.img_zhuli);
        formationLayout = (RelativeLayout) findViewById(R.id.linzq);
        formationLayout.setVisibility(View.VISIBLE);
        tibuIcon.setImageResource(R.drawable.white_zq);
        if (1 == schedule.getType()) {
            zhuliIcon.setImageResource(R.drawable.red_zq);
        } else if (2 == schedule.getType()) {
            zhuliIcon.setImageResource(R.drawable.yellow_zq);
        }

        linearTeam = (LinearLayout) findViewById(R.id.linear_team);
        // A single match header row is inflated with no parent and added to linearTeam below; its
        // arrow is hidden and no click is wired to it.
        View view = getLayoutInflater().inflate(R.layout.activity_ydzd_setting_seven_item, null);

        ImageView icon_right = (ImageView) view.findViewById(R.id.right);
        icon_right.setVisibility(View.GONE);
        TextView team_time = (TextView) view.findViewById(R.id.team_time);
        TextView team_address = (TextView) view.findViewById(R.id.team_address);
        ImageView zhu_logo = (ImageView) view.findViewById(R.id.zhu_head);
        ImageView ke_logo = (ImageView) view.findViewById(R.id.ke_head);
        TextView zhu_name = (TextView) view.findViewById(R.id.zhu_name);
        TextView ke_name = (TextView) view.findViewById(R.id.ke_name);

        // Each field is filled only when present, so a missing value leaves the layout default.
        if (schedule.getTeam1_shortname() != null) {
            zhu_name.setText(schedule.getTeam1_shortname());
        }
        if (schedule.getTeam2_shortname() != null) {
            ke_name.setText(schedule.getTeam2_shortname());
        }

        if (schedule.getStart_time() != null) {
            // start_time is parsed as an int and then widened to long before formatting; a
            // non-numeric value, or one outside the int range, throws NumberFormatException.
            team_time.setText(TimeFormatter.format((long) Integer.parseInt(schedule.getStart_time())));
        }
        if (schedule.getAddress() != null) {
            team_address.setText(schedule.getAddress());
        }
        if (schedule.getTeam1_image() != null) {
            // Image paths get the session's image base URL as a prefix, and resetImageOption below
            // makes the logos circular.
            showImage(zhu_logo, UserSession.INSTANCE.getImageBaseUrl() + schedule.getTeam1_image());
        }
        if (schedule.getTeam2_image() != null) {
            showImage(ke_logo, UserSession.INSTANCE.getImageBaseUrl() + schedule.getTeam2_image());
        }

        linearTeam.addView(view);

    }

    @Override
    public void loadNetData() {
        // One callback serves both modes; each success handler decides what applies to it.
        NetRequestCallbackImp<List<InfoBean>> callback = new NetRequestCallbackImp<List<InfoBean>>() {
            @Override
            public void onNetStart() {
            }

            // Message success path: after a save it shows the server message, returns result 6 and
            // finishes; after a load it only dismisses the loading indicator.
            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                if (requestMode != 0) {
                    showMessage(msg);
                    setResult(6);
                    finish();
                }
            }

            // Each request's subscription is registered with the activity rather than kept by the
            // callback.
            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            // Errors and empty results only dismiss the loading indicator, and the grid and slots
            // keep what they already show.
            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            // The list callback rebuilds the grid and lays out saved positions. Players are
            // grouped by position "1" to "4"; any other value, such as "0" or "5", leaves the
            // player as a substitute. A null position also leaves the player as a substitute.
            @Override
            public void onLoadSuccess(List<InfoBean> data) {
                players = data;
                // An empty list hides the grid; the grouping below still runs and sets both counts
                // to 0.
                if (players.size() > 0) {
                    playerGrid.setVisibility(View.VISIBLE);
                    playerGrid.setAdapter(new PlayerGridAdapter());
                } else {
                    playerGrid.setVisibility(View.GONE);
                }
                // Cleared so that a repeated load does not add players twice.
                positionOnePlayers.clear();
                positionTwoPlayers.clear();
                positionThreePlayers.clear();
                positionFourPlayers.clear();
                for (int i = 0; i < players.size(); i++) {
                    if ("1".equals(players.get(i).position)) {
                        positionOnePlayers.add(players.get(i));
                    } else if ("2".equals(players.get(i).position)) {
                        positionTwoPlayers.add(players.get(i));
                    } else if ("3".equals(players.get(i).position)) {
                        positionThreePlayers.add(players.get(i));
                    } else if ("4".equals(players.get(i).position)) {
                        positionFourPlayers.add(players.get(i));
                    }
                }

                // Groups 1 to 3 fill their row from the left at offsets 0, 5 and 10, so each must
                // hold at most five players to stay in its row; for example, three position "2"
                // players land in indices 5, 6 and 7.
                if (positionOnePlayers.size() > 0) {
                    for (int i = 0; i < positionOnePlayers.size(); i++) {
                        slotViews.get(i).setTag(positionOnePlayers.get(i));
                        if (1 == schedule.getType()) {
                            slotViews.get(i).setBackgroundResource(R.drawable.red_zq);
                        } else if (2 == schedule.getType()) {
                            slotViews.get(i).setBackgroundResource(R.drawable.yellow_zq);
                        }
                        slotViews.get(i).setText(positionOnePlayers.get(i).number);
                    }
                }

                if (positionTwoPlayers.size() > 0) {
                    for (int i = 0; i < positionTwoPlayers.size(); i++) {
                        slotViews.get(i + 5).setTag(positionTwoPlayers.get(i));
                        if (1 == schedule.getType()) {
                            slotViews.get(i + 5).setBackgroundResource(R.drawable.red_zq);
                        } else if (2 == schedule.getType()) {
                            slotViews.get(i + 5).setBackgroundResource(R.drawable.yellow_zq);
                        }
                        slotViews.get(i + 5).setText(positionTwoPlayers.get(i).number);
                    }
                }
                if (positionThreePlayers.size() > 0) {
                    for (int i = 0; i < positionThreePlayers.size(); i++) {
                        slotViews.get(i + 10).setTag(positionThreePlayers.get(i));
                        if (1 == schedule.getType()) {
                            slotViews.get(i + 10).setBackgroundResource(R.drawable.red_zq);
                        } else if (2 == schedule.getType()) {
                            slotViews.get(i + 10).setBackgroundResource(R.drawable.yellow_zq);
                        }
                        slotViews.get(i + 10).setText(positionThreePlayers.get(i).number);
                    }
                }
                // Only the first position "4" player is shown, in slot 15.
                if (positionFourPlayers.size() > 0) {
                    slotViews.get(15).setTag(positionFourPlayers.get(0));
                    if (1 == schedule.getType()) {
                        slotViews.get(15).setBackgroundResource(R.drawable.red_zq);
                    } else if (2 == schedule.getType()) {
                        slotViews.get(15).setBackgroundResource(R.drawable.yellow_zq);
                    }
                    slotViews.get(15).setText(positionFourPlayers.get(0).number);
                }
                // Example: 10 players grouped 3, 2, 1 and 1 give 7 in zhuliCountView and 3 in
                // tibuCountView.
                zhuliCountView.setText("" + (positionOnePlayers.size() + positionTwoPlayers.size() + positionThreePlayers.size() + positionFourPlayers.size()));
                tibuCountView.setText("" + (players.size() - positionOnePlayers.size() - positionTwoPlayers.size() - positionThreePlayers.size() - positionFourPlayers.size()));
                dismissLoading();

            }
        };

        // Clears the previous request's parameters before new ones are added.
        resetNetOption();
        // Type 1 sends team1's id and type 2 sends team2's; any other type sends neither type nor
        // team_id.
        if (1 == schedule.getType()) {
            netOption.mParams.put("type", "1");
            netOption.mParams.put("team_id", schedule.getTeam1_id());
        } else if (2 == schedule.getType()) {
            netOption.mParams.put("type", "2");
            netOption.mParams.put("team_id", schedule.getTeam2_id());
        }
        netOption.mParams.put("schedule_id", schedule.getId());


        // Both branches expect the same response type; only the save adds the "string" payload.
        switch (requestMode) {
            case 0:
                netOption.mUrl = ApiUrls.SCHEDULE_LINEUP_URL;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
                };
                getData(callback);
                break;
            case 1:
                netOption.mParams.put("string", selectedPositions);
                netOption.mUrl = ApiUrls.SAVE_SCHEDULE_LINEUP_URL;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
                };
                getData(callback);
                break;
        }
    }

    /**
     * Team logos are drawn as circles, with drawable t1 used as placeholder, fallback and error
     * image.
     */
    @Override
    protected void resetImageOption(View imageView) {
        super.resetImageOption(imageView);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    /**
     * Adapter for the player grid; binding a cell also registers its CheckBox and selection
     * listener with the activity.
     */
    class PlayerGridAdapter extends BaseAdapter {
        PlayerViewHolder holder;

        @Override
        public int getCount() {
            // Returns 0 while players is still null, before the first load.
            return players == null ? 0 : players.size();
        }

        /**
         * Returns the player's nickname, while the cell itself shows member_realname.
         */
        @Override
        public Object getItem(int position) {
            return getNickname(position);
        }

        public String getNickname(int position) {
            return players.get(position).nickname;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder reuse: a new cell stores its holder as the view tag, and a recycled cell
            // reads it back; the holder field always points at the cell being bound.
            if (convertView == null) {
                holder = new PlayerViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.gridview_ydzd_seven_item, parent, false);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.img);
                holder.nickText = (TextView) convertView.findViewById(R.id.nick);
                holder.numberText = (TextView) convertView.findViewById(R.id.number);
                convertView.setTag(holder);
            } else {
                holder = (PlayerViewHolder) convertView.getTag();
            }

            if (1 == schedule.getType()){                  //红色
                // A null, "5" or "0" position shows the white substitute icon, and any other value
                // shows the team colour. The position is checked for null here as well as in the
                // grouping above.
                if (players.get(position).position == null || players.get(position).position.equals("5") || players.get(position).position.equals("0")){
                    holder.checkBox.setButtonDrawable(R.drawable.white_zq);
                } else{
                    holder.checkBox.setButtonDrawable(R.drawable.red_zq);
                }
            } else if (2 == schedule.getType()) {         //黄色
                if (players.get(position).position == null || players.get(position).position.equals("5") || players.get(position).position.equals("0")){
                    holder.checkBox.setButtonDrawable(R.drawable.white_zq);
                } else{
                    holder.checkBox.setButtonDrawable(R.drawable.yellow_zq);
                }
            }
            // The tag is the player object itself, which slot taps compare with == to find this
            // box.
            holder.checkBox.setTag(players.get(position));
            checkBoxes.add(holder.checkBox);

            holder.checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Acts as a single selection for the highlight: every registered box
                            // is reset to white and the pick is cleared before the changed box is
                            // handled.
                            for (int i = 0; i < checkBoxes.size(); i++) {
                                checkBoxes.get(i).setBackgroundColor(Color.WHITE);
                                selectedPlayer = null;
                            }
                            // Checking picks this player and highlights the box with colour bg;
                            // unchecking leaves nothing picked.
                            if (isChecked) {
                                buttonView.setBackgroundColor(getResources().getColor(R.color.bg));
                                selectedPlayer = (InfoBean) buttonView.getTag();
                                buttonView.setChecked(true);
                            } else {
                                buttonView.setBackgroundColor(Color.WHITE);
                                selectedPlayer = null;
                                buttonView.setChecked(false);
                            }

                        }
                    });
            // The number is set only when present; the real name is always set.
            if (players.get(position).number != null) {
                holder.numberText.setText(players.get(position).number);
            }
            holder.nickText.setText(players.get(position).member_realname);

            return convertView;
        }

        /**
         * Holds the three child views of one grid cell so that they are looked up once per
         * inflated view.
         */
        private class PlayerViewHolder {
            CheckBox checkBox;
            TextView nickText;
            TextView numberText;
        }
    }

}
