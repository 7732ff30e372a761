/*
 * A fragment that shows a three-way guess (team 1, draw, team 2) for one schedule, and lets a
 * logged-in user submit a choice. Its arguments give the schedule id and a finished flag. loadData
 * either shows the login prompt or calls loadGuessInfo to fetch the guess info, which fills the
 * labels and sets the three rows' look and clickability. Tapping a row stores the choice and opens
 * a confirm popup; confirming sets the shared action field to 1 and calls loadGuessInfo again,
 * which submits the choice and, on success, sets action back to 0 and reloads.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.SshdJcxqActivity;

import io.reactivex.disposables.Disposable;

/**
 * Clicks on the three choice rows and the outer layout all come to onClick, which is registered
 * for them in initView2.
 */
public class SshdRadioThreeFragment extends BaseViewFragment implements View.OnClickListener {

    /**
     * Holds the value sent as guess_choice: it starts as "0" and is set to "1", "2" or "3" by the
     * row tapped just before the popup opens.
     */
    private String choice = "0";
    private TextView drawPct, drawPctTag, team1Pct, team1PctTag, team2Pct, team2PctTag, title, address, guessNum;
    private Button cancelButton, okButton;
    private TextView allNum, endTimeText, tagText;
    private ImageView statusImage, avatar;
    private LinearLayout team1Layout, team2Layout, drawLayout, loginLayout;
    private RelativeLayout sshdThreeLayout;

    /**
     * Read in initViews; loadData and the submit branch use its token to decide whether the user
     * must log in first.
     */
    private UserSession userManager;

    private String scheduleId;
    /**
     * When true, every click handled by onClick only shows a toast and returns.
     */
    private boolean finished;

    /**
     * Built once on the first showBetPopup call and reused for each later bet.
     */
    private View popupView;
    private PopupWindow popupWindow;
    /**
     * 0:获取信息,1：竞猜
     */
    private int action = 0;
    /**
     * Filled from guess_end_time by the info load; while it is still null, onClick's "0" test is
     * false and clicks go through.
     */
    private String endTime;
    private TextView loginText;

