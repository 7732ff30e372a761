/*
 * Collects a user's identity-verification details (name, phone, ID number, birthday, sex) and
 * three photos (a head picture and the two sides of an ID card), then submits them. On load it
 * asks the server for the identity status. Status "3" fetches the earlier submission and shows it
 * with the server's reason; "0" leaves the form blank; any other status hands off to
 * TeamNavigator.openAuthPage and closes this screen. Tapping an image view records its id in
 * currentViewId, which resetPictureConfig and onChange read to choose the crop ratio and to store
 * the pick in pickedMedia. Tapping the right title text runs checkInput and then starts a chain of
 * three photo uploads, and the returned URLs feed the final form submission.
 */
package com.pelranex.dongbaofb.ui.login.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserAuthBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.PicUrlBean;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.pelranex.dongbaofb.utils.IDCardUtils;
import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request settings live in the base class's netOption, so each request method calls resetNetOption
 * first and then fills the params, URL and TypeReference before getData or postData. pictureConfig
 * and imageOption follow the same reset-then-adjust pattern.
 */
public class AuthenticForLeaderActivity extends BaseViewActivity implements View.OnClickListener {
    @BindView(R.id.big_head_img)
    ImageView mBigHeadImg;
    @BindView(R.id.auth_realname)
    EditText mRealName;
    @BindView(R.id.auth_birthday)
    TextView mAuthBirthday;
    @BindView(R.id.auth_sex)
    TextView mAuthSex;
    @BindView(R.id.auth_phone)
    EditText mAuthPhone;
    @BindView(R.id.auth_idcard)
    EditText mAuthIdCard;
    @BindView(R.id.auth_card_pic_1)
    ImageView mIdCardZ;
    @BindView(R.id.auth_card_pic_2)
    ImageView mIdCardF;
    @BindView(R.id.error_reason)
    TextView mErrorReason;

