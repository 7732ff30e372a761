/*
 * Manages a race's notices on one screen: a paged list plus title and content fields, used both to
 * publish a new notice and to edit an existing one. The mode field selects what saveNotice sends:
 * 1 publishes, 2 deletes and 3 edits, while at 0 it sends nothing. Tapping an item's edit child
 * copies its id, title and content into the fields and enters mode 3 until a successful save or
 * back. Tapping delete runs a one-off mode 2 request and then restores the previous mode and id.
 * Every successful save resets paging and reloads the list from the first page; nextPage and
 * firstGetTime carry paging state between loadNetData calls.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.SsggAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.SsggResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class SsggActivity extends BaseViewActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SsggAdapter noticeAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    // 1: publish a notice, 2: delete a notice, 3: edit a notice
    private int mode = 0;
    /**
     * Page to request next. At 0 the reply replaces the list; at any other value the reply is
     * appended.
     */
    private int nextPage = 0;
    private String raceId;
    /**
     * Id of the notice being edited or deleted, sent as nid.
     */
    private String noticeId;
    /**
     * Taken from each page reply and sent back as first_get_time on the next list request; starts
     * at 0.
     */
    private long firstGetTime;
    private InputMethodManager inputMethodManager;
    /**
     * Title and content from the last submit, read by saveNotice when it builds publish and edit
     * requests.
     */
    private String title;
    private String content;
    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected void beforeInitView() {
        raceId = getIntent().getStringExtra("id");
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.ssggs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBackClick();
            }
        });
        setRightText(getResources().getString(R.string.tj), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputMethodManager.hideSoftInputFromWindow(titleEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘

                title = titleEdit.getText().toString();
                content = contentEdit.getText().toString();
                // An empty title or empty content stops the submit before any request is made;
                // whitespace-only text still passes.
                if (title.equals("")) {
                    showMessage("公告标题不能为空");
                    return;
                }
                if (content.equals("")) {
                    showMessage("公告内容不能为空");
                    return;
                }

                // An edit in progress keeps mode 3, so the fields update that notice; any other
                // mode becomes a publish.
                if (mode == 3) {
                } else {
                    mode = 1;
                }
                saveNotice();

            }
        });

        titleEdit = (EditText) findViewById(R.id.title);
        contentEdit = (EditText) findViewById(R.id.content);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        noticeAdapter = new SsggAdapter();
        noticeAdapter.bindToRecyclerView(recyclerView);
        noticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ggitem_delete:
                        // The current mode and noticeId are saved, the request is sent with mode 2
                        // and this item's id, and then both are restored, so deleting one row
                        // while editing another keeps the edit going. This works because
                        // saveNotice reads mode and noticeId while building the request and keeps
                        // mode in savedMode for its callback.
                        int editMode = mode;
                        String editId = noticeId;
                        noticeId = ((InfoBean) adapter.getData().get(position)).id;
                        mode = 2;
                        saveNotice();
                        mode = editMode;
                        noticeId = editId;
                        break;

                    case R.id.ggitem_edit:
                        // Enters edit mode by storing this item's id and loading its title and
                        // content into the fields; the next submit sends them as an edit.
                        noticeId = ((InfoBean) adapter.getData().get(position)).id;
                        setTitle("修改公告");
                        titleEdit.setText(((InfoBean) adapter.getData().get(position)).title);
                        contentEdit.setText(((InfoBean) adapter.getData().get(position)).content);
                        mode = 3;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * While editing, back only leaves edit mode and restores the title, and the fields keep their
     * text; in any other mode it closes the screen.
     */
    public void OnBackClick() {
        inputMethodManager.hideSoftInputFromWindow(titleEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
        if (mode == 3) {
            setTitle(getResources().getString(R.string.ssggs));
            mode = 0;
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 0 so the reply replaces the list; load-more stays off until that reply
        // decides whether more pages exist.
        nextPage = 0;
        noticeAdapter.setEnableLoadMore(false);
        loadNetData();
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp cb = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object o) {
                showNotices((SsggResponse) o);
            }

            @Override
            public void onNetStart() {
            }

            public void showNotices(SsggResponse o) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                firstGetTime = o.getFirst_get_time();
                // Page 0 replaces the adapter data; later pages are appended and the pending
                // load-more is marked complete.
                if (nextPage == 0) {
                    noticeAdapter.setNewData(o.getList());
                } else {
                    noticeAdapter.addData(o.getList());
                    noticeAdapter.loadMoreComplete();
                }
                nextPage = o.getNext_page();
                // A page of fewer than 10 items is taken as the last one and load-more is turned
                // off. A full page installs a listener that calls loadNetData with the updated
                // nextPage. For example, a first reply of 10 items with next_page 1 lets a scroll
                // request p=1, and a following reply of 4 items ends paging.
                if (o.getList().size() < 10) {
                    noticeAdapter.setEnableLoadMore(false);
                } else {
                    BaseQuickAdapter.RequestLoadMoreListener listener = new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    noticeAdapter.setOnLoadMoreListener(listener, recyclerView);
                }
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

        };

        resetNetOption();
        // p and first_get_time come from the previous reply, or 0 before the first one; id is the
        // race.
        netOption.mParams.put("p", nextPage + "");
        netOption.mParams.put("first_get_time", firstGetTime + "");
        netOption.mParams.put("id", raceId);
        netOption.mUrl = ApiUrls.NOTICE_LIST;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<SsggResponse>>>() {
        };

        getData(cb);
    }

    /**
     * Builds a publish, delete or edit request from mode, title, content, raceId and noticeId;
     * with mode 0 or any other value it sends nothing. Mode is copied into savedMode first,
     * because the delete handler restores mode as soon as this call returns, before the reply
     * arrives.
     */
    private void saveNotice() {
        final int savedMode = mode;
        NetRequestCallbackImp cb = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object o) {
                onNoticeSaved((InfoBean) o);
            }

            // The parsed InfoBean is not used; follow-up work happens in onLoadSuccess(String).
            public void onNoticeSaved(InfoBean o) {
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                // Resets to page 0 so the reload below replaces the whole list and shows the
                // added, deleted or changed notice.
                nextPage = 0;
                switch (savedMode) {
                    case 0:
                        break;
                    // After a publish the fields are cleared for the next notice; after a delete
                    // they keep whatever is being edited.
                    case 1:
                        titleEdit.setText("");
                        contentEdit.setText("");
                        break;
                    case 2:
                        break;
                    // After an edit the fields are cleared, the title reverts and the next
                    // submit publishes.
                    case 3:
                        mode = 0;
                        setTitle("发布公告");
                        titleEdit.setText("");
                        contentEdit.setText("");
                        break;
                    default:
                        break;
                }
                loadNetData();
            }
        };

        resetNetOption();
        switch (mode) {
            case 1:
                // Publish sends the race as id, while the edit request below sends it as rid
                // together with nid.
                netOption.mParams.put("title", title);
                netOption.mParams.put("id", raceId);
                netOption.mParams.put("content", content);
                netOption.mUrl = ApiUrls.NOTICE_ADD;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
                };
                getData(cb);
                break;
            case 2:
                netOption.mParams.put("nid", noticeId);
                netOption.mUrl = ApiUrls.NOTICE_DELETE;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
                };
                getData(cb);
                break;
            case 3:
                netOption.mParams.put("rid", raceId);
                netOption.mParams.put("nid", noticeId);
                netOption.mParams.put("title", title);
                netOption.mParams.put("content", content);
                netOption.mUrl = ApiUrls.NOTICE_EDIT;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
                };
                getData(cb);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssgg;
    }
}
