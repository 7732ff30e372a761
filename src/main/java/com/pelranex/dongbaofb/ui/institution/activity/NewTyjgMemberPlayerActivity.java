/*
 * Shows an institution's player management screen: it reads the institution id from the launching
 * intent, embeds a member list fragment for that id, and fetches the pending application count to
 * show it as a badge. The apply button opens the entry-apply screen for a result. When that screen
 * returns with result code 0, the count is fetched again and a refresh event is posted on RxBus.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMemberPersonResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.institution.fragment.YdjgMemberAdminFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamMemberEntryApplyActivity;

import io.reactivex.disposables.Disposable;

public class NewTyjgMemberPlayerActivity extends BaseViewActivity {

    private String institutionId;

    private TextView applyNumView;

    @Override
    protected void beforeInitView() {
        // Read before initView runs, so the fragment and the request both get this id; it is null
        // if the launcher passed no "id" extra.
        institutionId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        setTitle("机构球员管理");
        applyNumView = findViewById(R.id.apply_num);
        // The member list itself lives in the fragment; this activity only owns the title and the
        // badge.
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, YdjgMemberAdminFragment.newInstance(institutionId)).commit();
    }

    public void OnYdzdSettingFiveApplyClick(View v) {
        // Request code 0 is not checked on return; onActivityResult reacts only to the result
        // code.
        startActivityForResult(new Intent(this, TeamMemberEntryApplyActivity.class)
                .putExtra("id", institutionId)
                .putExtra("is_apply", true)
                .putExtra("is_ydjg", true), 0);
    }

    public void OnYdzdSettingFiveInviteClick(View v) {
        showShare(v);
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void addDisposable(Disposable disposable) {
                NewTyjgMemberPlayerActivity.this.addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object modelObject) {
                // The cast relies on the TypeReference set below, which tells the parser to
                // produce a TyjgMemberPersonResponse.
                setApplyNum((TyjgMemberPersonResponse) modelObject);
            }

            public void setApplyNum(TyjgMemberPersonResponse response) {
                NewTyjgMemberPlayerActivity.this.dismissLoading();
                // A count of null, "" or "0" hides the badge, while for example "3" shows the text
                // "3".
                if (TextUtils.isEmpty(response.getApply_num()) || "0".equals(response.getApply_num())) {
                    applyNumView.setVisibility(View.GONE);
                } else {
                    applyNumView.setText(response.getApply_num());
                    applyNumView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadError(String errorMsg) {
                NewTyjgMemberPlayerActivity.this.dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                NewTyjgMemberPlayerActivity.this.dismissLoading();
            }
        };
        // The shared netOption is reset before this request's own params, URL and type are set.
        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.INSTITUTION_MEMBER_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberPersonResponse>>>() {
        };
        getData(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Android's RESULT_CANCELED value, which is also the default when the
        // opened screen sets no result.
        if (resultCode == 0) {
            loadNetData();
            RxBus.getDefault().post("EVENT_INSTITUTION_MANAGER_BM_REFRESH");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydjg_member_player;
    }
}
