/*
 * Dialog fragment base that builds its Dialog from a subclass layout, binds views with ButterKnife
 * and adds sharing through ShareHelper. onCreateDialog runs the parent setup first, so the image
 * and request helpers exist before initData, initView and setupListeners run, in that order, on
 * the inflated view. Sharing opens either a share dialog or a share window around a given view.
 * Share completion codes become toasts.
 */
package com.pelranex.dongbaofb.ui.base.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.blankj.utilcode.util.ToastUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.ShareHelper;

public abstract class BaseViewDialogFragment extends BaseDialogFragment implements

        ShareHelper.Callback{
    private Unbinder unbinder;
    private ShareHelper shareHelper;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The returned dialog shows the subclass layout and uses the user_detail_card_dialog
        // window animation style.
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.user_detail_card_dialog;
        dialog.setContentView(view);
        // Binding comes before initData and initView so that ButterKnife fields are set when they
        // run. The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView(view);
        setupListeners();
        return dialog;
    }
    public void dismissLoading2() {
        // The host is cast to BaseViewActivity, so it must be one; a detached fragment skips the
        // call.
        if(getActivity()!=null) {
            ((BaseViewActivity) getActivity()).dismissLoading();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    protected abstract int getLayoutId();
    protected void initData() {
    }
    protected abstract void initView(View view);
    protected abstract void setupListeners() ;
    protected void share(View view) {
        share(view, false);
    }
    protected void share(View view,boolean isCut) {
        // The helper is built once and reused. A null view opens the share dialog; otherwise a
        // true isCut picks the full-screen window and a false one the wrap window.
        if (shareHelper == null)
            shareHelper = ShareHelper.instance(getActivity(),this);
        if (view == null) {
            shareHelper.showShareDialog();
        } else {
            if(isCut){
                shareHelper.showShareFullScreenWindow(view);
            }else
                shareHelper.showShareWarpWindow(view);
        }
    }
    @Override
    public BaseShareParam getShareContent(final ShareHelper shareHelper, SocializeMedia media) {
        // Returns no share content, so subclasses override this to supply it.
        return null;
    }

    @Override
    public void onShareStart(ShareHelper helper) {
    }

    @Override
    public void onDismiss(ShareHelper shareHelper) {
    }

    @Override
    public void onShareComplete(ShareHelper shareHelper, int resultCode) {
        // Code 200 toasts the success string and 202 the failure string; any other code shows
        // nothing.
        if(resultCode == 200) {
            ToastUtils.showShort(getString(R.string.bili_share_sdk_share_success));
        } else if(resultCode == 202) {
            ToastUtils.showShort(getString(R.string.bili_share_sdk_share_failed));
        }
    }
    protected ShareImage createShareImage(Bitmap bitmap){
        return new ShareImage(bitmap);
    }
    /**
     * Renders the view onto a white background in an ARGB_8888 bitmap of the view's current size.
     * The view must already be measured, because a width or height of 0 makes createBitmap throw.
     * layout() places it at (0,0) before drawing.
     */
    protected Bitmap captureView(View layout) {
        int w = layout.getWidth();
        int h = layout.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        layout.layout(0, 0, w, h);
        layout.draw(c);
        return bmp;
    }

}
