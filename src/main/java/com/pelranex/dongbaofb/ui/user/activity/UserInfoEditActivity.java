/*
 * Lets the user edit their profile: it loads the current user from the server, fills the form, and
 * on submit saves the edited fields back. The loaded or edited data lives in userBean, which
 * loadUserInfo replaces, the form controls and submitForm write into, and saveUserInfo sends.
 * Picked avatar and background images are only previewed at first and held as pending until
 * submit. initPageData then chains the requests: avatar upload, then background upload, then the
 * profile save, each success calling it again. Every request reuses the inherited netOption, which
 * is reset before it is filled.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.PicUrlBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.AndroidPickerUtils;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoEditActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Avatar picked but not yet uploaded; while non-null, initPageData uploads it before anything
     * else, and a successful upload sets it back to null.
     */
    private LocalMedia pendingAvatarImage;
    /**
     * Background picked but not yet uploaded; it is uploaded only once pendingAvatarImage is null.
     */
    private LocalMedia pendingBgImage;
    /**
     * Starts empty with sex set in initView, is replaced by the server copy in loadUserInfo, and
     * its fields are exactly what saveUserInfo posts.
     */
    UserBean userBean = new UserBean();

    private InputMethodManager imm;
    private View overlayView;

    private ImageView avatarView;
    private ImageView bgImageView;
    private ImageView bgTagView;


    private TextView birthdayView;
    private TextView cityView;
    private EditText weightEdit;
    private EditText heightEdit;
    private EditText nickNameEdit;
    private EditText realNameEdit;


    /**
     * Decides which image the next gallery result and crop settings apply to; onClick sets it
     * before opening the picker.
     */
    private Boolean isAvatarPick = true;
    /**
     * Rebuilt from scratch on every submit as the checked labels joined by commas.
     */
    private String interestsText = "";
    /**
     * Filled in initView in order check1 to check9; this order fixes the order of interests in the
     * saved string, and boxes are matched to saved interests by their label text.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private String[] selectedInterests;
    private UserSession userCache = UserSession.INSTANCE;


    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private CheckBox checkBox5;
    private CheckBox checkBox6;
    private CheckBox checkBox7;
    private CheckBox checkBox8;
    private CheckBox checkBox9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting;
    }

    @Override
    public void loadNetData() {
        loadUserInfo();
    }

    @Override
    protected void beforeInitView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    // Uploads pending images one at a time, then saves the profile itself.
    private void initPageData() {
        // A failed upload only dismisses the loading dialog, so the chain stops and the image
        // stays pending. The next submit retries from that upload. With both images pending the
        // order is avatar, then background, then save.
        if (pendingAvatarImage != null) {
            uploadAvatar();
        } else if (pendingBgImage != null) {
            uploadAvatarBg();
        } else {
            saveUserInfo();
        }
    }

    private void uploadAvatar() {
        showLoading("正在上传头像");
        // The request also needs the compressed file path, so pendingAvatarImage must be non-null
        // when this runs.
        NetRequestCallbackImp callback = new NetRequestCallbackImp<PicUrlBean>() {
            @Override
            public void onLoadSuccess(PicUrlBean data) {
                dismissLoading();
                // The returned URL goes into userBean so the later save sends it, and into the
                // session so refreshImageViews can show it.
                userBean.setAvator(data.getUrl());
                userCache.setAvatar(userBean.getAvator());
                // Clear before calling initPageData again; otherwise the chain would upload the
                // avatar again instead of moving on.
                pendingAvatarImage = null;
                initPageData();
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }
        };
        // netOption is shared by every request here, so it is reset before this request's file,
        // URL and response type are set.
        resetNetOption();
        netOption.mParams.put("photo", new File(pendingAvatarImage.getCompressPath()));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
        };
        postData(callback);

    }

    private void uploadAvatarBg() {

        showLoading("正在上传头像背景");
        NetRequestCallbackImp callback = new NetRequestCallbackImp<PicUrlBean>() {
            @Override
            public void onLoadSuccess(PicUrlBean data) {
                dismissLoading();
                // Same flow as the avatar: store the URL for the save and the session, clear the
                // pending image, then continue the chain, which now reaches saveUserInfo.
                userBean.setAvator_bg(data.getUrl());
                userCache.setAvatarBg(userBean.getAvator_bg());
                pendingBgImage = null;
                initPageData();
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        netOption.mParams.put("photo", new File(pendingBgImage.getCompressPath()));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
        };
        postData(callback);

    }

    private void loadUserInfo() {
        // Fetches the profile with a GET; success replaces userBean wholesale, so edits made
        // before the response arrives are lost.
        NetRequestCallbackImp callback = new NetRequestCallbackImp<UserBean>() {
            @Override
            public void onLoadSuccess(UserBean data) {
                bindUserInfo(data);
            }

            // This helper shares its name with the activity method, so the qualified call below is
            // needed; an unqualified call would call this helper again.
            private void bindUserInfo(UserBean data) {
                userBean = data;
                UserInfoEditActivity.this.bindUserInfo(data);

                dismissLoading();
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        netOption.mUrl = ApiUrls.USER_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserBean>>>() {
        };
        getData(callback);

    }

    private void saveUserInfo() {
        showLoading("正在上传用户信息");
        // The empty Object overload does nothing; completion is handled in the String overload
        // further down.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showEmptyView();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
                // Reports RESULT_OK to the caller and closes the screen only after the whole
                // chain, uploads included, has finished.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onNetStart() {

            }
        };
        resetNetOption();
        // Every field is sent, changed or not, taken from userBean after submitForm copied the
        // form into it; image URLs are the uploaded ones or the values loaded earlier.
        netOption.mParams.put("avator", userBean.getAvator());
        netOption.mParams.put("avator_bg", userBean.getAvator_bg());
        netOption.mParams.put("sex", userBean.getSex());
        netOption.mParams.put("realname", userBean.getRealname());
        netOption.mParams.put("nickname", userBean.getNickname());
        netOption.mParams.put("shengao", userBean.getShengao());
        netOption.mParams.put("tizong", userBean.getTizong());
        netOption.mParams.put("birthday", userBean.getBirthday());
        netOption.mParams.put("area", userBean.getArea());
        netOption.mParams.put("xinqu", userBean.getXinqu());
        netOption.mUrl = ApiUrls.SAVE_USER_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        postData(callback);
    }

    private void bindUserInfo(UserBean userBean) {
        // The session must hold the new image paths before refreshImageViews runs, because that
        // method reads them from the session.
        UserSession.INSTANCE.setAvatar(userBean.getAvator());
        UserSession.INSTANCE.setAvatarBg(userBean.getAvator_bg());
        refreshImageViews();
        if (!TextUtils.isEmpty(userBean.getBirthday())) {
            // The birthday is held as a seconds string and scaled to milliseconds for formatting.
            // For example, "86400" becomes 86400000 ms, formatted with DATE_FORMAT.
            birthdayView.setText(DateUtil.fromDate(ApiUrls.DATE_FORMAT, Long.parseLong(userBean.getBirthday() == null ? "0" : userBean.getBirthday()) * 1000));
        } else {
            birthdayView.setText("");
        }
        if (userBean.getArea() != null) {
            cityView.setText(userBean.getArea());
        }
        weightEdit.setText(userBean.getTizong());
        heightEdit.setText(userBean.getShengao());
        nickNameEdit.setText(userBean.getNickname());
        // A real name of "0" is shown as blank, the same as an empty one.
        if (!TextUtils.isEmpty(userBean.getRealname()) && !"0".equals(userBean.getRealname())) {
            realNameEdit.setText(userBean.getRealname());
        } else {
            realNameEdit.setText("");
        }
        if (userBean.getXinqu() != null) {
            // Saved interests are split on commas, and each box whose label equals one part
            // exactly is checked. For "A,C", the boxes labelled A and C are checked. Boxes that
            // are not listed are left as they were.
            selectedInterests = userBean.getXinqu().split(",");
            for (int i = 0; i < checkBoxes.size(); i++) {
                for (int j = 0; j < selectedInterests.length; j++) {
                    if (checkBoxes.get(i).getText().toString().equals(selectedInterests[j])) {
                        checkBoxes.get(i).setChecked(true);
                    }
                }

            }

        }
        // Any non-zero identity flag locks the real-name field against editing.
        if (userBean.getIs_identity() != 0) {
            realNameEdit.setFocusable(false);
        }

        // Any value other than "女" shows as male, but only an exact "女" selects the female button.
        // A missing sex also shows as male.
        if ("女".equals(userBean.getSex())) {
            ((RadioButton) findViewById(R.id.girl)).setChecked(true);
            ((RadioButton) findViewById(R.id.boy)).setChecked(false);
        } else {
            ((RadioButton) findViewById(R.id.boy)).setChecked(true);
            ((RadioButton) findViewById(R.id.girl)).setChecked(false);
        }

    }

    private void refreshImageViews() {
        // Full image URL is the session's base URL followed by the stored relative path.
        showImage(bgImageView, (UserSession.INSTANCE.getImageBaseUrl() + UserSession.INSTANCE.getAvatarBg()));
        showImage(avatarView, (UserSession.INSTANCE.getImageBaseUrl() + UserSession.INSTANCE.getAvatar()));
    }

    private void submitForm() {
        // Closes the keyboard first so the form is read after typing stops.
        imm.hideSoftInputFromWindow(realNameEdit.getApplicationWindowToken(), 2);
        interestsText = "";
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                // The first checked label is added without a comma and later ones with one. Boxes
                // 2 and 5 checked with labels B and E give "B,E"; none checked gives "".
                if (interestsText.length() == 0) {
                    interestsText += checkBoxes.get(i).getText();
                } else {
                    interestsText += "," + checkBoxes.get(i).getText();
                }

            }

        }
        userBean.setRealname(realNameEdit.getText().toString().trim());
        userBean.setNickname(nickNameEdit.getText().toString().trim());
        userBean.setShengao(heightEdit.getText().toString().trim());
        userBean.setTizong(weightEdit.getText().toString().trim());
        // An empty birthday leaves the loaded value in place. Otherwise the text is parsed with
        // DATE_FORMAT to milliseconds and divided by 1000, giving whole seconds as a string.
        if (!TextUtils.isEmpty(birthdayView.getText().toString())) {
            userBean.setBirthday(DateUtil.toDate(ApiUrls.DATE_FORMAT, birthdayView.getText().toString()) / 1000 + "");
        }

        userBean.setArea(cityView.getText().toString().trim());
        userBean.setXinqu(interestsText);


        // Limits are strict: "300" passes, "300.5" stops the submit. The edits already copied into
        // userBean stay there, but nothing is sent.
        if (!TextUtils.isEmpty(userBean.getShengao()) && Double.parseDouble(userBean.getShengao()) > 300) {
            showMessage("身高不能大于300cm");
            return;
        }
        if (!TextUtils.isEmpty(userBean.getTizong()) && Double.parseDouble(userBean.getTizong()) > 300) {
            showMessage("体重不能大于300kg");
            return;
        }

        // Only reached when both checks pass; starts the upload-then-save chain.
        initPageData();

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.grsz));
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitForm();
            }
        });

        // Default sex, so a bean that no load result has replaced still sends a value.
        userBean.setSex("男");
        checkBox1 = findViewById(R.id.check1);
        checkBox2 = findViewById(R.id.check2);
        checkBox3 = findViewById(R.id.check3);
        checkBox4 = findViewById(R.id.check4);
        checkBox5 = findViewById(R.id.check5);
        checkBox6 = findViewById(R.id.check6);
        checkBox7 = findViewById(R.id.check7);
        checkBox8 = findViewById(R.id.check8);
        checkBox9 = findViewById(R.id.check9);
        // Add order sets both the matching order in bindUserInfo and the order of the saved
        // interests string.
        checkBoxes.add(checkBox1);
        checkBoxes.add(checkBox2);
        checkBoxes.add(checkBox3);
        checkBoxes.add(checkBox4);
        checkBoxes.add(checkBox5);
        checkBoxes.add(checkBox6);
        checkBoxes.add(checkBox7);
        checkBoxes.add(checkBox8);
        checkBoxes.add(checkBox9);

        bgTagView = findViewById(R.id.register_bg_tag);
        bgImageView = findViewById(R.id.register_bg);

        avatarView = findViewById(R.id.register_avator);
        birthdayView = findViewById(R.id.register_birthday);
        cityView = findViewById(R.id.register_city);
        weightEdit = findViewById(R.id.register_tizong);
        heightEdit = findViewById(R.id.register_shengao);
        nickNameEdit = findViewById(R.id.register_nick);
        realNameEdit = findViewById(R.id.register_truename);
        avatarView.setOnClickListener(this);
        bgTagView.setOnClickListener(this);

        RadioGroup sex = (RadioGroup) findViewById(R.id.radio_group);
        // Keeps userBean.sex in step with the radio buttons. bindUserInfo's setChecked calls also
        // pass through here, since checking a button in a RadioGroup notifies this listener.
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    case R.id.boy:
                        userBean.setSex("男");
                        break;
                    case R.id.girl:
                        userBean.setSex("女");
                        break;
                }
            }
        });
        // Shows whatever images the session already holds until the network load returns.
        refreshImageViews();
    }

    @Override
    public void onClick(View v) {
        // Both branches set isAvatarPick before opening the gallery, because resetPictureConfig
        // and onChange both read it.
        switch (v.getId()) {
            case R.id.register_bg_tag:
                isAvatarPick = false;
                openImagePicker();
                break;

            case R.id.register_avator:
                isAvatarPick = true;
                openImagePicker();
                break;
        }
    }

    private void openImagePicker() {
        openGallery2();

    }

    @Override
    public void onChange(List<LocalMedia> list) {
        // Only the first picked item is used. It is previewed from its compressed local path and
        // uploaded only when the form is submitted.
        super.onChange(list);
        if (isAvatarPick) {
            pendingAvatarImage = list.get(0);
            showImage(avatarView, pendingAvatarImage.getCompressPath());
        } else {
            pendingBgImage = list.get(0);
            showImage(bgImageView, pendingBgImage.getCompressPath());

        }
    }

    // Avatar is cropped square, the background 20:8.
    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        if (isAvatarPick) {
            pictureConfig.aspectRatioX = 1;
            pictureConfig.aspectRatioY = 1;
            pictureConfig.enableCrop = true;
        } else {
            pictureConfig.aspectRatioX = 20;
            pictureConfig.aspectRatioY = 8;
            pictureConfig.enableCrop = true;
        }
    }

    private void hideOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it only delegates to Clear.
     */
    public void OnHideView(View v) {
        Clear();
    }

    public void Clear() {
        // Does nothing while overlayView is null.
        hideOverlay();
    }

    public void OnBirthdayClick(View v) {
        // Hides the keyboard so the date dialog isn't covered.
        imm.hideSoftInputFromWindow(weightEdit.getApplicationWindowToken(), 2);

        DateTimePickerDialog.getInstance().setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, hence +1. Parts are not zero-padded: 5 March
                // 2000 becomes "2000-3-5".
                birthdayView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        });
        // Starts the dialog from the current text, read with the "yyyy-MM-dd" pattern.
        DateTimePickerDialog.getInstance().setDate(birthdayView.getText().toString(), "yyyy-MM-dd");
        DateTimePickerDialog.getInstance().showDatePickerDialog(UserInfoEditActivity.this);

    }

    public void OnAddressClick(View v) {
        AndroidPickerUtils.getInstance().selectProvince(UserInfoEditActivity.this, new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The cases are checked in order. A city of "全国" or "全部" shows the province alone.
                // When province and city share a name, the city is shown with a specific county,
                // or alone if the county is "全部". Otherwise a county of "全部" gives province plus
                // city, a real county gives all three, and a null county gives province plus city.
                if ("全国".equals(city.getAreaName())) {
                    cityView.setText(province.getAreaName());
                } else if (province.getAreaName().equals(city.getAreaName()) && county != null && ("全部").equals(county.getAreaName())) {
                    cityView.setText(city.getAreaName());
                } else if (province.getAreaName().equals(city.getAreaName()) && county != null && !("全部").equals(county.getAreaName())) {
                    cityView.setText(city.getAreaName() + county.getAreaName());
                } else if ("全部".equals(city.getAreaName())) {
                    cityView.setText(province.getAreaName());
                } else if (!"全部".equals(city.getAreaName()) && county != null && "全部".equals(county.getAreaName())) {
                    cityView.setText(province.getAreaName() + city.getAreaName());
                } else if (county != null) {
                    cityView.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                } else {
                    cityView.setText(province.getAreaName() + city.getAreaName());
                }
            }
        }, false);
    }


    @Override
    protected void resetImageOption(View v) {
        super.resetImageOption(v);
        // Options are chosen by view id: the avatar view gets a circular image with the head
        // drawable for fallback, placeholder and error. Any other view, such as the background,
        // gets team_bg.
        if (v.getId() == R.id.register_avator) {
            imageOption.isCircle = true;
            imageOption.fallbackRes = R.drawable.ic_head_normal;
            imageOption.placeholderRes = R.drawable.ic_head_normal;
            imageOption.errorRes = R.drawable.ic_head_normal;
        } else {
            imageOption.fallbackRes = R.drawable.team_bg;
            imageOption.placeholderRes = R.drawable.team_bg;
            imageOption.errorRes = R.drawable.team_bg;
        }


    }
}
