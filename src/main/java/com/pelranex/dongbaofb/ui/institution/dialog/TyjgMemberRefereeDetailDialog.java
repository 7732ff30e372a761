/*
 * Shows one referee's profile in a dialog and can turn it into a shareable image card. newInstance
 * puts the bean into the fragment arguments, initData reads it back into referee, and initView
 * fills the text and avatar views from it. Tapping share switches the layout to card mode, with
 * the footer and close button hidden and the header and QR code shown. getShareContent then
 * captures share_content as the image to share. When sharing completes or the share panel is
 * dismissed, the normal layout comes back. Close dismisses the dialog, and follow only shows a
 * toast.
 */
package com.pelranex.dongbaofb.ui.institution.dialog;

import android.graphics.Bitmap;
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
import com.pelranex.dongbaofb.bean.TyjgMemberRefereeBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.pelranex.dongbaofb.utils.QRCodeUtils;
import com.pelranex.dongbaofb.utils.ShareHelper;

public class TyjgMemberRefereeDetailDialog extends BaseViewDialogFragment implements View.OnClickListener {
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
    @BindView(R.id.referee_lv)
    TextView mRefereeLv;
    @BindView(R.id.tv_zfcc)
    TextView mTvZfcc;
    @BindView(R.id.tv_zccc)
    TextView mTvZccc;
    @BindView(R.id.tv_bccc)
    TextView mTvBccc;
    @BindView(R.id.tv_sgcc)
    TextView mTvSgcc;
    @BindView(R.id.tv_show_ycard)
    TextView mTvShowYCard;
    @BindView(R.id.tv_show_rcard)
    TextView mTvShowRCard;
    @BindView(R.id.tv_avg_ycard)
    TextView mTvAvgYCard;
    @BindView(R.id.tv_avg_rcard)
    TextView mTvAvgRCard;
    @BindView(R.id.gz_layout)
    LinearLayout mGz;
    @BindView(R.id.share_layout)
    LinearLayout mShare;

    /**
     * Set once in initData from the "data" argument. initView dereferences it with no null check,
     * so it must be filled before the views are populated.
     */
    private TyjgMemberRefereeBean referee;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_institution_member_referee_detail;
    }

    /**
     * The bean is stored under "data", the same key initData reads, so the two must change
     * together. The bean must be Serializable for putSerializable.
     */
    public static TyjgMemberRefereeDetailDialog newInstance(TyjgMemberRefereeBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        TyjgMemberRefereeDetailDialog fragment = new TyjgMemberRefereeDetailDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() is null if the dialog was built without newInstance, and this line would
        // then throw.
        referee = (TyjgMemberRefereeBean) getArguments().getSerializable("data");
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initView(View fragmentContentView) {
        mClose.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mGz.setOnClickListener(this);
        // The avatar field holds a path, and ApiUrls.getImageUrl builds the full URL from it. The
        // image is shaped by the imageOption settings made in showLoadingState.
        loadImage(mAvator, ApiUrls.getImageUrl(referee.getReferee_avator()), false);
        mName.setText(referee.getReal_name());
        mArea.setText(referee.getAddress());
        mRegisterInstitution.setText("注册足协:" + referee.getInstitution_name());
        // ctime arrives as a string and is parsed with Long.parseLong, so a null or non-numeric
        // value throws NumberFormatException. The parsed value is then formatted as year/month/day
        // with slashes.
        mRegisterTime.setText("注册时间:" + DateUtil.changeTime2Date(Long.parseLong(referee.getCtime()), "yyyy/MM/dd"));
        // Appending "" turns the value into a string, so setText never takes it as a
        // string-resource id, as it would for a bare int.
        mHeight.setText(referee.getShengao() + "");
        mWeight.setText(referee.getTizong() + "");
        mAge.setText(referee.getAge() + "");
        mRefereeLv.setText(referee.getReferee_level());
    }

    @Override
    protected void showLoadingState() {
        super.showLoadingState();
        // One default drawable covers the error, fallback and placeholder cases, and circle
        // cropping is turned on. These settings apply to images later loaded through this
        // imageOption, such as the avatar.
        imageOption.errorRes = imageOption.fallbackRes = imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.isCircle = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.gz_layout:
                // The toast is the only visible effect, because onFollowClick has an empty body.
                ToastUtils.showShort("关注功能开发中");
                onFollowClick();
                break;
            case R.id.share_layout:
                // The card layout is switched on before share(v) is called, so a capture taken
                // during sharing already shows the header and QR code.
                showShareView();
                share(v);
                break;

        }
    }

    private void showShareView() {
        mFootLayout.setVisibility(View.GONE);
        mClose.setVisibility(View.INVISIBLE);
        mHeadIv.setVisibility(View.VISIBLE);
        mShareFootLayout.setVisibility(View.VISIBLE);
        // A new QR bitmap is built from the fixed URL on every share tap and placed in the card.
        Bitmap qrcode = QRCodeUtils.createQRCodeAsBitmap("http://mobile.app.example");
        mQRCode.setImageBitmap(qrcode);
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia socializeMedia) {
        ShareParamImage shareParams = new ShareParamImage();
        // The image is whatever share_content shows right now, so it depends on the visibility
        // changes made in showShareView.
        Bitmap content = captureView(mShareContent);
        shareParams.setImage(createShareImage(content));
        return shareParams;
    }

    @Override
    public void onShareComplete(ShareHelper shareHelper, int status) {
        super.onShareComplete(shareHelper, status);
        // This undoes showShareView so the dialog returns to its normal look after sharing.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(ShareHelper shareHelper) {
        super.onDismiss(shareHelper);
        // onDismiss repeats the same restore as onShareComplete, so the card layout is cleared
        // whichever way the share flow ends.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }

    private void onFollowClick() {

    }

}
