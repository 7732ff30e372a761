/*
 * Edits a race's introduction text in a rich text editor. The current text is loaded when the
 * screen opens, and the editor's content is saved when the title-bar text is tapped. The mode
 * field switches loadNetData between fetching (0, getData with "id") and saving (1, postData with
 * "rid" and "content"). onClick fills content and sets mode to 1 before calling loadNetData again,
 * and the message-only success callback finishes the activity only in mode 1. Loaded text gets a
 * leading full-width double-space indent, which onClick strips before saving.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.sendtion.xrichtext.RichTextEditor;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 功能: 赛事介绍管理
 */
public class SsjsglOneActivity extends BaseViewActivity implements View.OnClickListener, RichTextEditor.OnRtImageDeleteListener {

    private RichTextEditor contentEditor;
    private String itemId;
    private InputMethodManager inputManager;
    /**
     * 0 means fetch the introduction and 1 means save it. It is set to 1 only in onClick and is
     * never reset.
     */
    private int mode = 0;
    /**
     * Editor text collected in onClick. The save request reads it as "content".
     */
    private String content;

    @Override
    protected void beforeInitView() {
        Intent intent = this.getIntent();
        itemId = intent.getStringExtra("id");
    }

    @Override
    protected void initView() {
        inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        setTitle(getResources().getString(R.string.ssjsgl));
        setRightText(getResources().getString(R.string.tj), this);
        contentEditor = (RichTextEditor) findViewById(R.id.content);
    }

    @Override
    public void onDeleteImage(String url) {

    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                // Mode 0 parses the response as a single InfoBean, so the success data is cast to
                // that type.
                showContent((InfoBean) data);
            }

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
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String msg) {
                // A message-only success hides the loader. After a save (mode 1), it also closes
                // the screen.
                super.onLoadSuccess(msg);
                dismissLoading();
                if (mode == 1)
                    finish();
            }
        };

        resetNetOption();
        switch (mode) {
            case 0:
                netOption.mParams.put("id", itemId);
                netOption.mUrl = ApiUrls.RACE_INTRO;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
                };
                getData(callback);
                break;
            case 1:
                netOption.mParams.put("rid", itemId);
                netOption.mParams.put("content", content);
                netOption.mUrl = ApiUrls.RACE_INTRO_SAVE;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
                };
                postData(callback);
                break;
        }

    }

    public void showContent(InfoBean data) {
        // A null content leaves the editor as it is. Otherwise the editor is cleared and holds one
        // text block: the fetched text prefixed with two full-width spaces.
        if (data.content != null) {
            contentEditor.clearAllLayout();
            contentEditor.addEditTextAtIndex(contentEditor.getLastIndex(), "　　" + data.content);
        }
        dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssjsgl_one;
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar text sends anything. The keyboard is hidden before the content is
        // read.
        if (v.getId() == R.id.right_txt) {
            inputManager.hideSoftInputFromWindow(contentEditor.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
            content = initPageData();
            // The indent added on load is taken off again, so it is not saved back.
            if (content.startsWith("　　")) content = content.substring(2);
            if (content.equals("")) {
                showMessage("简介未填");
                return;
            }
            mode = 1;
            loadNetData();
        }
    }

    /**
     * 获取编辑器内容
     *
     */
    private String initPageData() {
        // Joins the editor's blocks in order, with text as is and images as <img src="..."/> tags.
        // For example, text "A", then image "p.jpg", then text "B" gives A<img src="p.jpg"/>B.
        List<RichTextEditor.EditData> editList = contentEditor.buildEditData();
        StringBuffer sb = new StringBuffer();
        for (RichTextEditor.EditData itemBean : editList) {
            if (itemBean.inputStr != null) {
                sb.append(itemBean.inputStr);
            } else if (itemBean.imagePath != null) {
                sb.append("<img src=\"").append(itemBean.imagePath).append("\"/>");
            }
        }
        return sb.toString();
    }
}
