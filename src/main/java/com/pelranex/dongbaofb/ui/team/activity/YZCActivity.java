/*
 * Lists a team's temporary members in a paged, pull-to-refresh list and lets the user add one
 * through a dialog. The page field is shared state: loadNetData sends it, each response replaces
 * it with the server's next page, and a refresh or a successful add sets it back to 0, so the next
 * response replaces the list instead of appending. Before posting, an add checks for a nickname,
 * an 11-character phone number and a shirt number.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YZCAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TeamTemporaryMemberResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class YZCActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private YZCAdapter adapter;
    private String teamId;
    /**
     * The page to request next. A value of 0 makes the response replace the adapter data; any
     * other value appends to it.
     */
    private int page = 0;
    /**
     * Built once, on first use, and reused after that. Its input fields are cleared every time it
     * is shown.
     */
    private Dialog dialog;

    private TextView nicknameInput, phoneInput, numberInput;

    @Override
    protected void beforeInitView() {
        // The team id comes from the "team_id" extra that the member-management screen sets.
        teamId = getIntent().getStringExtra("team_id");
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.dyyzc));
        // The right title icon uses this activity as its listener and opens the add dialog.
        setRightImg(R.drawable.add, this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new YZCAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp<TeamTemporaryMemberResponse> callback = new NetRequestCallbackImp<TeamTemporaryMemberResponse>() {
            @Override
            public void onLoadSuccess(TeamTemporaryMemberResponse data) {
                adapter.loadMoreComplete();
                dismissLoading();
                refreshLayout.setRefreshing(false);
                // Example: after a refresh, page is 0 and the list is replaced. If the server then
                // returns next_page 1, the next load-more sends p=1 and appends the results.
                if (page == 0)
                    adapter.setNewData(data.getList());
                else
                    adapter.addData(data.getList());
                page = data.getNext_page();
                // Fewer than 10 items is treated as the last page: load-more is turned off, and an
                // empty adapter shows the empty view. A full page of 10 registers the load-more
                // listener again, and that listener calls loadNetData with the updated page.
                if (data.getList().size() < 10) {
                    adapter.setEnableLoadMore(false);
                    if (adapter.getData().size() == 0)
                        showEmptyView();
                } else {
                    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    adapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
                }
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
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
        netOption.mParams.put("team_id", teamId);
        // The page is sent as the string parameter p.
        netOption.mParams.put("p", page + "");
        netOption.mUrl = ApiUrls.TEMPORARY_MEMBER_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<TeamTemporaryMemberResponse>>>() {
        };
        getData(callback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_img:
                showAddDialog();
                break;
            case R.id.yzc_add:
                // The dialog closes before validation. A failed check shows a message, and
                // reopening the dialog clears what was typed.
                dialog.dismiss();
                if (validateForm()) {
                    addMember();
                }
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, showing a message for it. The
     * phone check counts characters only, so any 11 characters pass.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(nicknameInput.getText())) {
            showMessage("请填写昵称");
            nicknameInput.setFocusable(true);
            return false;
        }
        if (TextUtils.isEmpty(phoneInput.getText())) {
            showMessage("请填写手机号");
            phoneInput.setFocusable(true);
            return false;
        }
        if (phoneInput.getText().length() != 11) {
            showMessage("请填写正确的手机号");
            phoneInput.setFocusable(true);
            return false;
        }
        if (TextUtils.isEmpty(numberInput.getText())) {
            showMessage("请填写球衣号");
            numberInput.setFocusable(true);
            return false;
        }
        return true;
    }

    private void addMember() {
        // Shows a loading message, then posts the form values; the phone number is sent as
        // username.
        showLoading("正在添加");
        NetRequestCallbackImp<BaseData> callback = new NetRequestCallbackImp<BaseData>() {
            @Override
            public void onLoadSuccess(BaseData data) {
            }

            @Override
            public void onLoadError(String errorMsg) {
                // On failure the list is reloaded using the current page value.
                loadNetData();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                // Success resets paging, so the reload replaces the list starting from the first
                // page, where the new member can appear.
                page = 0;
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
        netOption.mParams.put("team_id", teamId);
        netOption.mParams.put("nickname", nicknameInput.getText() + "");
        netOption.mParams.put("username", phoneInput.getText() + "");
        netOption.mParams.put("number", numberInput.getText() + "");
        netOption.mUrl = ApiUrls.ADD_TEMPORARY_MEMBER;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    private void showAddDialog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_yzc_add, null);
            nicknameInput = (TextView) view.findViewById(R.id.nickname);
            phoneInput = (TextView) view.findViewById(R.id.phone);
            numberInput = (TextView) view.findViewById(R.id.num);
            ((Button) view.findViewById(R.id.yzc_add)).setOnClickListener(this);
            builder.setView(view);
            dialog = builder.create();
        }
        // Cleared on every show so that an earlier entry does not carry over into a new add.
        if (nicknameInput != null)
            nicknameInput.setText("");
        if (phoneInput != null)
            phoneInput.setText("");
        if (numberInput != null)
            numberInput.setText("");
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 0 and disables load-more until the response decides whether
        // another page exists.
        page = 0;
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yzc;
    }
}
