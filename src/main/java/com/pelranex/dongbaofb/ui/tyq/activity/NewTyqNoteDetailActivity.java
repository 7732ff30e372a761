/*
 * Shows one community note with its paged comment list, and lets the user like it, comment, reply,
 * copy or delete comments, delete the note and share it. initView reads either the whole note or
 * just its id from the intent and may seed a header item. loadNetData then issues one of three
 * requests, chosen by the shared requestType field, filling the inherited netOption before getData
 * or postData. Successful comments, likes and comment deletes set requestType and nextPage back to
 * zero, post a refresh string on RxBus and call loadNetData again, so the list reloads from page
 * zero. The adapter click callbacks store reply targets in fields that are read when the send
 * button fires.
 */
package com.pelranex.dongbaofb.ui.tyq.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqNoteDetailAdapter;
import com.pelranex.dongbaofb.bean.NewTyqNoteDetailBean;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqNoteDetailPlBean;
import com.pelranex.dongbaofb.bean.responseBean.NewTyqNoteDetailPlResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.ActionSheetDialog;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.ShareHelper;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that also receives the adapter's delete-note and comment tap callbacks, so every list
 * interaction routes back into the shared request state held here.
 */
public class NewTyqNoteDetailActivity extends BaseViewActivity implements View.OnClickListener, NewTyqNoteDetailAdapter.deleteOnClickListner, NewTyqNoteDetailAdapter.onItemClickListener {

    /**
     * Filled by getShareContent: %1$s takes the note's circle id and %2$s takes noteId.
     */
    private static String shareUrlTemplate = "http://wap.sportsapp.example/index.php/Home/Index/tiezi_content/circle_id/%1$s/note_id/%2$s";
    private ImageView backButton;
    private ImageView shareButton;
    private TextView commentCountView;
    private TextView supportCountView;
    private RecyclerView recyclerView;
    private NewTyqNoteDetailAdapter adapter;
    private LinearLayout bottomLayout;
    private EditText commentInput;
    private TextView sendButton;
    /**
     * Set from the "data" extra, or null when the screen is opened by id only. After a page-zero
     * rebuild in the detail callback it is replaced by the note that the response returned.
     */
    private TyqNoteListBean noteBean;
    /**
     * Sent as note_id by every note request. Taken from noteBean when present, otherwise from the
     * "id" extra.
     */
    private String noteId;
    private String commentId; //通过评论信息跳转进来,会获取到这条信息
    /**
     * Starts at 0 and is copied from each detail response, then sent back as first_get_time on the
     * next detail request.
     */
    private long firstGetTime;
    /**
     * Page sent as "p". Zero means the response replaces the list, and any other value means it is
     * appended. It is updated from response.next_page after each load and reset to zero after each
     * successful action.
     */
    private int nextPage = 0;
    /**
     * List handed to the adapter on page zero: one header item of type 2 followed by comment items
     * of type 1.
     */
    private List<NewTyqNoteDetailBean> dataList = new ArrayList<>();
    /**
     * Comments from the most recent detail response only, each wrapped as an item of type 1.
     */
    private List<NewTyqNoteDetailBean> commentList = new ArrayList<>();

    /**
     * 0:加载详情
     * 1:发表评论
     * 2:赞和取消赞
     */
    private int requestType = 0;
    /**
     * 0:评论帖子
     * 1:回复评论
     * 2:回复回复
     */
    private int replyType = 0;
    private InputMethodManager inputMethodManager;
    private boolean isFirstLoad = true; //是否是第一次加载
    private ActionSheetDialog actionSheet;
    private boolean isSending = false;
    /**
     * Reply targets stored by onMainClickListener or onChildClickListener and sent only when
     * replyType is not 0.
     */
    private String replyCommentId;
    private String replyFCommentId;

