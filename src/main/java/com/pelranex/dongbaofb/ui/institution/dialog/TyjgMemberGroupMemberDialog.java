/*
 * Dialog that loads and lists a team's members in a three-column grid. The team id comes in
 * through the arguments bundle and is read in initData. initView sets up the grid and adapter.
 * setupListeners then sends the member request, and its callback fills the adapter, so the adapter
 * must exist before the response arrives. Every outcome of the request, whether success, no data
 * or error, ends the loading indicator; close and back simply dismiss.
 */
package com.pelranex.dongbaofb.ui.institution.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdItemTeamMemberAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TyjgMemberGroupMemberDialog extends BaseViewDialogFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;

    /**
     * Id of the team whose members are requested; read from the "team_id" argument.
     */
    private String teamId;
    /**
     * Created in initView and filled by the request callback; the callback expects it to be
     * non-null.
     */
    private YdzdItemTeamMemberAdapter adapter;

    /**
     * The team id is stored under "team_id", the key initData reads back.
     */
    public static TyjgMemberGroupMemberDialog newInstance(String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("team_id", teamId);
        TyjgMemberGroupMemberDialog memberGroupMemberDialog = new TyjgMemberGroupMemberDialog();
        memberGroupMemberDialog.setArguments(bundle);
        return memberGroupMemberDialog;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments, getArguments() returns null and this throws, so instances must come
        // from newInstance.
        teamId = getArguments().getString("team_id");
    }

    @Override
    protected void initView(View view) {
        mClose.setOnClickListener(this);
        mBackLayout.setOnClickListener(this);
        // Three members per row.
        mRecyclerView.setLayoutManager(new OwnGridLayoutManager(getActivity(), 3));
        adapter = new YdzdItemTeamMemberAdapter(getActivity());
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void setupListeners() {
        // The anonymous callback keeps a reference to this dialog so it can reach the adapter,
        // dismissLoading2 and addDisposable.
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object o) {
                InfoBean infoBean = (InfoBean) o;
                showMembers(infoBean);
            }

            public void showMembers(InfoBean infoBean) {
                dismissLoading2();
                // Admins are added first and regular members after them, so admins head the grid.
                // A null list is skipped, and if both are null the adapter gets an empty list.
                List all = new ArrayList<>();
                if (infoBean.member_admin != null) {
                    all.addAll(infoBean.member_admin);
                }
                if (infoBean.member_normal != null) {
                    all.addAll(infoBean.member_normal);
                }
                // setNewData replaces whatever the adapter held before, so a repeated response
                // does not duplicate members.
                adapter.setNewData(all);
            }

            @Override
            public void onLoadNoData() {
                // No data and error both only hide the loading indicator, leaving the grid empty
                // or unchanged without a message.
                dismissLoading2();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading2();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Hands the request's subscription to the dialog through addDisposable.
                TyjgMemberGroupMemberDialog.this.addDisposable(disposable);
            }
        };
        // Reset first so parameters, URL or type from an earlier request on the shared
        // requestOption do not leak into this one.
        resetRequestParams();
        requestOption.mParams.put("model", "member");
        requestOption.mParams.put("id", teamId);
        requestOption.mUrl = ApiUrls.TEAM_MEMBER;
        // Tells the parser the response shape; onLoadSuccess casts the delivered object to
        // InfoBean and throws ClassCastException if it is anything else.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        request(netRequestCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_group_member;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;

            // The back area behaves exactly like the close button.
            case R.id.back_layout:
                dismiss();
                break;
        }
    }
}
