/*
 * Loads one institution's leader applications as pending, agreed and refused lists into three
 * RecyclerViews, with a count label for each. Each row's pass, refuse and delete controls open a
 * confirm dialog. Confirming posts to the audit or delete endpoint, and a success calls
 * loadNetData again, so all three lists and counts refresh. Both requests fill the inherited
 * netOption, so each one starts with resetNetOption.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.TyjgLeaderManageAdapter;
import com.pelranex.dongbaofb.bean.TyjgLeaderBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgLeaderResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

/**
 * 领队管理: an institution's leader applications, pending, passed and refused; pass, refuse or delete one.
 */
public class YdjgLeaderActivity extends BaseViewActivity {
    /**
     * Read from the "id" extra before initView and sent as institution_id with every request; it
     * is null if the extra is absent.
     */
    private String institutionId;
    private TyjgLeaderManageAdapter waitAdapter, passAdapter, refuseAdapter;

    @Override
    protected void beforeInitView() {
        institutionId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide the three lists and the three count labels that are looked up
        // below.
        return R.layout.activity_race_team_manage;
    }

    @Override
    protected void initView() {
        setTitle("领队管理");
        // loadNetData's success handler writes into these three fields, so they must be bound
        // before a response arrives.
        waitAdapter = bindList(R.id.ll_wait_verify, TyjgLeaderManageAdapter.WAIT_TYPE);
        passAdapter = bindList(R.id.ll_passed_verify, TyjgLeaderManageAdapter.PASS_TYPE);
        refuseAdapter = bindList(R.id.ll_refuse_verify, TyjgLeaderManageAdapter.REFUSE_TYPE);
    }

    private TyjgLeaderManageAdapter bindList(int listId, int type) {
        TyjgLeaderManageAdapter adapter = new TyjgLeaderManageAdapter(this, type);
        adapter.bindToRecyclerView((RecyclerView) findViewById(listId));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The id comes from the clicked row's bean. Views with other ids fall through the
                // switch and do nothing.
                String id = ((TyjgLeaderBean) quickAdapter.getItem(position)).getId();
                switch (view.getId()) {
                    case R.id.tv_passe:
                        // Pass and refuse share the audit URL and differ only in is_agree, "1" or
                        // "2". Delete uses its own URL and sends no is_agree.
                        confirm("确定通过申请？", ApiUrls.INSTITUTION_LEADER_AUDIT, id, "1");
                        break;
                    case R.id.tv_refuse:
                        confirm("确定拒绝申请？", ApiUrls.INSTITUTION_LEADER_AUDIT, id, "2");
                        break;
                    case R.id.iv_delete:
                        confirm("确定删除该领队？", ApiUrls.INSTITUTION_LEADER_DELETE, id, null);
                        break;
                }
            }
        });
        return adapter;
    }

    @Override
    public void loadNetData() {
        // onNetStart is left empty; every other outcome clears the loading indicator.
        NetRequestCallbackImp<TyjgLeaderResponse> callback = new NetRequestCallbackImp<TyjgLeaderResponse>() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(TyjgLeaderResponse data) {
                dismissLoading();
                // Each list is replaced wholesale with the server's array. The counts come from
                // the separate *_num fields, not from list sizes, and are turned into text by
                // concatenation with "".
                waitAdapter.setNewData(data.getPending());
                passAdapter.setNewData(data.getAgree());
                refuseAdapter.setNewData(data.getRefuse());
                ((TextView) findViewById(R.id.tv_wait_verify_num)).setText("" + data.getPending_num());
                ((TextView) findViewById(R.id.tv_passed_verify_num)).setText("" + data.getAgree_num());
                ((TextView) findViewById(R.id.tv_refuse_verify_num)).setText("" + data.getRefuse_num());
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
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
        // netOption is shared with the confirm request, which adds id and is_agree, so it is reset
        // before this request's own parameters go in.
        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mParams.put("model", "manage");
        netOption.mUrl = ApiUrls.institutionLeaderUrl;
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so fastjson
        // parses the payload as TyjgLeaderResponse nested in BaseData nested in BaseModel.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgLeaderResponse>>>() {
        };
        getData(callback);
    }

    /**
     * Asks first; a pass or refuse sends is_agree 1 or 2, a delete none. The lists reload afterwards.
     */
    private void confirm(String msg, final String url, final String id, final String isAgree) {
        // Cancel only closes the dialog; no request is sent unless the positive button is pressed.
        new AlertDialog.Builder(this).setMessage(msg).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A raw callback. Its typed success handler is empty, while the message
                        // form calls super and then reloads, so only a success triggers the
                        // refresh of all three lists and counts.
                        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
                            @Override
                            public void onNetStart() {
                            }

                            @Override
                            public void onLoadSuccess(Object data) {
                            }

                            @Override
                            public void onLoadSuccess(String msg) {
                                super.onLoadSuccess(msg);
                                loadNetData();
                            }

                            @Override
                            public void onLoadNoData() {
                                dismissLoading();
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
                        resetNetOption();
                        netOption.mParams.put("institution_id", institutionId);
                        netOption.mParams.put("id", id);
                        // Example: refuse sends institution_id, id and is_agree "2" to the audit
                        // URL, while delete sends only institution_id and id to the delete URL.
                        if (isAgree != null) netOption.mParams.put("is_agree", isAgree);
                        netOption.mUrl = url;
                        // No response type beyond BaseData is given, which matches the empty typed
                        // success handler.
                        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                        };
                        getData(callback);
                    }
                }).create().show();
    }
}
