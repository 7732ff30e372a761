/*
 * Dialog fragment that shows one registered player's profile, five ability scores on a radar chart
 * and match statistics, and can share a snapshot of itself as an image. newInstance stores the
 * person in the fragment arguments. initData reads it back into the person field, which initView
 * and setupListeners both dereference, so they depend on initData having run first. initView fills
 * the static profile and draws an all-zero radar. setupListeners then requests the player's
 * detail, and showValues overwrites the radar and numbers when the response arrives. A share click
 * switches the layout into a share appearance, and onShareComplete or onDismiss switch it back.
 */
package com.pelranex.dongbaofb.ui.institution.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamImage;
import com.blankj.utilcode.util.ToastUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.DialogUserDetailDataBean;
import com.pelranex.dongbaofb.bean.TitleValueEntity;
import com.pelranex.dongbaofb.bean.TyjgMemberPersonBean;
import com.pelranex.dongbaofb.bean.ValueBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;
import com.pelranex.dongbaofb.ui.widget.SpiderWebChart;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.pelranex.dongbaofb.utils.QRCodeUtils;
import com.pelranex.dongbaofb.utils.ShareHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TyjgMemberPlayerDetailDialog extends BaseViewDialogFragment implements View.OnClickListener {

    @BindView(R.id.attack)
    TextView attack;
    @BindView(R.id.avator)
    ImageView mAvator;
    @BindView(R.id.qrcode)
    ImageView mQRCode;
    @BindView(R.id.share_content)
    RelativeLayout mShareContent;
    @BindView(R.id.tv_change_attack)
    TextView tvChangeAttack;
    @BindView(R.id.iv_change_attack)
    ImageView ivChangeAttack;
    @BindView(R.id.defense)
    TextView defense;
    @BindView(R.id.tv_change_defense)
    TextView tvChangeDefense;
    @BindView(R.id.iv_change_defense)
    ImageView ivChangeDefense;
    @BindView(R.id.tv_stamina)
    TextView tvStamina;
    @BindView(R.id.tv_change_stamina)
    TextView tvChangeStamina;
    @BindView(R.id.iv_change_stamina)
    ImageView ivChangeStamina;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_change_status)
    TextView tvChangeStatus;
    @BindView(R.id.iv_change_status)
    ImageView ivChangeStatus;
    @BindView(R.id.tv_technology)
    TextView tvTechnology;
    @BindView(R.id.tv_change_technology)
    TextView tvChangeTechnology;
    @BindView(R.id.iv_change_technology)
    ImageView ivChangeTechnology;
    @BindView(R.id.user_radar_chart)
    SpiderWebChart mUserRadarChart;
    @BindView(R.id.tv_ability)
    TextView mTvAbility;
    @BindView(R.id.tv_worth)
    TextView mTvWorth;
    @BindView(R.id.mvp_num)
    TextView mTvMVPNum;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_appearances)
    TextView mTvAppearances;
    @BindView(R.id.tv_started_times)
    TextView mTvStartedTimes;
    @BindView(R.id.tv_yellow_card_times)
    TextView mTvYCardTimes;
    @BindView(R.id.tv_red_card_times)
    TextView mTvRCardTimes;
    @BindView(R.id.share_foot_layout)
    LinearLayout mShareFootLayout;
    @BindView(R.id.foot_layout)
    LinearLayout mFootLayout;
    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.weight)
    TextView mWeight;
    @BindView(R.id.height)
    TextView mHeight;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.gz_layout)
    LinearLayout mGz;
    @BindView(R.id.share_layout)
    LinearLayout mShare;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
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
    /**
     * Player being shown; it is assigned only in initData, from the "data" argument, and stays
     * null until then.
     */
    private TyjgMemberPersonBean person;


    /**
     * The person goes into the arguments Bundle as a Serializable under "data" rather than into a
     * field, so Android restores it if the fragment is recreated; initData must read the same key.
     */
    public static TyjgMemberPlayerDetailDialog newInstance(TyjgMemberPersonBean person) {
        Bundle args = new Bundle();
        args.putSerializable("data", person);

        TyjgMemberPlayerDetailDialog cancelDialog = new TyjgMemberPlayerDetailDialog();
        cancelDialog.setArguments(args);
        return cancelDialog;

    }

    @Override
    protected void initData() {
        super.initData();
        // If the arguments lack "data", person is null and initView fails on its first getter
        // call; if there are no arguments at all, this line itself throws.
        person = (TyjgMemberPersonBean) getArguments().getSerializable("data");
    }

    // layout resource of this dialog
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_institution_member_player_detail;
    }

    @Override
    protected void initView(View inflate) {
        mClose.setOnClickListener(this);
        mGz.setOnClickListener(this);
        mShare.setOnClickListener(this);

        // Zeroing the radar first gives the chart its five labelled axes before the network result
        // arrives, and leaves it at zero if the request fails.
        resetRadar();

        loadImage(mAvator, ApiUrls.getImageUrl(person.getAvator()), false);
        mName.setText(person.getRealname());
        mArea.setText(person.getAddress());
        mBelongTeam.setText("所属球队:" + person.getTeam_name());
        mRegisterInstitution.setText("注册足协:" + person.getInstitution_name());
        // ctime arrives as a string and must hold only digits: Long.parseLong throws
        // NumberFormatException on anything else, including null or an empty value.
        mRegisterTime.setText("注册时间:" + DateUtil.changeTime2Date(Long.parseLong(person.getCtime()), "yyyy/MM/dd"));

        // Concatenating with an empty string forces the CharSequence overload of setText; a bare
        // int would be taken as a string resource id.
        mHeight.setText(person.getShengao() + "");
        mWeight.setText(person.getTizong() + "");
        mAge.setText(person.getAge() + "");

    }

    @Override
    protected void setupListeners() {
        resetRequestParams();
        // The request is keyed by the shown person's id instead of any uid left by
        // resetRequestParams, and cate_id is sent as the string "1".
        requestOption.mParams.remove("uid");
        requestOption.mParams.put("uid", person.getId());
        requestOption.mParams.put("cate_id", "1");
        requestOption.mUrl = ApiUrls.USER_DETAIL_URL;
        // The anonymous subclass keeps the full nested generic type at runtime so fastjson can
        // parse the response; onLoadSuccess casts the result straight to DialogUserDetailDataBean.
        TypeReference<BaseModel<BaseData<DialogUserDetailDataBean>>> typeReference = new TypeReference<BaseModel<BaseData<DialogUserDetailDataBean>>>() {
        };
        requestOption.mTypeReference = typeReference;
        request(new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Hands the request's Disposable to the dialog's own addDisposable, so the dialog
                // keeps track of the running request.
                TyjgMemberPlayerDetailDialog.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object o) {
                showUserDetail((DialogUserDetailDataBean) o);
            }

            @Override
            public void onLoadNoData() {
                // With no data, only the loading indicator is hidden; the radar stays at zero and
                // the stat texts keep their layout values.
                TyjgMemberPlayerDetailDialog.this.dismissLoading2();
            }

            @Override
            public void onLoadError(String exception) {
                TyjgMemberPlayerDetailDialog.this.dismissLoading2();
            }


            // Reached only from onLoadSuccess; a response whose getValue() is null would make
            // showValues throw.
            public void showUserDetail(DialogUserDetailDataBean data) {
                TyjgMemberPlayerDetailDialog.this.dismissLoading2();
                TyjgMemberPlayerDetailDialog.this.showValues(data.getValue());

            }
        });
    }

    @Override
    protected void showLoadingState() {
        super.showLoadingState();
        // Configures the shared imageOption as a circular crop, with the default head drawable as
        // placeholder, error and fallback image.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;

    }

    private void showValues(ValueBean valueBean) {
        // Arguments follow setRadarData's parameter order (status before technology), although the
        // chart itself draws technology on the fourth axis and status on the fifth.
        setRadarData(valueBean.getAttack_value(), valueBean.getDefense_value(), valueBean.getStamina_value(), valueBean.getStatus_value(), valueBean.getTechnology_value());
        tvTechnology.setText(valueBean.getTechnology() + "");
        showChange(tvChangeTechnology, ivChangeTechnology, valueBean.getChange_technology());
        attack.setText(valueBean.getAttack() + "");
        tvChangeAttack.setText(valueBean.getChange_attack()+"");
        // showChange overwrites the text set on the line above; for example, a change of -3 is
        // first written as "-3", then replaced by "3" in green with a down arrow.
        showChange(tvChangeAttack, ivChangeAttack, valueBean.getChange_attack());
        defense.setText(valueBean.getDefense() + "");
        tvChangeDefense.setText(valueBean.getChange_defense() + "");
        showChange(tvChangeDefense, ivChangeDefense, valueBean.getChange_defense());
        tvStamina.setText(valueBean.getStamina() + "");
        tvChangeStamina.setText(valueBean.getChange_stamina() + "");
        showChange(tvChangeStamina, ivChangeStamina, valueBean.getChange_stamina());
        tvStatus.setText(valueBean.getStatus() + "");
        tvChangeStatus.setText(valueBean.getChange_status() + "");
        showChange(tvChangeStatus, ivChangeStatus, valueBean.getChange_status());
        mTvWorth.setText(valueBean.getWorth() + "");
        mTvAbility.setText(valueBean.getAbility() + "");
        mTvScore.setText(valueBean.getScore() + "");
        mTvMVPNum.setText(valueBean.getMvp_num() + "");
        mTvAppearances.setText(valueBean.getGo_num() + "");
        mTvRCardTimes.setText(valueBean.getRed_num() + "");
        mTvYCardTimes.setText(valueBean.getYellow_num() + "");
        mTvStartedTimes.setText(valueBean.getFirst_go() + "");
    }

    /**
     * Builds the five axes in a fixed order: attack, defense, stamina, technology, status. Each
     * axis is titled from its own string resource. invalidate makes the chart redraw with the new
     * list.
     */
    private void setRadarData(float attackValue, float defenseValue, float staminaValue, float statusValue, float technologyValue) {
        List<TitleValueEntity> dataList = new ArrayList<>();
        dataList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), attackValue));
        dataList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), defenseValue));
        dataList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), staminaValue));
        dataList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), technologyValue));
        dataList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), statusValue));
        mUserRadarChart.setLatitudeNum(5);

        mUserRadarChart.setData(dataList);
        mUserRadarChart.invalidate();
    }

    /**
     * The sign of num picks the text, colour and icon. 4 gives "4", red, up arrow; -2 gives "2",
     * green, down arrow; 0 gives "0" in home_content colour with the remove icon.
     */
    void showChange(TextView textView, ImageView iv, int num) {
        if (num > 0) {
            textView.setText(num + "");
            textView.setTextColor(getResources().getColor(R.color.red));
            iv.setImageResource(R.drawable.ic_arrow_up);
        } else if (num < 0) {
            textView.setText(Math.abs(num) + "");
            textView.setTextColor(getResources().getColor(R.color.green));
            iv.setImageResource(R.drawable.ic_arrow_down);

        }else {
            textView.setText(0 + "");
            textView.setTextColor(getResources().getColor(R.color.home_content));
            iv.setImageResource(R.drawable.ic_remove);
        }
    }

    private void resetRadar() {
        // Used only before the request returns, so the chart has its shape without real values.
        setRadarData(0, 0,0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.gz_layout:
                ToastUtils.showShort("关注功能开发中");
                onFollowClick();
                break;
            case R.id.share_layout:
                // The share appearance is applied before share(v), so getShareContent captures
                // mShareContent with the QR code and head image showing and the close button and
                // footer hidden.
                showShareLayout();
                share(v);
                break;


        }
    }

    private void showShareLayout() {
        mFootLayout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the close button's space, so the rest of the layout
        // does not shift while sharing.
        mClose.setVisibility(View.INVISIBLE);
        mHeadIv.setVisibility(View.VISIBLE);
        mShareFootLayout.setVisibility(View.VISIBLE);
        // The QR bitmap is rebuilt from the same fixed string on every share click.
        mQRCode.setImageBitmap(QRCodeUtils.createQRCodeAsBitmap("http://mobile.teamapp.example"));

    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia socializeMedia) {
        ShareParamImage shareParamImage = new ShareParamImage();
        // The share image is a bitmap capture of mShareContent as currently laid out, passed
        // through createShareImage.
        shareParamImage.setImage(createShareImage(captureView(mShareContent)));
        return shareParamImage;

    }

    @Override
    public void onShareComplete(ShareHelper shareHelper, int eCode) {
        super.onShareComplete(shareHelper, eCode);
        // Reverses each visibility change made by showShareLayout; onDismiss repeats it, so the
        // normal layout returns whether the share finishes or is dismissed.
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(ShareHelper shareHelper) {
        super.onDismiss(shareHelper);
        mFootLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
        mHeadIv.setVisibility(View.GONE);
        mShareFootLayout.setVisibility(View.GONE);
    }

    private void onFollowClick() {
    }
}
