/*
 * Shows a form for creating or editing a football race and sends it to the server. A non-empty
 * raceId extra selects edit mode: loadNetData fetches the race, fillRaceInfo stores it in
 * raceInfo, and initPageData copies it into the views. Pressing the submit text runs collectForm,
 * then validateAndSubmit. That method checks fields in form order, stops at the first failure, and
 * then either uploads a newly picked cover first (uploadPhoto, onPhotoUploaded, submitRace) or
 * calls submitRace directly. submitRace posts the bean's values as form parameters to one of four
 * endpoints, chosen by whether raceId and institutionId are present. RxBus string events toggle
 * the help button while the activity is registered.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.RegexUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewRaceInfoEditBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.PicUrlBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.RaceTypeEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;
import com.pelranex.dongbaofb.utils.AndroidPickerUtils;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * 新增/修改赛事信息
 */
public class NewRaceInfoEditActivity extends BaseViewActivity implements View.OnClickListener {

    /**
     * Every view field is bound by ButterKnife against the layout returned by getLayoutId.
     */
    @BindView(R.id.select_photo)
    ImageView mSelectPhoto;
    @BindView(R.id.race_edit_fullname)
    EditText mFullName;
    @BindView(R.id.race_edit_shortname)
    EditText mShortName;
    @BindView(R.id.race_edit_zbf)
    EditText mZBF;
    @BindView(R.id.race_edit_cbf)
    EditText mCBF;
    @BindView(R.id.race_edit_lxr)
    EditText mLXR;
    @BindView(R.id.race_edit_lxfs)
    EditText mLXFS;
    /**
     * Address is filled only by the province picker in onClick or from the fetched race, never
     * typed.
     */
    @BindView(R.id.race_edit_address)
    TextView mAddress;
    @BindView(R.id.race_edit_xbds)
    EditText mXBDS;
    @BindView(R.id.race_edit_mdrs)
    EditText mMDRS;
    /**
     * For each radio group on this form, the first button is saved as "1" in collectForm and any
     * other state as "0".
     */
    @BindView(R.id.race_edit_is_identity)
    RadioGroup mNeedIdentity;
    /**
     * The four date TextViews hold "yyyy-MM-dd" text when loaded. When picked, they hold unpadded
     * year-month-day text, and validateAndSubmit turns that text back into stored timestamps.
     */
    @BindView(R.id.race_edit_bmks)
    TextView mBMKS;
    @BindView(R.id.race_edit_bmjs)
    TextView mBMJS;
    @BindView(R.id.race_edit_bsks)
    TextView mBSKS;
    @BindView(R.id.race_edit_bsjs)
    TextView mBSJS;
    /**
     * Bond and fee are made non-focusable in edit mode by initView, so they can only be set when a
     * race is created.
     */
    @BindView(R.id.race_edit_bzj)
    EditText mBZJ;
    @BindView(R.id.race_edit_bmf)
    EditText mBMF;
    @BindView(R.id.race_edit_sz)
    TextView mRaceType;
    /**
     * Half-time minutes and seconds are shown in separate views; initPageData splits the server
     * number and collectForm joins the two texts again.
     */
    @BindView(R.id.race_edit_sbcsjmin)
    TextView mSBCSJMIN;
    @BindView(R.id.race_edit_sbcsjsec)
    TextView mSBCSJSEC;
    @BindView(R.id.race_edit_xbcsjmin)
    TextView mXBCSJMIN;
    @BindView(R.id.race_edit_xbcsjsec)
    TextView mXBCSJSEC;
    /**
     * Substitution count is optional and is saved as "0" when left empty.
     */
    @BindView(R.id.race_edit_hrcs)
    TextView mHRCS;
    @BindView(R.id.race_edit_xbcfgcsql)
    RadioGroup mXBCFGSQL;
    @BindView(R.id.race_edit_xzsdpsfdq)
    RadioGroup mXZSDPSFDQ;
    /**
     * The five score views are filled only from scoreOptions through showOptionPicker, or from the
     * fetched race.
     */
    @BindView(R.id.race_edit_s)
    TextView mSPonit;
    @BindView(R.id.race_edit_f)
    TextView mFPonit;
    @BindView(R.id.race_edit_p)
    TextView mPPonit;
    @BindView(R.id.race_edit_dqs)
    TextView mDQSPonit;
    @BindView(R.id.race_edit_dqf)
    TextView mDQFPonit;

