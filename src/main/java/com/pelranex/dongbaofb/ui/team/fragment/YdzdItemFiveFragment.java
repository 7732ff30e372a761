/*
 * Shows one team's record summary. It fetches a single InfoBean for the team id held by the
 * hosting TeamInfoActivity and writes its averages, market and ability totals, rank, goal figures,
 * the win, tie and loss donuts, and up to three star members into views looked up in initView2.
 * initView2 must run before any loadData, because the callback writes straight into those view
 * fields. A "EVENT_TEAM_REFRESH" string posted on RxBus reloads the data while the view exists,
 * and onDestroyView ends that subscription. Request state lives in the inherited requestOption,
 * which is reset before every call.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdItemFiveMxbAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.widget.CustomDonutProgress;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.List;

/**
 * @Notes 球队数据详情
 */
public class YdzdItemFiveFragment extends BaseViewFragment implements View.OnClickListener {
    private NestedScrollView scrollView;
    private RecyclerView starList;
    private TextView averageHeight,averageAge,averageWeight,allWorth,allAbility;
    private CustomDonutProgress winProgress,tieProgress,loseProgress;
    private TextView goalCount,loseCount,goalPercent,losePercent,matchTime,marketValue,abilityTotal,rankText;

    /**
     * Feeds the star grid. It is created before the RecyclerView lookup so it can be bound as soon
     * as the list is found.
     */
    private YdzdItemFiveMxbAdapter starAdapter;
    private NumberFormat percentFormat;
    @Override
    protected void initViews() {
        percentFormat = NumberFormat.getPercentInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_fragment_item_five;
    }

