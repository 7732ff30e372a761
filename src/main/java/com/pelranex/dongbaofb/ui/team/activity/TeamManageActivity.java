/*
 * Serves as a hub screen for managing one team: it takes the team id from its launching intent and
 * forwards it, along with other extras it received, to the settings screens opened by the layout's
 * click handlers. Only the team-info editor is launched for a result. A result code of 0 from it
 * marks the team as changed, and that flag is reported back as result 0 when the user leaves with
 * the back button or the back key. A result of 100 is passed straight up and closes this screen
 * too. Help visibility starts from the user session and then follows String events received over
 * RxBus, for which the screen registers in initView and unregisters in onDestroy.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglTwoActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;

public class TeamManageActivity extends BaseViewActivity {

    /**
     * Becomes true once a child returns result code 0 and never goes back to false; it decides
     * whether leaving sets result 0 for the caller.
     */
    private Boolean hasChanged=false;
    private String teamId;

    @Override
    protected void beforeInitView() {
        // Forwarded as the id extra to every settings screen opened here except the one opened by
        // OnYdzdSet6Click.
        teamId=getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.zdgl));

        setHelp(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TeamManageActivity.this, WebActivity.class);
                intent.putExtra("title",getString(R.string.help_use));
                intent.putExtra("url", "http://wap.teamhub.example/index.php/Home/Web/jigou_news/ids/569");
                intent.putExtra("isLogin",false);
                startActivity(intent);
            }
        });
        if (UserSession.INSTANCE.isHelpEnabled()) {
            setHelpVisibility(View.VISIBLE);
        } else{
            setHelpVisibility(View.GONE);
        }

        // The isRegistered check keeps a repeated initView from registering this instance twice;
        // onDestroy undoes the registration with the same guard.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives every String posted on the bus, on the main thread; tags other than the two help
     * tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String tag) {
        if ("EVENT_HELP_ON".equals(tag)) {
            setHelpVisibility(View.VISIBLE);
        }
        if ("EVENT_HELP_OFF".equals(tag)) {
            setHelpVisibility(View.GONE);
        }
    }


    public void OnBackClick(View v) {
        // Kept identical to the back-key branch of onKeyDown so both ways out report changes the
        // same way.
        if (hasChanged) setResult(0,new Intent());
        finish();
    }

    /**
     * The only launch in this class made for a result (request code 0), so onActivityResult reacts
     * to this editor; is_add is passed as false.
     */
    public void OnYdzdSet1Click(View v) {
        startActivityForResult(new Intent(this, NewTeamInfoEditActivity.class)
                .putExtra("id",this.teamId)
                .putExtra("is_add",false),0);
    }

    /**
     * Passes on the notity extra this screen itself received, unchanged.
     */
    public void OnYdzdSet2Click(View v) {
        startActivity(new Intent(this, YdzdSettingTwoActivity.class)
                .putExtra("id",this.teamId)
                .putExtra("notity",getIntent().getStringExtra("notity")));
    }

    public void OnYdzdSetIntroductionClick(View v) {
        startActivity(new Intent(this, YdzdSettingIntroductionActivity.class)
                .putExtra("id",this.teamId));
    }

    public void OnYdzdSet3Click(View v) {
        startActivity(new Intent(this, SsjsglTwoActivity.class)
                .putExtra("title","图片管理")
                .putExtra("id",this.teamId)
                .putExtra("is_ydzd",true));
    }

    public void OnYdzdSet4Click(View v) {
        startActivity(new Intent(this, YdzdSettingFourActivity.class)
                .putExtra("id",this.teamId));
    }

    public void OnMemberManageClick(View v) {
        startActivity(new Intent(this, TeamMemberManageActivity.class)
                .putExtra("id", teamId)
                .putExtra("ARG_TEAM_BEAN", getIntent().getSerializableExtra("ARG_TEAM_BEAN")));
    }

    /**
     * Unlike the other settings launches this one gets no id extra, only the team bean forwarded
     * from this screen's own intent.
     */
    public void OnYdzdSet6Click(View v) {
        startActivity(new Intent(this, YdzdSettingSixActivity.class)
                .putExtra("ARG_TEAM_BEAN", getIntent().getSerializableExtra("ARG_TEAM_BEAN")));
    }

    public void OnYdzdSet7Click(View v) {
        startActivity(new Intent(this, YdzdSettingSevenActivity.class)
                .putExtra("id",this.teamId));
    }

    public void OnYdzdSet8Click(View v) {
        startActivity(new Intent(this, YdzdSettingEightActivity.class)
                .putExtra("id",this.teamId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code 0 counts as a change, whatever request it answers.
        if (resultCode==0) {
            hasChanged=true;
        }
        // Code 100 is relayed to this screen's caller and closes this screen as well, so a 100
        // from the editor unwinds both screens.
        if (resultCode==100){
            setResult(100);
            finish();
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is consumed here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (hasChanged) setResult(0,new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_manage;
    }
}
