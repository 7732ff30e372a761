/*
 * Shows the referee list for one race, identified by the "id" extra, and lets the user delete
 * selected referees or open SscpglAddActivity to add new ones. One loadNetData method serves both
 * the list request and the delete request, chosen by the mode field, and one callback handles both
 * replies. After a delete succeeds, the callback restores the normal toolbar, clears the
 * selection, sets mode back to 0 and reloads the list. The normal state (add and delete icons) and
 * the delete state (submit and cancel texts) are switched by swapping the visibility of these four
 * controls, kept in step with the adapter's showDelete and hideDelete.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.SscpglAdapter;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SscpglActivity extends BaseViewActivity {

    private TextView accountView;
    private ImageView addButton;
    private ImageView deleteButton;
    private TextView submitButton;
    private TextView cancelButton;
    private RecyclerView recyclerView;
    private SscpglAdapter adapter;
    // 0: load the referee list, 1: delete the selected referees
    private int mode = 0;
    /**
     * Race id from the launching intent, sent as race_id with every request and passed on to
     * SscpglAddActivity.
     */
    private String raceId = "";
    /**
     * Mids of the selected referees, joined in the delete confirmation and sent as mid_str; each
     * id is followed by a comma, so mids 3 and 7 give "3,7,".
     */
    private String selectedMids = "";

    @Override
    protected void beforeInitView() {
        // If the extra is absent, getStringExtra returns null and replaces the empty default.
        raceId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {

        accountView = (TextView) findViewById(R.id.account);
        addButton = (ImageView) findViewById(R.id.sscpgl_add);
        deleteButton = (ImageView) findViewById(R.id.sscpgl_delete);
        submitButton = (TextView) findViewById(R.id.sscpgl_submit);
        cancelButton = (TextView) findViewById(R.id.sscpgl_cancel);

        // loadNetData reads mode to choose between listing and deleting, so starting at 0 makes a
        // load fetch the list.
        mode = 0;
        accountView.setText("0");

        adapter = new SscpglAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * A visible submit button is how delete mode is detected; in that state back only leaves
     * delete mode instead of closing the screen.
     */
    public void OnBackClick(View view) {
        if (submitButton.getVisibility() == View.VISIBLE) {
            adapter.hideDelete();
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the refresh event after the system back, so any RxBus subscriber listening for
        // this string can reload.
        RxBus.getDefault().post("EVENT_RACE_REFRESH");
    }

    /**
     * Submit handler of delete mode. With at least one selection it asks for confirmation, and
     * only on confirm does it build selectedMids, set mode 1 and send the delete. With nothing
     * selected it leaves delete mode and shows a no-selection message.
     */
    public void OnDeletesClick(View view) {
        if (adapter.getSelectedItems().size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Reset before joining, so ids from an earlier delete are not carried into
                    // this one.
                    selectedMids = "";
                    for (int i = 0; i < adapter.getSelectedItems().size(); i++) {
                        selectedMids = selectedMids + adapter.getSelectedItems().get(i).getMid() + ",";
                    }
                    // Mode must be set before loadNetData, which reads it to pick the delete URL
                    // and add mid_str.
                    mode = 1;
                    loadNetData();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setMessage("确定删除裁判？");
            builder.create().show();
        } else {
            adapter.hideDelete();
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            showMessage("未选择裁判");
        }
    }

    public void OnAddClick(View view) {
        // Request code 0; when this screen returns, onActivityResult reloads the list on
        // RESULT_CANCELED.
        startActivityForResult(new Intent(this, SscpglAddActivity.class).putExtra("id", raceId), 0);
    }

    public void OnDeleteClick(View view) {
        adapter.showDelete();
        addButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void OnCancelClick(View view) {
        adapter.hideDelete();
        addButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp cb = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object o) {
                showMembers((List<MemberBean>) o);
            }

            public void showMembers(List<MemberBean> list) {
                // A null or empty list leaves the adapter's existing rows in place; only the
                // loading view is dismissed.
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                }
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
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
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();

                // An empty list is shown through this text reply: the adapter is cleared and the
                // empty view shown, since showMembers ignores empty lists.
                if("无裁判数据".equals(s)){
                    showEmptyView();
                    adapter.setNewData(null);
                }

                // Only a delete reply reaches here with mode 1. Resetting mode to 0 before calling
                // loadNetData makes that call a list request, and because a list reply leaves mode
                // at 0 the reload does not repeat.
                if (mode != 0) {
                    addButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    adapter.clearSelected();
                    adapter.hideDelete();
                    mode = 0;
                    loadNetData();
                }
            }
        };

        resetNetOption();
        // race_id is sent by both the list and the delete request; mid_str is added only for
        // deletes.
        netOption.mParams.put("race_id", raceId);
        switch (mode) {
            case 0:
                netOption.mUrl = ApiUrls.REFEREE_LIST;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<MemberBean>>>>() {
                };
                getData(cb);
                break;
            case 1:
                netOption.mParams.put("mid_str", selectedMids);
                netOption.mUrl = ApiUrls.REFEREE_DELETE;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                getData(cb);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            mode = 0;
            loadNetData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sscpgl;
    }
}
