/*
 * Shows a team's member-management screen, built from the team id and team bean that arrive with
 * the launching intent. loadNetData fetches the member list, fills four fixed admin slots and
 * inflates one row per normal member. Each row opens a screen to edit that member's shirt number
 * and has a delete button behind a confirmation dialog. A delete posts to the server and then
 * reloads the list. Child screens started with request code 0 trigger a reload in
 * onActivityResult, so the screen stays current after numbers are edited, applications are
 * reviewed or admins are changed.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.TeamMemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.ShareHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TeamMemberManageActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Obtained in beforeInitView and used in loadNetData to inflate one row per normal member.
     */
    private LayoutInflater inflater;
    /**
     * Four fixed admin slots. Slot 1 shows the first admin, and slots 2–4 are reset to add-admin
     * placeholders at the start of every load that has admins.
     */
    private ImageView avatar1, avatar2, avatar3, avatar4, tag1, tag2,
            tag3, tag4;
    private TextView nickname1, nickname2, nickname3, nickname4, applyNumText;
    private LinearLayout normalMemberContainer;
    /**
     * Containers for admin slots 2–4. Each one's tag holds the id of the admin shown in it, and
     * clicking any of them opens the authorize screen.
     */
    private LinearLayout linearTwo, linearThree, linearFour;
    private RelativeLayout yzcLayout;

    /**
     * Arrives as a serializable extra. It supplies the team id for number edits, is passed to the
     * authorize screen, and gives the names used in the share title and text.
     */
    private MTeamBean team;
    /**
     * Comes from the "id" extra and is sent as "tid" with both the list and delete requests, so a
     * missing extra leaves it null for every request.
     */
    private String teamId;

    private int counter = 0;
    private String deleteMemberId = "";

    @Override
    protected void beforeInitView() {
        // Reads the extras that every later request and screen launch depend on.
        inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        Intent intent = getIntent();
        teamId = intent.getStringExtra("id");
        team = (MTeamBean) intent.getSerializableExtra("ARG_TEAM_BEAN");
    }

    /**
     * Binds the views and registers this activity as click listener for admin slots 2–4 and the
     * temporary-member entry.
     */
    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.dygl));
        applyNumText = (TextView) findViewById(R.id.apply_num);
        normalMemberContainer = (LinearLayout) findViewById(R.id.linear_normal);

        avatar1 = (ImageView) findViewById(R.id.member_avator1);
        avatar2 = (ImageView) findViewById(R.id.member_avator2);
        avatar3 = (ImageView) findViewById(R.id.member_avator3);
        avatar4 = (ImageView) findViewById(R.id.member_avator4);
        tag1 = (ImageView) findViewById(R.id.member_tag1);
        tag2 = (ImageView) findViewById(R.id.member_tag2);
        tag3 = (ImageView) findViewById(R.id.member_tag3);
        tag4 = (ImageView) findViewById(R.id.member_tag4);
        nickname1 = (TextView) findViewById(R.id.member_nickname1);
        nickname2 = (TextView) findViewById(R.id.member_nickname2);
        nickname3 = (TextView) findViewById(R.id.member_nickname3);
        nickname4 = (TextView) findViewById(R.id.member_nickname4);
        yzcLayout = (RelativeLayout) findViewById(R.id.yzc);
        yzcLayout.setOnClickListener(this);

        linearTwo = (LinearLayout) findViewById(R.id.linear_two);
        linearThree = (LinearLayout) findViewById(R.id.linear_three);
        linearFour = (LinearLayout) findViewById(R.id.linear_four);
        linearTwo.setOnClickListener(this);
        linearThree.setOnClickListener(this);
        linearFour.setOnClickListener(this);
    }

    /**
     * Requests the member list and rebuilds the screen from it. It is called again after a delete,
     * and whenever a child screen started with request code 0 returns.
     */
    @Override
    public void loadNetData() {
        NetRequestCallbackImp<TeamMemberBean> callback = new NetRequestCallbackImp<TeamMemberBean>() {
            @Override
            public void onLoadSuccess(TeamMemberBean data) {
                // Pending application count for the badge. The badge is hidden when the server
                // sends no value.
                String applyNum = data.getApply_num();
                if (applyNum != null) {
                    applyNumText.setText(data.getApply_num());
                    applyNumText.setVisibility(View.VISIBLE);
                } else {
                    applyNumText.setVisibility(View.GONE);
                }
                // 管理员列表
                if (data.getAdmin_member().size() > 0) {
                    List<TeamMemberBean> members = data.getAdmin_member();
                    if (members.size() > 0) {
                        avatar2.setImageResource(R.drawable.ic_head_normal);
                        avatar3.setImageResource(R.drawable.ic_head_normal);
                        avatar4.setImageResource(R.drawable.ic_head_normal);

                        tag2.setVisibility(View.GONE);
                        tag3.setVisibility(View.GONE);
                        tag4.setVisibility(View.GONE);

                        nickname2.setText("添加管理员");
                        nickname3.setText("添加管理员");
                        nickname4.setText("添加管理员");
                        ImageView avatar = null;
                        ImageView tag = null;
                        TextView nickname = null;

                        // The list index picks the slot: index 0 goes to slot 1, index 1 to slot
                        // 2, and so on. With two admins, slots 1 and 2 show them while slots 3 and
                        // 4 keep the placeholder. Only slots 2–4 get the admin id as their
                        // container tag.
                        for (int i = 0; i < members.size(); i++) {
                            switch (i) {
                                case 0:
                                    avatar = avatar1;
                                    tag = tag1;
                                    nickname = nickname1;
                                    break;
                                case 1:
                                    avatar = avatar2;
                                    tag = tag2;
                                    nickname = nickname2;
                                    linearTwo.setTag(members.get(i).getId());
                                    break;
                                case 2:
                                    avatar = avatar3;
                                    tag = tag3;
                                    nickname = nickname3;
                                    linearThree.setTag(members.get(i).getId());
                                    break;
                                case 3:
                                    avatar = avatar4;
                                    tag = tag4;
                                    nickname = nickname4;
                                    linearFour.setTag(members.get(i).getId());
                                    break;
                            }
                            showImage(avatar, UserSession.INSTANCE.getImageBaseUrl() + members.get(i).getAvator());
                            tag.setVisibility(View.VISIBLE);
                            nickname.setText(members.get(i).getNickname());
                        }
                    }
                }
                // 正常的队员列表
                normalMemberContainer.removeAllViews();
                // The container is emptied just above, so each reload replaces the rows instead of
                // appending to them.
                if (data.getNormal_member().size() > 0) {
                    List<TeamMemberBean> members = data.getNormal_member();
                    if (members.size() > 0) {
                        for (int i = 0; i < members.size(); i++) {
                            // Inflated without a parent; the row is attached only by the addView
                            // call at the end of this iteration.
                            View normalView = inflater.inflate(
                                    R.layout.activity_ydzd_setting_five_item, null);
                            ImageView avatar = (ImageView) normalView
                                    .findViewById(R.id.avator);
                            TextView nick = (TextView) normalView.findViewById(R.id.nick);
                            TextView area = (TextView) normalView.findViewById(R.id.area);
                            ImageView delete = (ImageView) normalView.findViewById(R.id.delete);
                            TextView number = (TextView) normalView.findViewById(R.id.number);
                            if (members.get(i).getRealname() != null) {
                                nick.setText(members.get(i).getRealname());
                            }
                            if (members.get(i).getArea() != null) {
                                area.setText(members.get(i).getArea());
                            }
                            // The grey background marks a member without a shirt number. A
                            // non-empty number replaces it with the red background and shows the
                            // number.
                            number.setBackgroundResource(R.drawable.gry_qy);
                            if (!TextUtils.isEmpty(members.get(i).getNumber())) {
                                number.setText(members.get(i).getNumber());
                                number.setBackgroundResource(R.drawable.red_zq);
                            }
                            // The member id travels on the view's tag, so the click handler reads
                            // which member was tapped from the view itself.
                            number.setTag(members.get(i).getId());

                            // Opens the number-edit screen for that member with request code 0, so
                            // the list reloads when it returns.
                            number.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(TeamMemberManageActivity.this, YdzdSettingFiveAddNumberActivity.class);
                                    intent.putExtra("id", teamId);
                                    intent.putExtra("admin_id", view.getTag().toString());
                                    intent.putExtra("team_id", team.getId());
                                    startActivityForResult(intent, 0);
                                }
                            });

                            delete.setTag(members.get(i).getId());
                            // Asks for confirmation first. Only the positive button calls
                            // deleteMember, using the id from the tapped view's tag; the negative
                            // button just closes the dialog.
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    deleteMemberId = view.getTag().toString();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(TeamMemberManageActivity.this);
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            deleteMember(view.getTag().toString());
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setMessage("确定删除该队员吗？");
                                    builder.create().show();
                                }
                            });

                            showImage(avatar, UserSession.INSTANCE.getImageBaseUrl() + members.get(i).getAvator());

                            normalMemberContainer.addView(normalView);
                        }
                    }
                }
                // Loading is dismissed only after the views are rebuilt. The error and no-data
                // paths also dismiss it and leave the current views untouched.
                dismissLoading();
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
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {
            }

        };
        resetNetOption();
        // format and tid select this team's member list, and the response is parsed as a BaseModel
        // wrapping BaseData of TeamMemberBean.
        netOption.mParams.put("format", "1");
        netOption.mParams.put("tid", teamId);
        netOption.mUrl = ApiUrls.TEAM_MEMBER_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TeamMemberBean>>>() {
        };
        getData(callback);
    }

    /**
     * 审核入口
     */
    public void OnYdzdSettingFiveApplyClick(View view) {
        // Opens the application review screen with is_apply set. Request code 0 makes the list,
        // including the pending count, reload afterwards.
        Intent intent = new Intent(TeamMemberManageActivity.this, TeamMemberEntryApplyActivity.class);
        intent.putExtra("id", teamId);
        intent.putExtra("is_apply", true);
        startActivityForResult(intent, 0);
    }

    public void OnYdzdSettingFiveInviteClick(View view) {
        // Starts the share flow that invites players to join the team.
        showShare(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code 0 result reloads the list, whatever the result code, so even a
        // cancelled child screen triggers a refresh.
        if (requestCode == 0) loadNetData();
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 删除队员
     */
    private void deleteMember(String adminId) {
        // Posts the member id as admin_id with the team id as tid. The success overload that
        // carries a message reloads the list, and the BaseData success overload does nothing.
        NetRequestCallbackImp<BaseData> callback = new NetRequestCallbackImp<BaseData>() {
            @Override
            public void onLoadSuccess(String msg) {
                // The base handler runs first, then the reload makes the deleted row disappear.
                super.onLoadSuccess(msg);
                loadNetData();
            }

            @Override
            public void onLoadSuccess(BaseData data) {

            }

            @Override
            public void onLoadError(String errorMsg) {
                // On failure the list is reloaded anyway, so the screen shows the server's current
                // state.
                dismissLoading();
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

            @Override
            public void onNetStart() {
            }

        };
        resetNetOption();
        netOption.mParams.put("admin_id", adminId);
        netOption.mParams.put("tid", teamId);
        netOption.mUrl = ApiUrls.DELETE_TEAM_MEMBER;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    public void onClick(View v) {
        // Slots 2–4 share one action: each opens the authorize screen with the team, whichever
        // admin the slot holds.
        switch (v.getId()) {
            case R.id.linear_two:
            case R.id.linear_three:
            case R.id.linear_four:
                Intent intent1 = new Intent(TeamMemberManageActivity.this, YdzdSettingFiveAuthorizeActivity.class);
                intent1.putExtra("id", teamId);
                intent1.putExtra("ARG_TEAM_BEAN", team);
                startActivityForResult(intent1, 0);
                break;
            case R.id.yzc:
                // Started without a request code, so returning from the temporary-members screen
                // does not reload this list.
                Intent intent2 = new Intent(TeamMemberManageActivity.this, YZCActivity.class);
                intent2.putExtra("team_id", teamId);
                startActivity(intent2);
                break;

        }
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia target) {
        // The title uses the team's short name and the description uses its full name. The join
        // link carries the team id as from_team.
        String shareTitle = team.getShortname() + "球队邀请您加入";
        String shareDesc = team.getName() + "球队邀请您加入";

        ShareParamWebPage shareWebPageParam = new ShareParamWebPage(shareTitle,
                shareDesc, String.format("http://admin.sportsteam.example/index.php?m=Home&c=MyCenter&a=JoinApplyTeam&from_team=%1$s", teamId));

        shareWebPageParam.setThumb(defaultShareImage());

        // 复制链接功能, 显示网页
        if (target == SocializeMedia.COPY || target == SocializeMedia.GENERIC) {
            // For copy and generic targets the link is also set as the content, so the copied or
            // shared text is the link itself.
            shareWebPageParam.setContent(String.format("http://admin.sportsteam.example/index.php?m=Home&c=MyCenter&a=JoinApplyTeam&from_team=%1$s", teamId));
        }

        return shareWebPageParam;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_five;
    }

    /**
     * 重置ImageOption
     */
    @Override
    protected void resetImageOption(View imageView) {
        // Base options are applied first and then overridden, so every avatar here renders as a
        // circle and uses the default head image as placeholder, fallback and error image.
        super.resetImageOption(imageView);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }
}
