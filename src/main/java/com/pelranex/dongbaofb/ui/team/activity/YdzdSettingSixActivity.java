/*
 * Shows a team's game list with paging and pull-to-refresh, and lets the user add, edit or
 * bulk-delete games. loadNetData requests one page using the team id, the page number and
 * first_get_time. Page 0 replaces the list and any later page is appended; the server's next_page
 * becomes the following page number. In delete mode the checkboxes collected through addCheck
 * become visible, and each one the user checks is kept in all. Confirming joins their tags into
 * ids and calls deleteGames, which on success leaves delete mode and reloads from page 0, as a
 * result code of 1 from the add/edit screen also does.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdSettingSixAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.YdzdSettingSixResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class YdzdSettingSixActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener, YdzdSettingSixAdapter.onCheckAddListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private YdzdSettingSixAdapter adapter;
    private MTeamBean team;
    /**
     * Sent as "p". The value 0 marks the first page, so the response replaces the list instead of
     * being appended. After each load it is overwritten with the server's next_page.
     */
    private int page = 0;
    private ImageView addButton, deleteButton;
    /**
     * Every checkbox the adapter hands over through addCheck. These are used only to show or hide
     * the boxes when entering or leaving delete mode, and the list is emptied after a delete or an
     * add/edit result.
     */
    private List<CheckBox> chks = new ArrayList<>();
    private TextView del;
    /**
     * The checkboxes currently checked, whose tags are the game ids to delete. Unchecking a box
     * removes every entry with the same tag.
     */
    private List<CheckBox> all = new ArrayList<>();
    /**
     * A comma-joined id list such as "12,15,", built afresh from the checked boxes for each delete.
     */
    private String ids = "";
    /**
     * Echoed back as first_get_time on the next request after each response. It starts at 0 and a
     * refresh does not reset it.
     */
    private long firstGetTime = 0;

    @Override
    protected void beforeInitView() {
        // The team must arrive under "ARG_TEAM_BEAN". Its id goes into every request, and the bean
        // is forwarded to the add/edit screen.
        team = (MTeamBean) getIntent().getSerializableExtra("ARG_TEAM_BEAN");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_six;
    }
    @Override
    protected void initView() {
        addButton = findViewById(R.id.ydzd_setting_six_add);
        deleteButton = findViewById(R.id.ydzd_setting_six_delete);
        del = findViewById(R.id.delete);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses request code 1 and is_add true. onActivityResult reloads only on result
                // code 1, which the add screen returns after a successful save.
                startActivityForResult(new Intent(YdzdSettingSixActivity.this, YdzdSettingSixAddActivity.class).putExtra("ARG_TEAM_BEAN", team).putExtra("is_add", true), 1);

            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With at least one box checked, a confirmation dialog is shown. With none
                // checked, the screen leaves delete mode: the boxes are hidden, add and delete
                // come back, and the confirm text is hidden.
                if (all.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(YdzdSettingSixActivity.this);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cleared first so ids from an earlier delete are not carried over.
                            // For example, boxes tagged 12 and 15 give "12,15," with a trailing
                            // comma.
                            ids = "";
                            for (int i = 0; i < all.size(); i++) {
                                ids = ids + all.get(i).getTag().toString() + ",";
                            }
                            deleteGames();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
                    builder.setMessage("确定删除赛程？");
                    builder.create().show();
                } else {
                    for (int i = 0; i < chks.size(); i++) {

                        chks.get(i).setVisibility(View.GONE);
                    }
                    addButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    del.setVisibility(View.GONE);
                    showMessage("未选择赛程");
                }

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters delete mode: reveals every registered checkbox and swaps the add/delete
                // icons for the confirm text.
                for (int i = 0; i < chks.size(); i++) {
                    chks.get(i).setVisibility(View.VISIBLE);
                }
                addButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                del.setVisibility(View.VISIBLE);
            }
        });
        swipeRefresh = findViewById(R.id.swipe_refresh);

        swipeRefresh.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));

        adapter = new YdzdSettingSixAdapter(this);
        adapter.setOnCheckAddListener(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                Intent intent = new Intent();
                intent.setClass(YdzdSettingSixActivity.this, YdzdSettingSixAddActivity.class);

                Bundle bundle = new Bundle();
                // The tapped game is passed as "info" with is_add false, so the same add screen
                // opens in edit mode and returns through request code 1.
                bundle.putSerializable("info", (InfoBean) adapter.getItem(i));
                bundle.putSerializable("ARG_TEAM_BEAN", team);
                bundle.putBoolean("is_add", false);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only clicks on the checkbox child count. A checked box is appended, and an
                // unchecked one is removed by tag; j-- keeps the index on the element that shifted
                // into the removed slot.
                if (view.getId() == R.id.check) {
                    CheckBox checkBox = (CheckBox) view;
                    if (checkBox.isChecked()) {
                        all.add(checkBox);
                    } else {
                        for (int j = 0; j < all.size(); j++) {
                            if (all.get(j).getTag().toString().equals(checkBox.getTag().toString()))
                                all.remove(j--);
                        }

                    }
                }
            }
        });

    }

    public void OnBackClick(View view) {
        finish();
    }
    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onLoadSuccess(Object data) {
                handleResponse((YdzdSettingSixResponse) data);
            }

            public void handleResponse(YdzdSettingSixResponse response) {
                // Stored so the next page request sends the same first_get_time back.
                firstGetTime=response.getFirst_get_time();
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                // A page of 0 means refresh, initial load or reload after a change, so the old
                // rows are replaced.
                if(page==0){
                    adapter.setNewData(response.getList());
                }else {
                    adapter.addData(response.getList());
                }
                page=response.getNext_page();
                // A page shorter than 10 items ends paging. For example, 7 items turn load-more
                // off, while 10 items register a listener that calls loadNetData with the page
                // just taken from next_page.
                if (response.getList().size() < 10) {
                    //如果不够一页,显示没有更多数据布局
                    adapter.setEnableLoadMore(false);
                } else {
                    //运用设置上拉加载更多,通过RecyclerView设置UI线程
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
            public void onLoadError(String msg) {
                dismissLoading();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                swipeRefresh.setRefreshing(false);
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }
        };
        // Called before netOption is filled, because loadNetData and deleteGames both build their
        // request in the same netOption.
        resetNetOption();
        netOption.mParams.put("team_id", team.getId());
        netOption.mParams.put("p",""+page);
        netOption.mParams.put("first_get_time",""+firstGetTime);
        netOption.mUrl = ApiUrls.TEAM_GAME_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<YdzdSettingSixResponse>>>() {
        };
        getData(callback);
    }

    private void deleteGames() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                all = new ArrayList<>();
                chks = new ArrayList<>();
                addButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                del.setVisibility(View.GONE);
                page=0;
                loadNetData();
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        netOption.mParams.put("team_id", team.getId());
        // The trailing-comma id list built when the delete was confirmed.
        netOption.mParams.put("team_game_id_string", ids);
        netOption.mUrl = ApiUrls.TEAM_GAME_DELETE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. The add screen returns 1 after a
        // save, and the list then reloads from the first page.
        if (resultCode == 1) {
            chks = new ArrayList<>();
            page=0;
            loadNetData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onRefresh() {
        page=0;
        // Turns load-more off while page 0 reloads; handleResponse registers the listener again
        // when a full page comes back.
        adapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    public void addCheck(CheckBox checkBox) {
        // Called by the adapter for each checkbox it reports, so delete mode can toggle them all.
        chks.add(checkBox);
    }
}