    /**
     * The keys written here must match the ones initViews reads back, so change both together.
     */
    public static SshdRadioThreeFragment newInstance(String scheduleId, boolean isFinish) {
        SshdRadioThreeFragment fragment = new SshdRadioThreeFragment();
        Bundle args = new Bundle();
        args.putString("scheduleId", scheduleId);
        args.putBoolean("isFinish", isFinish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Uses getArguments() without a null check, so the fragment must have been created through
        // newInstance.
        userManager = UserSession.INSTANCE;
        scheduleId = getArguments().getString("scheduleId");
        // Arguments lacking the flag count as not finished.
        finished = getArguments().getBoolean("isFinish", false);
    }

    @Override
    protected void initView2(View view) {
        allNum = view.findViewById(R.id.guess_all_num);
        endTimeText = view.findViewById(R.id.guess_end_time);
        statusImage = view.findViewById(R.id.guess_member_status);
        team1Pct = view.findViewById(R.id.guess_team1_pct);
        team2Pct = view.findViewById(R.id.guess_team2_pct);
        drawPct = view.findViewById(R.id.guess_draw_pct);
        team1PctTag = view.findViewById(R.id.guess_team1_pct_tag);
        team2PctTag = view.findViewById(R.id.guess_team2_pct_tag);
        drawPctTag = view.findViewById(R.id.guess_draw_pct_tag);

        team1Layout = view.findViewById(R.id.linare_pct1);
        drawLayout = view.findViewById(R.id.linare_draw);
        team2Layout = view.findViewById(R.id.linare_pct2);

        guessNum = view.findViewById(R.id.text_rignt);
        address = view.findViewById(R.id.address);
        title = view.findViewById(R.id.title);
        avatar = view.findViewById(R.id.avator);

        loginLayout = view.findViewById(R.id.should_login_layout);
        loginText = view.findViewById(R.id.login_tv);

        // The login screen is started for a result with request code 4; onActivityResult checks
        // the same code to hide the login prompt.
        loginText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, 4);
            }
        });

        sshdThreeLayout = view.findViewById(R.id.rela_sshd_three);

        // After this, every click on these four views goes to onClick.
        team1Layout.setOnClickListener(this);
        team2Layout.setOnClickListener(this);
        drawLayout.setOnClickListener(this);
        sshdThreeLayout.setOnClickListener(this);
    }

    /**
     * Shows a full-screen confirm popup anchored at the bottom of v, with tag as its label; the
     * bet is submitted only if OK is pressed, and it uses whatever choice holds at that moment.
     */
    private void showBetPopup(View v, String tag) {
        // Inflation and view lookups run only the first time; later calls reuse popupView, the
        // buttons and tagText.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.poppup_sshd_jc, null);

            cancelButton = popupView.findViewById(R.id.but_cancel);
            okButton = popupView.findViewById(R.id.but_ok);
            tagText = popupView.findViewById(R.id.text_tag);

            // Both sizes are MATCH_PARENT, so the popup covers the whole window.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Focusable and outside touch are set before showAtLocation so that they apply to the
        // window being shown.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v,
                Gravity.BOTTOM, 0, 0);

        // Both button listeners are set again on every show; each new listener replaces the
        // previous one.
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        okButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    // action must be 1 before loadGuessInfo runs, because that method picks the
                    // submit branch from this field.
                    action = 1;
                    loadGuessInfo();
                }
            }
        });
        // The label is written after the popup is shown, on the same reused TextView.
        tagText.setText(tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the login screen started with code 4 hides the login
        // prompt; cancelling or any other request code leaves it as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            loginLayout.setVisibility(View.GONE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The two state checks come before the switch, so an end time of "0" or a finished match
     * blocks every click, including the one that opens SshdJcxqActivity.
     */
    @Override
    public void onClick(View v) {
        if ("0".equals(endTime)) {
            showToast("\u8d5b\u7a0b\u672a\u8bbe\u7f6e\u65f6\u95f4\uff0c\u65e0\u6cd5\u7ade\u731c");
            return;
        }
        if (finished) {
            showToast("\u6bd4\u8d5b\u5df2\u7ed3\u675f\uff0c\u65e0\u6cd5\u7ade\u731c");
            return;
        }
        switch (v.getId()) {
            case R.id.rela_sshd_three:
                // The outer layout opens the detail activity without any extras.
                startActivity(new Intent(getActivity(), SshdJcxqActivity.class));
                break;
            case R.id.linare_pct1:
                // For example, tapping linare_draw sets choice to "2" and shows the popup with the
                // draw label; OK then sends guess_choice "2" to guessChoiceUrl.
                choice = "1";
                showBetPopup(sshdThreeLayout, "\u4e3b\u961f\u83b7\u80dc");
                break;
            case R.id.linare_draw:
                choice = "2";
                showBetPopup(sshdThreeLayout, "\u5e73\u5c40");
                break;
            case R.id.linare_pct2:
                choice = "3";
                showBetPopup(sshdThreeLayout, "\u5ba2\u961f\u83b7\u80dc");
                break;
        }
    }

    @Override
    public void loadData() {
        // An empty token shows the login prompt and skips the request entirely.
        if (userManager.getToken().equals("")) {
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.GONE);
            // action is reset here so that the reload always takes the info branch of
            // loadGuessInfo.
            action = 0;
            loadGuessInfo();
        }
    }

    /**
     * action 为 0 时加载竞猜信息，为 1 时提交竞猜
     */
    public void loadGuessInfo() {

        // Handles the reply to a bet submission; it is passed to request only when action is 1.
        NetRequestCallbackImp betCallback = new NetRequestCallbackImp() {

            @Override
            public void addDisposable(Disposable disposable) {
                SshdRadioThreeFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                showToast("\u7ade\u731c\u5931\u8d25\uff1a" + msg);
            }

            @Override
            public void onLoadSuccess(Object o) {
                // The action test is made when the reply arrives, so a reply that comes after
                // action has been reset is ignored.
                if (action == 1) {
                    // Success is found by matching the result object against one fixed message
                    // text. On a match, action goes back to 0 and loadData refetches the info; any
                    // other value is shown after the failure prefix.
                    if ("\u7ade\u731c\u6210\u529f".equals(o)) {
                        showToast("\u7ade\u731c\u6210\u529f");
                        action = 0;
                        loadData();
                    } else {
                        showToast("\u7ade\u731c\u5931\u8d25\uff1a" + o);
                    }
                }
            }

            @Override
            public void onLoadSuccess(String msg) {
                // A success that answers with its message only: shown, then the info reloads.
                super.onLoadSuccess(msg);
                // Resetting to 0 before loadData makes the following loadGuessInfo fetch the info
                // instead of sending the bet again.
                action = 0;
                loadData();
            }

            @Override
            public void onNetStart() {

            }
        };




        // Handles replies to the info request; its reload path also checks action, because it
        // shows the success toast only when action is 1.
        NetRequestCallbackImp loadCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object o) {
                // The result is cast to InfoBean, which matches the type reference set for the
                // info request below.
                handleInfo((InfoBean) o);

            }

            public void handleInfo(InfoBean inFo) {
                // The fields are applied only while action is 0; otherwise the method just
                // dismisses the loading indicator.
                if (action == 0) {
                    /*
                     * 竞猜截止时间和用户信息
                     */
                    endTime = inFo.guess_end_time;
                    // user_data is used without a null check, whereas each of its fields is
                    // checked and left unchanged when null.
                    MemberBean userData = inFo.user_data;
                    // The avatar path is appended to the session's image base URL, and loading
                    // uses the round options set in onImageLoadStart.
                    if (userData.getAvator() != null)
                        loadImage(avatar, UserSession.INSTANCE.getImageBaseUrl() + userData.getAvator());
                    if (userData.getNickname() != null)
                        title.setText(userData.getNickname());
                    if (userData.getAddress() != null)
                        address.setText(userData.getAddress());
                    if (userData.getGuess_num() != null)
                        guessNum.setText(userData.getGuess_num());

                    if (inFo.guess_end_time != null) {
                        // The end time string is parsed with Integer.parseInt, so it must fit an
                        // int, for example "1500"; it is then widened to long for TimeFormatter.
                        endTimeText.setText(String.format(getString(R.string.qjcbsjg), TimeFormatter.format((long) Integer.parseInt(inFo.guess_end_time))));
                    }
                    if (inFo.guess_all_num != null)
                        allNum.setText(inFo.guess_all_num);


                    /*
                     * 显示百分比
                     */
                    if (inFo.guess_team1_pct != null)
                        team1Pct.setText(inFo.guess_team1_pct + "%");
                    if (inFo.guess_draw_pct != null)
                        drawPct.setText(inFo.guess_draw_pct + "%");
                    if (inFo.guess_team2_pct != null)
                        team2Pct.setText(inFo.guess_team2_pct + "%");

                    /*
                     * 显示倍数
                     */
                    team1PctTag.setText(String.format(getString(R.string.guess_team1_multiple_tag), inFo.guess_team1_multiple + ""));
                    // Each multiple is turned into a string by + "", so a null multiple is shown
                    // as "null" in the tag format.
                    drawPctTag.setText(String.format(getString(R.string.guess_draw_multiple_tag), inFo.guess_draw_multiple + ""));
                    team2PctTag.setText(String.format(getString(R.string.guess_team2_multiple_tag), inFo.guess_team2_multiple + ""));

                    /*
                     * 竞猜状态
                     */
                    if (inFo.guess_member_status == null || inFo.guess_member_status.equals("0")) {
                        // A null or "0" status means no guess has been made, so all three rows
                        // stay tappable.
                        team1Layout.setClickable(true);
                        team2Layout.setClickable(true);
                        drawLayout.setClickable(true);
                    } else if (inFo.guess_member_status.equals("1")) {
                        // Status "1" highlights the team 1 row with the selected background and
                        // white text, resets the other two rows to normal, and turns off clicks on
                        // all three.
                        statusImage.setVisibility(View.VISIBLE);
                        team1Layout.setBackgroundResource(R.drawable.zbhd_jc_bg_selected);
                        team1Pct.setTextColor(Color.WHITE);
                        team1PctTag.setTextColor(Color.WHITE);

                        team2Pct.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));
                        team2Layout.setBackgroundResource(R.drawable.zbhd_jc_bg_normal);
                        team2PctTag.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));

                        drawPct.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));
                        drawLayout.setBackgroundResource(R.drawable.zbhd_jc_bg_normal);
                        drawPctTag.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));

                        team1Layout.setClickable(false);
                        team2Layout.setClickable(false);
                        drawLayout.setClickable(false);

                    } else if (inFo.guess_member_status.equals("2")) {
                        // Status "2" does the same but highlights the draw row.
                        statusImage.setVisibility(View.VISIBLE);

                        team1Layout.setBackgroundResource(R.drawable.zbhd_jc_bg_normal);
                        team1Pct.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));
                        team1PctTag.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));

                        team2Pct.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));
                        team2Layout.setBackgroundResource(R.drawable.zbhd_jc_bg_normal);
                        team2PctTag.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));

                        drawPct.setTextColor(Color.WHITE);
                        drawLayout.setBackgroundResource(R.drawable.zbhd_jc_bg_selected);
                        drawPctTag.setTextColor(Color.WHITE);

                        team1Layout.setClickable(false);
                        team2Layout.setClickable(false);
                        drawLayout.setClickable(false);
                    } else if (inFo.guess_member_status.equals("3")) {
                        // Status "3" highlights the team 2 row; any status other than null or "0"
                        // to "3" leaves the rows exactly as they were.
                        statusImage.setVisibility(View.VISIBLE);

                        team1Layout.setBackgroundResource(R.drawable.zbhd_jc_bg_normal);
                        team1Pct.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));
                        team1PctTag.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));

                        team2Pct.setTextColor(Color.WHITE);
                        team2Layout.setBackgroundResource(R.drawable.zbhd_jc_bg_selected);
                        team2PctTag.setTextColor(Color.WHITE);

                        drawPct.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));
                        drawLayout.setBackgroundResource(R.drawable.zbhd_jc_bg_normal);
                        drawPctTag.setTextColor(getResources().getColor(R.color.zbhd_sliding_bg));

                        team1Layout.setClickable(false);
                        team2Layout.setClickable(false);
                        drawLayout.setClickable(false);
                    }


                }
                // Runs whatever action is, so the loading indicator is cleared after every info
                // reply.
                dismissLoading();

            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(String result) {
                // The base handling runs first, then the loading indicator is cleared before a
                // possible reload.
                super.onLoadSuccess(result);
                dismissLoading();
                if (action == 1) {
                    showToast("\u7ade\u731c\u6210\u529f");
                    action = 0;
                    loadData();
                }
            }

            @Override
            public void onLoadError(String errMsg) {
                dismissLoading();
                showToast("\u7ade\u731c\u5931\u8d25\uff1a" + errMsg);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable d) {
                SshdRadioThreeFragment.this.addDisposable(d);
            }
        };
        // requestOption is shared by both kinds of request; it is reset before schedule_id, and
        // for a bet guess_choice, are put into its params.
        resetRequestParams();
        requestOption.mParams.put("schedule_id", scheduleId);
        // action chooses the endpoint, the response type and the callback together; any value
        // other than 0 or 1 sends nothing.
        if (action == 0) {
            requestOption.mUrl = ApiUrls.guessInfoUrl;
            requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
            };
            request(loadCallback);
        } else if (action == 1) {
            // The submit path checks the token again, because the popup can be confirmed without
            // passing through loadData; without a token it opens the login screen and returns
            // before sending.
            if (TextUtils.isEmpty(userManager.getToken())) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            requestOption.mParams.put("guess_choice", choice);  //0:未选择,1：主队获胜,2：平局,3：客队获胜
            requestOption.mUrl = ApiUrls.guessChoiceUrl;
            // The submit response type has no InfoBean payload, unlike the info request.
            requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            request(betCallback);
        }
    }

    @Override
    protected void onImageLoadStart(View view) {
        super.onImageLoadStart(view);
        // These are set after super, so they override whatever the base method assigned; the
        // circle crop and the t1 drawable apply as placeholder, fallback and error image.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose view ids initView2 looks up.
        return R.layout.sshd_fragment_radio_three;
    }

}
