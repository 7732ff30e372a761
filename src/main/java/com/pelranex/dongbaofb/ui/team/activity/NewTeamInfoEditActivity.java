/*
 * Provides one form screen that either creates a new team or edits an existing one, depending on
 * the "is_add" extra. In edit mode, loadNetData fetches the team by its "id" extra and fills the
 * fields, the image previews and imageUrl. Submitting validates the form first. If a photo was
 * picked through onChange, uploadPhotoAndSave posts it, stores the returned url in imageUrl and
 * then calls saveTeamInfo; otherwise saveTeamInfo posts the fields directly. The shared submitting
 * flag spans both requests to block a second submit. The screen finishes with result 200 after a
 * save and 100 after a disband, and RxBus string events toggle the help button while it is alive.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pelranex.dongbaofb.bean.AdBean;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.WebActivity;
import com.pelranex.dongbaofb.utils.AndroidPickerUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class NewTeamInfoEditActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Blurred background preview; it always shows the same picture as headImage, both from the
     * server and after a local pick.
     */
    private ImageView headBgImage;
    private ImageView headBgTagImage;
    private ImageView headImage;
    private EditText nameInput;
    private EditText shortNameInput;
    private TextView categoryView;
    private TextView addressView;
    private EditText phoneInput;
    private EditText introInput;
    private TextView disbandButton;
    private InputMethodManager inputMethodManager;

    /**
     * Taken from the "id" extra; sent as "id" for info, upload and edit, and as "team_id" for
     * disband. It is not used when isAdd is true.
     */
    private String teamId;
    /**
     * True when creating a team; this switches the title, the disband button, the initial load and
     * which endpoints upload and save use.
     */
    private boolean isAdd;
    /**
     * Set by onChange when the user picks a picture; while it is non-null, submit uploads the
     * picture before saving.
     */
    private LocalMedia pickedMedia;
    /**
     * Server path of the team image, from the loaded info or from an upload result. In edit mode
     * an empty value fails validation; in create mode saveTeamInfo substitutes a default path.
     */
    private String imageUrl;
    /**
     * Set when a submit passes validation and cleared when a save succeeds or any request errors,
     * so a second tap on submit returns early while requests are pending.
     */
    private boolean submitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_one;
    }

    @Override
    protected void beforeInitView() {
        this.teamId = this.getIntent().getStringExtra("id");
        this.isAdd = this.getIntent().getBooleanExtra("is_add", false);
        // Kept so hideKeyboard can close the soft keyboard before pickers, the gallery or submit
        // take over.
        inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initView() {
        if (this.isAdd) {
            this.setTitle(getString(R.string.create_team));
        } else {
            this.setTitle(this.getResources().getString(R.string.jbxx));
        }
        this.setRightText("提交", this);

        this.setHelp(this);
        // Sets the initial help visibility from the session; onEventHandle keeps it in step
        // afterwards.
        if (UserSession.INSTANCE.isHelpEnabled()){
            this.setHelpVisibility(View.VISIBLE);
        } else {
            this.setHelpVisibility(View.GONE);
        }

        this.headBgImage = this.findViewById(R.id.ydzd_setting_head_bg);
        this.headBgTagImage = this.findViewById(R.id.ydzd_setting_head_bg_tag);
        headBgTagImage.setOnClickListener(this);

        this.headImage = this.findViewById(R.id.ydzd_setting_head);
        headImage.setOnClickListener(this);

        this.nameInput = this.findViewById(R.id.ydzd_setting_lname);
        this.shortNameInput = this.findViewById(R.id.ydzd_setting_sname);
        this.categoryView = this.findViewById(R.id.ydzd_setting_leibie);
        this.addressView = this.findViewById(R.id.ydzd_setting_address);
        this.addressView.setOnClickListener(this);
        this.phoneInput = this.findViewById(R.id.ydzd_setting_phone);
        this.introInput = this.findViewById(R.id.ydzd_setting_jj);

        this.disbandButton = this.findViewById(R.id.disbandTeam);
        this.disbandButton.setOnClickListener(this);
        // A team that does not exist yet has no id to disband, so the button is hidden in create
        // mode.
        if (this.isAdd) this.disbandButton.setVisibility(View.GONE);

        // The registration check means a repeated initView cannot register twice; onDestroy undoes
        // it with the same check.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void loadNetData() {
        // There is nothing to load when creating a team, so the form starts empty and no request
        // is made.
        if (this.isAdd) {
            return;
        }

        NetRequestCallbackImp infoRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {

            }

            @Override
            public void onLoadSuccess(Object data) {
                fillTeamInfo((InfoBean) data);
            }

            public void fillTeamInfo(InfoBean infoBean) {
                // Each field is written only when the server sent a value, so a null leaves
                // whatever the view already shows.
                if (infoBean.name != null) nameInput.setText(infoBean.name);
                if (infoBean.shortname != null) shortNameInput.setText(infoBean.shortname);
                if (infoBean.team_area != null) addressView.setText(infoBean.team_area);
                if (infoBean.cate_name != null) categoryView.setText(infoBean.cate_name);
                if (infoBean.telphone != null) phoneInput.setText(infoBean.telphone);
                if (infoBean.content != null) introInput.setText(infoBean.content);
                // Stores the existing path so a save without a new photo sends the current image
                // back, and so validateForm accepts an edit.
                imageUrl = infoBean.image;
                // The same relative path, prefixed with the session's image base URL, feeds both
                // previews; resetImageOption makes the head circular and the background blurred.
                showImage(headImage, UserSession.INSTANCE.getImageBaseUrl() + infoBean.image, true);
                showImage(headBgImage, UserSession.INSTANCE.getImageBaseUrl() + infoBean.image, true);
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }
        };

        // Clears the shared netOption before this request's params, URL and response type are set,
        // so values from an earlier request do not leak in.
        resetNetOption();
        netOption.mParams.put("id", this.teamId);
        netOption.mUrl = ApiUrls.TEAM_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        getData(infoRequestCallbackImp);
    }

    @Override
    public void onClick(View view) {
        // The category case only hides the keyboard, and no picker opens there. A new team shows
        // the form's one category (足球, the cate_id "1" that submit sends); an edit shows the loaded
        // team's.
        switch (view.getId()) {
            case R.id.ydzd_setting_head:
                hideKeyboard();
                openGallery2();
                break;
            case R.id.disbandTeam:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定解散该球队吗？");
                // The disband request starts only when the user confirms; the cancel button just
                // closes the dialog.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        disbandTeam();
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
                break;
            case R.id.right_txt:
                hideKeyboard();
                submit();
                break;
            case R.id.ydzd_setting_address:
                hideKeyboard();
                // The label depends on how province, city and county relate. With city "全国", or
                // with city "全部", only the province shows. When province and city names match and
                // the county is "全部", only the city shows; with any other county it shows city
                // plus county. For other provinces, a county of "全部" gives province plus city, any
                // other county gives all three names, and a null county gives province plus city.
                AndroidPickerUtils.getInstance().selectProvince(this, new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        if ("全国".equals(city.getAreaName())) {
                            addressView.setText(province.getAreaName());
                        } else if (province.getAreaName().equals(city.getAreaName()) && county != null && "全部".equals(county.getAreaName())) {
                            addressView.setText(city.getAreaName());
                        } else if (province.getAreaName().equals(city.getAreaName()) && county != null && !"全部".equals(county.getAreaName())) {
                            addressView.setText(city.getAreaName() + county.getAreaName());
                        } else if ("全部".equals(city.getAreaName())) {
                            addressView.setText(province.getAreaName());
                        } else if (!"全部".equals(city.getAreaName()) && county != null && "全部".equals(county.getAreaName())) {
                            addressView.setText(province.getAreaName()+city.getAreaName());
                        } else if (county != null) {
                            addressView.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        } else {
                            addressView.setText(province.getAreaName() + city.getAreaName());
                        }
                    }
                }, false);
                break;
            case R.id.ydzd_setting_leibie:
                hideKeyboard();
                break;
            case R.id.help:
                // Opens the usage help page in the in-app web view, without requiring login.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", getString(R.string.help_use));
                intent.putExtra("url", "http://wap.teamapp.example/index.php/Home/Web/jigou_news/ids/570");
                intent.putExtra("isLogin", false);
                startActivity(intent);
                break;
        }
    }

    private void disbandTeam() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Handing the disposable to the view lets the base activity dispose the request
                // along with the screen.
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
            }

            // This is the message variant of success, which this request uses; result 100 tells
            // the caller the team was disbanded before the screen closes.
            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                setResult(100);
                finish();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }
        };

        resetNetOption();
        // This endpoint expects the key "team_id", while the info, edit and upload requests send
        // the same id as "id".
        netOption.mParams.put("team_id", this.teamId);
        netOption.mUrl = ApiUrls.TEAM_DISBAND;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        // Forces a square crop on picked photos, since the same picture is shown in a circle and
        // as a background.
        pictureConfig.aspectRatioX = 1;
        pictureConfig.aspectRatioY = 1;
        pictureConfig.enableCrop = true;
    }

    @Override
    public void onChange(List<LocalMedia> list) {
        super.onChange(list);
        // Only the first picked item is used; both previews switch to the compressed local file
        // right away, before anything is uploaded.
        pickedMedia = list.get(0);
        showImage(headImage, list.get(0).getCompressPath(), true);
        showImage(headBgImage, list.get(0).getCompressPath(), true);
    }

    private void submit() {
        // Validation runs before the submitting check and the flag is set only after it passes, so
        // a rejected form never blocks a later submit.
        if (!validateForm()) return;
        if (this.submitting) return;
        this.submitting = true;
        if (pickedMedia != null) {
            uploadPhotoAndSave();
        } else {
            saveTeamInfo();
        }
    }

    private boolean validateForm() {
        // An edit is refused when no image path is known, and this check shows no message.
        if (!this.isAdd && TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        if (TextUtils.isEmpty(this.nameInput.getText())) {
            showMessage("请填写球队全称");
            this.nameInput.setFocusable(true);
            return false;
        }
        if (TextUtils.isEmpty(this.shortNameInput.getText())) {
            showMessage("请填写球队简称");
            this.shortNameInput.setFocusable(true);
            return false;
        }
        if (TextUtils.isEmpty(this.categoryView.getText())) {
            showMessage("请选择分类");
            return false;
        }
        if (TextUtils.isEmpty(this.addressView.getText())) {
            showMessage("请选择所在地");
            return false;
        }
        if (TextUtils.isEmpty(this.phoneInput.getText())) {
            showMessage("请填写联系电话");
            this.phoneInput.setFocusable(true);
            return false;
        }
        // A number passes if it matches either the landline pattern or the exact mobile pattern;
        // failing both shows a message.
        if (!RegexUtils.isTel(this.phoneInput.getText()) && !RegexUtils.isMobileExact(this.phoneInput.getText())) {
            showMessage("请填写正确的联系电话");
            this.phoneInput.setFocusable(true);
            return false;
        }
        return true;
    }

    private void uploadPhotoAndSave() {
        this.submitting = true;
        NetRequestCallbackImp uploadCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {
                showAdImage((AdBean) data);
            }

            public void showAdImage(AdBean adBean) {
                // The upload answers with an AdBean whose url becomes imageUrl; saveTeamInfo then
                // sends it as both image and image_bg.
                imageUrl = adBean.url;
                submitting = false;
                saveTeamInfo();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            // Clearing the flag on error lets the user tap submit again, which repeats the upload
            // because pickedMedia is still set.
            @Override
            public void onLoadError(String s) {
                dismissLoading();
                submitting = false;
            }
        };

        resetNetOption();
        // The compressed file is posted as "photo"; in edit mode the team id goes with it, while
        // creation uses its own upload endpoint without an id.
        netOption.mParams.put("photo", new File(this.pickedMedia.getCompressPath()));
        if (!this.isAdd) {
            netOption.mParams.put("id", this.teamId);
            netOption.mUrl = ApiUrls.TEAM_IMAGE_UPLOAD;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AdBean>>>() {
            };
            postData(uploadCallback);
        } else {
            netOption.mUrl = ApiUrls.TEAM_CREATE_IMAGE_UPLOAD;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AdBean>>>() {
            };
            postData(uploadCallback);
        }
    }

    private void saveTeamInfo() {
        this.submitting = true;
        NetRequestCallbackImp saveTeamCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                // Result 200 tells the caller the team was saved, whether it was created or
                // edited.
                setResult(200);
                submitting = false;
                finish();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String s) {
                dismissLoading();
                submitting = false;
            }
        };

        resetNetOption();
        if (!this.isAdd) {
            netOption.mParams.put("id", this.teamId);
        }
        // Concatenating with "" turns each view's text into a String, so an empty field is sent as
        // an empty value.
        netOption.mParams.put("name", "" + this.nameInput.getText());
        netOption.mParams.put("shortname", "" + this.shortNameInput.getText());
        netOption.mParams.put("cate_name", "" + this.categoryView.getText());
        netOption.mParams.put("cate_id", "1");
        netOption.mParams.put("area", "" + this.addressView.getText());
        netOption.mParams.put("telphone", "" + this.phoneInput.getText());
        netOption.mParams.put("intro", "" + this.introInput.getText());
        // Both image keys get the same path; when no image is known, which is only possible in
        // create mode after validation, the default upload path is used.
        netOption.mParams.put("image_bg", TextUtils.isEmpty(imageUrl) ? "/Public/Uploads/team_image.jpg" : imageUrl);
        netOption.mParams.put("image", TextUtils.isEmpty(imageUrl) ? "/Public/Uploads/team_image.jpg" : imageUrl);
        // Edits go to the edit endpoint with the team id; creation posts the same fields to the
        // create endpoint with no id.
        if (!this.isAdd) {
            netOption.mParams.put("id", this.teamId);
            netOption.mUrl = ApiUrls.TEAM_INFO_EDIT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            postData(saveTeamCallback);
        } else {
            netOption.mUrl = ApiUrls.TEAM_CREATE;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            postData(saveTeamCallback);
        }
    }

    private void hideKeyboard() {
        // Any view in the window supplies a valid token; nameInput is used simply because it is
        // always present.
        inputMethodManager.hideSoftInputFromWindow(this.nameInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void resetImageOption(View targetView) {
        super.resetImageOption(targetView);
        // showImage targets are told apart by identity: the head gets a circle with the t1
        // drawable for placeholder, fallback and error, and every other target gets a blur with
        // team_bg.
        if (targetView == this.headImage) {
            this.imageOption.isCircle = true;
            this.imageOption.fallbackRes = R.drawable.t1;
            this.imageOption.placeholderRes = R.drawable.t1;
            this.imageOption.errorRes = R.drawable.t1;
        } else {
            this.imageOption.isBlur = true;
            this.imageOption.fallbackRes = R.drawable.team_bg;
            this.imageOption.placeholderRes = R.drawable.team_bg;
            this.imageOption.errorRes = R.drawable.team_bg;
        }
    }

}
