/*
 * Shows the teams of one institution, whose id arrives in the intent, and lets the user delete a
 * team after a yes/no dialog, open a screen that applies a team to the institution, or share an
 * invitation link. loadNetData fetches the list, and it runs again after a successful delete and
 * when a child screen returns. Each request resets the shared netOption from the base activity,
 * fills in its parameters, URL and response type, then hands a callback to getData. The success,
 * error and no-data callbacks all dismiss the loading view, and disposables go to the activity so
 * they end with it.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TeamInstitutionManageAdapter;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TeamListResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdTeamSettingFiveApplyActivity;
import com.pelranex.dongbaofb.utils.ShareHelper;

import io.reactivex.disposables.Disposable;

public class InstitutionTeamManageActivity extends BaseViewActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.apply_num)
    TextView mAppluNum;
    /**
     * Intent extra key under which callers pass the institution id; beforeInitView reads it.
     */
    public final static String ARG_INSTITUTION_ID="ARG_INSTITUTION_ID";
    /**
     * Read once before the view is built and sent as institution_id with the list and delete
     * requests; the apply screen gets it as "id".
     */
    private String institutionId;
    TeamInstitutionManageAdapter adapter;
    private String shareTitlePrefix = "";
    /**
     * Filled in beforeInitView from the institution id and used as the share target.
     */
    private String shareUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_team_manage;
    }


    @Override
    protected void beforeInitView() {
        // Must run before initView and any request, since every request and the share link use
        // this id; a missing extra leaves it null.
        institutionId=getIntent().getStringExtra(ARG_INSTITUTION_ID);
        // String concatenation turns a null id into the text "null" at the end of the link.
        shareUrl = "http://wap.sports-app.example/index.php/Home/Index/institution_all/institution_id/" + institutionId;
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp<TeamListResponse> callback = new NetRequestCallbackImp<TeamListResponse>() {

            @Override
            public void onLoadSuccess(TeamListResponse data) {
                setTeamList(data);
            }

            // Replaces the whole adapter list with the response; there is no paging on this
            // screen.
            public void setTeamList(TeamListResponse bean) {
                adapter.setNewData(bean.getList());
                // After setNewData the adapter holds exactly the returned list, so the empty view
                // shows only when the response is empty: 0 items passes both checks and shows it,
                // and 3 items fails the second check.
                if (bean.getList().size() < 10 && adapter.getData().size() == 0)
                    showEmptyView();
                dismissLoading();
            }


            @Override
            public void onLoadError(String errMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        // Called first so this request starts from a reset option rather than from one a delete
        // left behind.
        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_LIST;
        // Tells the parser the response wraps a TeamListResponse in BaseData inside BaseModel; the
        // anonymous subclass keeps the generic type at runtime.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TeamListResponse>>>() {
        };
        getData(callback);
    }


    @Override
    protected void initView() {
        setTitle("机构球队管理");
        adapter = new TeamInstitutionManageAdapter(this);
        adapter.bindToRecyclerView(mRecycler);
        // Listens for taps on child views of rows; only the delete button is handled, and other
        // child ids fall through the switch.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Qualified with the activity because the callback's own adapter parameter hides
                // the field; the team is looked up before the dialog so the confirm button deletes
                // the row that was tapped.
                MTeamBean team = InstitutionTeamManageActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(InstitutionTeamManageActivity.this);
                        builder.setMessage("是否删除");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion runs only on confirmation; the negative button just
                                // closes the dialog.
                                removeTeam(team);
                            }
                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        break;
                }
            }
        });

    }

    /**
     * Sends institution_id and team_id to the delete endpoint; on success the list is fetched
     * again so the removed team drops out, and on error or no data only the loading view is
     * dismissed.
     */
    private void removeTeam(MTeamBean team) {
        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {
            @Override
            public void onLoadSuccess(Object data) {
                // This overload shows the response's text as a message before reloading.
                showMessage(data.toString());
                loadNetData();
                dismissLoading();
            }

            // The string overload lets the base class handle the message first, then reloads like
            // the typed one.
            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                loadNetData();
                dismissLoading();
            }

            @Override
            public void onLoadError(String errMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("institution_id",institutionId);
        netOption.mParams.put("team_id",team.getId());
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_DELETE;
        // Raw BaseData because the delete needs no payload type.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    /**
     * Opens the apply screen with the institution id and three true flags under request code 0;
     * its result comes back through onActivityResult.
     */
    public void OnYdzdSettingFiveApplyClick(View view) {
        startActivityForResult(new Intent(this, YdzdTeamSettingFiveApplyActivity.class).putExtra("id", institutionId).putExtra("is_apply", true).putExtra("is_ydjg", true).putExtra("is_ydjgteam", true), 0);

    }

    /**
     * The invitation is sent as a share through the base activity's showShare, with the clicked
     * view passed on.
     */
    public void OnYdzdSettingFiveInviteClick(View view) {
        showShare(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child returning result code 0 reloads the list; 0 equals RESULT_CANCELED, which a
        // back press also gives, and the request code is not checked.
        if (resultCode == 0) {
            loadNetData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia media) {
        BaseShareParam shareParam = new ShareParamWebPage();
            // Title is the prefix plus a fixed text; the prefix starts empty and is never set here.
            // The link is the institution's page, the one its own share gives.
            shareParam.setTitle(shareTitlePrefix + "球队邀请加入");
            shareParam.setContent("球队邀请加入");
            shareParam.setTargetUrl(shareUrl);
        return shareParam;
    }
}