    /**
     * Id of the last clicked view, 0 until the first click. resetPictureConfig and onChange read
     * it to know which of the three image slots a gallery pick belongs to.
     */
    private int currentViewId = 0;
    private String userId;
    private String avatarUrl;
    private String cardFrontUrl;
    private String cardBackUrl;
    /**
     * Status read from the identity-status response. bindAuthInfo checks it again to decide
     * whether to show the reason row.
     */
    private String isIdentity;
    private String[] sexOptions = new String[]{"", ""};
    /**
     * Picked images keyed by the id of the view they were chosen for. A later pick for the same
     * view replaces the earlier one, checkInput requires all three keys, and each upload reads the
     * compressed file path from its entry.
     */
    private HashMap<Integer, LocalMedia> pickedMedia;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        // An intent extra takes priority. When it is absent or empty, the logged-in session uid is
        // used instead.
        userId = getIntent().getStringExtra("");
        if (TextUtils.isEmpty(userId)) {
            userId = UserSession.INSTANCE.getUid();
        }
    }

    @Override
    protected void initView() {
        setTitle("");
        setRightText("", this);
        mBigHeadImg.setOnClickListener(this);
        mAuthBirthday.setOnClickListener(this);
        mAuthSex.setOnClickListener(this);
        mIdCardZ.setOnClickListener(this);
        mIdCardF.setOnClickListener(this);
        // onChange and checkInput both use this map, so it must exist before the first gallery
        // result arrives.
        pickedMedia = new HashMap<>();
    }

    @Override
    public void loadNetData() {
        super.loadNetData();
        NetRequestCallbackImp m = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object responseBean) {
                dismissLoading();
                // Reset before parsing so that a stale status cannot survive a failed parse.
                isIdentity = "";
                try {
                    // The response is typed as Object, so its string form is parsed again and the
                    // status is read by field name.
                    JSONObject jsonObject = new JSONObject(responseBean.toString());
                    isIdentity = jsonObject.optString("is_identity");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Status "3" loads the earlier submission into the form and "0" keeps the form
                // blank. Any other value, including a missing field, opens the page openAuthPage
                // picks for that status and closes this one.
                if ("3".equals(isIdentity)) {
                    initPageData();
                } else if (!"0".equals(isIdentity)) {
                    TeamNavigator.openAuthPage(AuthenticForLeaderActivity.this, isIdentity);
                    finish();
                }
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
            }

            @Override
            public void onLoadError(String errorInfo) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                // When there is no data, the base class's empty view is shown.
                AuthenticForLeaderActivity.this.showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        // Clears the settings left by the previous request before this one is configured.
        resetNetOption();
        netOption.mParams.put("", userId);
        netOption.mUrl = ApiUrls.IDENTITY_STATUS;
        // The TypeReference tells the base class how to deserialize the reply; here the payload
        // stays an untyped Object.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<Object>>>() {
        };
        getData(m);
    }

    /**
     * Fetches the previously submitted verification details and fills the fields and images from
     * them.
     */
    private void initPageData() {
        NetRequestCallbackImp m = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object responseBean) {
                // The cast matches the UserAuthBean TypeReference set below.
                bindAuthInfo((UserAuthBean) responseBean);
            }

            public void bindAuthInfo(UserAuthBean bean) {
                AuthenticForLeaderActivity.this.dismissLoading();
                if (bean != null) {
                    if ("3".equals(isIdentity)) {
                        mErrorReason.setVisibility(View.VISIBLE);
                        mErrorReason.setText("" + bean.getReason());
                        mAuthIdCard.setText(bean.getIdcard());
                        mRealName.setText(bean.getReal_name());
                        mAuthBirthday.setText(bean.getBirthday());
                        mAuthSex.setText(bean.getSex());
                        mAuthPhone.setText(bean.getContact_phone());
                        // Server image paths are relative, so the session's image base URL is
                        // prefixed. Images picked locally in onChange are shown from file paths
                        // instead.
                        showImage(mBigHeadImg, UserSession.INSTANCE.getImageBaseUrl() + bean.getAvator());
                        showImage(mIdCardZ, UserSession.INSTANCE.getImageBaseUrl() + bean.getCard_pic_1());
                        showImage(mIdCardF, UserSession.INSTANCE.getImageBaseUrl() + bean.getCard_pic_2());
                    } else {
                        mErrorReason.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorInfo) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("", userId);
        netOption.mUrl = ApiUrls.USER_AUTH_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserAuthBean>>>() {
        };
        getData(m);
    }

    @Override
    public void onClick(View v) {
        // Recorded for every click, so the gallery callbacks that follow openGallery2 can tell
        // which image view started them.
        currentViewId = v.getId();
        switch (v.getId()) {
            case R.id.big_head_img:
            case R.id.auth_card_pic_1:
            case R.id.auth_card_pic_2:
                // All three image views share one gallery flow; resetPictureConfig and onChange
                // branch on currentViewId.
                openGallery2();
                break;
            case R.id.auth_birthday:
                DateTimePickerDialog.getInstance().setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1: month index 2 with day 5
                        // shows as year-3-5, with no zero padding.
                        mAuthBirthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                });
                DateTimePickerDialog.getInstance().showDatePickerDialog(this);
                break;
            case R.id.auth_sex:
                // The sheet lists sexOptions, so the clicked position indexes the same array to
                // get the chosen text.
                final com.flyco.dialog.widget.ActionSheetDialog sexDialog = new com.flyco.dialog.widget.ActionSheetDialog(this, sexOptions);
                sexDialog.isTitleShow(false).setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mAuthSex.setText(sexOptions[position]);
                        sexDialog.dismiss();
                    }
                });
                sexDialog.show();
                break;
            case R.id.right_txt:
                // Passing validation guarantees that pickedMedia holds all three images the upload
                // chain reads.
                if (checkInput()) {
                    uploadHeadImage();
                }
                break;
        }
    }

    // The uploads run one after another: head image, ID card front, ID card back, then the form.
    private void uploadHeadImage() {
        NetRequestCallbackImp m = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object responseBean) {
                // The cast matches the PicUrlBean TypeReference configured for the upload.
                onHeadImageUploaded((PicUrlBean) responseBean);
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorInfo) {
                // An error only hides the loading indicator, so the chain stops here and the form
                // is not submitted. Submitting again restarts from the head image.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            public void onHeadImageUploaded(PicUrlBean bean) {
                dismissLoading();
                // The returned URL is kept for submitAuthInfo before the next upload starts.
                avatarUrl = bean.getUrl();
                uploadIdCardFront();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("", userId);
        // The compressed copy made by the picker is uploaded; it is the same file previewed in
        // onChange.
        netOption.mParams.put("photo", new File(pickedMedia.get(mBigHeadImg.getId()).getCompressPath()));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
        };
        postData(m);
    }

    private void uploadIdCardFront() {
        NetRequestCallbackImp m = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object responseBean) {
                onIdCardFrontUploaded((PicUrlBean) responseBean);
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorInfo) {
                // A failure here stops the chain. avatarUrl from the previous step stays set but
                // is replaced on the next attempt.
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            public void onIdCardFrontUploaded(PicUrlBean bean) {
                dismissLoading();
                cardFrontUrl = bean.getUrl();
                uploadIdCardBack();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("", userId);
        // The front card image is stored under the auth_card_pic_1 view id.
        netOption.mParams.put("photo", new File(pickedMedia.get(mIdCardZ.getId()).getCompressPath()));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
        };
        postData(m);
    }

    private void uploadIdCardBack() {
        NetRequestCallbackImp m = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object responseBean) {
                onIdCardBackUploaded((PicUrlBean) responseBean);
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorInfo) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            public void onIdCardBackUploaded(PicUrlBean bean) {
                dismissLoading();
                // The form is submitted only after all three URLs have been received.
                cardBackUrl = bean.getUrl();
                submitAuthInfo();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("", userId);
        netOption.mParams.put("photo", new File(pickedMedia.get(mIdCardF.getId()).getCompressPath()));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
        };
        postData(m);
    }

    private void submitAuthInfo() {
        NetRequestCallbackImp m = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object responseBean) {
                // The object callback only hides loading; the activity is closed only from the
                // string-result callback below.
                AuthenticForLeaderActivity.this.dismissLoading();
            }

            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                AuthenticForLeaderActivity.this.dismissLoading();
                AuthenticForLeaderActivity.this.finish();
            }

            @Override
            public void onLoadError(String errorInfo) {
                AuthenticForLeaderActivity.this.dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                AuthenticForLeaderActivity.this.dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("", userId);
        netOption.mParams.put("realname", mRealName.getText().toString());
        // The birthday text is converted to a timestamp using the same year-month-day order that
        // the date picker writes.
        netOption.mParams.put("birthday", DateUtil.toTimeStamp(mAuthBirthday.getText().toString(), "yyyy-MM-dd"));
        netOption.mParams.put("", mAuthSex.getText().toString());
        netOption.mParams.put("phone", mAuthPhone.getText().toString());
        netOption.mParams.put("idcard", mAuthIdCard.getText().toString());
        // This and the two card values are the URLs collected by the upload chain.
        netOption.mParams.put("avator", avatarUrl);
        netOption.mParams.put("", cardFrontUrl);
        netOption.mParams.put("", cardBackUrl);
        netOption.mUrl = ApiUrls.LEADER_AUTH;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        postData(m);
    }

    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        // Runs after super resets the picture settings, so each gallery open gets the crop for the
        // view that started it. Other ids keep the defaults.
        switch (currentViewId) {
            case R.id.big_head_img: {
                pictureConfig.enableCrop = true;
                // The head image is cropped square.
                pictureConfig.aspectRatioX = 1;
                pictureConfig.aspectRatioY = 1;
            }
            break;
            case R.id.auth_card_pic_1:
            case R.id.auth_card_pic_2: {
                pictureConfig.enableCrop = true;
                // ID card images are cropped to 856:540, about 1.59 units wide per unit of height.
                pictureConfig.aspectRatioX = 856;
                pictureConfig.aspectRatioY = 540;
            }
            break;
        }
    }

    @Override
    public void onChange(List<LocalMedia> selectList) {
        super.onChange(selectList);
        // Only the first selected item is kept, stored under the view that opened the gallery.
        pickedMedia.put(currentViewId, selectList.get(0));
        switch (currentViewId) {
            case R.id.big_head_img: {
                showImage(mBigHeadImg, selectList.get(0).getCompressPath(), true);
            }
            break;
            case R.id.auth_card_pic_1: {
                showImage(mIdCardZ, selectList.get(0).getCompressPath(), true);
            }
            break;
            case R.id.auth_card_pic_2: {
                showImage(mIdCardF, selectList.get(0).getCompressPath(), true);
            }
            break;
        }
    }

    /**
     * Sets placeholder, error and fallback drawables per view, all non-circular, before an image
     * is loaded into it. Ids not listed keep the base options.
     */
    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        switch (view.getId()) {
            case R.id.big_head_img:
                imageOption.errorRes = R.drawable.sctp;
                imageOption.placeholderRes = R.drawable.sctp;
                imageOption.fallbackRes = R.drawable.sctp;
                imageOption.isCircle = false;
                break;
            case R.id.auth_card_pic_1:
                imageOption.errorRes = R.drawable.re3;
                imageOption.placeholderRes = R.drawable.re3;
                imageOption.fallbackRes = R.drawable.re3;
                imageOption.isCircle = false;
                break;
            case R.id.auth_card_pic_2:
                imageOption.errorRes = R.drawable.re3;
                imageOption.placeholderRes = R.drawable.re3;
                imageOption.fallbackRes = R.drawable.re3;
                imageOption.isCircle = false;
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentic_for_leader;
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns false. The
     * order is name, phone presence, phone format via RegexUtils, ID presence, ID validity via
     * IDCardUtils, birthday, then the head image and both card images.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mRealName.getText())) {
            mRealName.setFocusable(true);
            showMessage("");
            return false;
        } else if (TextUtils.isEmpty(mAuthPhone.getText())) {
            mAuthPhone.setFocusable(true);
            showMessage("\u8bf7\u586b\u5199\u624b\u673a\u53f7\u7801");
            return false;
        } else if (!RegexUtils.isMobileExact(mAuthPhone.getText().toString())) {
            mAuthPhone.setFocusable(true);
            showMessage("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return false;
        } else if (TextUtils.isEmpty(mAuthIdCard.getText())) {
            mAuthIdCard.setFocusable(true);
            showMessage("");
            return false;
        } else if (!IDCardUtils.isIDCard(mAuthIdCard.getText().toString())) {
            mAuthIdCard.setFocusable(true);
            showMessage("");
            return false;
        } else if (TextUtils.isEmpty(mAuthBirthday.getText())) {
            showMessage("\u8bf7\u9009\u62e9\u51fa\u751f\u65e5\u671f");
            return false;
        } else if (pickedMedia.get(mBigHeadImg.getId()) == null) {
            showMessage("\u8bf7\u9009\u62e9\u5927\u5934\u7167");
            return false;
        } else if (pickedMedia.get(mIdCardZ.getId()) == null) {
            showMessage("\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1\u6b63\u9762");
            return false;
        } else if (pickedMedia.get(mIdCardF.getId()) == null) {
            showMessage("\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1\u53cd\u9762");
            return false;
        }
        return true;
    }
}