    @Override
    protected void initView2(View view) {
        // Uses the activity context for the adapter. The grid below gets its layout manager before
        // the adapter is bound.
        starAdapter = new YdzdItemFiveMxbAdapter(getActivity());

        scrollView = view.findViewById(R.id.scroll);


        starList = view.findViewById(R.id.ydzd_member_star);
        // Three columns, which matches bindInfo cutting the star list down to at most three
        // members, so the stars fill one row.
        starList.setLayoutManager(new OwnGridLayoutManager(getContext(), 3));
        starAdapter.bindToRecyclerView(starList);
        averageWeight = view.findViewById(R.id.average_tizong);
        allAbility = view.findViewById(R.id.all_ability);
        allWorth = view.findViewById(R.id.all_worth);
        averageHeight = view.findViewById(R.id.average_shengao);
        averageAge = view.findViewById(R.id.average_age);


        winProgress = view.findViewById(R.id.cdp_win);
        tieProgress = view.findViewById(R.id.cdp_tie);
        loseProgress = view.findViewById(R.id.cdp_lost);
        // The donuts show text from the start. Before any response they read as zero counts with
        // the same colours bindInfo applies again later.
        winProgress.setShowText(true);
        tieProgress.setShowText(true);
        loseProgress.setShowText(true);

        winProgress.setProgressText("胜0场");
        winProgress.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));
        winProgress.setProgressFinishedColor(getResources().getColor(R.color.cpb_win));
        winProgress.setProgressPercentColor(getResources().getColor(R.color.cpb_win));

        tieProgress.setProgressText("平0场");
        tieProgress.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));
        tieProgress.setProgressFinishedColor(getResources().getColor(R.color.cpb_tie));
        tieProgress.setProgressPercentColor(getResources().getColor(R.color.cpb_tie));

        loseProgress.setProgressText("输0场");
        loseProgress.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));
        loseProgress.setProgressFinishedColor(getResources().getColor(R.color.cpb_lose));
        loseProgress.setProgressPercentColor(getResources().getColor(R.color.cpb_lose));
        

        goalCount = view.findViewById(R.id.zjjq);
        loseCount = view.findViewById(R.id.zjsq);
        goalPercent = view.findViewById(R.id.cjjq);
        losePercent = view.findViewById(R.id.cjsq);

        matchTime = view.findViewById(R.id.match_time);
        matchTime.setOnClickListener(this);
        marketValue = view.findViewById(R.id.zdsj);
        abilityTotal = view.findViewById(R.id.znlz);
        rankText = view.findViewById(R.id.qgpm);



        //开启RxBus
        if (!RxBus.getDefault().isRegistered(this)) {
            // Guarded, so a view rebuilt while this instance is still registered does not register
            // it a second time.
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters along with the view, since the handler below reloads data into views that no
        // longer exist after this point.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String eventName) {
        // Any other string posted on the bus is ignored here.
        if ("EVENT_TEAM_REFRESH".equals(eventName)) {
            loadData();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
    }

    @Override
    public void loadData() {
        // Each call builds a fresh callback. onLoadSuccess casts the result to InfoBean, which
        // matches the type reference set at the end of this method.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object object) {
                bindInfo((InfoBean) object);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdzdItemFiveFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadError(String msg) {
                // On an error or an empty response only the loading indicator is dismissed, and
                // every view keeps its previous text and progress.
                dismissLoading();
            }


            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            private void bindInfo(InfoBean infoBean) {
                // These five fields are written without null checks and the averages get unit
                // suffixes. The goal fields below are written only when non-null, so a missing
                // value keeps the earlier text.
                averageWeight.setText(infoBean.average_tizong+"kg");
                marketValue.setText(infoBean.all_worth);
                abilityTotal.setText(infoBean.all_ability);
                rankText.setText(infoBean.xRank);
                averageHeight.setText(infoBean.average_shengao+"cm");
                averageAge.setText(infoBean.average_age+"岁");
                if (infoBean.lose_num_percent!=null) {
                    losePercent.setText(infoBean.lose_num_percent);
                }
                if (infoBean.goal_num!=null) {
                    goalCount.setText(infoBean.goal_num);
                }
                if (infoBean.goal_num_percent!=null) {
                    goalPercent.setText(infoBean.goal_num_percent);
                }
                if (infoBean.lose_num!=null) {
                    loseCount.setText(infoBean.lose_num);
                }

                // Rebuilds the label from the count, so win_num "5" reads 胜5场. The colours are set
                // to the same values as in initView2.
                if (infoBean.win_num!=null) {
                    winProgress.setProgressText("胜" + infoBean.win_num + "场");
                    winProgress.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));
                    winProgress.setProgressFinishedColor(getResources().getColor(R.color.cpb_win));
                    winProgress.setProgressPercentColor(getResources().getColor(R.color.cpb_win));
                }
                if (infoBean.tie_num!=null) {
                    tieProgress.setProgressText("平" + infoBean.tie_num + "场");
                    tieProgress.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));
                    tieProgress.setProgressFinishedColor(getResources().getColor(R.color.cpb_tie));
                    tieProgress.setProgressPercentColor(getResources().getColor(R.color.cpb_tie));
                }
                if (infoBean.lost_num!=null) {
                    loseProgress.setProgressText("输" + infoBean.lost_num + "场");
                    loseProgress.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));
                    loseProgress.setProgressFinishedColor(getResources().getColor(R.color.cpb_lose));
                    loseProgress.setProgressPercentColor(getResources().getColor(R.color.cpb_lose));
                }
                // Scales the fraction to a 0–100 progress and truncates: 0.456 gives 45.6, cast to
                // 45. A zero value sets progress 0 explicitly.
                if(infoBean.win_percent!=0){
                    winProgress.setProgress((int)(100*infoBean.win_percent));
                }else{winProgress.setProgress(0);}

                if(infoBean.tie_percent!=0){
                    tieProgress.setProgress((int)(100*infoBean.tie_percent));
                }else{tieProgress.setProgress(0);}

                if(infoBean.lost_percent!=0){
                    loseProgress.setProgress((int)(100*infoBean.lost_percent));
                }else{loseProgress.setProgress(0);}

                // A null list leaves the grid as it was. An empty list hides the grid.
                if(infoBean.star_list!=null){
                    List<MemberBean> memberBeanss = infoBean.star_list;
                    if(memberBeanss.size()>0){
                        if(memberBeanss.size()>3){
                            // Removes from the end down to index 3, so only the first three
                            // members stay. For example, a size of 5 removes index 4 and then
                            // index 3. This trims the bean's own list in place.
                            for(int i = memberBeanss.size()-1; i>2; i--){
                                memberBeanss.remove(i);
                            }
                        }
                        //适配器填充数据
                        starAdapter.setNewData(memberBeanss);
                    }else {
                        starList.setVisibility(View.GONE);
                    }
                }

                //停止刷新
                dismissLoading();
            }
        };

        //发起请求前，重置请求参数
        resetRequestParams();
        //初始化请求参数
        requestOption.mParams.put("model", "record");
        // Requires the host to be TeamInfoActivity, otherwise this cast throws. The team id comes
        // from that activity on every load.
        requestOption.mParams.put("id", ((TeamInfoActivity) getActivity()).getId());


        // The record data is picked by model "record" on the TEAM_DATA endpoint, which the honor
        // page also uses with a different model.
        requestOption.mUrl = ApiUrls.TEAM_DATA;

        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };

        request(netRequestCallbackImp);
    }
}
