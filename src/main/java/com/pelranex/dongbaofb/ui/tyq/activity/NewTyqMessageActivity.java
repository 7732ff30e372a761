/*
 * Shows the circle message screen, with rows for comments, supports and the user's own posts; the
 * first two carry badges with their counts. The counts are fetched from CIRCLE_MESSAGE_NUM on
 * every onResume, so they refresh after returning from any screen opened here. Each response
 * replaces messageNum, and initPageData then redraws both badges. A zero count hides its badge,
 * and a non-zero one is attached to its row with the number.
 */
package com.pelranex.dongbaofb.ui.tyq.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyqMessageNumBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import q.rorbin.badgeview.QBadgeView;

public class NewTyqMessageActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Set from the "data" extra before the views exist and replaced by each fetched result.
     * initPageData reads it only after a fetch.
     */
    private NewTyqMessageNumBean messageNum;
    /**
     * Created in initView but attached to a row only once its count is non-zero.
     */
    private QBadgeView comment_num, support_num;
    private TextView tvComment_num, tvSupport_num, qz_my_tz;
    private LinearLayout comment_layout, support_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tyq_message;
    }

    @Override
    protected void beforeInitView() {
        messageNum = (NewTyqMessageNumBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        setTitle("圈子消息");
        comment_num = new QBadgeView(this);
        support_num = new QBadgeView(this);
        tvComment_num = findViewById(R.id.qz_pl);
        tvComment_num.setOnClickListener(this);
        comment_layout = findViewById(R.id.qz_pl_layout);
        comment_layout.setOnClickListener(this);
        support_layout = findViewById(R.id.qz_dz_layout);
        support_layout.setOnClickListener(this);
        tvSupport_num = findViewById(R.id.qz_dz);
        tvSupport_num.setOnClickListener(this);
        qz_my_tz = findViewById(R.id.qz_my_tz);
        qz_my_tz.setOnClickListener(this);
    }

    private void initPageData() {
        if (messageNum != null) {
            // Example: comment_num 3 and support_num 0 put a badge reading 3 at the end of the
            // comment row, vertically centred, and hide the support badge.
            if (messageNum.comment_num != 0) {
                comment_num.bindTarget(comment_layout);
                comment_num.hide(false);
                comment_num.setBadgeTextSize(getResources().getDimension(R.dimen.text_size_microssss), false);
                comment_num.setShowShadow(false);
                comment_num.setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                comment_num.setGravityOffset(30, 0, true);
                comment_num.setBadgeNumber(messageNum.comment_num);
                // Tapping the badge opens the same comment list as tapping the row.
                comment_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(NewTyqMessageActivity.this, NewTyqMessageCommentActivity.class));
                    }
                });
            } else {
                comment_num.hide(true);
            }
            if (messageNum.support_num != 0) {
                support_num.bindTarget(support_layout);
                support_num.hide(false);
                support_num.setBadgeTextSize(getResources().getDimension(R.dimen.text_size_microssss), false);
                support_num.setShowShadow(false);
                support_num.setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                support_num.setGravityOffset(30, 0, true);
                support_num.setBadgeNumber(messageNum.support_num);
                support_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(NewTyqMessageActivity.this, NewTyqMessageDzActivity.class));
                    }
                });
            } else {
                support_num.hide(true);
            }
        }
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initView refreshes the counts each time the screen returns
        // to the front.
        super.onResume();
        loadMessageNum();
    }

    private void loadMessageNum() {
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object response) {
                handleMessageNum((NewTyqMessageNumBean) response);
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            // An empty reply shows the empty view and leaves the badges as they were.
            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            // The result is stored before initPageData so the badges are drawn from the fresh
            // counts.
            public void handleMessageNum(NewTyqMessageNumBean messageNum) {
                NewTyqMessageActivity.this.messageNum = messageNum;
                initPageData();
                dismissLoading();
            }

        };
        resetNetOption();
        netOption.mUrl = ApiUrls.CIRCLE_MESSAGE_NUM;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyqMessageNumBean>>>() {
        };
        getData(netRequestCallback);
    }

    @Override
    public void onClick(View v) {
        // Each label and its surrounding row open the same screen, so either tap works.
        switch (v.getId()) {
            case R.id.qz_pl:
                startActivity(new Intent(this, NewTyqMessageCommentActivity.class));
                break;
            case R.id.qz_dz:
                startActivity(new Intent(this, NewTyqMessageDzActivity.class));
                break;
            case R.id.qz_pl_layout:
                startActivity(new Intent(this, NewTyqMessageCommentActivity.class));
                break;
            case R.id.qz_dz_layout:
                startActivity(new Intent(this, NewTyqMessageDzActivity.class));
                break;
            case R.id.qz_my_tz:
                startActivity(new Intent(this, NewTyqMyNoteActivity.class));
                break;
        }
    }
}
