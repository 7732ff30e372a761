/*
 * Lists pending entries for a team and lets the user act on them, in one of three modes fixed by
 * the launching intent: inviting friends (is_apply false), auditing join requests to a team, or
 * auditing requests to an institution (is_ydjg true). loadNetData fetches the list for the mode
 * and builds one row per entry, storing the id each button needs in that button's tag. Pressing a
 * button opens a confirmation dialog, which copies the chosen action into the activity's fields
 * and then calls submitApplyResult, which reads those fields to pick the endpoint and parameters.
 * requestType is the shared switch between the two requests: 0 allows the list fetch, 1 allows the
 * submit.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TeamUserApplyListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TeamMemberEntryApplyActivity extends BaseViewActivity {

    private String teamId;
    private LinearLayout applyContainer;
    private Boolean isApply;
    /**
     * 0 lets loadNetData fetch the list, 1 lets submitApplyResult send an action; a confirmed
     * dialog sets it to 1 and only initView sets it back to 0, so list loads after a confirmation
     * send nothing.
     */
    private int requestType = 0;
    private String applyId;
    /**
     * Sent as is_agree in audits: the row buttons pass 1 for agree and 2 for reject.
     */
    private String isAgree = "1";
    private String friendId = "";
    private Boolean isInstitution = false;
    private Boolean unusedFlag = false;

    @Override
    protected void beforeInitView() {
        teamId = getIntent().getStringExtra("id");
        // is_apply chooses between invitation (false) and audit (true) modes; is_ydjg only matters
        // in audit mode, where it switches to the institution endpoints and fields.
        isApply = getIntent().getBooleanExtra("is_apply", false);
        isInstitution = getIntent().getBooleanExtra("is_ydjg", false);
    }


    @Override
    protected void initView() {
        applyContainer = findViewById(R.id.linear_apply_ydzd);
        if (!isApply) {
            setTitle("邀请入队");
        } else {
            if (isInstitution) {

                setTitle("申请加入");
            } else {

                setTitle(getResources().getString(R.string.rdsq));
            }
        }

        // Resetting to 0 here is what lets the list request in loadNetData go out.
        requestType = 0;
    }

    @Override
    public void loadNetData() {

        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {


            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                // The cast matches the TypeReference set below, and all three list endpoints use
                // the same element type.
                renderApplyList((List<TeamUserApplyListBean>) data);
            }

            @Override
            public void onLoadError(String errorMsg) {
                // Error and empty responses only hide the loading indicator, so the container gets
                // no rows.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            // Appends one inflated row per entry to applyContainer without removing earlier rows,
            // so calling it again adds to the list. An empty list adds nothing and only hides the
            // loading indicator.
            public void renderApplyList(List<TeamUserApplyListBean> list) {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        View aP = getLayoutInflater().inflate(R.layout.activity_ydzd_setting_five_apply_item, null);
                        LinearLayout aPL = aP.findViewById(R.id.linear_apply);
                        LinearLayout iVL = aP.findViewById(R.id.linear_invite);
                        // Each row layout carries both the audit buttons and the invite button;
                        // only the group for the current mode is shown.
                        if (isApply) {
                            iVL.setVisibility(View.GONE);
                            aPL.setVisibility(View.VISIBLE);
                        } else {
                            iVL.setVisibility(View.VISIBLE);
                            aPL.setVisibility(View.GONE);
                        }
                        ImageView avatar = aP.findViewById(R.id.apply_head);
                        TextView title = aP.findViewById(R.id.ydzd_setting_five_apply_nick);
                        TextView address = aP.findViewById(R.id.ydzd_setting_five_apply_area);
                        TextView aNS = aP.findViewById(R.id.apply_not_agree);
                        TextView aS = aP.findViewById(R.id.apply_agree);
                        TextView iV = aP.findViewById(R.id.yq);
                        // Institution entries show realname and address and are tagged with getId,
                        // while team entries show nickname and area and are tagged with
                        // getApply_id; a null field leaves the layout's default text.
                        if (isInstitution) {
                            if (list.get(i).getRealname() != null) {
                                title.setText(list.get(i).getRealname());
                            }
                            if (list.get(i).getAddress() != null) {
                                address.setText(list.get(i).getAddress());
                            }
                            aS.setTag(list.get(i).getId());
                            aNS.setTag(list.get(i).getId());
                        } else {
                            if (list.get(i).getNickname() != null) {
                                title.setText(list.get(i).getNickname());
                            }
                            if (list.get(i).getArea() != null) {
                                address.setText(list.get(i).getArea());
                            }
                            aS.setTag(list.get(i).getApply_id());
                            aNS.setTag(list.get(i).getApply_id());
                        }

                        // The tag is read at click time and becomes applyId. For example, agreeing
                        // on a team row tagged 57 calls showConfirmDialog with agree "1", applyId
                        // "57" and no friend id, and confirming then sends id=57, is_agree=1 and
                        // tid to the team audit endpoint.
                        aS.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showConfirmDialog("确定同意该申请？", "1", 1, v.getTag().toString(), null);
                            }
                        });
                        aNS.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showConfirmDialog("确定拒绝该申请？", "2", 1, v.getTag().toString(), null);
                            }
                        });
                        // The invite button is tagged with getId in every mode, though it is shown
                        // only when inviting; that id becomes friendId.
                        iV.setTag(list.get(i).getId());
                        iV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showConfirmDialog("确定邀请该好友？", null, 1, null, v.getTag().toString());
                            }
                        });



                        // The bean's avatar value is joined directly to the session's image base
                        // URL, with no separator added.
                        showImage(avatar, UserSession.INSTANCE.getImageBaseUrl() + list.get(i).getAvator());
                        applyContainer.addView(aP);
                    }
                }
                dismissLoading();
            }
        };


        // Starts from a reset netOption; tid is sent in every mode.
        resetNetOption();
        netOption.mParams.put("tid", teamId);

        if (requestType == 0) {
            if (isApply) {
                if (isInstitution) {
                    // For institutions the same team id is sent both as tid and as institution_id.
                    netOption.mParams.put("institution_id", teamId);
                    netOption.mUrl = ApiUrls.INSTITUTION_APPLY_LIST;
                    netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<TeamUserApplyListBean>>>>() {
                    };
                    getData(netRequestCallbackImp);
                } else {
                    netOption.mUrl = ApiUrls.TEAM_APPLY_LIST;
                    netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<TeamUserApplyListBean>>>>() {
                    };
                    getData(netRequestCallbackImp);
                }
            } else {
                // In invitation mode the current user's uid is sent as id alongside tid.
                netOption.mParams.put("id", UserSession.INSTANCE.getUid());
                netOption.mUrl = ApiUrls.INVITE_FRIEND_LIST;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<TeamUserApplyListBean>>>>() {
                };
                getData(netRequestCallbackImp);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the action chosen in the confirm dialog, so it depends on showConfirmDialog having set
     * requestType, applyId, isAgree and friendId first.
     */
    private void submitApplyResult() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            // A data payload is ignored; completion is handled in the String overload below.
            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                // After a confirmed action the message is shown and the screen closes; only audit
                // modes set result 0 for the caller, and invitations finish without setting a
                // result.
                if (requestType == 1) {
                    showMessage(msg);
                    if (isApply) {
                        Intent intent = new Intent();
                        setResult(0, intent);
                    }
                    finish();
                }
            }
        };

        resetNetOption();
        netOption.mParams.put("tid", teamId);

        // With requestType still 0 this sends nothing and the callback never runs.
        if (requestType == 1) {
            if (isApply) {
                if (isInstitution) {
                    netOption.mParams.put("id", applyId);
                    netOption.mParams.put("is_agree", isAgree);
                    netOption.mParams.put("institution_id", teamId);
                    netOption.mUrl = ApiUrls.INSTITUTION_APPLY_AUDIT;
                    netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                    };
                    getData(netRequestCallbackImp);
                } else {
                    netOption.mParams.put("id", applyId);
                    netOption.mParams.put("is_agree", isAgree);
                    netOption.mUrl = ApiUrls.TEAM_APPLY_AUDIT;
                    netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                    };
                    getData(netRequestCallbackImp);
                }
            } else {

                // Invitations send only tid and fid, so isAgree and applyId being null here has no
                // effect on the request.
                netOption.mParams.put("fid", friendId);
                netOption.mUrl = ApiUrls.INVITE_FRIEND;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(netRequestCallbackImp);
            }

        }
    }

    /**
     * The confirm dialog stores the pending action in fields that submitApplyResult reads, so those
     * fields must be set before the request is sent. The type is always 1 here; agree and applyId
     * are null for invites, and friendId is null for audits.
     */
    private void showConfirmDialog(String msg, final String agree, final int type, final String applyId, final String friendId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(TeamMemberEntryApplyActivity.this);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                isAgree = agree;
                requestType = type;
                // The this-qualified names are needed because the parameters applyId and friendId
                // shadow the fields of the same name.
                TeamMemberEntryApplyActivity.this.applyId = applyId;
                TeamMemberEntryApplyActivity.this.friendId = friendId;
                submitApplyResult();
            }
        });
        // Cancelling only dismisses, so fields from any earlier confirmed action stay as they
        // were.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setMessage(msg);
        dialog.create().show();
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);

        // Avatars load as circles, with the default head drawable used as placeholder, fallback
        // and error image, so rows with a missing or broken avatar still show a head.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member_entry_apply;
    }
}
