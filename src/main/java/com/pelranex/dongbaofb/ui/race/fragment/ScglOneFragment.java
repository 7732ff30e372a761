/*
 * Shows a race's schedules, lets the user open one for editing or add a new one, and deletes the
 * ones selected in an edit mode. The list is fetched by loadData, which runs on pull-to-refresh,
 * when the add/edit screen returns with request code 1, and when the string "SCGL_REFRESH_EVENT"
 * is posted on the RxBus. The toolbar has two states: the add and delete icons, or the delete,
 * cancel and select-all texts with the adapter showing selection. Several handlers return to the
 * first state by setting the same five visibilities. A delete builds an id string from the
 * adapter's selection, sends it with the race id, and reloads the list on success.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.MyBaseMultiItemAdapter;
import com.pelranex.dongbaofb.adapter.ScglOneListAdapter;
import com.pelranex.dongbaofb.bean.ScglOneGroupBean;
import com.pelranex.dongbaofb.bean.ScglOneItemBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.ScglOneResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.race.activity.AddSCActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ScglOneFragment extends BaseViewFragment {



    /**
     * Read from the "race_id" argument in initViews. The list request sends it as "rid" and the
     * delete request sends it as "race_id".
     */
    private String raceId;
    // Comma-separated ids of the schedules selected for deletion
    private String scheduleIds="";
    private ImageView addButton,deleteButton;
    private TextView deleteText,cancelText,selectAllText;
    private RecyclerView recyclerView;
    private ScglOneListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    /**
     * initViews reads getArguments() without a null check, so the fragment expects to be created
     * here with the race id stored under "race_id".
     */
    public static ScglOneFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("race_id",id);
        ScglOneFragment fragment = new ScglOneFragment();
        fragment.setArguments(args);
        return fragment;
    }







    @Override
    protected void initViews() {

        raceId=getArguments().getString("race_id");

    }

    @Override
    protected void initView2(View view) {

        addButton=view.findViewById(R.id.scgl_add);
        deleteButton=view.findViewById(R.id.scgl_delete);
        deleteText=view.findViewById(R.id.delete);
        cancelText=view.findViewById(R.id.cancel);
        selectAllText=view.findViewById(R.id.all_select);
        refreshLayout = view.findViewById(R.id.course_schedule_swipe_refresh);
        // The fragment itself is the refresh listener, so a pull runs onRefresh below, which
        // leaves edit mode and reloads.
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.yundong_list);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        adapter = new ScglOneListAdapter(getContext());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnMultiItemClickListener(new MyBaseMultiItemAdapter.onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(MultiItemEntity sectionMultiEntity) {

                // Only entries of item type 1 open the editor; taps on entries of any other type
                // are ignored.
                if (sectionMultiEntity.getItemType() == 1){

                    ScglOneItemBean dataBean=(ScglOneItemBean)sectionMultiEntity;
                    Intent intent=new Intent(getActivity(), AddSCActivity.class);
                    Bundle bundle=new Bundle();
                    // The tapped schedule goes in serialized under "data" with is_add false, so
                    // the shared screen opens in edit mode. Request code 1 makes onActivityResult
                    // reload the list when it closes.
                    bundle.putSerializable("data",dataBean);
                    intent.putExtra("id",raceId);
                    intent.putExtra("is_add",false);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,1);

                }

            }
        });


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the same screen with is_add true and only the race id. It uses the same
                // request code 1, so returning also reloads.
                Intent intent=new Intent(getActivity(),AddSCActivity.class);
                intent.putExtra("id",raceId).putExtra("is_add",true);
                startActivityForResult(intent,1);

            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-empty selection the user is asked to confirm. With none, the fragment
                // leaves edit mode and shows a toast, and no request is sent.
                if (adapter.getSelectedItem().size()>0){

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // This builds the id string with a trailing comma. For example, ids 5
                            // and 9 give "5,9,". The string is reset before building, so each
                            // attempt sends only the current selection.
                            scheduleIds="";
                            for (int i = 0; i < adapter.getSelectedItem().size(); i++) {

                                // Each selected entry is cast to ScglOneItemBean, so the adapter's
                                // selection must hold only schedule items, as selectAll
                                // guarantees.
                                scheduleIds = scheduleIds+((ScglOneItemBean) adapter.getSelectedItem().get(i)).getId()+",";

                            }
                            // deleteSelected reads scheduleIds when it builds its request, so the
                            // string has to be complete before this call.
                            deleteSelected();

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    builder.setMessage("确定删除赛程？");
                    builder.create().show();

                }else {
                    // Same reset to the normal toolbar as cancel, a successful load and a
                    // successful delete.
                    adapter.hideDelete();
                    addButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteText.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    selectAllText.setVisibility(View.GONE);
                    showToast("未选择赛程");

                }



            }
        });

        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectAll();

            }
        });


        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves edit mode and restores the add and delete icons without sending anything.
                adapter.hideDelete();
                addButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                selectAllText.setVisibility(View.GONE);


            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Enters edit mode: the adapter shows its selection controls and the toolbar swaps
                // to the delete, cancel and select-all texts.
                adapter.showDelete();
                addButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.VISIBLE);
                selectAllText.setVisibility(View.VISIBLE);

            }
        });

        // The isRegistered check keeps a repeated call from registering this fragment twice. The
        // matching unregister is in onDestroyView.
        if(!RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().register(this);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view keeps a later bus event from running loadData
        // against destroyed views.
        if(RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives string events from the RxBus. ScglTwoFragment posts "SCGL_REFRESH_EVENT" after each
     * successful group action, so group changes reload these schedules. Any other string is
     * ignored.
     */
    @Subscribe
    public void onEventHandle(String name) {

        if ("SCGL_REFRESH_EVENT".equals(name)) {
            loadData();
        }
    }

    /**
     * Walks each group's round list rather than the top-level entries, and passes every type-1
     * round to the adapter as the whole new selection. Top-level entries that are not groups are
     * skipped. Example: two groups holding 3 and 2 type-1 rounds give a selection of 5.
     */
    private void selectAll() {

        List<ScglOneItemBean> selected=new ArrayList<>();
        List<MultiItemEntity> data=(List<MultiItemEntity>) adapter.getData();
        for (int i=0;i<data.size();i++){

            if (data.get(i) instanceof ScglOneGroupBean){

                for (int j=0;j<((ScglOneGroupBean)data.get(i)).getRound_list().size();j++){

                    if (((ScglOneGroupBean)data.get(i)).getRound_list().get(j).getItemType()==1){

                        selected.add(((ScglOneGroupBean)data.get(i)).getRound_list().get(j));

                    }

                }


            }

        }


        adapter.setSelectedItem(selected);



    }

    @Override
    public void onStartLoad() {

        super.onStartLoad();
        // If a load starts while edit mode is on, edit mode is left first, so new rows are not
        // shown beside stale selection controls.
        if (adapter.isEditMode()){

            adapter.hideDelete();
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            selectAllText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Hiding the controls and clearing the selection before the reload keeps selections of old
        // rows out of the new list.
        adapter.hideDelete();
        adapter.clearSelected();
        loadData();
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                bindResponse((ScglOneResponse)data);

            }



            public void bindResponse(ScglOneResponse response) {

                // Every successful load puts the toolbar back in normal mode, whatever mode it was
                // in before.
                addButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                selectAllText.setVisibility(View.GONE);

                adapter.loadMoreComplete();

                List<MultiItemEntity> beanList = new ArrayList<>();
                // Copies the response entries into a MultiItemEntity list. setNewData replaces the
                // adapter's rows instead of appending to them.
                for (int i = 0; i < response.getList().size(); i++) {

                    beanList.add(response.getList().get(i));

                }
                adapter.setNewData(beanList);


                // Each outcome of this callback (data, no data, error, message) dismisses the
                // loading indicator.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScglOneFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();

            }
        };

        resetRequestParams();
        // The list endpoint takes the race id under "rid", unlike the delete endpoint, which uses
        // "race_id".
        requestOption.mParams.put("rid", raceId);
        requestOption.mUrl = ApiUrls.RACE_SCHEDULE_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<ScglOneResponse>>>() {
        };

        request(callback);
    }

    /**
     * Sends scheduleIds with the race id. On success it shows the server message, leaves edit
     * mode, clears the selection and the ids, and reloads. On error or no data it only dismisses
     * loading, so edit mode and the selection stay as they were.
     */
    private void deleteSelected() {

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            // The data-carrying success is left empty; the message variant below handles the
            // result.
            @Override
            public void onLoadSuccess(Object data) {




            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                ScglOneFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                showToast(msg);

                adapter.hideDelete();
                adapter.clearSelected();
                // Clearing the ids on success keeps them from piling up across successful
                // deletes.
                scheduleIds="";
                addButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                selectAllText.setVisibility(View.GONE);
                loadData();

            }
        };

        resetRequestParams();
        requestOption.mParams.put("race_id", raceId);
        requestOption.mParams.put("schedule_id_str",scheduleIds);
        requestOption.mUrl = ApiUrls.DELETE_RACE_SCHEDULE;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reloads for request code 1 whatever the result code, so returning from the add or edit
        // screen always refreshes, even when nothing was saved.
        if (requestCode == 1) {

            loadData();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onImageLoadStart(View self) {
        super.onImageLoadStart(self);
        // Images are shown as circles, and the same drawable is used for the fallback, the
        // placeholder and errors.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scgl_one;
    }


}
