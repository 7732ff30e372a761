/*
 * Shows a team's profile in a dialog: avatar, names, area, registering association, rank lines,
 * win/draw/loss donut charts and goal figures. The team bean travels through the arguments bundle
 * built by newInstance and is read back in initData. initView then copies it into the bound views,
 * so initData must run before initView. Tapping the member area opens a nested member-list dialog
 * for the team's id. Sharing turns the layout into a share card and captures it as an image for
 * the chosen platform; the completion and dismiss callbacks turn it back.
 */
package com.pelranex.dongbaofb.ui.institution.dialog;

import android.os.Bundle;
import android.text.Html;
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
import com.pelranex.dongbaofb.bean.TyjgMemberGroupBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;
import com.pelranex.dongbaofb.ui.widget.CustomDonutProgress;
import com.pelranex.dongbaofb.utils.QRCodeUtils;
import com.pelranex.dongbaofb.utils.ShareHelper;

public class TyjgMemberGroupDetailDialog extends BaseViewDialogFragment implements View.OnClickListener {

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
    @BindView(R.id.shortname)
    TextView mShortName;
    @BindView(R.id.fullname)
    TextView mFullName;
    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.register_institution)
    TextView mRegisterInstitution;
    @BindView(R.id.country_rank)
    TextView mCountryRank;
    @BindView(R.id.province_rank)
    TextView mProvinceRank;
    @BindView(R.id.city_rank)
    TextView mCityRank;
    @BindView(R.id.cdp_win)
    CustomDonutProgress mWinChart;
    @BindView(R.id.cdp_tie)
    CustomDonutProgress mDrawChart;
    @BindView(R.id.cdp_lost)
    CustomDonutProgress mLoseChart;
    @BindView(R.id.zjjq)
    TextView mZjjq;//总进球
    @BindView(R.id.zjsq)
    TextView mZjsq;//总失球
    @BindView(R.id.cjjq)
    TextView mCjjq;//场均进球
    @BindView(R.id.cjsq)
    TextView mCjsq;//场均失球
    @BindView(R.id.team_member_layout)
    LinearLayout mTeamMemberList;
    @BindView(R.id.share_layout)
    LinearLayout mShare;

    /**
     * Team data read from the arguments in initData; every view in initView is filled from it, so
     * it must be non-null by then.
     */
    private TyjgMemberGroupBean memberGroup;

    /**
     * Stores the team under the "data" key as a Serializable, so the bean survives the fragment
     * being recreated from its arguments.
     */
    public static TyjgMemberGroupDetailDialog newInstance(TyjgMemberGroupBean group) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", group);
        TyjgMemberGroupDetailDialog groupDetailDialog = new TyjgMemberGroupDetailDialog();
        groupDetailDialog.setArguments(bundle);
        return groupDetailDialog;
    }

    @Override
    protected void initData() {
        super.initData();
        // Works only for instances built by newInstance; without arguments, getArguments() returns
        // null and this line throws.
        memberGroup = (TyjgMemberGroupBean) getArguments().getSerializable("data");
    }

    @Override
    protected void initView(View view) {
        mClose.setOnClickListener(this);
        mTeamMemberList.setOnClickListener(this);
        mShare.setOnClickListener(this);
        // The image field is turned into a full address by ApiUrls before loading, so the bean
        // holds only a relative path or name.
        loadImage(mAvator, ApiUrls.getImageUrl(memberGroup.getImage()), false);
        mShortName.setText(memberGroup.getShortname());
        mFullName.setText(memberGroup.getName());
        mArea.setText(memberGroup.getTeam_area());
        mRegisterInstitution.setText("注册足协:" + memberGroup.getInstitution_name());

        // Each rank resource is used as a format string with one argument, and the result is
        // parsed as HTML so markup inside the resource can style the number.
        mCountryRank.setText(Html.fromHtml(String.format(getString(R.string.country_rank), "0")));
        mProvinceRank.setText(Html.fromHtml(String.format(getString(R.string.province_rank), "0")));
        mCityRank.setText(Html.fromHtml(String.format(getString(R.string.city_rank), "0")));

        // Win and draw percentages arrive as text and are read as fractions: "0.625" becomes 62.5,
        // and the int cast truncates it to 62. Non-numeric text makes parseDouble throw
        // NumberFormatException, and null text throws too.
        mWinChart.setProgress((int) (Double.parseDouble(memberGroup.getRecord().getWin_percent()) * 100));
        mWinChart.setProgressText("胜" + memberGroup.getRecord().getWin_num() + "场");
        mWinChart.setProgressFinishedColor(getResources().getColor(R.color.cpb_win));
        mWinChart.setProgressPercentColor(getResources().getColor(R.color.cpb_win));
        mWinChart.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));

        mDrawChart.setProgress((int) (Double.parseDouble(memberGroup.getRecord().getTie_percent()) * 100));
        mDrawChart.setProgressText("平" + memberGroup.getRecord().getTie_num() + "场");
        mDrawChart.setProgressFinishedColor(getResources().getColor(R.color.cpb_tie));
        mDrawChart.setProgressPercentColor(getResources().getColor(R.color.cpb_tie));
        mDrawChart.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));

        // Unlike win and draw, the loss percentage is used directly as a number, then scaled and
        // truncated the same way: 0.25 gives 25.
        mLoseChart.setProgress((int) (memberGroup.getRecord().getLost_percent() * 100.0));
        mLoseChart.setProgressText("输" + memberGroup.getRecord().getLost_num() + "场");
        mLoseChart.setProgressFinishedColor(getResources().getColor(R.color.cpb_lose));
        mLoseChart.setProgressPercentColor(getResources().getColor(R.color.cpb_lose));
        mLoseChart.setProgressUnfinishedColor(getResources().getColor(R.color.circle_progress_unfinish_color));

        // Prefixing an empty string turns each numeric field into text and picks the String
        // overload of setText, not the one that expects a resource id.
        mZjjq.setText("" + memberGroup.getRecord().getGoal_num());
        mZjsq.setText("" + memberGroup.getRecord().getLose_num());
        mCjjq.setText("" + memberGroup.getRecord().getGoal_num_percent());
        mCjsq.setText("" + memberGroup.getRecord().getLose_num_percent());
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_institution_member_group_detail;
    }

    @Override
    protected void showLoadingState() {
        super.showLoadingState();
        // Sets the shared image options so loaded images are drawn as circles and use the t1
        // drawable for placeholder, error and fallback states.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;

            case R.id.team_member_layout:
                // The child fragment manager nests the member dialog inside this one, and the team
                // id doubles as the fragment tag.
                TyjgMemberGroupMemberDialog.newInstance(memberGroup.getId()).show(getChildFragmentManager(), memberGroup.getId());
                break;

            case R.id.share_layout:
                // The views must be switched to share mode before share runs, because
                // getShareContent captures mShareContent as it is then displayed.
                prepareShareView();
                share(v);
                break;
        }
    }

    /**
     * Hides the close button and normal footer, then shows the header image, share footer and a QR
     * code, so the captured card has no interactive controls.
     */
    private void prepareShareView(){
        mFootLayout.setVisibility(View.GONE);
        mClose.setVisibility(View.INVISIBLE);
        mHeadIv.setVisibility(View.VISIBLE);
        mShareFootLayout.setVisibility(View.VISIBLE);
        // The QR code encodes a fixed address and is rebuilt as a new bitmap each time sharing
        // starts.
        mQRCode.setImageBitmap(QRCodeUtils.createQRCodeAsBitmap("http://mobile.app.example"));
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia platform) {
        ShareParamImage paramImage = new ShareParamImage();
        // Renders mShareContent to a bitmap and sends it as an image share, so what is shared is
        // exactly the share-mode layout on screen.
        paramImage.setImage(createShareImage(captureView(mShareContent)));
        return paramImage;
    }

    @Override
    public void onShareComplete(ShareHelper shareHelper, int eCode) {
        super.onShareComplete(shareHelper, eCode);
        // Reverses prepareShareView once sharing ends, with any result code, so the dialog goes
        // back to its normal look.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(ShareHelper shareHelper) {
        super.onDismiss(shareHelper);
        // Dismissing the share panel without sharing needs the same restore as completion,
        // otherwise the dialog would stay in share mode.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }
}
