/*
 * Shows a statistics page for one schedule id: three guess counts, a list of guess schedule rows,
 * and a list of comparison rows with two progress bars each. loadData builds a request to
 * ApiUrls.SCHEDULE_DATA with a schedule_id parameter, and its callback's bindData inflates rows
 * into linearList and jstjList. Pull-to-refresh calls loadData again only when the session has a
 * token, and the scroll listener keeps the gesture off unless the ScrollView is at the top. Each
 * row's ck control copies its TeamBean into an InfoBean and opens that match through
 * TeamNavigator.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.SshdDatajstj;
import com.pelranex.dongbaofb.bean.TeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.SshdDataBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.utils.BeanUtils;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class SshdRadioDataFragment extends BaseViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the scheduleId argument that newInstance stores, and sent as schedule_id on every
     * load.
     */
    private String scheduleId;
    private UserSession userManager;
    private TextView winNumTv;
    private TextView loseNumTv;
    private TextView drawNumTv;
    private LinearLayout linearList;
    private LinearLayout jstjList;
    /**
     * Created in initViews from the fragment's context; bindData uses it to inflate both kinds of
     * row.
     */
    private LayoutInflater inflater;
    private SwipeRefreshLayout refreshLayout;
    private ScrollView scrollView;

    public static SshdRadioDataFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("scheduleId",id);
        SshdRadioDataFragment sshdRadioDataFragment = new SshdRadioDataFragment();
        sshdRadioDataFragment.setArguments(bundle);
        return sshdRadioDataFragment;
    }

    @Override
    protected void initViews() {
        scheduleId = getArguments().getString("scheduleId");
        userManager = UserSession.INSTANCE;
        inflater = LayoutInflater.from(getContext());
    }
    @Override
    protected void initView2(View view) {
        winNumTv = view.findViewById(R.id.guess_team1_win_num);
        loseNumTv = view.findViewById(R.id.guess_team1_lose_num);
        drawNumTv = view.findViewById(R.id.guess_team1_draw_num);
        linearList =  view.findViewById(R.id.linear_list);
        jstjList =  view.findViewById(R.id.jstj_list);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        scrollView = view.findViewById(R.id.scrollview);
        // Pull-to-refresh is only enabled while the content is scrolled to the top
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if(refreshLayout != null){
                    refreshLayout.setEnabled(scrollView.getScrollY() == 0);
                }
            }
        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.sshd_radio_data;
    }
    @Override
    public void loadData() {
        // Success binds the payload, while no-data and error only stop the loading dialog and the
        // refresh spinner, leaving rows from an earlier load on screen.
        NetRequestCallbackImp<SshdDataBean> imp = new NetRequestCallbackImp<SshdDataBean>() {
            @Override
            public void onLoadSuccess(SshdDataBean datas) {
                bindData(datas);

            }
            // Hands the request's disposable to the fragment's own addDisposable, so the fragment
            // keeps track of it.
            @Override
            public void addDisposable(Disposable d) {
                SshdRadioDataFragment.this.addDisposable(d);
            }
            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetStart() {

            }
            // Stops both loading indicators first, then fills the page; each guess count is set
            // only when non-null, so a missing value keeps the previous text.
            public void bindData(SshdDataBean data){
                dismissLoading();
                refreshLayout.setRefreshing(false);
                if (data.guess_data.guess_team1_win_num != null){
                    winNumTv.setText(data.guess_data.guess_team1_win_num);
                }
                if (data.guess_data.guess_team1_lose_num != null){
                    loseNumTv.setText(data.guess_data.guess_team1_lose_num);
                }
                if (data.guess_data.guess_team1_draw_num != null){
                    drawNumTv.setText(data.guess_data.guess_team1_draw_num);
                }
                // The comparison block further down sits inside this null check, so its rows are
                // drawn only when guess_schedule_list is present.
                if (data.guess_schedule_list != null){
                    List<TeamBean> guess_schedule_list = data.guess_schedule_list;
                    // Old rows are removed only when the new list has entries; an empty list
                    // leaves the previous rows in place.
                    if (guess_schedule_list.size() > 0){
                        linearList.removeAllViews();
                        for (int i = 0; i < guess_schedule_list.size(); i++) {
                            // Captured per iteration, so each row's click handler copies its own
                            // TeamBean.
                            TeamBean list1 = guess_schedule_list.get(i);
                            View view = inflater.inflate(R.layout.sshd_fragment_radio_three_item, null);
                            // Every row receives its own full-width LayoutParams, with a
                            // 4 px top margin.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 4, 0, 0);
                            view.setLayoutParams(params);
                            TextView year = view.findViewById(R.id.year);
                            TextView date = view.findViewById(R.id.date);
                            TextView team1Name = view.findViewById(R.id.team1_name);
                            TextView team2Name = view.findViewById(R.id.team2_name);
                            TextView teamScore = view.findViewById(R.id.team_score);
                            TextView ck = view.findViewById(R.id.ck);
                            // start_time is parsed as a decimal int, throwing
                            // NumberFormatException on other text or values outside int range,
                            // then widened to long and formatted. Year gets the first four
                            // characters plus '/', and date gets characters 5 to 9 with '-' turned
                            // into '/', so the formatted text must be at least 10 characters long.
                            if(guess_schedule_list.get(i).getStart_time() != null){
                                long parseInt = Integer.parseInt(guess_schedule_list.get(i).getStart_time());
                                String times = TimeFormatter.formatDate(parseInt);
                                year.setText(times.substring(0,4) +"/");
                                date.setText(times.substring(5,10).replace("-", "/"));
                            }
                            if(guess_schedule_list.get(i).getTeam1_shortname() != null){
                                team1Name.setText(guess_schedule_list.get(i).getTeam1_shortname());
                            }
                            if(guess_schedule_list.get(i).getTeam2_shortname() != null){
                                team2Name.setText(guess_schedule_list.get(i).getTeam2_shortname());
                            }
                            // The score appears only when both scores are non-null, shown as
                            // team1, " : ", team2.
                            if(guess_schedule_list.get(i).getTeam1_score() != null & guess_schedule_list.get(i).getTeam2_score() != null){
                                teamScore.setText(guess_schedule_list.get(i).getTeam1_score() + " : " + guess_schedule_list.get(i).getTeam2_score());
                            }
                            ck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The blank InfoBean is the fallback: if the reflective copy
                                    // throws, the stack trace is printed and this bean's id is
                                    // used to open the match.
                                    InfoBean infoBean = new InfoBean();
                                    try {
                                        infoBean = (InfoBean) BeanUtils.copy(list1, new InfoBean());
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    }
                                    // If BeanUtils.copy returns null, nothing is opened.
                                    if (infoBean != null){
                                        String id = infoBean.id;
                                        TeamNavigator.openMatch(getActivity(),id);
                                    }
                                }
                            });
                            linearList.addView(view);
                        }
                    }
                    if (data.schedule_data != null){
                        List<SshdDatajstj> schedule_data = data.schedule_data;
                        // An empty schedule_data list likewise keeps the old comparison rows.
                        if (schedule_data.size() > 0){
                            jstjList.removeAllViews();
                            for (int i = 0; i < schedule_data.size(); i++) {
                                SshdDatajstj schedule_data1 = schedule_data.get(i);
                                View view = inflater.inflate(R.layout.sshd_radio_data_jstj_item, null);
                                // The first row keeps its inflated layout. Later rows get their
                                // own full-width params with a 10 px top margin.
                                if (i != 0){
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 10, 0, 0);
                                    view.setLayoutParams(params);
                                }
                                TextView zhuData = view.findViewById(R.id.zhu_data);
                                TextView dataType = view.findViewById(R.id.data_type);
                                TextView keData = view.findViewById(R.id.ke_data);
                                ProgressBar zhuProgressBar = view.findViewById(R.id.zhu_progress_bar);
                                ProgressBar keProgressBar = view.findViewById(R.id.ke_progress_bar);
                                // team1 and team2 are numbers, so they are concatenated with an
                                // empty string to turn them into text.
                                zhuData.setText(schedule_data1.team1+"");
                                dataType.setText(schedule_data1.name);
                                keData.setText(schedule_data1.team2+"");

                                // The zhu bar gets 100 minus team1's share and the ke bar gets
                                // team2's share, each share truncated to a whole percent; both
                                // counts zero gives zhu 95 and ke 5, and only team1 zero gives zhu
                                // 95 and ke 100.
                                if (schedule_data1.team1 == 0 && schedule_data1.team2 == 0){
                                    zhuProgressBar.setProgress(95);
                                    keProgressBar.setProgress(5);
                                }else if (schedule_data1.team1 == 0 && schedule_data1.team2 != 0){
                                    zhuProgressBar.setProgress(95);
                                    keProgressBar.setProgress((int) (schedule_data1.team2/((double)schedule_data1.team1+schedule_data1.team2) * 100));
                                }else if (schedule_data1.team2 == 0 && schedule_data1.team1 != 0){
                                    keProgressBar.setProgress(5);
                                    zhuProgressBar.setProgress(100-(int) (schedule_data1.team1/((double)schedule_data1.team1+schedule_data1.team2) * 100));
                                }else {
                                    // Both counts non-zero: for team1 3 and team2 7, teamPro is 30
                                    // and teamPro1 is 70, giving zhu 70 and ke 70.
                                    int  teamPro = (int) (schedule_data1.team1/((double)schedule_data1.team1+schedule_data1.team2) * 100);
                                    int  teamPro1 = (int) (schedule_data1.team2/((double)schedule_data1.team1+schedule_data1.team2) * 100);
                                    // A share under 5 is raised to 5 so a small value still shows;
                                    // with team1 1 and team2 49, teamPro 2 becomes 5, giving zhu
                                    // 95 and ke 98. The else means at most one side is raised.
                                    if (teamPro < 5){
                                        teamPro = 5;
                                    }else if (teamPro1 < 5){
                                        teamPro1 = 5;
                                    }
                                    zhuProgressBar.setProgress(100 - teamPro);
                                    keProgressBar.setProgress(teamPro1);
                                }
                                jstjList.addView(view);
                            }
                        }
                    }

                }
            }
        };
        // resetRequestParams comes first, so the params, URL and type below go on the fresh request.
        resetRequestParams();
        requestOption.mParams.put("schedule_id",scheduleId);
        requestOption.mUrl = ApiUrls.SCHEDULE_DATA;

        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<SshdDataBean>>>(){};

        // Sends the options set just above; the callback built at the top of this method receives
        // the outcome.
        request(imp);
    }

    /**
     * With an empty token the refresh is refused: LoginActivity opens and the spinner is stopped
     * here, because loadData, whose callbacks would otherwise stop it, is never called.
     */
    @Override
    public void onRefresh() {
        if (userManager.getToken().equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            refreshLayout.setRefreshing(false);
            return;
        }
        loadData();
    }
}
