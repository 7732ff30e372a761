/*
 * Fetches one guess-detail record and shows its three totals, with one inflated row for each
 * scheduled match. initView binds the summary views and the row container, and the callback built
 * in loadNetData later writes to them. On success, bindInfo fills the totals and then rebuilds the
 * list. The success, error and no-data paths each end with dismissLoading. loadNetData clears the
 * inherited netOption, sets the URL and parse type, and only then calls getData.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.TeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SshdJcxqActivity extends BaseViewActivity {

    /**
     * Holds one inflated row per schedule entry, in list order. It is cleared only when a new
     * result has at least one entry.
     */
    private LinearLayout listLayout;
    private TextView allNumView;
    private TextView winNumView;
    /**
     * Shows guess_win_pct with a percent sign added, so a value of 75 appears as 75%.
     */
    private TextView winPctView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sshd_jcxq;
    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        setTitle("足球联赛");
        // bindInfo writes to these four fields, so they have to be bound before a successful load
        // is delivered.
        listLayout = (LinearLayout) findViewById(R.id.linear_list);
        allNumView = findViewById(R.id.guess_all_num);
        winNumView = findViewById(R.id.guess_win_num);
        winPctView = findViewById(R.id.guess_win_pct);
    }

    @Override
    public void loadNetData() {
        // onNetStart does nothing, while every ending path calls dismissLoading, so the loading
        // indicator does not stay on after a failure or an empty reply.
        NetRequestCallbackImp<InfoBean> callback = new NetRequestCallbackImp<InfoBean>() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(InfoBean result) {
                bindInfo(result);
            }

            // Fills the totals first, then builds one row per TeamBean from the same result, and
            // hides loading even when no rows were added.
            public void bindInfo(InfoBean result) {
                allNumView.setText(result.guess_all_num);
                winNumView.setText(result.guess_win_num);
                winPctView.setText(result.guess_win_pct + "%");
                List<TeamBean> guess_schedule = result.guess_schedule;
                // An empty schedule skips removeAllViews, so rows from an earlier load stay on
                // screen.
                if (guess_schedule.size() > 0) {
                    listLayout.removeAllViews();
                    for (int i = 0; i < guess_schedule.size(); i++) {
                        // Each row is a new view, and its children are looked up inside that row,
                        // so rows never share widgets.
                        View jcView = getLayoutInflater().inflate(R.layout.activity_sshd_jcxq_item, null);
                        RelativeLayout dongBiLayout = jcView.findViewById(R.id.dongbi);
                        ImageView jcbq = jcView.findViewById(R.id.jc_bq);
                        TextView jcZd = jcView.findViewById(R.id.jc_zd);
                        TextView jcKd = jcView.findViewById(R.id.jc_kd);
                        TextView guessChoice = jcView.findViewById(R.id.jc_wc);
                        TextView winTeam = jcView.findViewById(R.id.jc_jg);
                        TextView winMemTxt = jcView.findViewById(R.id.win_member_num_tag);
                        TextView winMemNum = jcView.findViewById(R.id.win_member_num);
                        TextView allNum = jcView.findViewById(R.id.all_num);
                        TextView winNum = jcView.findViewById(R.id.win_num);
                        // Each text is set only when its field is non-null, so a null field leaves
                        // the text from the item layout.
                        if (guess_schedule.get(i).getTeam1_shortname() != null) {
                            jcZd.setText(guess_schedule.get(i).getTeam1_shortname());
                        }
                        if (guess_schedule.get(i).getTeam2_shortname() != null) {
                            jcKd.setText(guess_schedule.get(i).getTeam2_shortname());
                        }
                        if (guess_schedule.get(i).getGuess_choice() != null) {
                            guessChoice.setText(guess_schedule.get(i).getGuess_choice());
                        }
                        if (guess_schedule.get(i).getWin_team() != null) {
                            winTeam.setText(guess_schedule.get(i).getWin_team());
                        }
                        if (guess_schedule.get(i).getAll_num() != null) {
                            allNum.setText(guess_schedule.get(i).getAll_num());
                        }
                        // A null getWin_team() is treated as an unsettled match. Any other value
                        // than "未结束" is treated as a settled match.
                        if (guess_schedule.get(i).getWin_team() != null && !guess_schedule.get(i).getWin_team().equals("未结束")) {
                            // Only a settled match shows the winner-count label and number. For
                            // other matches they keep the visibility set in the item layout.
                            winMemNum.setVisibility(View.VISIBLE);
                            winMemTxt.setVisibility(View.VISIBLE);
                            // A settled match with a non-"0" win count shows the reward area and
                            // the jc_get badge; a "0" or null count shows only jc_yes.
                            if (guess_schedule.get(i).getWin_num() != null && !guess_schedule.get(i).getWin_num().equals("0")) {
                                dongBiLayout.setVisibility(View.VISIBLE);
                                jcbq.setImageResource(R.drawable.jc_get);
                            } else {
                                jcbq.setImageResource(R.drawable.jc_yes);
                            }
                        }
                        // The win count is written whether or not the match is settled, so a
                        // hidden reward area still holds the number.
                        if (guess_schedule.get(i).getWin_num() != null) {
                            winNum.setText(guess_schedule.get(i).getWin_num());
                        }
                        if (guess_schedule.get(i).getWin_member_num() != null) {
                            winMemNum.setText(guess_schedule.get(i).getWin_member_num());
                        }
                        listLayout.addView(jcView);
                    }
                }
                // Runs after the rows are built, including the case where the schedule was empty.
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMessage) {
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
        };
        // The options have to be reset before the URL and type are set, because getData reads them
        // from the shared netOption.
        resetNetOption();
        netOption.mUrl = ApiUrls.GUESS_DETAIL_URL;
        // Tells fastjson to parse the reply as BaseModel wrapping BaseData wrapping InfoBean,
        // while the callback is typed for the inner InfoBean.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        getData(callback);
    }
}
