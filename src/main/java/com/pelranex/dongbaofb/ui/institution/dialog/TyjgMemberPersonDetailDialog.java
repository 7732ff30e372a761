/*
 * Shows a member's profile card in a dialog and lets the user share a screenshot of it as an
 * image. The bean goes into the fragment arguments in newInstance, initData reads it back, and
 * initView fills the avatar, name, area, position and affiliation from it. Here the footer layout
 * itself starts sharing: it switches the card into share mode, calls share(view), and
 * getShareContent captures mShareContent. onShareComplete and onDismiss restore the normal layout.
 */
package com.pelranex.dongbaofb.ui.institution.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberPersonBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;
import com.pelranex.dongbaofb.utils.QRCodeUtils;
import com.pelranex.dongbaofb.utils.ShareHelper;

public class TyjgMemberPersonDetailDialog extends BaseViewDialogFragment implements View.OnClickListener{

    /**
     * Stores the bean under "data", the same key initData reads, so it survives fragment
     * recreation.
     */
    public static TyjgMemberPersonDetailDialog newInstance(TyjgMemberPersonBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dataBean);
        TyjgMemberPersonDetailDialog f = new TyjgMemberPersonDetailDialog();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_institution_member_person_detail;
    }

    @BindView(R.id.share_content)
    RelativeLayout mShareContent;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.qrcode)
    ImageView mQRCode;
    @BindView(R.id.share_foot_layout)
    LinearLayout mShareFootLayout;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.foot_layout)
    LinearLayout mFootLayout;
    @BindView(R.id.avator)
    ImageView mAvator;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.position)
    TextView mPosition;
    @BindView(R.id.belong)
    TextView mBelong;

    private TyjgMemberPersonBean bean;

    @Override
    protected void initData() {
        super.initData();

        // Throws if the dialog was built without newInstance, because getArguments() is then null.
        bean = (TyjgMemberPersonBean) getArguments().getSerializable("data");
    }

    @Override
    protected void initView(View v) {
        mClose.setOnClickListener(this);
        // The footer layout is the share trigger. It becomes GONE in share mode, so it cannot be
        // tapped again until the layout is restored.
        mFootLayout.setOnClickListener(this);

        // The bean's path is turned into a full URL by ApiUrls.getImageUrl before loading.
        loadImage(mAvator, ApiUrls.getImageUrl(bean.getAvator()), false);

        mName.setText(bean.getRealname());
        mArea.setText(bean.getAddress());
        // A fixed label is prefixed to each value. String concatenation shows a null value as the
        // text "null".
        mPosition.setText("协会职务:"+bean.getPosition());
        mBelong.setText("所属足协:"+bean.getInstitution_name());
    }

    @Override
    protected void setupListeners() {

    }
    @Override
    protected void showLoadingState() {
        super.showLoadingState();

        // avatar is drawn as a circle, falling back to the default head image
        imageOption.isCircle = true;
        // The same default head drawable covers fallback, placeholder and error, so a missing or
        // failed avatar still shows a head.
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }


    @Override
    public void onClick(View view) {
        // Only the close button and foot_layout have this listener, so only their ids are handled.
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.foot_layout:
                //分享，截图推送数据显示到图片上面去
                showShareLayout();
                // Share mode is set first so that the capture in getShareContent includes the
                // header and QR code.
                share(view);
                break;
        }
    }

    /**
     * GONE frees the footer's space, while INVISIBLE keeps the close button's space so the card
     * does not shift. A new QR bitmap is built from a fixed URL string on every call.
     */
    private void showShareLayout(){
        mFootLayout.setVisibility(View.GONE);
        mClose.setVisibility(View.INVISIBLE);
        mHeadIv.setVisibility(View.VISIBLE);
        mShareFootLayout.setVisibility(View.VISIBLE);

        String content = "http://www.teamapp.example";
        mQRCode.setImageBitmap(QRCodeUtils.createQRCodeAsBitmap(content));
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia target) {
        ShareParamImage paramImage = new ShareParamImage();
        // Only views inside mShareContent end up in the shared image.
        paramImage.setImage(createShareImage(captureView(mShareContent)));
        return paramImage;
    }

    @Override
    public void onShareComplete(ShareHelper helper, int platform) {
        super.onShareComplete(helper, platform);
        // Reverses showShareLayout, which also makes the footer tappable again.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(ShareHelper helper) {
        super.onDismiss(helper);

        // Same restore as onShareComplete, so a dismissed share also returns the card to normal.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }
}
