/*
 * Lets the user pick one institution from the children of a parent and returns it to the caller.
 * The extra choose_institution_type selects the title and whether a parent id is sent: 3 or 4 send
 * up_institution_id, and 5 sends none. loadNetData queries the child-list endpoint, and
 * handleResponse fills the adapter with the returned child list. A tap finishes with result code
 * 100 and the chosen item under "data".
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.InstitutionChooseAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.InstitutionChooseResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class InstitutionChooseActivity extends BaseViewActivity {
    private RecyclerView recyclerView;
    private InstitutionChooseAdapter adapter;
    /**
     * Falls back to 3 when the caller passes no choose_institution_type extra.
     */
    private int chooseType;
    private String upInstitutionId;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        chooseType = getIntent().getIntExtra("choose_institution_type", 3);
        upInstitutionId = getIntent().getStringExtra("up_institution_id");
    }

    @Override
    protected void initView() {

        // 3: city level, 4: county level, 5: province level
        switch (chooseType) {
            // Any value other than 3, 4 or 5 matches no case, so setTitle is never called here.
            case 3:
                setTitle("选择市级机构");
                break;
            case 4:
                setTitle("选择县级机构");
                break;
            case 5:
                setTitle("选择省级机构");
                break;
        }

        // Unlike the team choosers, the list is looked up with findViewById and no refresh
        // listener is attached, so this screen has no pull-to-refresh.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new InstitutionChooseAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads from the field adapter; the listener's adapter parameter shadows it.
                bundle.putSerializable("data",InstitutionChooseActivity.this.adapter.getItem(position));
                intent.putExtras(bundle);
                // The caller has to check for result code 100 rather than RESULT_OK.
                setResult(100,intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_choose;
    }

    @Override
    public void loadNetData() {
        super.loadNetData();
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object object) {
                // The cast holds only if getData delivers the InstitutionChooseResponse nested in
                // the TypeReference below.
                InstitutionChooseResponse response = (InstitutionChooseResponse) object;
                handleResponse(response);
            }

            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // Unlike the team choosers, this path does not touch the adapter's data.
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }
        };
        resetNetOption();
        // Province level has no parent institution
        if (5 != chooseType) {
            // For example, type 3 or 4 sends the parent's id, and type 5 sends no institution_id
            // at all. If the extra is missing for type 3 or 4, null is put as the value.
            netOption.mParams.put("institution_id", upInstitutionId);
        }
        netOption.mUrl = ApiUrls.INSTITUTION_CHILD_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InstitutionChooseResponse>>>(){};
        getData(callbackImp);
    }

    public void handleResponse(InstitutionChooseResponse response) {
        // The emptiness check reads the adapter after setNewData, so a successful response with an
        // empty child list still shows the empty view.
        adapter.setNewData(response.getChild_list());
        if (adapter.getData().size() == 0) {
            showEmptyView();
        }
        dismissLoading();
    }
}
