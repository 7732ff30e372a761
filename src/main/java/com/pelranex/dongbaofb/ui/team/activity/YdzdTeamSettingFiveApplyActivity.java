/*
 * Shows one of three lists for a team screen and lets the user act on each row: pending join
 * applications to a team, team applications to an institution, or friends who can be invited.
 * Intent extras read once set the mode flags; initView picks the title and loadNetData picks which
 * list request to send. Each request is decoded into a bean list and rendered by a matching show
 * method that inflates one shared row layout per item. A row button opens a confirmation dialog,
 * whose OK handler copies the chosen ids and flag into fields that submitApplyResult reads to
 * build the action request; a successful action reloads the same list.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InstitutionApplyTeamBean;
import com.pelranex.dongbaofb.bean.TeamUserApplyListBean;
import com.pelranex.dongbaofb.bean.UserFriendListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class YdzdTeamSettingFiveApplyActivity extends BaseViewActivity {

    private LayoutInflater inflater;
    /**
     * Holds one inflated row per list item; every show method clears it before adding rows.
     */
    private LinearLayout applyContainer;

    private String teamId;
    private Boolean isApply;
    /**
     * Selects institution handling; the institution list loads only when isYdjgTeam is also true.
     */
    private Boolean isYdjg = false;
    private Boolean isYdjgTeam = false;

    private int actionType = 0; // 操作类型
    private String agreeFlag = "1";  // 同意/拒绝 标识
    private String applyId; //申请Id
    /**
     * Shared between a row's click listener and submitApplyResult: the listener stores that row's
     * team id here before the dialog opens, and the request sends it as team_id.
     */
    private String applyTeamId = ""; //申请的球队Id

    /**
     * Set only when a dialog is confirmed; it is null after any agree or reject action.
     */
    private String friendId = "";  //好友Id

    @Override
    protected void beforeInitView() {
        // In institution mode this same id is also sent as institution_id.
        teamId = getIntent().getStringExtra("id");
        // Missing extras default to false, so without is_apply the screen opens in friend-invite
        // mode.
        isApply = getIntent().getBooleanExtra("is_apply", false);
        isYdjg = getIntent().getBooleanExtra("is_ydjg", false);
        isYdjgTeam = getIntent().getBooleanExtra("is_ydjgteam", false);

        // Used by the three show methods to create one row view per item.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void initView() {
        applyContainer = (LinearLayout) findViewById(R.id.linear_apply_ydzd);

        // Order matters: invite mode wins over isYdjg, so isApply=false with isYdjg=true still
        // gets the invitation title.
        if(!isApply){
            setTitle("邀请入队");
        }else if(isYdjg){
            setTitle("申请加入");
        }else {
            setTitle(getResources().getString(R.string.rdsq));
        }
    }

    @Override
    public void loadNetData() {
        // Chooses the request for the mode. With isApply and isYdjg, a list loads only if
        // isYdjgTeam is true; for example isApply=true, isYdjg=true, isYdjgTeam=false sends
        // nothing and leaves the container empty.
        if (isApply) {
            if(isYdjg ){
                if(isYdjgTeam){
                    loadInstitutionApplyList();
                }
            }else {
                loadApplyList();
            }
        } else {
            loadInviteList();
        }
    }

    /**
     * Callback for the institution list; handles the same events as the other list callbacks but
     * renders through showInstitutionApplies.
     */
    private NetRequestCallbackImp getInstitutionApplyCallback() {
        return new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                // Hides loading and shows the empty view; rows from an earlier load are not
                // removed here.
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                // Besides hiding the loading indicator, removes every row, so a response handled
                // here leaves the list blank.
                applyContainer.removeAllViews();
            }

            @Override
            public void onLoadSuccess(Object object) {
                // The unchecked cast relies on the type reference set in loadInstitutionApplyList.
                showInstitutionApplies((List<InstitutionApplyTeamBean>) object);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
    }
    /**
     * Builds one row per institution application, binding name, area and avatar, and wires the
     * agree, reject and invite buttons to showConfirmDialog.
     */
    private void showInstitutionApplies(List<InstitutionApplyTeamBean> institutionApplies) {
        applyContainer.removeAllViews();
        for (int i=0;i<institutionApplies.size();i++){
            // Inflated with a null parent, so the row does not take layout params from
            // applyContainer; addView below attaches it.
            View view = inflater.inflate(R.layout.activity_ydzd_setting_five_apply_item,null);
            LinearLayout linear_apply = view.findViewById(R.id.linear_apply);
            LinearLayout linear_invite = view.findViewById(R.id.linear_invite);

            // One item layout holds both action groups: isApply shows agree/reject for
            // applications or the invite button for friends, and hides the other group.
            if (isApply) {
                linear_invite.setVisibility(View.GONE);
                linear_apply.setVisibility(View.VISIBLE);
            } else {
                linear_invite.setVisibility(View.VISIBLE);
                linear_apply.setVisibility(View.GONE);
            }
            ImageView apply_head=view.findViewById(R.id.apply_head);

            TextView tx_nick = view.findViewById(R.id.ydzd_setting_five_apply_nick);
            TextView tx_area = view.findViewById(R.id.ydzd_setting_five_apply_area);

            TextView tx_not_agree = view.findViewById(R.id.apply_not_agree);
            TextView tx_agree = view.findViewById(R.id.apply_agree);
            TextView tx_yq = view.findViewById(R.id.yq);

            // Captured in a final local so each row's listeners can copy their own team id into
            // applyTeamId just before the dialog opens; when isYdjg is false the current
            // applyTeamId is captured instead.
            final String itemTeamId = isYdjg ? institutionApplies.get(i).getTeam_id() : applyTeamId;
            if( isYdjg ){
                if(institutionApplies.get(i).getName()!=null){
                    tx_nick.setText(institutionApplies.get(i).getName());
                }
                if(institutionApplies.get(i).getArea()!=null){
                    tx_area.setText(institutionApplies.get(i).getArea());
                }
                // Both buttons carry the application id as their tag, read back with getTag in the
                // listeners; these tags are set only in isYdjg mode.
                tx_agree.setTag(institutionApplies.get(i).getId());
                tx_not_agree.setTag(institutionApplies.get(i).getId());

            }
            tx_agree.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    applyTeamId = itemTeamId;
                    showConfirmDialog("确定同意该申请？", "1", 1, v.getTag().toString(), null);
                }
            });
            tx_not_agree.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    applyTeamId = itemTeamId;
                    showConfirmDialog("确定拒绝该申请？", "2", 1, v.getTag().toString(), null);
                }
            });
            // The invite button is tagged with the same item id, though it is hidden while isApply
            // is true.
            tx_yq.setTag(institutionApplies.get(i).getId());
            tx_yq.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    showConfirmDialog("确定邀请该好友？", null, 1, null, v.getTag().toString());
                }
            });

            // The avatar URL is the session's image base URL joined by plain concatenation to the
            // item's image path.
            showImage(apply_head, UserSession.INSTANCE.getImageBaseUrl()+institutionApplies.get(i).getImage());
            applyContainer.addView(view);
        }
        // Hides loading once all rows are added; an empty list just leaves the container empty.
        dismissLoading();
    }

    //入队申请列表
    private void loadApplyList() {
        // Like every request builder here, starts from resetNetOption before filling the shared
        // netOption, so values from the previous request are not reused.
        resetNetOption();
        netOption.mParams.put("tid", teamId);
        // Besides the team id, this list sends the signed-in user's uid as id.
        netOption.mParams.put("id", UserSession.INSTANCE.getUid());
        netOption.mUrl = ApiUrls.TEAM_USER_APPLY_LIST;
        // Tells the decoder to expect a list of TeamUserApplyListBean, which onLoadSuccess(Object)
        // casts back.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<TeamUserApplyListBean>>>>() {
        };
        getData(getTeamApplyCallback());
    }

    /**
     * Callback for the team application list; renders through showTeamApplies.
     */
    private NetRequestCallbackImp getTeamApplyCallback() {
        return new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                applyContainer.removeAllViews();
            }

            @Override
            public void onLoadSuccess(Object object) {
                showTeamApplies((List<TeamUserApplyListBean>) object);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
    }

    //入队申请列表_生成页面
    private void showTeamApplies(List<TeamUserApplyListBean> mlist) {

        // Clears rows from an earlier load, which matters when showActionResult reloads the list
        // after an action.
        applyContainer.removeAllViews();

        for (int i=0;i<mlist.size();i++){
            View view = inflater.inflate(R.layout.activity_ydzd_setting_five_apply_item,null);
            LinearLayout linear_apply = view.findViewById(R.id.linear_apply);
            LinearLayout linear_invite = view.findViewById(R.id.linear_invite);

            if (isApply) {
                linear_invite.setVisibility(View.GONE);
                linear_apply.setVisibility(View.VISIBLE);
            } else {
                linear_invite.setVisibility(View.VISIBLE);
                linear_apply.setVisibility(View.GONE);
            }
            ImageView apply_head=view.findViewById(R.id.apply_head);

            TextView tx_nick = view.findViewById(R.id.ydzd_setting_five_apply_nick);
            TextView tx_area = view.findViewById(R.id.ydzd_setting_five_apply_area);

            TextView tx_not_agree = view.findViewById(R.id.apply_not_agree);
            TextView tx_agree = view.findViewById(R.id.apply_agree);
            TextView tx_yq = view.findViewById(R.id.yq);

            if(mlist.get(i).getNickname()!=null){
                tx_nick.setText(mlist.get(i).getNickname());
            }
            if(mlist.get(i).getArea()!=null){
                tx_area.setText(mlist.get(i).getArea());
            }
            // The application id travels as the view tag, so one listener body serves every row
            // and the handle request gets the id of the row tapped.
            tx_agree.setTag(mlist.get(i).getApply_id());
            tx_not_agree.setTag(mlist.get(i).getApply_id());

            tx_agree.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    showConfirmDialog("确定同意该申请？", "1", 1, v.getTag().toString(), null);
                }
            });
            tx_not_agree.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    showConfirmDialog("确定拒绝该申请？", "2", 1, v.getTag().toString(), null);
                }
            });
            // The invite button gets the member id but stays hidden, since this list loads only
            // when isApply is true.
            tx_yq.setTag(mlist.get(i).getId());
            tx_yq.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    showConfirmDialog("确定邀请该好友？", null, 1, null, v.getTag().toString());
                }
            });

            // Team applications use getAvator for the image path, joined to the image base URL.
            showImage(apply_head, UserSession.INSTANCE.getImageBaseUrl()+mlist.get(i).getAvator());
            applyContainer.addView(view);
        }
        dismissLoading();
    }

    //好友邀请列表
    private void loadInviteList() {
        // The friend list is requested by team id alone.
        resetNetOption();
        netOption.mParams.put("tid", teamId);
        netOption.mUrl = ApiUrls.TEAM_INVITE_FRIEND_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<UserFriendListBean>>>>() {
        };
        getData(getNetCallback());
    }

    /**
     * Callback for the friend list; renders through showFriendList.
     */
    private NetRequestCallbackImp getNetCallback() {
        return new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                applyContainer.removeAllViews();
            }

            @Override
            public void onLoadSuccess(Object object) {
                showFriendList((List<UserFriendListBean>) object);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
    }

    //好友邀请列表_生成页面
    private void showFriendList(List<UserFriendListBean> mlist) {

        // Clears previous rows so a reload after an invite does not duplicate them.
        applyContainer.removeAllViews();

        for (int i=0;i<mlist.size();i++){
            View view = inflater.inflate(R.layout.activity_ydzd_setting_five_apply_item,null);
            LinearLayout linear_apply = view.findViewById(R.id.linear_apply);
            LinearLayout linear_invite = view.findViewById(R.id.linear_invite);

            // This list loads only when isApply is false, so the invite group is the one shown.
            if (isApply) {
                linear_invite.setVisibility(View.GONE);
                linear_apply.setVisibility(View.VISIBLE);
            } else {
                linear_invite.setVisibility(View.VISIBLE);
                linear_apply.setVisibility(View.GONE);
            }
            ImageView apply_head=view.findViewById(R.id.apply_head);

            TextView tx_nick = view.findViewById(R.id.ydzd_setting_five_apply_nick);
            TextView tx_area = view.findViewById(R.id.ydzd_setting_five_apply_area);

            TextView tx_not_agree = view.findViewById(R.id.apply_not_agree);
            TextView tx_agree = view.findViewById(R.id.apply_agree);
            TextView tx_yq = view.findViewById(R.id.yq);

            if(mlist.get(i).getNickname()!=null){
                tx_nick.setText(mlist.get(i).getNickname());
            }
            if(mlist.get(i).getArea()!=null){
                tx_area.setText(mlist.get(i).getArea());
            }
            // Agree and reject are tagged with the friend id too, but they stay hidden in invite
            // mode; only the invite button below, tagged with the same id, can be tapped.
            tx_agree.setTag(mlist.get(i).getId());
            tx_not_agree.setTag(mlist.get(i).getId());

            tx_agree.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    showConfirmDialog("确定同意该申请？", "1", 1, v.getTag().toString(), null);
                }
            });
            tx_not_agree.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    showConfirmDialog("确定拒绝该申请？", "2", 1, v.getTag().toString(), null);
                }
            });
            tx_yq.setTag(mlist.get(i).getId());
            tx_yq.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    showConfirmDialog("确定邀请该好友？", null, 1, null, v.getTag().toString());
                }
            });

            showImage(apply_head, UserSession.INSTANCE.getImageBaseUrl()+mlist.get(i).getAvator());
            applyContainer.addView(view);
        }
        dismissLoading();
    }

    //点击处理申请或邀请
    private void submitApplyResult() {
        // Reads agreeFlag, applyId, applyTeamId and friendId, which showConfirmDialog sets just
        // before calling this.
        resetNetOption();
        netOption.mParams.put("tid", teamId);
        // Mirrors loadNetData: isApply with isYdjg handles an institution application, isApply
        // alone a team application, otherwise a friend invite.
        if (isApply) {
            if (isYdjg){
                //申请列表_同意或拒绝申请
                netOption.mParams.put("id", applyId);
                // applyTeamId was set by the tapped row's listener, so it matches the confirmed
                // row.
                netOption.mParams.put("team_id", applyTeamId);
                // agreeFlag is "1" from the agree prompt and "2" from the reject prompt.
                netOption.mParams.put("is_agree", agreeFlag);
                // teamId goes into both tid and institution_id, as in loadInstitutionApplyList.
                netOption.mParams.put("institution_id", teamId);

                netOption.mUrl = ApiUrls.INSTITUTION_APPLY_TEAM_HANDLE;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(showActionResult());
            }else {
                // Team applications are handled by application id and flag only, without team_id.
                netOption.mParams.put("id", applyId);
                netOption.mParams.put("is_agree", agreeFlag);
                netOption.mUrl = ApiUrls.TEAM_USER_APPLY_HANDLE;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(showActionResult());
            }
        } else {
            // friendId comes from the invite row's tag; agreeFlag is null on this path and is not
            // sent.
            netOption.mParams.put("fid", friendId);
            netOption.mUrl = ApiUrls.TEAM_INVITE_FRIEND;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(showActionResult());
        }
    }

    /**
     * Requests the applications made to the institution; decoded as a list of
     * InstitutionApplyTeamBean.
     */
    private void loadInstitutionApplyList() {
        resetNetOption();
        netOption.mParams.put("tid", teamId);
        netOption.mParams.put("institution_id", teamId);

        netOption.mUrl = ApiUrls.INSTITUTION_APPLY_TEAM_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InstitutionApplyTeamBean>>>>() {
        };
        getData(getInstitutionApplyCallback());
    }

    /**
     * Callback shared by all three action requests; on success it refreshes the list for the
     * current mode.
     */
    private NetRequestCallbackImp showActionResult() {
        return new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            // The decoded body is ignored; the outcome is handled in onLoadSuccess(String).
            @Override
            public void onLoadSuccess(Object object) {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                Intent intent = new Intent();
                // Sets result code 0 with an empty intent, which the starting screen receives when
                // this one finishes.
                setResult(0, intent);
                // Re-runs the list request for the current mode, so the shown rows reflect the
                // server state after the action.
                loadNetData();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

    }

    /**
     * Parameters are applied only when the user presses OK; cancelling leaves every field from the
     * previous action unchanged. Example: tapping reject on a team application calls this with
     * flag "2", type 1 and the application id, so after OK the request sends is_agree=2 for that
     * id.
     */
    private void showConfirmDialog(String hint, final String flag, final int type, final String applyId, final String friendId) {
        //点击了同意、拒绝或邀请
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
        dialog1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Copied into fields only here, so submitApplyResult reads the values of the
                // confirmed row.
                agreeFlag = flag;
                actionType = type;

                // The parameters shadow the fields of the same names, hence the qualified this;
                // applyId is null for invites and friendId null for agree or reject.
                YdzdTeamSettingFiveApplyActivity.this.applyId = applyId;
                YdzdTeamSettingFiveApplyActivity.this.friendId = friendId;
                submitApplyResult();
            }
        });
        dialog1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog1.setMessage(hint);
        dialog1.create().show();
    }


    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        // super runs first so these settings win: avatars are drawn round and use R.drawable.t1
        // for the fallback, placeholder and error images.
        imageOption.isCircle = true;

        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    /**
     * Activity layout; list rows are added to its linear_apply_ydzd container.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member_entry_apply;
    }
}
