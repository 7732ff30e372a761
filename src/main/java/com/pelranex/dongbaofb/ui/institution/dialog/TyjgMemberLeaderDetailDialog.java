/*
 * Shows a leader's profile card in a dialog and lets the user share a screenshot of it as an
 * image. newInstance stores the bean in the fragment arguments, initData reads it back into the
 * bean field, and initView fills the avatar and text views from that field, so initView needs
 * initData to have run first. Tapping the share view switches the card into share mode (footer and
 * close button hidden, header and QR footer shown) before share(view) is called. getShareContent
 * turns a capture of mShareContent into the shared image, and onShareComplete and onDismiss both
 * switch the card back.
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
import com.blankj.utilcode.util.ToastUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberLeaderBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.pelranex.dongbaofb.utils.QRCodeUtils;
import com.pelranex.dongbaofb.utils.ShareHelper;

public class TyjgMemberLeaderDetailDialog extends BaseViewDialogFragment implements View.OnClickListener{

    /**
     * The bean travels in the arguments bundle under the key "data", which Android keeps when it
     * recreates the fragment. The key has to match the one read in initData.
     */
    public static TyjgMemberLeaderDetailDialog newInstance(TyjgMemberLeaderBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dataBean);
        TyjgMemberLeaderDetailDialog f = new TyjgMemberLeaderDetailDialog();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_institution_member_leader_detail;
    }

    @BindView(R.id.share_content)
    RelativeLayout mShareContent;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.qrcode)
    ImageView mQRCode;
    @BindView(R.id.share_foot_layout)
    LinearLayout mShareFootLayout;
    @BindView(R.id.foot_layout)
    LinearLayout mFootLayout;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.avator)
    ImageView mAvator;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.belong_team)
    TextView mBelongTeam;
    @BindView(R.id.register_institution)
    TextView mRegisterInstitution;
    @BindView(R.id.register_time)
    TextView mRegisterTime;
    @BindView(R.id.height)
    TextView mHeight;
    @BindView(R.id.weight)
    TextView mWeight;
    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.leader_lv)
    TextView mLeaderLv;
    @BindView(R.id.tv_zjcc)
    TextView mTvZjcc;
    @BindView(R.id.tv_zjsc)
    TextView mTvZjsc;
    @BindView(R.id.tv_zjpc)
    TextView mTvZjpc;
    @BindView(R.id.tv_zjfc)
    TextView mTvZjfc;
    @BindView(R.id.tv_dgcs)
    TextView mTvDgcs;
    @BindView(R.id.tv_zjsl)
    TextView mTvZjsl;
    @BindView(R.id.tv_zjpl)
    TextView mTvZjpl;
    @BindView(R.id.tv_zjfl)
    TextView mTvZjfl;
    @BindView(R.id.gz_layout)
    LinearLayout mGz;
    @BindView(R.id.share_layout)
    LinearLayout mShare;
    private TyjgMemberLeaderBean bean;

    @Override
    protected void initData() {
        super.initData();

        // The cast must match the type stored by newInstance. If the dialog was created without
        // newInstance, getArguments() returns null and this line throws.
        bean = (TyjgMemberLeaderBean) getArguments().getSerializable("data");
    }

    @Override
    protected void initView(View v) {
        mClose.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mGz.setOnClickListener(this);

        // The bean holds an image path that ApiUrls.getImageUrl turns into the URL that is loaded.
        loadImage(mAvator, ApiUrls.getImageUrl(bean.getLeader_avator()), false);

        mName.setText(bean.getReal_name());
        mArea.setText(bean.getAddress());
        mRegisterInstitution.setText("注册足协:"+bean.getInstitution_name());
        // ctime must be a numeric string, because Long.parseLong throws NumberFormatException on
        // null or non-digit text. The result is formatted as year/month/day separated by slashes.
        mRegisterTime.setText("注册时间:"+ DateUtil.changeTime2Date(Long.parseLong(bean.getCtime()), "yyyy/MM/dd"));
        // Appending "" makes a String, so setText(CharSequence) is used. If the getter returns an
        // int, setText(int) would instead look the value up as a string resource id and fail.
        mHeight.setText(bean.getShengao() + "");
        mWeight.setText(bean.getTizong()+"");
        mAge.setText(bean.getAge()+"");
        mLeaderLv.setText(bean.getLeader_level());
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void showLoadingState() {
        super.showLoadingState();

        // avatar is drawn as a circle, falling back to the default head image
        imageOption.isCircle = true;
        // One default head drawable serves as fallback, placeholder and error image, so a missing,
        // loading or failed avatar still shows a head.
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    @Override
    public void onClick(View view) {
        // Only close, share_layout and gz_layout have this listener registered in initView, so
        // only those ids can reach this switch.
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.share_layout:
                //分享，截图推送数据显示到图片上面去
                showShareLayout();
                // The card is switched to share mode first, so that when getShareContent captures
                // mShareContent it shows the header and QR footer instead of the normal footer and
                // close button.
                share(view);
                break;
            case R.id.gz_layout:
                ToastUtils.showShort("关注功能开发中");
                onFollowClick();
                break;
        }
    }

    private void onFollowClick() {

    }

    /**
     * GONE removes the footer from the layout, while INVISIBLE keeps the close button's space so
     * the rest of the card does not shift. A new QR bitmap is built from a fixed URL string on
     * every call.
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
        // Only mShareContent and its children are captured, so a view must be inside that layout
        // to appear in the shared image.
        paramImage.setImage(createShareImage(captureView(mShareContent)));
        return paramImage;
    }

    @Override
    public void onShareComplete(ShareHelper helper, int platform) {
        super.onShareComplete(helper, platform);
        // Reverses each visibility change made in showShareLayout.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(ShareHelper helper) {
        super.onDismiss(helper);

        // Repeats the restore in onShareComplete so the normal layout comes back whether the share
        // finished or was dismissed.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }
}
