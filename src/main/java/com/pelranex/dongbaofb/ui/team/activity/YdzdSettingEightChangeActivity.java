/*
 * An Android screen for swapping players in one team's lineup for a schedule, which arrives as the
 * "info" intent extra and is read in beforeInitView before initView uses it. loadNetData fetches
 * the lineup and sorts members by their position string: positions "1" to "3" fill three rows of
 * five fixed cells, position "4" fills a single cell, and position "5" members go into a checkbox
 * grid. Checking a grid member stores it in selectedMember. Tapping a filled cell then asks for
 * confirmation, copies both members' ids and numbers into fields, and sets requestMode to 1.
 * loadNetData then sends the swap, and after a success reply it either finishes with result 6 or
 * switches back to mode 0 and fetches again.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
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
import com.pelranex.dongbaofb.bean.MessageBean;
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

public class YdzdSettingEightChangeActivity extends BaseViewActivity {

    private NoScrollGridView gridView;
    private TextView tibuNumText;
    private ImageView tibuImage;
    private LinearLayout teamLayout, changeLayout;
    private MemberGridAdapter gridAdapter;
    /**
     * loadNetData reads this to pick the request. The confirm button sets it to 1, and a
     * successful swap reply resets it to 0 before the list is fetched again.
     */
    private int requestMode = 0;//0 is to get net data , 1 is to 替换人 message
    /**
     * Collects every checkbox that getView binds, so a check change can reset all their
     * backgrounds at once.
     */
    private List<CheckBox> checkBoxes= new ArrayList<>();
    /**
     * These five lists are rebuilt from team_cast on every fetch, one list per position value "1"
     * to "5".
     */
    private List<MessageBean> position1Members = new ArrayList<>();
    private List<MessageBean> position2Members = new ArrayList<>();
    private List<MessageBean> position3Members = new ArrayList<>();
    private List<MessageBean> position4Members = new ArrayList<>();
    private List<MessageBean> position5Members = new ArrayList<>();

    /**
     * Kept index-parallel with cellTexts: index (row - 1) * 5 + (column - 1) holds both the row
     * layout and the text cell for zqRow_Column, so zq2_3 is index 7 in each list.
     */
    private List<LinearLayout> rowLayouts = new ArrayList<>();
    private List<TextView>cellTexts = new ArrayList<>();
    private RelativeLayout zqLayout;
    private TeamScheduleListBean scheduleBean;
    /**
     * Holds the grid member whose checkbox is currently checked, or null. A field cell reacts to a
     * tap only while this is non-null.
     */
    private MessageBean selectedMember;
    private TextView zq11Text,zq12Text,zq13Text,zq14Text,zq15Text,zq21Text,zq22Text,zq23Text,zq24Text,
            zq25Text,zq31Text,zq32Text,zq33Text,zq34Text,zq35Text,zq41Text;
    /**
     * The confirm button fills these from the tapped field member (first) and the selected grid
     * member (second), and the mode 1 branch of loadNetData sends them.
     */
    private String firstMid,secondMid,firstNumber,secondNumber,swapPosition;
    private String emptyText ="";

    /**
     * Read after a successful swap reply: when true the screen finishes with result 6; when false
     * it reloads the lineup.
     */
    private Boolean finishAfterSwap = false;

    @Override
    protected void beforeInitView() {
        // Must run before initView, which reads scheduleBean without a null check.
        scheduleBean = (TeamScheduleListBean) getIntent().getSerializableExtra("info");
    }
    @Override
    protected void initView() {
        setTitle("选择换人");
        requestMode = 0;
        // The add order here and in cellTexts below must stay the same, because fillTeamData
        // addresses both lists by the same index.
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq1_1));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq1_2));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq1_3));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq1_4));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq1_5));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq2_1));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq2_2));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq2_3));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq2_4));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq2_5));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq3_1));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq3_2));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq3_3));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq3_4));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq3_5));
        rowLayouts.add((LinearLayout)findViewById(R.id.linear_zq4_1));

        zq11Text= (TextView)findViewById(R.id.zq1_1);
        zq12Text= (TextView)findViewById(R.id.zq1_2);
        zq13Text= (TextView)findViewById(R.id.zq1_3);
        zq14Text= (TextView)findViewById(R.id.zq1_4);
        zq15Text= (TextView)findViewById(R.id.zq1_5);
        zq21Text= (TextView)findViewById(R.id.zq2_1);
        zq22Text= (TextView)findViewById(R.id.zq2_2);
        zq23Text= (TextView)findViewById(R.id.zq2_3);
        zq24Text= (TextView)findViewById(R.id.zq2_4);
        zq25Text= (TextView)findViewById(R.id.zq2_5);
        zq31Text= (TextView)findViewById(R.id.zq3_1);
        zq32Text= (TextView)findViewById(R.id.zq3_2);
        zq33Text= (TextView)findViewById(R.id.zq3_3);
        zq34Text= (TextView)findViewById(R.id.zq3_4);
        zq35Text= (TextView)findViewById(R.id.zq3_5);
        zq41Text= (TextView)findViewById(R.id.zq4_1);

        cellTexts.add(zq11Text) ;
        cellTexts.add(zq12Text) ;
        cellTexts.add(zq13Text) ;
        cellTexts.add(zq14Text) ;
        cellTexts.add(zq15Text) ;
        cellTexts.add(zq21Text) ;
        cellTexts.add(zq22Text) ;
        cellTexts.add(zq23Text) ;
        cellTexts.add(zq24Text) ;
        cellTexts.add(zq25Text) ;
        cellTexts.add(zq31Text) ;
        cellTexts.add(zq32Text) ;
        cellTexts.add(zq33Text) ;
        cellTexts.add(zq34Text) ;
        cellTexts.add(zq35Text) ;
        cellTexts.add(zq41Text) ;
        // Every cell gets the same listener. What the listener acts on comes from the view's tag,
        // which fillTeamData sets to the field member placed in that cell.
        for(int i =0;i<cellTexts.size();i++ ) {//给各个单元格添加点击事件，进行交换替换操作
            cellTexts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until a grid member has been checked.
                    if (selectedMember != null) {
                        // Final so the dialog callback below can read the member after onClick has
                        // returned.
                        final MessageBean messageBean = (MessageBean)v.getTag();

                        AlertDialog.Builder builder =new   AlertDialog.Builder(YdzdSettingEightChangeActivity.this);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The tapped field member becomes the first party and the checked
                                // grid member the second. The position sent is the field member's,
                                // so the grid member takes over that slot.
                                firstMid = messageBean.mid;
                                firstNumber = messageBean.member_number;
                                secondNumber = selectedMember.member_number;
                                secondMid = selectedMember.mid;
                                swapPosition = messageBean.position;
                                // Switching the mode before the call makes loadNetData send the
                                // swap request instead of the lineup fetch.
                                requestMode = 1;
                                loadNetData();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setMessage("确定交换？");
                        builder.create().show();
                    }
                }
            });
        }

        gridView = (NoScrollGridView) findViewById(R.id.ydzd_seven_gridView);
        tibuNumText = (TextView) findViewById(R.id.tibu_num);
        tibuImage = (ImageView) findViewById(R.id.img_tibu);
        zqLayout = (RelativeLayout)findViewById(R.id.linzq);
        zqLayout.setVisibility(View.VISIBLE);
        tibuImage.setImageResource(R.drawable.white_zq);
        teamLayout = (LinearLayout) findViewById(R.id.linear_team);
        changeLayout = (LinearLayout) findViewById(R.id.linear_change);
        // Builds the header card for the match from scheduleBean. Each text or image is set only
        // when its field is non-null, so missing values leave the layout defaults in place.
        View view2 = getLayoutInflater().inflate(R.layout.activity_ydzd_setting_seven_item,null);
        ImageView right =(ImageView) view2.findViewById(R.id.right);
        right.setVisibility(View.GONE);
        TextView time =(TextView) view2.findViewById(R.id.team_time);
        TextView address =(TextView) view2.findViewById(R.id.team_address);
        ImageView zhuImage =(ImageView) view2.findViewById(R.id.zhu_head);
        ImageView keImage =(ImageView) view2.findViewById(R.id.ke_head);
        TextView zhuTeam =(TextView) view2.findViewById(R.id.zhu_name);
        TextView keTeam =(TextView) view2.findViewById(R.id.ke_name);

        if (scheduleBean.getTeam1_shortname() != null) {
            zhuTeam.setText(scheduleBean.getTeam1_shortname());
        }
        if (scheduleBean.getTeam2_shortname() != null) {
            keTeam.setText(scheduleBean.getTeam2_shortname());
        }
        if (scheduleBean.getStart_time() != null) {
            // The start time string is parsed as an int and widened to long before formatting, so
            // a non-numeric value throws NumberFormatException here.
            time.setText(TimeFormatter.format((long) Integer.parseInt(scheduleBean.getStart_time())));
        }
        if (scheduleBean.getAddress() != null) {
            address.setText(scheduleBean.getAddress());
        }
        if (scheduleBean.getTeam1_image() != null) { //添加组织图片
            // The stored team image paths are relative and are joined to the session's image base
            // URL.
            showImage(zhuImage, UserSession.INSTANCE.getImageBaseUrl() + scheduleBean.getTeam1_image());
        }
        if (scheduleBean.getTeam2_image() != null) {
            showImage(keImage, UserSession.INSTANCE.getImageBaseUrl() + scheduleBean.getTeam2_image());
        }
        teamLayout.addView(view2);

    }

    @Override
    public void loadNetData() {
        // One callback object serves both request modes. The InfoBean overload fills the screen,
        // and the String overload handles the follow-up after a swap reply.
        NetRequestCallbackImp<InfoBean> netRequestCallbackImp =
                new NetRequestCallbackImp<InfoBean>() {
                    @Override
                    public void onLoadSuccess(InfoBean infoBean) {
                        fillTeamData(infoBean);
                    }

                    @Override
                    public void onNetStart() {

                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        addViewDisposable(d);
                    }

                    // Rebuilds the lineup from a fetched InfoBean and also redraws the change
                    // request list.
                    public void  fillTeamData(InfoBean teamInfo){
                        List<MessageBean>  members = teamInfo.team_cast;
                        // Clearing first means each fetch starts from the server's current lineup
                        // rather than adding to the previous one.
                        position1Members.clear();
                        position2Members.clear();
                        position3Members.clear();
                        position4Members.clear();
                        position5Members.clear();
                        for (int i =0; i <members.size(); i++) {
                            // A member with no position, like positions other than "1" to "5",
                            // is dropped.
                            if ("1".equals(members.get(i).position)) {
                                position1Members.add(members.get(i));
                            }else if("2".equals(members.get(i).position)){
                                position2Members.add(members.get(i));
                            }else if("3".equals(members.get(i).position)){
                                position3Members.add(members.get(i));
                            }else if("4".equals(members.get(i).position)){
                                position4Members.add(members.get(i));
                            }else if("5".equals(members.get(i).position)){
                                position5Members.add(members.get(i));
                            }
                        }
                        // The grid is shown only when there are position "5" members, and a new
                        // adapter is built over the freshly filled list each time.
                        if (position5Members.size()>0) {
                            gridView.setVisibility(View.VISIBLE);
                            gridAdapter = new MemberGridAdapter(position5Members);
                            gridView.setAdapter(gridAdapter);
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            gridView.setVisibility(View.GONE);
                        }

                        // The i-th position "1" member goes to cell i (zq1_1 onward). For example,
                        // the third one (i = 2) is tagged, numbered and shown in cell 2, zq1_3,
                        // and its row layout is made visible.
                        if (position1Members.size()>0) {
                            for(int i =0;i<position1Members.size();i++) {
                                cellTexts.get(i).setTag(position1Members.get(i));
                                // A type other than 1 or 2 leaves the cell background as it was.
                                if (scheduleBean.getType() == 1){//主
                                    cellTexts.get(i).setBackgroundResource(R.drawable.red_zq);
                                }else  if (scheduleBean.getType() == 2){//客
                                    cellTexts.get(i).setBackgroundResource(R.drawable.yellow_zq);
                                }
                                cellTexts.get(i).setText(position1Members.get(i).member_number);
                                rowLayouts.get(i).setVisibility(View.VISIBLE);
                            }
                        }
                        if (position2Members.size()>0) {
                            for(int i =0;i<position2Members.size();i++) {
                                // Position "2" members are offset by 5 into the second row of
                                // cells, so i = 0 lands on index 5, zq2_1.
                                cellTexts.get(i+5).setTag(position2Members.get(i));
                                 if (scheduleBean.getType() == 1){//主
                                    cellTexts.get(i+5).setBackgroundResource(R.drawable.red_zq);
                                }else  if (scheduleBean.getType() == 2){//客
                                    cellTexts.get(i+5).setBackgroundResource(R.drawable.yellow_zq);
                                }
                                cellTexts.get(i+5).setText(position2Members.get(i).member_number);
                                rowLayouts.get(i+5).setVisibility(View.VISIBLE);
                            }
                        }
                        if (position3Members.size()>0) {
                            for(int i =0;i<position3Members.size();i++) {
                                // Position "3" members are offset by 10 into the third row, zq3_1
                                // to zq3_5.
                                cellTexts.get(i+10).setTag(position3Members.get(i));
                                if (scheduleBean.getType() == 1){//主
                                    cellTexts.get(i+10).setBackgroundResource(R.drawable.red_zq);
                                }else  if (scheduleBean.getType() == 2){//客
                                    cellTexts.get(i+10).setBackgroundResource(R.drawable.yellow_zq);
                                }
                                cellTexts.get(i+10).setText(position3Members.get(i).member_number);
                                rowLayouts.get(i+10).setVisibility(View.VISIBLE);
                            }
                        }
                        if (position4Members.size() >0) {
                            // Position "4" has a single cell, index 15 (zq4_1), so only the first
                            // position "4" member is shown.
                            cellTexts.get(15).setTag(position4Members.get(0));
                            if (scheduleBean.getType() == 1){//主
                                cellTexts.get(15).setBackgroundResource(R.drawable.red_zq);
                            }else  if (scheduleBean.getType() == 2){//客
                                cellTexts.get(15).setBackgroundResource(R.drawable.yellow_zq);
                            }
                            cellTexts.get(15).setText(position4Members.get(0).member_number);
                            rowLayouts.get(15).setVisibility(View.VISIBLE);
                        }

                        // The counter shows how many position "5" members there are; string
                        // concatenation turns the int into text.
                        tibuNumText.setText(position5Members.size()+"");
                        if (teamInfo.change_cast_apply!=null) {
                            List<MessageBean> changes = teamInfo.change_cast_apply;
                            // Existing rows are removed first so a reload does not duplicate them.
                            // When change_cast_apply is null, the rows from the previous load
                            // stay.
                            changeLayout.removeAllViews();
                            for (int i = 0; i < changes.size(); i++) {
                                View view = getLayoutInflater().inflate(R.layout.change_person, null);
                                TextView num1 = (TextView) view.findViewById(R.id.first_num);
                                TextView num2 = (TextView) view.findViewById(R.id.second_num);
                                TextView state = (TextView) view.findViewById(R.id.status);

                                if (changes.get(i).first_number != null) {
                                    // Numbers get the "号" suffix only when present, so a missing
                                    // number leaves the inflated layout's default text.
                                    num1.setText(changes.get(i).first_number + "号");
                                }
                                if (changes.get(i).second_number != null) {
                                    num2.setText(changes.get(i).second_number + "号");
                                }
                                // Status "0" and "1" get their own label and color. Any other
                                // value falls through to the last branch.
                                if (changes.get(i).status.equals("0")) {//待审核(灰色)
                                    state.setText("待审核");
                                    state.setBackgroundColor(getResources().getColor(R.color.home_gry));
                                } else if (changes.get(i).status.equals("1")) {//同意(蓝色)
                                    state.setText("同意");
                                    state.setBackgroundColor(getResources().getColor(R.color.tg_blue));
                                } else {//拒绝(红色)
                                    state.setText("拒绝");
                                    state.setBackgroundColor(getResources().getColor(R.color.home_red));
                                }
                                changeLayout.addView(view);
                            }
                        }

                        // The loading indicator is dismissed only after the whole screen has been
                        // rebuilt.
                        dismissLoading();
                    }


                    @Override
                    public void onLoadSuccess(String okString) {
                        super.onLoadSuccess(okString);
                        dismissLoading();
                        // Mode 0 replies need nothing here, because the lineup is handled by the
                        // InfoBean overload. Any non-zero mode is treated as a finished swap: its
                        // message is shown, then the screen either closes or reloads.
                        if (requestMode != 0) {
                            showMessage(okString);
                            if(finishAfterSwap) {
                                setResult(6);
                                finish();
                            }else{
                                // Resetting to mode 0 before calling loadNetData turns the
                                // follow-up call into a lineup fetch instead of repeating the
                                // swap.
                                requestMode = 0;
                                loadNetData();
                            }
                        }
                    }

                    @Override
                    public void onLoadError(String error) {
                        // On an error or an empty reply, only the loading indicator is dismissed.
                        // requestMode and the displayed data stay as they were.
                        dismissLoading();
                    }

                    @Override
                    public void onLoadNoData() {
                        dismissLoading();
                    }
                };

        // The shared netOption is reset before each request, and then the parameters common to
        // both modes are added. Type 1 sends the team1 id and type 2 the team2 id; any other type
        // sends no team_id.
        resetNetOption();
        if (scheduleBean.getType() == 1) {
            netOption.mParams.put("team_id", scheduleBean.getTeam1_id());
        } else if (scheduleBean.getType() == 2) {
            netOption.mParams.put("team_id", scheduleBean.getTeam2_id());
        }
        netOption.mParams.put("schedule_id", scheduleBean.getId());

        switch (requestMode) {
            case 0:
                // The lineup fetch expects the InfoBean wrapped in BaseData and BaseModel. The
                // swap request below declares the same type.
                netOption.mUrl = ApiUrls.TEAM_CAST_INFO;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
                };

                getData(netRequestCallbackImp);
                break;
            // The swap request adds team_type ("1" or "2", matching the schedule type) and the
            // five values captured by the confirm button to the shared parameters.
            case 1://替换人
                if (scheduleBean.getType() == 1) {
                    netOption.mParams.put("team_type", "1");
                } else if (scheduleBean.getType() == 2) {
                    netOption.mParams.put("team_type", "2");
                }
                netOption.mParams.put("mid_first", firstMid);
                netOption.mParams.put("first_number", firstNumber);
                netOption.mParams.put("mid_second", secondMid);
                netOption.mParams.put("second_number", secondNumber);
                netOption.mParams.put("position",swapPosition);
                netOption.mUrl = ApiUrls.SCHEDULE_CHANGE_CAST;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
                };

                getData(netRequestCallbackImp);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the grid of position "5" members. Each cell is a checkbox tagged with its member
     * and a number label.
     */
    class MemberGridAdapter extends BaseAdapter {
        List<MessageBean> members;
        GridItemHolder holder;

        public MemberGridAdapter(List<MessageBean> members) {
            this.members = members;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no cells instead of failing.
            return members == null ? 0 : members.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position; member data reaches the listener through the
            // checkbox tag instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are recycled through the holder stored in the view's tag. A new view is
            // inflated only when there is nothing to reuse.
            if (convertView == null) {
                holder = new GridItemHolder();
                convertView = getLayoutInflater().inflate(R.layout.gridview_ydzd_seven_item, parent, false);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.img);
                holder.nickText = (TextView) convertView.findViewById(R.id.nick);
                holder.numberText = (TextView) convertView.findViewById(R.id.number);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            // The list handed in by fillTeamData holds only position "5" members, so for types 1
            // and 2 each of them gets the white drawable. For other types the drawable is left as
            // is.
            if (scheduleBean.getType() == 1) {
                if (members.get(position).position == null ||
                        members.get(position).position.equals("5") || members.get(position).position.equals("0")) {
                    holder.checkBox.setButtonDrawable(R.drawable.white_zq);
                }
            }else if (scheduleBean.getType() ==2){
                if (members.get(position).position == null ||
                        members.get(position).position.equals("5") || members.get(position).position.equals("0")) {
                    holder.checkBox.setButtonDrawable(R.drawable.white_zq);
                }
            }

            // The tag carries the member to onCheckedChanged, which copies it into selectedMember.
            holder.checkBox.setTag(members.get(position));
            checkBoxes.add(holder.checkBox);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Every known checkbox background is reset to white and the selection is
                    // cleared first. Then only the box that fired is highlighted and stored when
                    // it became checked, so at most one member stays selected.
                    for(int i =0; i<checkBoxes.size(); i++) {
                        checkBoxes.get(i).setBackgroundColor(Color.WHITE);
                        selectedMember = null;
                    }
                    if (isChecked) {
                        buttonView.setBackgroundColor(getResources().getColor(R.color.bg));
                        selectedMember = (MessageBean)buttonView.getTag();
                        buttonView.setChecked(true);
                    }else {
                        buttonView.setBackgroundColor(Color.WHITE);
                        selectedMember = null;
                        buttonView.setChecked(false);
                    }
                }
            });
            // A member with no number keeps whatever text the view already showed, which may come
            // from a recycled cell.
            if (members.get(position).member_number != null)
                holder.numberText.setText(members.get(position).member_number);
            // Only the number is shown; the nickname label is always hidden in this grid.
            holder.nickText.setVisibility(View.GONE);

            return convertView;
        }

        private class GridItemHolder {
            CheckBox checkBox;
            TextView numberText, nickText;
        }
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_eight_change;
    }
}
