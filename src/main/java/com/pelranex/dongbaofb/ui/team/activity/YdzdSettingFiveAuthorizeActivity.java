/*
 * Manages which members of a team hold admin rights. loadNetData fetches the member list and
 * rebuilds one inflated row per member inside authorizeContainer. Each row has an avatar,
 * nickname, area, a number badge and a check box whose tag carries the member id. Tapping a tagged
 * box asks for confirmation and then calls grantAdmin or revokeAdmin, depending on the box's new
 * checked state. Both of those reload the list whether the request succeeds or fails, so the rows
 * are redrawn from the server's data, and every request resets the shared netOption first.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.TeamMemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 战队设置(授权管理)
 */

public class YdzdSettingFiveAuthorizeActivity extends BaseViewActivity {

    private LinearLayout authorizeContainer;
    private TextView countView;
    /**
     * Obtained in beforeInitView, before setAuthorizeList inflates any row with it.
     */
    private LayoutInflater inflater;
    private String teamId;
    private MTeamBean teamBean;
    /**
     * Set from the tapped box's tag on each click and read when the dialog is confirmed, so it
     * holds the id of the box tapped last.
     */
    private String selectedAdminId;

    private int checkedCount = 0;

    @Override
    protected void beforeInitView() {
        teamId = getIntent().getStringExtra("id");
        teamBean = (MTeamBean) getIntent().getSerializableExtra("ARG_TEAM_BEAN");
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_five_authorize;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.sqgl));
        countView = (TextView) findViewById(R.id.count);
        authorizeContainer = (LinearLayout) findViewById(R.id.linear_authorize);
    }

    @Override
    protected void resetImageOption(View targetView) {
        super.resetImageOption(targetView);

        // 设置圆形
        imageOption.isCircle = true;
        // Avatars use the default head drawable while loading, when no image is given, and on
        // error.
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp imp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object obj) {
                setAuthorizeList((List<TeamMemberBean>) obj);
            }

            private void setAuthorizeList(List<TeamMemberBean> netData) {
                // An empty list leaves any existing rows in place and only hides the loading
                // indicator.
                if(netData.size() > 0){
                    if (netData.size() > 0) {
                        // Old rows are removed before new ones are added, so a reload after a
                        // grant or revoke replaces the list instead of appending to it.
                        authorizeContainer.removeAllViews();
                        for (int i = 0; i < netData.size(); i ++) {
                            View v = inflater.inflate(R.layout.activity_ydzd_setting_five_authorize_item, null);
                            // The count text comes from the first member's admin_num placed over
                            // 4, so an admin_num of 2 shows "2/4". It is written on every pass of
                            // the loop with the same value.
                            if (netData.get(0).getAdmin_num() != null) {
                                countView.setText(netData.get(0).getAdmin_num() + "/" + "4");
                            }
                            ImageView head = (ImageView) v.findViewById(R.id.authorize_head);
                            TextView nick = (TextView) v.findViewById(R.id.authorize_nick);
                            TextView address = (TextView) v.findViewById(R.id.authorize_address);
                            final CheckBox checkBox = (CheckBox) v.findViewById(R.id.sq);
                            TextView number = (TextView) v.findViewById(R.id.number);

                            if (netData.get(i).getNickname() != null) {
                                nick.setText(netData.get(i).getNickname());
                            }

                            if (netData.get(i).getArea() != null) {
                                address.setText(netData.get(i).getArea());
                            }

                            // The grey badge is the default; a member with a number gets the red
                            // badge with the number as its text.
                            number.setBackgroundResource(R.drawable.gry_qy);
                            if (netData.get(i).getNumber() != null) {
                                number.setText(netData.get(i).getNumber());
                                number.setBackgroundResource(R.drawable.red_zq);
                            }

                            // Status "4" gets the red background and no tag, so the click handler
                            // below ignores that box. Status "2" starts checked with the green
                            // background. Any other status starts unchecked. Both of these last
                            // cases tag the box with the member id.
                            if (netData.get(i).getStatus().equals("4")) {
                                checkBox.setBackgroundResource(R.drawable.red_qi);
                            } else if (netData.get(i).getStatus().equals("2")){
                                checkBox.setChecked(true);
                                checkBox.setBackgroundResource(R.drawable.green_qi);
                                checkBox.setTag(netData.get(i).getId());
                            } else {
                                checkBox.setTag(netData.get(i).getId());
                            }

                            checkBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    // Android toggles the check box before onClick runs, so
                                    // isChecked is the state the user asked for: checked leads to
                                    // a grant and unchecked to a revoke.
                                    if (view.getTag() != null) {
                                        selectedAdminId = view.getTag().toString();

                                        if (((CheckBox) view).isChecked()) {
                                            AlertDialog.Builder alert = new AlertDialog.Builder(YdzdSettingFiveAuthorizeActivity.this);
                                            alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    grantAdmin(selectedAdminId);
                                                }
                                            });
                                            // Cancelling sets the box back to unchecked, undoing
                                            // the toggle that opened this dialog.
                                            alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    ((CheckBox) view).setChecked(false);
                                                }
                                            });

                                            alert.setMessage("确定授权为管理员吗？");
                                            alert.create().show();
                                        } else {

                                            AlertDialog.Builder alert = new AlertDialog.Builder(YdzdSettingFiveAuthorizeActivity.this);
                                            alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    revokeAdmin(selectedAdminId);
                                                }
                                            });
                                            // Cancelling checks the box again, since the revoke
                                            // was declined.
                                            alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    ((CheckBox) view).setChecked(true);
                                                }
                                            });

                                            alert.setMessage("确定取消该管理员吗？");
                                            alert.create().show();
                                        }
                                    }
                                }
                            });

                            // The avatar URL is the session's image base URL followed by the
                            // member's avator path.
                            showImage(head, UserSession.INSTANCE.getImageBaseUrl() + netData.get(i).getAvator());
                            authorizeContainer.addView(v);
                        }
                    }
                }
                dismissLoading();
            }

            @Override
            public void onNetStart() {
                // 开始请求
            }

            @Override
            public void onLoadError(String error) {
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

        // 网络请求参数重置
        resetNetOption();

        netOption.mParams.put("tid", teamId);
        // The team id from the intent is sent under tid.
        netOption.mUrl = ApiUrls.TEAM_MEMBER_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<TeamMemberBean>>>>(){};

        getData(imp);
    }

    /**
     * Sends the team id and the member id as admin_id to the add-admin endpoint. Success and error
     * both call loadNetData, so the boxes are rebuilt from what the server returns rather than
     * from the local toggle.
     */
    private void grantAdmin(String admin_id) {
        NetRequestCallbackImp imp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object obj) {

            }

            @Override
            public void onNetStart() {
                // 开始请求
            }

            @Override
            public void onLoadSuccess(String tips) {
                super.onLoadSuccess(tips);
                loadNetData();
            }

            @Override
            public void onLoadError(String error) {
                loadNetData();
            }

            @Override
            public void onLoadNoData() {
                // No data only hides the loading indicator, without reloading the rows.
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        // 网络请求参数重置
        resetNetOption();

        netOption.mParams.put("tid", teamId);
        netOption.mParams.put("admin_id", admin_id);
        netOption.mUrl = ApiUrls.ADD_TEAM_ADMIN;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};

        getData(imp);
    }

    /**
     * Does the same as grantAdmin against the cancel-admin endpoint. It also reloads on success or
     * error, which keeps the rows in step with the server.
     */
    private void revokeAdmin(String admin_id) {
        NetRequestCallbackImp imp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object obj) {

            }

            @Override
            public void onNetStart() {
                // 开始请求
            }

            @Override
            public void onLoadSuccess(String tips) {
                super.onLoadSuccess(tips);
                loadNetData();
            }

            @Override
            public void onLoadError(String error) {
                loadNetData();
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

        // 网络请求参数重置
        resetNetOption();

        netOption.mParams.put("tid", teamId);
        netOption.mParams.put("admin_id", admin_id);
        netOption.mUrl = ApiUrls.CANCEL_TEAM_ADMIN;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};

        getData(imp);
    }
}