    /**
     * A non-empty raceId means edit mode everywhere: it sets the title, locks bond and fee,
     * enables loading, and picks the edit endpoints in submitRace.
     */
    private String raceId;// 比赛id
    /**
     * When present, institutionId is sent as institution_id and selects the institution variants
     * of the add and edit endpoints.
     */
    private String institutionId;// 机构id

    /**
     * Set by onChange when a picture is picked; a non-null value makes validateAndSubmit upload it
     * before submitting.
     */
    private LocalMedia selectedImage;
    /**
     * Holds the cover path as the server returns it; the image base URL is prepended only for
     * display.
     */
    private String imageBanner; // 封面URL

    /**
     * Shared by loading, collecting and submitting. It stays null until the fetch succeeds in edit
     * mode, or until collectForm creates it in add mode.
     */
    private NewRaceInfoEditBean raceInfo;
    /**
     * Choices offered by each of the five score pickers; the picked string is stored unchanged.
     */
    private String[] scoreOptions = new String[]{"0", "1", "2", "3"};// 0,1,2,3 积分选择
    /**
     * Built by collectForm as "minutes-seconds", and copied into the football rule only after
     * validateAndSubmit's minute check passes.
     */
    private String firstHalfTime;
    private String secondHalfTime;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        // 判断是新增赛事还是编辑赛事
        raceId = getIntent().getStringExtra("raceId");
        // Both extras may be absent; an absent raceId means a new race is being created.
        institutionId = getIntent().getStringExtra("institution_id");
    }

    @Override
    protected void initView() {
        if (TextUtils.isEmpty(raceId)) {
            setTitle(getString(R.string.main_info_add_race));
        } else {
            setTitle(getString(R.string.ssxxgl));
        }
        // Registers the activity as listener on the right-hand text; its clicks reach onClick as
        // R.id.right_txt and start submission.
        setRightText("提交", R.color.post_orange, this);
        setHelp(this);
        // Initial help visibility follows the session flag; later changes arrive through
        // onEventHandle.
        if (UserSession.INSTANCE.isHelpEnabled()) {
            setHelpVisibility(View.VISIBLE);
        } else {
            setHelpVisibility(View.GONE);
        }

        mSelectPhoto.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mRaceType.setOnClickListener(this);
        mBMKS.setOnClickListener(this);
        mBMJS.setOnClickListener(this);
        mBSKS.setOnClickListener(this);
        mBSJS.setOnClickListener(this);
        mSPonit.setOnClickListener(this);
        mFPonit.setOnClickListener(this);
        mPPonit.setOnClickListener(this);
        mDQSPonit.setOnClickListener(this);
        mDQFPonit.setOnClickListener(this);

        if (!TextUtils.isEmpty(raceId)) {
            mBZJ.setFocusable(false);
            mBMF.setFocusable(false);
        }

        // The isRegistered guard prevents a second registration; onDestroy removes it again.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed activity.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String event) {
        if ("EVENT_HELP_ON".equals(event)) {
            setHelpVisibility(View.VISIBLE);
        }
        if ("EVENT_HELP_OFF".equals(event)) {
            setHelpVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_race_info_edit;
    }

    @Override
    public void loadNetData() {
        // In add mode there is nothing to fetch, so the form starts empty.
        if (TextUtils.isEmpty(raceId)) return;

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {


            @Override
            public void onLoadSuccess(Object data) {
                // The cast matches the response type set on netOption below; fillRaceInfo also
                // hides the loading indicator.
                fillRaceInfo((NewRaceInfoEditBean) data);
            }

            @Override
            public void onLoadError(String s) {
                // On failure or an empty result only the indicator is hidden; raceInfo stays null,
                // so the next submit press retries the fetch.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

        };

        // Every request in this class calls resetNetOption first, then sets parameters, URL and
        // response type on the shared netOption.
        resetNetOption();
        netOption.mParams.put("rid", raceId);
        netOption.mUrl = ApiUrls.GET_RACE_INFO;
        // The anonymous subclass keeps the generic type, so the response is parsed into a
        // NewRaceInfoEditBean.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewRaceInfoEditBean>>>() {
        };
        getData(callback);
    }

    private void fillRaceInfo(NewRaceInfoEditBean raceInfo) {
        dismissLoading();
        this.raceInfo = raceInfo;
        initPageData();
    }

    /**
     * Requires raceInfo and its football rule to be non-null, since every field is read from them
     * without checks.
     */
    private void initPageData() {
        imageBanner = raceInfo.getImage_banner();
        showImage(mSelectPhoto, UserSession.INSTANCE.getImageBaseUrl() + imageBanner);
        mFullName.setText(raceInfo.getName());
        mShortName.setText(raceInfo.getShortname());
        mZBF.setText(raceInfo.getZubanfang());
        mCBF.setText(raceInfo.getCengbanfang());
        mLXR.setText(raceInfo.getContact());
        mLXFS.setText(raceInfo.getAdmin_mobile());
        mAddress.setText(raceInfo.getAddress());
        mXBDS.setText(raceInfo.getAll_num());
        mMDRS.setText(raceInfo.getPer_num());
        mBZJ.setText(raceInfo.getBond());
        mBMF.setText(raceInfo.getFee());
        // A missing or non-numeric format falls back to the name of race type 0.
        try {
            mRaceType.setText(RaceTypeEnum.getraceTypeName(Integer.parseInt(raceInfo.getFootball_rule().getFormat())));
        } catch (Exception e) {
            mRaceType.setText(RaceTypeEnum.getraceTypeName(0));
        }

        // A null timestamp is replaced by "0" before it is parsed and formatted as yyyy-MM-dd.
        mBMKS.setText(DateUtil.changeTime2Date(Long.valueOf(Long.parseLong((raceInfo.getBaoming_start() == null ? "0" : raceInfo.getBaoming_start()))), "yyyy-MM-dd"));
        mBMJS.setText(DateUtil.changeTime2Date(Long.valueOf(Long.parseLong((raceInfo.getBaoming_end() == null ? "0" : raceInfo.getBaoming_end()))), "yyyy-MM-dd"));
        mBSKS.setText(DateUtil.changeTime2Date(Long.valueOf(Long.parseLong((raceInfo.getRace_start() == null ? "0" : raceInfo.getRace_start()))), "yyyy-MM-dd"));
        mBSJS.setText(DateUtil.changeTime2Date(Long.valueOf(Long.parseLong((raceInfo.getRace_expect_end() == null ? "0" : raceInfo.getRace_expect_end()))), "yyyy-MM-dd"));

        // The half time is split by 60: 2730 shows "45" and "30"; 2700 shows "45" and "00",
        // because a zero remainder is written as "00". A remainder of 5 shows as "5", without
        // padding.
        mSBCSJMIN.setText(Integer.parseInt(raceInfo.getFootball_rule().getFrist_half_time()) / 60 + "");
        mSBCSJSEC.setText((Integer.parseInt(raceInfo.getFootball_rule().getFrist_half_time()) % 60 == 0 ? "00" : Integer.parseInt(raceInfo.getFootball_rule().getFrist_half_time()) % 60 + ""));
        mXBCSJMIN.setText(Integer.parseInt(raceInfo.getFootball_rule().getSecond_half_time()) / 60 + "");
        mXBCSJSEC.setText((Integer.parseInt(raceInfo.getFootball_rule().getSecond_half_time()) % 60 == 0 ? "00" : Integer.parseInt(raceInfo.getFootball_rule().getSecond_half_time()) % 60 + ""));
        mHRCS.setText(raceInfo.getFootball_rule().getSubstitution_num());

        // Only the value "1" checks the first button; any other value, including null, checks the
        // second.
        if ("1".equals(raceInfo.getFootball_rule().getSecond_foul_zero())) {
            mXBCFGSQL.check(R.id.race_edit_xbcfgcsql_rb1);
        } else {
            mXBCFGSQL.check(R.id.race_edit_xbcfgcsql_rb2);
        }

        if ("1".equals(raceInfo.getIs_identity())) {
            mNeedIdentity.check(R.id.race_edit_is_identity_rb1);
        } else {
            mNeedIdentity.check(R.id.race_edit_is_identity_rb2);
        }

        if ("1".equals(raceInfo.getFootball_rule().getIs_penalty())) {
            mXZSDPSFDQ.check(R.id.race_edit_xzsdpsfdq_rb1);
        } else {
            mXZSDPSFDQ.check(R.id.race_edit_xzsdpsfdq_rb2);
        }

        // Win and draw go to mSPonit and mPPonit and lose to mFPonit, the same mapping collectForm
        // reads back.
        mSPonit.setText(raceInfo.getFootball_rule().getIntegral_win_score());
        mPPonit.setText(raceInfo.getFootball_rule().getIntegral_draw_score());
        mFPonit.setText(raceInfo.getFootball_rule().getIntegral_lose_score());
        mDQSPonit.setText(raceInfo.getFootball_rule().getIntegral_penalty_win_score());
        mDQFPonit.setText(raceInfo.getFootball_rule().getIntegral_penalty_lose_score());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_photo:
                // The picked picture comes back through onChange; it is not uploaded until submit.
                openGallery2();
                break;
            case R.id.race_edit_address:
                // The picked area becomes the address text. Nationwide ("全国") as city gives the
                // province alone. When province and city names match, the result is the city, plus
                // the county unless the county is "全部" (all). A city of "全部" gives the province. A
                // county of "全部" gives province plus city. Otherwise all three names are joined,
                // or province plus city when there is no county.
                AndroidPickerUtils.getInstance().selectProvince(this, new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        if ("全国".equals(city.getAreaName())) {
                            mAddress.setText(province.getAreaName());
                        } else if (province.getAreaName().equals(city.getAreaName()) && county != null && "全部".equals(county.getAreaName())) {
                            mAddress.setText(city.getAreaName());
                        } else if (province.getAreaName().equals(city.getAreaName()) && county != null && !"全部".equals(county.getAreaName())) {
                            mAddress.setText(city.getAreaName() + county.getAreaName());
                        } else if ("全部".equals(city.getAreaName())) {
                            mAddress.setText(province.getAreaName());
                        } else if (!"全部".equals(city.getAreaName()) && county != null && "全部".equals(county.getAreaName())) {
                            mAddress.setText(province.getAreaName() + city.getAreaName());
                        } else if (county != null) {
                            mAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        } else {
                            mAddress.setText(province.getAreaName() + city.getAreaName());
                        }
                    }
                }, false);
                break;
            case R.id.race_edit_bmks:
                // All four date fields share the same picker, which writes into the field passed
                // in.
                showDatePicker(mBMKS);
                break;
            case R.id.race_edit_bmjs:
                showDatePicker(mBMJS);
                break;
            case R.id.race_edit_bsks:
                showDatePicker(mBSKS);
                break;
            case R.id.race_edit_bsjs:
                showDatePicker(mBSJS);
                break;
            case R.id.race_edit_sz:
                // Race type names come from RaceTypeEnum and are turned back into a number by
                // getraceTypeInt when submitting.
                showOptionPicker(mRaceType, RaceTypeEnum.getRaceType());
                break;
            case R.id.race_edit_s:
                showOptionPicker(mSPonit, scoreOptions);
                break;
            case R.id.race_edit_f:
                showOptionPicker(mFPonit, scoreOptions);
                break;
            case R.id.race_edit_p:
                showOptionPicker(mPPonit, scoreOptions);
                break;
            case R.id.race_edit_dqs:
                showOptionPicker(mDQSPonit, scoreOptions);
                break;
            case R.id.race_edit_dqf:
                showOptionPicker(mDQFPonit, scoreOptions);
                break;
            case R.id.right_txt:
                // In edit mode the fetched race must be present before submitting; otherwise it is
                // requested again.
                if (!TextUtils.isEmpty(raceId) && raceInfo == null) {
                    // This press does nothing more; once the data has arrived the user must press
                    // submit again.
                    loadNetData();
                    break;
                }
                // collectForm must run first: in add mode it creates the raceInfo that
                // validateAndSubmit writes into.
                collectForm();
                validateAndSubmit();
                break;
            case R.id.help:
                // Help opens a web page in WebActivity with a localized title and the login flag
                // off.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", getString(R.string.help_use));
                intent.putExtra("url", "http://wap.sportsapp.example/index.php/Home/Web/jigou_news/ids/574");
                intent.putExtra("isLogin", false);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * In edit mode the fetched bean is updated in place, so values not shown on the form, such as
     * image_banner, keep what the server sent.
     */
    private void collectForm() {

        if (TextUtils.isEmpty(raceId)) {
            raceInfo = new NewRaceInfoEditBean();
        }

        // Entry type is fixed at "1", and each radio group becomes "1" or "0".
        raceInfo.setEntry_type("1");
        raceInfo.getFootball_rule().setSecond_foul_zero("" + (mXBCFGSQL.getCheckedRadioButtonId() == R.id.race_edit_xbcfgcsql_rb1 ? 1 : 0));
        raceInfo.setIs_identity("" + (mNeedIdentity.getCheckedRadioButtonId() == R.id.race_edit_is_identity_rb1 ? 1 : 0));
        raceInfo.getFootball_rule().setIs_penalty("" + (mXZSDPSFDQ.getCheckedRadioButtonId() == R.id.race_edit_xzsdpsfdq_rb1 ? 1 : 0));
        raceInfo.getFootball_rule().setIntegral_win_score(mSPonit.getText().toString());
        raceInfo.getFootball_rule().setIntegral_draw_score(mPPonit.getText().toString());
        raceInfo.getFootball_rule().setIntegral_lose_score(mFPonit.getText().toString());
        raceInfo.getFootball_rule().setIntegral_penalty_win_score(mDQSPonit.getText().toString());
        raceInfo.getFootball_rule().setIntegral_penalty_lose_score(mDQFPonit.getText().toString());

        // An empty seconds field defaults to "00": minutes "45" with no seconds gives "45-00".
        firstHalfTime = mSBCSJMIN.getText() + "-" + (TextUtils.isEmpty(mSBCSJSEC.getText()) ? "00" : mSBCSJSEC.getText());
        secondHalfTime = mXBCSJMIN.getText() + "-" + (TextUtils.isEmpty(mXBCSJSEC.getText()) ? "00" : mXBCSJSEC.getText());
    }

    /**
     * Each field that passes is written into raceInfo at once, so an early return leaves earlier
     * fields updated and sends nothing. setFocusable(true) only makes a field focusable; it does
     * not move focus to it.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(mFullName.getText())) {
            showMessage("请输入赛事全称");
            mFullName.setFocusable(true);
            return;
        }
        raceInfo.setName(mFullName.getText().toString());

        if (TextUtils.isEmpty(mShortName.getText())) {
            showMessage("请输入赛事简称");
            mShortName.setFocusable(true);
            return;
        }
        raceInfo.setShortname(mShortName.getText().toString());

        if (TextUtils.isEmpty(mZBF.getText())) {
            showMessage("请输入主办方");
            mZBF.setFocusable(true);
            return;
        }
        raceInfo.setZubanfang(mZBF.getText().toString());

        if (TextUtils.isEmpty(mCBF.getText())) {
            showMessage("请输入承办方");
            mCBF.setFocusable(true);
            return;
        }
        raceInfo.setCengbanfang(mCBF.getText().toString());

        if (TextUtils.isEmpty(mLXR.getText())) {
            showMessage("请输入联系人");
            mLXR.setFocusable(true);
            return;
        }
        raceInfo.setContact(mLXR.getText().toString());

        if (TextUtils.isEmpty(mLXFS.getText())) {
            showMessage("请输入联系方式");
            mLXFS.setFocusable(true);
            return;
        } else if (!RegexUtils.isMobileExact(mLXFS.getText()) && !RegexUtils.isTel(mLXFS.getText())) {
            showMessage("请输入正确的联系方式");
            mLXFS.setFocusable(true);
            return;
        }
        raceInfo.setAdmin_mobile(mLXFS.getText().toString());

        if (TextUtils.isEmpty(mAddress.getText())) {
            showMessage("请选择比赛地点");
            mAddress.setFocusable(true);
            return;
        }
        raceInfo.setAddress(mAddress.getText().toString());

        if (TextUtils.isEmpty(mRaceType.getText())) {
            showMessage("请选择赛制");
            mRaceType.setFocusable(true);
            return;
        }
        raceInfo.getFootball_rule().setFormat(RaceTypeEnum.getraceTypeInt(mRaceType.getText().toString()) + "");

        if (TextUtils.isEmpty(mXBDS.getText())) {
            showMessage("请输入限报队数");
            mXBDS.setFocusable(true);
            return;
        } else if (Integer.parseInt(mXBDS.getText().toString()) < 2) {
            showMessage("限报队数必须大于2");
            mXBDS.setFocusable(true);
            return;
        }
        raceInfo.setAll_num(mXBDS.getText().toString());

        if (TextUtils.isEmpty(mMDRS.getText())) {
            showMessage("请输入每队人数");
            mMDRS.setFocusable(true);
            return;
        } else if (Integer.parseInt(mMDRS.getText().toString()) <= 0) {
            showMessage("每队人数必须大于0");
            mMDRS.setFocusable(true);
            return;
        }
        raceInfo.setPer_num(mMDRS.getText().toString());

        if (TextUtils.isEmpty(mBZJ.getText())) {
            showMessage("请输入保证金");
            mBZJ.setFocusable(true);
            return;
        }
        raceInfo.setBond(mBZJ.getText().toString());

        if (TextUtils.isEmpty(mBMF.getText())) {
            showMessage("请输入报名费");
            mBMF.setFocusable(true);
            return;
        }
        raceInfo.setFee(mBMF.getText().toString());

        if (TextUtils.isEmpty(mBMKS.getText())) {
            showMessage("请选择报名开始时间");
            return;
        }
        // Each date is stored as the DateUtil.toTimeStamp result divided by 1000 using long
        // division, written as a string.
        raceInfo.setBaoming_start((DateUtil.toTimeStamp(mBMKS.getText().toString())) / 1000 + "");

        if (TextUtils.isEmpty(mBMJS.getText())) {
            showMessage("请选择报名结束时间");
            return;
        }
        raceInfo.setBaoming_end((DateUtil.toTimeStamp(mBMJS.getText().toString())) / 1000 + "");
        // Dates must follow this order: registration start, registration end, race start, race
        // end. Only a strictly earlier value is rejected, so equal dates pass. Each value is
        // stored before its comparison runs.
        if (DateUtil.toTimeStamp(mBMJS.getText().toString()) < DateUtil.toTimeStamp(mBMKS.getText().toString())) {
            showMessage("报名结束时间必须大于报名开始时间");
            return;
        }

        if (TextUtils.isEmpty(mBSKS.getText())) {
            showMessage("请选择比赛开始时间");
            return;
        }
        raceInfo.setRace_start((DateUtil.toTimeStamp(mBSKS.getText().toString())) / 1000 + "");
        if (DateUtil.toTimeStamp(mBSKS.getText().toString()) < DateUtil.toTimeStamp(mBMJS.getText().toString())) {
            showMessage("比赛开始时间必须大于报名结束时间");
            return;
        }

        if (TextUtils.isEmpty(mBSJS.getText())) {
            showMessage("请选择比赛结束时间");
            return;
        }
        raceInfo.setRace_expect_end((DateUtil.toTimeStamp(mBSJS.getText().toString())) / 1000 + "");
        if (DateUtil.toTimeStamp(mBSJS.getText().toString()) < DateUtil.toTimeStamp(mBSKS.getText().toString())) {
            showMessage("比赛结束时间必须大于比赛开始时间");
            return;
        }

        // Only minutes are required, because collectForm already put "00" in place of empty
        // seconds.
        if (TextUtils.isEmpty(mSBCSJMIN.getText())) {
            showMessage("请输入上半场时间");
            mSBCSJMIN.setFocusable(true);
            return;
        }
        raceInfo.getFootball_rule().setFrist_half_time(firstHalfTime);

        if (TextUtils.isEmpty(mXBCSJMIN.getText())) {
            showMessage("请输入下半场时间");
            mXBCSJMIN.setFocusable(true);
            return;
        }
        raceInfo.getFootball_rule().setSecond_half_time(secondHalfTime);

        raceInfo.getFootball_rule().setSubstitution_num(TextUtils.isEmpty(mHRCS.getText().toString()) ? "0" : mHRCS.getText().toString());// 换人次数可以不填，默认值为0

        // A newly picked cover has to be uploaded first, so its URL can be sent with the race.
        if (selectedImage != null) {
            uploadPhoto();
        } else {
            submitRace();
        }
    }

    /**
     * Posts the compressed image as "photo". A parsed success continues through onPhotoUploaded to
     * submitRace; errors or no data only hide the indicator and end the chain.
     */
    private void uploadPhoto() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onLoadSuccess(Object data) {
                onPhotoUploaded((PicUrlBean) data);
            }

            @Override
            public void onLoadError(String s) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
            }
        };

        resetNetOption();
        netOption.mParams.put("photo", new File(selectedImage.getCompressPath()));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
        };
        postData(callback);
    }

    /**
     * The returned URL is written to both the field and the bean before submitRace reads
     * getImage_banner.
     */
    private void onPhotoUploaded(PicUrlBean picUrlBean) {
        imageBanner = picUrlBean.getUrl();
        raceInfo.setImage_banner(imageBanner);

        submitRace();
        dismissLoading();
    }

    /**
     * Every parameter is taken from raceInfo as a string; cate_id and entry_type are always "1".
     */
    private void submitRace() {

        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String s) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            // Both success callbacks hide the indicator and close the screen.
            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
                finish();
            }
        };

        resetNetOption();
        if (!TextUtils.isEmpty(institutionId)) {
            netOption.mParams.put("institution_id", institutionId);
        }
        // In edit mode without a new picture, this is the cover path fetched from the server.
        netOption.mParams.put("image_banner", raceInfo.getImage_banner());
        netOption.mParams.put("name", raceInfo.getName());
        netOption.mParams.put("shortname", raceInfo.getShortname());
        netOption.mParams.put("address", raceInfo.getAddress());
        netOption.mParams.put("cate_id", "1");
        netOption.mParams.put("zubanfang", raceInfo.getZubanfang());
        netOption.mParams.put("cengbanfang", raceInfo.getCengbanfang());
        netOption.mParams.put("contact", raceInfo.getContact());
        // The contact number is sent under the key telphone.
        netOption.mParams.put("telphone", raceInfo.getAdmin_mobile());
        netOption.mParams.put("entry_type", "1");
        netOption.mParams.put("all_num", raceInfo.getAll_num());
        netOption.mParams.put("per_num", raceInfo.getPer_num());
        netOption.mParams.put("is_identity", raceInfo.getIs_identity());
        netOption.mParams.put("baoming_start", raceInfo.getBaoming_start());
        netOption.mParams.put("baoming_end", raceInfo.getBaoming_end());
        netOption.mParams.put("race_start", raceInfo.getRace_start());
        netOption.mParams.put("race_expect_end", raceInfo.getRace_expect_end());
        netOption.mParams.put("bond", raceInfo.getBond());
        netOption.mParams.put("fee", raceInfo.getFee());

        netOption.mParams.put("format", raceInfo.getFootball_rule().getFormat());
        netOption.mParams.put("frist_half_time", raceInfo.getFootball_rule().getFrist_half_time());
        netOption.mParams.put("second_half_time", raceInfo.getFootball_rule().getSecond_half_time());
        netOption.mParams.put("substitution_num", raceInfo.getFootball_rule().getSubstitution_num());
        netOption.mParams.put("second_foul_zero", raceInfo.getFootball_rule().getSecond_foul_zero());
        netOption.mParams.put("is_penalty", raceInfo.getFootball_rule().getIs_penalty());
        netOption.mParams.put("integral_win_score", raceInfo.getFootball_rule().getIntegral_win_score());
        netOption.mParams.put("integral_draw_score", raceInfo.getFootball_rule().getIntegral_draw_score());
        netOption.mParams.put("integral_lose_score", raceInfo.getFootball_rule().getIntegral_lose_score());
        netOption.mParams.put("integral_penalty_win_score", raceInfo.getFootball_rule().getIntegral_penalty_win_score());
        netOption.mParams.put("integral_penalty_lose_score", raceInfo.getFootball_rule().getIntegral_penalty_lose_score());

        // The four branches cover every case. No ids uses ADD_RACE. Institution only uses
        // ADD_INSTITUTION_RACE. Race only uses EDIT_RACE with rid. Both ids use
        // EDIT_INSTITUTION_RACE with rid.
        if (TextUtils.isEmpty(raceId) && TextUtils.isEmpty(institutionId)) {
            netOption.mUrl = ApiUrls.ADD_RACE;
        } else if (!TextUtils.isEmpty(institutionId) && TextUtils.isEmpty(raceId)) {
            netOption.mUrl = ApiUrls.ADD_INSTITUTION_RACE;
        } else if (TextUtils.isEmpty(institutionId) && !TextUtils.isEmpty(raceId)) {
            netOption.mParams.put("rid", raceId);
            netOption.mUrl = ApiUrls.EDIT_RACE;
        } else if (!TextUtils.isEmpty(institutionId) && !TextUtils.isEmpty(raceId)) {
            netOption.mParams.put("rid", raceId);
            netOption.mUrl = ApiUrls.EDIT_INSTITUTION_RACE;
        }
        // The response is parsed as PicUrlBean, but the callbacks above do not read the data.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
        };
        postData(callback);
    }


    /**
     * Shows an action sheet without a title; tapping an option writes options[position] into the
     * view and closes the sheet.
     */
    private void showOptionPicker(final TextView textView, final String[] options) {
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(this, options);
        dialog.isTitleShow(false);
        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(options[position]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showDatePicker(TextView textView) {
        // Hides the soft keyboard of any focused text field before the dialog opens.
        hideKeyboard(textView);

        // The dialog is a shared instance, so its listener is replaced on each call and only the
        // field opened last gets the date.
        DateTimePickerDialog.getInstance().setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Nothing is zero-padded: month
                // index 2 and day 5 give "-3-5" after the year.
                textView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        });

        DateTimePickerDialog.getInstance().showDatePickerDialog(this);
    }

    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        // Cropping is turned on for the cover image, on top of the base picture settings.
        pictureConfig.enableCrop = true;
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the window token of the view passed in.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onChange(List<LocalMedia> selectList) {
        super.onChange(selectList);
        // Only the first picked item is used, and the list must not be empty; the compressed file
        // is previewed now and uploaded on submit.
        selectedImage = selectList.get(0);
        showImage(mSelectPhoto, selectedImage.getCompressPath());
    }
}
