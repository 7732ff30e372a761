/*
 * Lets a referee record a yellow or red card against one player of one team in a match. The intent
 * supplies the title, the roster response, the match info, a foul type string and a team type (1
 * home, anything else away for display). initView fills the list with that team's players. Tapping
 * a player stores its row index and shows a popup of reasons picked by the foul type. Choosing a
 * reason stores its text, then posts the match id, team id, player mid, team type and reason to
 * the yellow or red card URL, and the screen closes on success.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ScheduleRefereeFoulAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.ScheduleRefereeUpMemberResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.PopupMenuUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRefereeFoulActivity extends BaseViewActivity implements BaseQuickAdapter.OnItemClickListener, PopupMenuUtils.onMenuTextItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ScheduleRefereeFoulAdapter adapter;
    ScheduleRefereeUpMemberResponse response;
    private InfoBean matchInfo;
    /**
     * Row index of the tapped player, written in onItemClick and read later by the submit methods
     * to take the player's mid from the same team list the adapter shows.
     */
    private int selectedPosition;
    private int teamType;//队伍类型，主1 客2
    private String title;//title
    private String foulType;//犯规类型
    private List<String> yellowCardReasons;//黄牌原因
    /**
     * Text of the chosen yellow reason; set in onMenuTextItemClickListener just before
     * submitYellowCardFoul sends it as "content".
     */
    private String yellowCardReason;
    private List<String> redCardReasons;//赤牌原因
    private String redCardReason;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        // Runs before initView, so title, response, teamType and foulType are already filled when
        // the list is built.
        title = getIntent().getStringExtra("title");
        response = (ScheduleRefereeUpMemberResponse) getIntent().getSerializableExtra("data");
        matchInfo = (InfoBean) getIntent().getSerializableExtra("previousBean");
        foulType = getIntent().getStringExtra("foul_type");
        // Falls back to 1 (home) when the "team_type" extra is missing.
        teamType = getIntent().getIntExtra("team_type", 1);
    }

    @Override
    protected void initView() {
        setTitle(title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScheduleRefereeFoulAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(mRecyclerView);
        // With no roster the empty view is shown instead and the adapter gets no rows, so no
        // player can be tapped.
        if (response != null) {
            // Any value other than 1 shows the away roster here, while the submit methods handle
            // only 1 and 2.
            if(teamType==1){
                adapter.setNewData(response.getTeam1_cast());
            }else {
                adapter.setNewData(response.getTeam2_cast());
            }
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition=position;
        View viewBtn=view;
        // Only the two card strings below open a menu; any other foulType leaves the tap with no
        // effect.
        switch (foulType) {
            case "SCHEDULE_REFEREE_FOUL_YELLOW_CARD":
                // The reason list is rebuilt on each tap, and popup positions index straight into
                // it.
                initPageData();
                // PopupMenuUtils is reached through getInstance, so the listener is set again on
                // every tap to make sure this activity gets the pick from the popup it is about to
                // show.
                PopupMenuUtils.getInstance().setOnMenuTextItemClickListener(this);
                PopupMenuUtils.getInstance().showPopupMenu(ScheduleRefereeFoulActivity.this, viewBtn, yellowCardReasons);
                break;
            case "SCHEDULE_REFEREE_FOUL_RED_CARD":
                initRedCardReasons();
                PopupMenuUtils.getInstance().setOnMenuTextItemClickListener(this);
                PopupMenuUtils.getInstance().showPopupMenu(ScheduleRefereeFoulActivity.this, viewBtn, redCardReasons);
                break;
        }
    }

    /**
     * 初始化黄牌原因
     */
    private void initPageData() {
        // 14 entries, the last being "其他"; popup position 0 picks the first entry and position 13
        // picks the last.
        yellowCardReasons = new ArrayList<>();
        yellowCardReasons.add("以口头或动作对裁判的判决持异议");
        yellowCardReasons.add("持续不断地违犯或恶意犯规");
        yellowCardReasons.add("阻碍球赛进行");
        yellowCardReasons.add("未经裁判许可进入比赛场区");
        yellowCardReasons.add("未经裁判许可离开比赛场区");
        yellowCardReasons.add("故意拖延比赛时间");
        yellowCardReasons.add("过分的进球庆祝");
        yellowCardReasons.add("假摔");
        yellowCardReasons.add("冲撞门将");
        yellowCardReasons.add("非运动精神行为");
        yellowCardReasons.add("用语言或动作表示异议");
        yellowCardReasons.add("连续违反规则");
        yellowCardReasons.add("罚球不与球保持必要距离");
        yellowCardReasons.add("其他");
    }

    /**
     * 初始化赤牌原因
     */
    private void initRedCardReasons(){
        // 9 entries, the last being "其他"; popup position n maps to entry n.
        redCardReasons = new ArrayList<>();
        redCardReasons.add("第二次被出示黄牌，两黄变一红");
        redCardReasons.add("严重犯规");
        redCardReasons.add("凶暴行为");
        redCardReasons.add("向对方球员或其他人士吐口水");
        redCardReasons.add("蓄意手球");
        redCardReasons.add("危险球犯规");
        redCardReasons.add("用攻击性辱骂性的言语");
        redCardReasons.add("禁区内故意手球");
        redCardReasons.add("其他");
    }
    /**
     * 提交黄牌犯规信息
     */
    private void submitYellowCardFoul(int p) {
        // On success the screen closes; on error or no data only the loading state is dismissed,
        // so the list stays open and the referee can pick again.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object str) {
            }

            @Override
            public void onLoadSuccess(String str) {
                super.onLoadSuccess(str);
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // The request's Disposable is passed to addViewDisposable so the base activity can
                // cancel it along with the screen.
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {
            }
        };
        // Clears whatever the previous request left before the new parameters are filled in.
        resetNetOption();
        netOption.mParams.put("id", matchInfo.id);
        // Team 1 sends team1_id and a mid from team1_cast, team 2 sends team2_id and a mid from
        // team2_cast; for example, selectedPosition 3 with teamType 2 sends the mid of the fourth
        // away player.
        if (teamType == 1) {
            netOption.mParams.put("tid", matchInfo.team1_id);
            netOption.mParams.put("mid", response.getTeam1_cast().get(selectedPosition).getMid());
        } else if (teamType == 2) {
            netOption.mParams.put("tid", matchInfo.team2_id);
            netOption.mParams.put("mid", response.getTeam2_cast().get(selectedPosition).getMid());
        }
        // Sent as the string "1" or "2".
        netOption.mParams.put("team_type", teamType + "");
        netOption.mParams.put("content", yellowCardReason);
        netOption.mUrl = ApiUrls.REFEREE_YELLOW_CARD_URL;
        // The reply is parsed as BaseModel<BaseData>, and the success handler does not read its
        // body.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    /**
     * 提交赤牌犯规信息
     */
    private void submitRedCardFoul(int p){
        // Same flow as the yellow card submit, but sends redCardReason to the red card URL.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object str) {
            }

            @Override
            public void onLoadSuccess(String str) {
                super.onLoadSuccess(str);
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String msg) {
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
        // Built the same way as the yellow request: match id, team id, player mid, team type,
        // reason text.
        resetNetOption();
        netOption.mParams.put("id", matchInfo.id);
        if (teamType == 1) {
            netOption.mParams.put("tid", matchInfo.team1_id);
            netOption.mParams.put("mid", response.getTeam1_cast().get(selectedPosition).getMid());
        } else if (teamType == 2) {
            netOption.mParams.put("tid", matchInfo.team2_id);
            netOption.mParams.put("mid", response.getTeam2_cast().get(selectedPosition).getMid());
        }
        netOption.mParams.put("team_type", teamType + "");
        netOption.mParams.put("content", redCardReason);
        netOption.mUrl = ApiUrls.REFEREE_RED_CARD_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    public void onMenuTextItemClickListener(View view, int position) {
        // Uses the same foulType switch as onItemClick, so the position indexes the list that
        // popup was built from.
        switch (foulType) {
            case "SCHEDULE_REFEREE_FOUL_YELLOW_CARD":
                // The reason is stored before the submit call because submitYellowCardFoul reads
                // the field, not its argument.
                yellowCardReason = yellowCardReasons.get(position);
                submitYellowCardFoul(position);
                break;
            case "SCHEDULE_REFEREE_FOUL_RED_CARD":
                redCardReason = redCardReasons.get(position);
                submitRedCardFoul(position);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_referee_foul;
    }
}