    @Override
    protected void initView() {
        // A null extra here selects the id-based path below, and the header item then waits for
        // the first response.
        noteBean = (TyqNoteListBean) getIntent().getSerializableExtra("data");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        backButton = (ImageView) findViewById(R.id.base_back);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.base_share);
        shareButton.setOnClickListener(this);
        commentCountView = (TextView) findViewById(R.id.tyq_list_xx);
        commentCountView.setOnClickListener(this);
        supportCountView = (TextView) findViewById(R.id.tyq_list_gz);
        supportCountView.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_item);
        bottomLayout.setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.fbzb);
        sendButton = (TextView) findViewById(R.id.fb);
        sendButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(this));
        adapter = new NewTyqNoteDetailAdapter(this);
        adapter.setOnCommentItemClickListener(this);
        adapter.setDeleteOnClickListner(this);
        adapter.bindToRecyclerView(recyclerView);

        // With a note passed in, the header item exists before any request, so the first response
        // only has to add comments.
        if (null != noteBean) {
            noteId = noteBean.getId();
            NewTyqNoteDetailBean bean = new NewTyqNoteDetailBean();
            bean.mData = noteBean;
            bean.mItemType = 2;
            dataList.add(bean);
        } else {
            // comment_id is present only when the screen is opened from a comment message. It is
            // later sent with every detail request and marks the header as a message detail.
            noteId = getIntent().getStringExtra("id");
            commentId = getIntent().getStringExtra("comment_id");
        }
    }

    @Override
    public void loadNetData() {

        //加载详情
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {

            @Override
            public void onLoadSuccess(Object data) {
                NewTyqNoteDetailPlResponse response = (NewTyqNoteDetailPlResponse) data;
                handleResponse(response);
            }

            private void handleResponse(NewTyqNoteDetailPlResponse response) {
                // Stored on every page so the following page request echoes the same value back to
                // the server.
                firstGetTime = response.first_get_time;
                // Counters and the like icon are refreshed only on page-zero responses. Later
                // pages leave them as shown.
                if (0 == nextPage) {
                    // An empty count is shown as "0" so the like toggle can later parse the text
                    // as an integer.
                    if (TextUtils.isEmpty(response.list.getComment_num())) {
                        commentCountView.setText("0");
                    } else {
                        commentCountView.setText(response.list.getComment_num());
                    }
                    if (TextUtils.isEmpty(response.list.getSupport_num())) {
                        supportCountView.setText("0");
                    } else {
                        supportCountView.setText(response.list.getSupport_num());
                    }

                    //未点赞,显示未选中时的效果
                    if (1 != response.list.getIs_support()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.dianzan_normal);
                        // setCompoundDrawables draws using the drawable's own bounds, so the
                        // bounds are set to its minimum size first or the icon would not appear
                        // sized.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        supportCountView.setCompoundDrawables(drawable, null, null, null);
                    } else if (1 == response.list.getIs_support()) {
                        //点赞了,显示选中状态
                        Drawable drawable = getResources().getDrawable(R.drawable.dianzan_pressed);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        supportCountView.setCompoundDrawables(drawable, null, null, null);
                    }
                }

                // Ends the footer's loading state from a load-more call and re-enables load more.
                // A short page disables it again below.
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);

                //非第一次加载时重新加载第一页 或者 没有帖子数据 的时候执行,清空掉原来放进去的数据
                if ((!isFirstLoad && 0 == nextPage) || (null == noteBean)) {
                    // Rebuilds the header when a reload returns to page zero after the first load,
                    // or while no note is known yet. For example, when opened by id, the first
                    // response builds the header from response.list; later reloads use the
                    // previous noteBean for the header and then store the new response.list in it.
                    dataList.clear();
                    // dataList is reassigned after clearing, so the list rebuilt here is a new
                    // object and not one handed to the adapter by an earlier setNewData.
                    dataList = new ArrayList<>();
                    NewTyqNoteDetailBean bean = new NewTyqNoteDetailBean();
                    if (null == noteBean) {
                        bean.mData = response.list;
                    } else {
                        bean.mData = noteBean;
                    }
                    bean.mItemType = 2;
                    // A non-empty comment id marks the header as opened from a message, and a null
                    // or empty one clears the mark.
                    if (!TextUtils.isEmpty(commentId)) {
                        bean.isNewTyqMessageDetail = true;
                    } else {
                        bean.isNewTyqMessageDetail = false;
                    }
                    dataList.add(bean);
                    noteBean = response.list;
                }

                // A new list is used per response instead of clearing, so each response
                // contributes only its own comments.
                if (commentList.size() > 0) {
                    commentList = new ArrayList<>();
                }
                for (int i = 0; i < response.list.new_circle_comment.size(); i++) {
                    NewTyqNoteDetailBean bean = new NewTyqNoteDetailBean();
                    bean.mPlData = response.list.new_circle_comment.get(i);
                    bean.mItemType = 1;
                    commentList.add(bean);
                }

                //如果是第一页加载,直接替换数据源,否则,添加进数据源
                if (0 == nextPage) {
                    // On page zero the header and the comments go to the adapter together through
                    // setNewData. Later pages append commentList only.
                    dataList.addAll(commentList);
                    adapter.setNewData(dataList);
                } else {
                    adapter.addData(commentList);
                }
                // Saved after the data is placed, so the page-zero check above still saw the page
                // just loaded.
                nextPage = response.next_page;

                //判断有没有下一页,没有的话直接做完成处理,否则设置上拉加载监听
                if (response.list.new_circle_comment.size() < 10) {
                    // Fewer than 10 comments is treated as the last page. For example, 7 comments
                    // disable load more, while 10 comments register the listener below.
                    adapter.setEnableLoadMore(false);
                } else {
                    // Load more calls loadNetData again with the current requestType and nextPage,
                    // which are 0 and the server's next page after a plain load.
                    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {

                        @Override
                        public void onLoadMoreRequested() {
                            loadNetData();
                        }
                    };
                    adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                }

                if (isFirstLoad) {
                    // Cleared after the first success so that later page-zero reloads take the
                    // header rebuild path above.
                    isFirstLoad = false;
                }

                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // An empty detail result closes the loading indicator and swaps in the empty view.
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                // On a failed page, load more is switched off and marked failed, and nextPage
                // keeps its value from the last successful page.
                adapter.setEnableLoadMore(false);
                adapter.loadMoreFail();
                adapter.loadMoreComplete();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Hands the request's Disposable to the base activity through addViewDisposable.
                addViewDisposable(disposable);
            }
        };

        //评论和点赞接口回调
        NetRequestCallbackImp replyNetRequestCallbackImp = new NetRequestCallbackImp() {

            // Left empty: these requests carry no body the screen needs, and results are handled
            // in the String overload.
            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                if (1 == requestType) {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The keyboard is hidden and the
                    // input bar closed before the text is cleared.
                    inputMethodManager.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 2);
                    if (bottomLayout.getVisibility() == View.VISIBLE) {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    commentInput.setText("");
                } else if (2 == requestType) {
                    // The server message decides the direction: one fixed message for removing a
                    // like and another for adding one. The shown count is parsed and shifted by
                    // one, so "12" becomes "11" or "13". Any other message leaves the icon and
                    // count alone.
                    if ("取消点赞成功".equals(msg)) {
                        Drawable drawable = getResources().getDrawable(R.drawable.dianzan_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        supportCountView.setCompoundDrawables(drawable, null, null, null);
                        supportCountView.setText((Integer.parseInt(supportCountView.getText() + "") - 1) + "");
                    } else if ("点赞成功".equals(msg)) {
                        Drawable drawable = getResources().getDrawable(R.drawable.dianzan_pressed);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        supportCountView.setCompoundDrawables(drawable, null, null, null);
                        supportCountView.setText((Integer.parseInt(supportCountView.getText() + "") + 1) + "");
                    }
                }
                // After either action the state goes back to a page-zero detail load. That reload
                // also rewrites both counters and the like icon from the server.
                RxBus.getDefault().post("TYQTZ_REFRESH");
                isSending = false;
                requestType = 0;
                nextPage = 0;
                loadNetData();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                // A failed post or toggle only clears the flags, so the send button works again.
                // Nothing is reloaded.
                dismissLoading();
                isSending = false;
                requestType = 0;
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        // requestType picks the call: 0 loads the detail page, 1 posts a comment, 2 toggles the
        // like. Each branch fills the shared netOption fields, so a branch that skips
        // resetNetOption keeps whatever params an earlier click left there.
        if (0 == requestType) {
            // Detail requests start from a reset netOption, so reply or like params from earlier
            // clicks are not sent with them.
            resetNetOption();
            netOption.mParams.put("p", nextPage + "");
            netOption.mParams.put("note_id", noteId + "");
            netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
            netOption.mParams.put("first_get_time", firstGetTime + "");
            // Only a screen opened from a comment message sends comment_id, and it is sent on
            // every page.
            if (!TextUtils.isEmpty(commentId)) {
                netOption.mParams.put("comment_id", commentId + "");
            }
            netOption.mUrl = ApiUrls.TYQ_NOTE_DETAIL;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyqNoteDetailPlResponse>>>() {
            };
            // Detail and like requests use getData. Only the comment post uses postData.
            getData(netRequestCallbackImp);
        } else if (requestType == 1) {
            // For a reply (replyType 1 or 2) the comment_id and f_comment_id stored by
            // onMainClickListener or onChildClickListener are put again after resetNetOption.
            resetNetOption();
            netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
            netOption.mParams.put("note_id", noteId + "");
            if (0 == replyType) {
                netOption.mParams.put("content", commentInput.getText() + "");
            } else {
                netOption.mParams.put("comment_id", replyCommentId);
                netOption.mParams.put("f_comment_id", replyFCommentId);
            }

            // The input text is URL-encoded with URLEncoder's platform-default charset before it
            // is sent.
            netOption.mParams.put("content", URLEncoder.encode(commentInput.getText().toString()));
            netOption.mUrl = ApiUrls.TYQ_NOTE_COMMENT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            postData(replyNetRequestCallbackImp);
        } else if (requestType == 2) {
            // Sends only uid, note_id, url and type. Whether the note becomes liked or unliked is
            // reported by the server message handled in the reply callback.
            netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
            netOption.mParams.put("note_id", noteId + "");
            netOption.mUrl = ApiUrls.NOTE_LIKE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            getData(replyNetRequestCallbackImp);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tyq_note_detail;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.base_share:
                // Sharing is ignored until a note is known, because getShareContent reads
                // noteBean's fields.
                if (null == noteBean) break;
                showShare(v);
                break;
            case R.id.tyq_list_xx:
                // Opens the input bar for a plain comment on the note. The request is sent only
                // when the send button is pressed.
                replyType = 0;
                bottomLayout.setVisibility(View.VISIBLE);
                commentInput.setHint(getString(R.string.ndhfdl));
                break;
            case R.id.tyq_list_gz:
                // requestType must be set before loadNetData because it selects the like branch
                // there. A refresh is also posted before the request is made.
                requestType = 2;
                RxBus.getDefault().post("TYQTZ_REFRESH");
                loadNetData();
                break;
            case R.id.bottom_item:
                // Tapping the input bar's own area while it is open closes it and hides the
                // keyboard.
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    inputMethodManager.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 2);
                }
                break;
            case R.id.fb:
                // isSending stops a second tap from posting the same comment twice. It is
                // cleared when the reply request succeeds or fails.
                if (isSending) return;
                // requestType is set before loadNetData so the comment branch is taken. isSending
                // is set right after the request is started.
                requestType = 1;
                loadNetData();
                isSending = true;
                break;
        }
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia type) {

        String url = String.format(shareUrlTemplate, noteBean.getCircle_id(), noteId);
        String title = null;
        String description = null;

        if (!TextUtils.isEmpty(noteBean.getContent())) {
            title = noteBean.getContent();
            description = noteBean.getContent();
        } else if (0 != noteBean.getImage_list().size()) {
            title = "分享图片";
            description = "分享图片" + "\r\n" + "(分享自球迷圈App)";
        }

        ShareParamWebPage shareParams = new ShareParamWebPage(title, description, url);
        shareParams.setThumb(defaultShareImage());
        // Copy and generic targets receive the bare URL as their content.
        if (type == SocializeMedia.COPY || type == SocializeMedia.GENERIC) {
            shareParams.setContent(url);
        }

        return shareParams;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back pressed while the input bar is open closes the bar and keyboard and returns false
        // without passing the key on, so the activity stays. Otherwise the key goes to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(), 2);
            return false;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onMainClickListener(final NewTyqNoteDetailPlBean comment) {
        // Tapping someone else's comment sets up a reply. Tapping your own opens copy/delete
        // instead. The reply ids are stored now and put again by the requestType 1 branch in
        // loadNetData when the send button is pressed.
        if (!UserSession.INSTANCE.getUid().equals(comment.getMid())) {
            //回复评论
            replyType = 1;
            commentInput.setHint("评论：回复" + comment.getName() + "的评论");
            bottomLayout.setVisibility(View.VISIBLE);

            // These puts last only until the next request. The comment branch of loadNetData
            // resets netOption and refills it from replyCommentId and replyFCommentId.
            resetNetOption();
            netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
            netOption.mParams.put("note_id", noteBean.getId() + "");
            netOption.mParams.put("comment_id", comment.getId() + "");
            netOption.mParams.put("f_comment_id", comment.getId() + "");
            // For a top-level comment, the comment id and the parent id are both this comment's
            // own id.
            replyCommentId = comment.getId() + "";
            replyFCommentId = comment.getId() + "";

        } else {
            //复制和删除
            actionSheet = new ActionSheetDialog.ActionSheetBuilder(this)
                .setCancelable(true)
                .setItems(R.array.copy_delete)
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow the order of R.array.copy_delete: 0 copies the text and
                        // 1 deletes the comment.
                        actionSheet.dismiss();
                        switch (position) {
                            case 0:
                                copyToClipboard(comment.getContent());
                                break;
                            case 1:
                                deleteComment(comment.getId());
                                break;
                        }
                    }
                })
                .build();
            actionSheet.show();
        }
    }

    @Override
    public void onMainLongClickListener(NewTyqNoteDetailPlBean comment) {
        // A long press copies at once without showing the copy/delete sheet.
        copyToClipboard(comment.getContent());
    }

    @Override
    public void onChildClickListener(final NewTyqNoteDetailPlBean.ChildCommentListBean child) {
        // A reply to a child comment sends the child's id as comment_id and its f_comment_id as
        // the parent. Tapping your own child comment opens copy/delete instead.
        if (!UserSession.INSTANCE.getUid().equals(child.getMid())) {
            //回复回复
            replyType = 2;
            bottomLayout.setVisibility(View.VISIBLE);
            commentInput.setHint("评论：回复" + child.getName() + "的评论");

            resetNetOption();
            netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
            netOption.mParams.put("note_id", noteBean.getId() + "");
            netOption.mParams.put("comment_id", child.getId() + "");
            netOption.mParams.put("f_comment_id", child.getF_comment_id() + "");
            replyCommentId = child.getId() + "";
            replyFCommentId = child.getF_comment_id() + "";
            // Uses the input text as it is at tap time. The send button later resets netOption and
            // puts the current text again.
            netOption.mParams.put("content", commentInput.getText() + "");
        } else {
            //复制和删除
            actionSheet = new ActionSheetDialog.ActionSheetBuilder(this)
                    .setCancelable(true)
                    .setItems(R.array.copy_delete)
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            actionSheet.dismiss();
                            switch (position) {
                                case 0:
                                    copyToClipboard(child.getContent());
                                    break;
                                case 1:
                                    deleteComment(child.getId());
                                    break;
                            }
                        }
                    })
                    .build();
            actionSheet.show();
        }
    }

    @Override
    public void onChildLongClickListener(NewTyqNoteDetailPlBean.ChildCommentListBean child) {
        copyToClipboard(child.getContent());
    }

    /**
     * 复制到剪切板
     */
    private void copyToClipboard(String copyContent) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip is plain text with a null label. A message is shown after it is placed on the
        // clipboard.
        ClipData clipData = ClipData.newPlainText(null, copyContent);
        clipboardManager.setPrimaryClip(clipData);
        showMessage("复制成功");
    }

    /**
     * 删除评论
     */
    private void deleteComment(String commentId) {
        // The parameter commentId shadows the field of the same name. The field that detail
        // requests send is not changed here.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {

            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                // After a deletion the screen reloads from page zero with a detail request and
                // posts a refresh string on RxBus.
                requestType = 0;
                nextPage = 0;
                RxBus.getDefault().post("TYQTZ_REFRESH");
                loadNetData();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
                // A failed deletion only hides the loading indicator, and the list stays as it
                // was.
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

        // Uses the shared netOption, so it is reset first to drop any reply or detail params left
        // there.
        resetNetOption();
        netOption.mParams.put("comment_id", commentId);
        netOption.mUrl = ApiUrls.TYQ_DELETE_COMMENT;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(netRequestCallbackImp);
    }

    @Override
    public void deleteOnClick(View v, final TyqNoteListBean note) {
        // Deleting a note asks for confirmation first. Only the positive button calls deleteNote,
        // and the negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("是否删除该帖子")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteNote(note);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /*删除帖子*/
    private void deleteNote(final TyqNoteListBean bean) {

        // A successful deletion posts a refresh string on RxBus and closes the screen, because the
        // note no longer exists.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                RxBus.getDefault().post("TYQTZ_REFRESH");
                finish();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void onLoadError(String msg) {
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
        // The id comes from the bean passed by the adapter, not from the noteId field.
        netOption.mParams.put("note_id", bean.getId());
        netOption.mUrl = ApiUrls.TYQ_DELETE_NOTE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(netRequestCallbackImp);
    }
}
