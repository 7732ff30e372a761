/*
 * A form that adds or edits one game of the team: opponent, both scores, venue and start time. The
 * is_add extra chooses the mode, and in edit mode the fields are prefilled from the InfoBean
 * passed as "info". The opponent is either typed as a short name or picked through
 * GetYdzdActivity, which replaces the editable field with a fixed label and stores the picked
 * team's id and image. OnSaveClick checks the inputs, posts them to the add or edit URL, and on
 * success returns result code 1 so the list screen reloads.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.widget.time.WheelMain;

import io.reactivex.disposables.Disposable;

public class YdzdSettingSixAddActivity extends BaseViewActivity {
    private TextView titleTag;
    private ImageView team1Image, team2Image;
    private EditText team1ScoreInput, team2ScoreInput, team2ShortNameInput;
    private MTeamBean team;
    private TextView bsTimeInput, bsAddressInput;
    private InfoBean selectedInfo;
    /**
     * Empty for a typed opponent. It is set from info in edit mode or from the picked team, and
     * sent as team2_id.
     */
    private String team2Id = "";
    /**
     * bsTime7 holds the time field's text, which OnSaveClick parses with the pattern yyyy-MM-dd
     * HH:mm.
     */
    private String bsAddress = "", bsTime7 = "", team2ShortName = "";
    private String team1Score, team2Score, team2Image2 = "";
    /**
     * Defaults to false, so a missing "is_add" extra means edit mode, which then requires the
     * "info" extra.
     */
    private Boolean isAdd = false;
    private InfoBean info;
    private InputMethodManager inputMethodManager;
    @Override
    protected void beforeInitView() {
        team = (MTeamBean) getIntent().getSerializableExtra("ARG_TEAM_BEAN");
        isAdd = getIntent().getBooleanExtra("is_add", false);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_six_add;
    }

    @Override
    protected void initView() {
        if (isAdd) {
            setTitle(getResources().getString(R.string.xdsc));
        } else {
            info = (InfoBean) getIntent().getSerializableExtra("info");
            setTitle("修改赛程");
        }
        titleTag = findViewById(R.id.title_td2_tet);
        team1ScoreInput = findViewById(R.id.team1_score);
        team2ScoreInput = findViewById(R.id.team2_score);
        bsTimeInput = findViewById(R.id.time);
        bsAddressInput = findViewById(R.id.bscd);
        team2ShortNameInput = findViewById(R.id.title_td2);
        team1Image = findViewById(R.id.img_td1);
        team2Image = findViewById(R.id.img_td2);
        if (!isAdd) {
            info = (InfoBean) getIntent().getSerializableExtra("info");
            // A null or empty start_time leaves the time field blank. Otherwise the string is
            // parsed as an int before formatting, so a non-numeric value throws
            // NumberFormatException.
            if (info.start_time != null) {
                if (!info.start_time.equals("")) {
                    bsTimeInput.setText(TimeFormatter.format(Integer.parseInt(info.start_time)));
                }
            }
            // Image URLs are the session's image base URL followed by the stored image path.
            showImage(team1Image, UserSession.INSTANCE.getImageBaseUrl() + this.info.team1_image, false);
            showImage(team2Image, UserSession.INSTANCE.getImageBaseUrl() + this.info.team2_image, false);
            team1Image.setVisibility(View.VISIBLE);
            team2Image2 = info.team2_image;
            // A null team2_id or "0" marks a typed opponent, so the editable name field stays. Any
            // other id marks a registered team, shown as a fixed label with the field hidden.
            // OnSaveClick later picks its source by this visibility.
            if (info.team2_id == null || info.team2_id.equals("0")) {
                if (info.team2_shortname != null) {
                    team2ShortNameInput.setText(info.team2_shortname);
                }
            } else {
                titleTag.setVisibility(View.VISIBLE);
                team2ShortNameInput.setVisibility(View.GONE);
                if (info.team2_shortname != null) {
                    titleTag.setText(info.team2_shortname);
                }
            }
            team2Id = info.team2_id;

            if (info.address != null) {
                bsAddressInput.setText(info.address);
            }
            if (info.team1_score != null) {
                team1ScoreInput.setText(info.team1_score);
            }
            if (info.team2_score != null) {
                team2ScoreInput.setText(info.team2_score);
            }
        } else {
            // In add mode only this team's logo is shown; the opponent image is filled once a team
            // is picked.
            showImage(team1Image, UserSession.INSTANCE.getImageBaseUrl() + team.getImage(), false);
        }
    }

    /**
     * Collects and checks the inputs: the opponent name comes from whichever field is visible, and
     * address and time are required. The game is then sent: added when is_add, else edited by its id.
     */
    public void OnSaveClick(View view) {
        inputMethodManager.hideSoftInputFromWindow(team1ScoreInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        bsAddress = bsAddressInput.getText().toString().trim();
        bsTime7 = bsTimeInput.getText().toString();
        // The visible widget holds the opponent name: the typed field, or the label set for a
        // picked team.
        if (team2ShortNameInput.getVisibility() == View.VISIBLE) {
            team2ShortName = team2ShortNameInput.getText().toString().trim();
        } else {
            team2ShortName = titleTag.getText().toString().trim();
        }

        team1Score = team1ScoreInput.getText().toString().trim();
        team2Score = team2ScoreInput.getText().toString().trim();
        // The checks run in order: opponent name, venue, time. The first empty one shows its
        // message and stops the save, and scores may stay empty.
        if (team2ShortName.equals("")) {
            showMessage("比赛球队未填");
            return;
        }
        if (bsAddress.equals("")) {
            showMessage("比赛场地未填");
            return;
        }
        if (bsTime7.equals("")) {
            showMessage("开赛时间未填");
            return;
        }
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                // Result code 1 is the value the list screen checks before it reloads.
                setResult(1);
                finish();
            }

            @Override
            public void onLoadSuccess(Object data) {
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
        resetNetOption();
        netOption.mParams.put("team_id", team.getId());
        netOption.mParams.put("team2_id", team2Id);
        netOption.mParams.put("team2_shortname", team2ShortName);
        netOption.mParams.put("team2_image", team2Image2);
        netOption.mParams.put("address", bsAddress);
        // The picker's text is parsed with the pattern yyyy-MM-dd HH:mm, and the resulting
        // timestamp is sent as its decimal string.
        netOption.mParams.put("start_time", DateUtil.toTimeStamp(bsTime7, "yyyy-MM-dd HH:mm") + "");
        netOption.mParams.put("team1_score", team1Score);
        netOption.mParams.put("team2_score", team2Score);
        // An add needs no game id. An edit also sends team_game_id from the passed info and posts
        // to the edit URL.
        if (isAdd) {
            netOption.mUrl = ApiUrls.TEAM_GAME_ADD;
        } else {
            netOption.mParams.put("team_game_id", info.id);
            netOption.mUrl = ApiUrls.TEAM_GAME_EDIT;
        }
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        postData(callback);
    }

    public void OnTimeClick(View view) {
        inputMethodManager.hideSoftInputFromWindow(team1ScoreInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The time field's current text is passed as the picker's starting value, and the chosen
        // time is written back into that field.
        DateTimePickerDialog.showDateTimePickerDialog(this, ((TextView) view).getText().toString(), true, new DateTimePickerDialog.DateWidget() {
            @Override
            public void OnClickDateListener(DialogInterface dialog, int which, WheelMain wheelMain) {
                bsTimeInput.setText(wheelMain.getTime());
            }
        });
    }

    public void OnChooseZDClick(View view) {
        inputMethodManager.hideSoftInputFromWindow(team1ScoreInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Uses request code 1. onActivityResult accepts a result only when its code is 1 and its
        // action is "is_get".
        startActivityForResult(new Intent(this, GetYdzdActivity.class),1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 1){
            if(data!=null&&data.getAction().toString().equals("is_get")) {
                // The picked team comes back under "ARG_TEAM_BEAN" as an InfoBean, not as an
                // MTeamBean.
                selectedInfo = (InfoBean) data.getSerializableExtra("ARG_TEAM_BEAN");
                showImage(team2Image, UserSession.INSTANCE.getImageBaseUrl() + selectedInfo.image, false);
                team2Id = selectedInfo.id;
                // Switches to label mode so OnSaveClick reads the picked short name from titleTag
                // rather than from the hidden field.
                titleTag.setVisibility(View.VISIBLE);
                team2ShortNameInput.setVisibility(View.GONE);
                team2ShortName = selectedInfo.shortname;
                titleTag.setText(selectedInfo.shortname);
                team2Image2=selectedInfo.image;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void resetImageOption() {
        super.resetImageOption();
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
        imageOption.fallbackRes = R.drawable.t1;
    }

    @Override
    protected void resetImageOption(View imageView) {
        super.resetImageOption(imageView);
        // This per-view variant also draws the image as a circle.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }
}
