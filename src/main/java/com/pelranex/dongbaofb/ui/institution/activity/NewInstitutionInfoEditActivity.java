/*
 * Builds the screen for creating or editing an institution, chosen by the "is_add" intent extra.
 * In edit mode loadNetData fetches the record by id and fills the form and both images. onClick
 * drives the pickers, while pickSlot tells onChange and resetPictureConfig whether the logo (0) or
 * the certificate (1) is being picked. submit validates the form, then uploads any picked photos
 * one at a time, logo before certificate, storing returned paths in uploadedUrls. It then posts
 * the form to the add or edit endpoint and closes on success.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.AdBean;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.AndroidPickerUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class NewInstitutionInfoEditActivity extends BaseViewActivity implements View.OnClickListener {
    private ImageView logoView;

    private EditText nameEdit;

    private EditText shortNameEdit;

    private EditText adminNameEdit;

    private EditText adminPhoneEdit;

    private TextView addressView;

    private TextView typeView;

    private TextView projectView;

    private EditText introEdit;

    private EditText codeEdit;

    private ImageView certificateView;

    private InputMethodManager inputMethodManager;

    /**
     * Labels offered by showTypePicker for the institution type; the picked label's text is sent
     * unchanged as "institution_type".
     */
    final String[] institutionTypes = {"社会", "政府"};

    /**
     * Labels for the project picker; the picked text is sent unchanged as "project".
     */
    final String[] projectTypes = {"足球", "篮球", "羽毛球", "健身", "户外", "其他",};

    private String institutionId;

    /**
     * True when creating a new institution, false when editing the one named by institutionId.
     */
    private boolean isAdd;

    /**
     * Which image the gallery is picking for: 0 is the logo, 1 the certificate. onClick sets it
     * before openGallery2, and onChange and resetPictureConfig read it later.
     */
    private int pickSlot;

    @Override
    protected void beforeInitView() {
        // A missing extra defaults to false, so the screen falls back to edit mode; institutionId
        // may then be null.
        isAdd = getIntent().getBooleanExtra("is_add", false);
        institutionId = getIntent().getStringExtra("id");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initView() {
        if (isAdd) {
            setTitle("创建机构");
        } else {
            setTitle("机构信息管理");
        }
        // The activity listens to the title bar's right-side text, which onClick handles as the
        // submit action.
        setRightText("提交", this);
        logoView = findViewById(R.id.ydjg_img);
        logoView.setOnClickListener(this);
        nameEdit = findViewById(R.id.name);
        shortNameEdit = findViewById(R.id.shortname);
        adminNameEdit = findViewById(R.id.fuzeren);
        adminPhoneEdit = findViewById(R.id.telphone);
        addressView = findViewById(R.id.address);
        addressView.setOnClickListener(this);
        typeView = findViewById(R.id.jglx);
        typeView.setOnClickListener(this);
        projectView = findViewById(R.id.znxm);
        projectView.setOnClickListener(this);
        introEdit = findViewById(R.id.jianjie);
        codeEdit = findViewById(R.id.jgdmz);
        certificateView = findViewById(R.id.zjzp);
        certificateView.setOnClickListener(this);

        nameEdit.setFocusable(true);
        // The intro field stays hidden when editing, yet submitForm still sends its text, which
        // fillInfo loaded from the record.
        if (!isAdd) {
            introEdit.setVisibility(View.GONE);
        }
    }


    /**
     * Uses nameEdit's window token, so this closes the soft keyboard for the whole window,
     * whichever field has focus.
     */
    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_info_edit;
    }

    @Override
    public void loadNetData() {
        // There is nothing to load when creating, so the form starts empty.
        if (isAdd) {
            return;
        }
        NetRequestCallbackImp iNetCallback = new NetRequestCallbackImp() {

            // Copies the loaded record into the form. Images are shown from the session image base
            // URL followed by the stored relative path. The raw relative paths go into
            // uploadedUrls, so an unchanged image is sent back as-is on submit.
            public void fillInfo(InfoBean bean) {
                shortNameEdit.setText(bean.shortname);
                nameEdit.setText(bean.name);
                adminNameEdit.setText(bean.admin_name);
                adminPhoneEdit.setText(bean.admin_mobile);
                addressView.setText(bean.area);
                typeView.setText(bean.institution_type);
                projectView.setText(bean.project);
                introEdit.setText(bean.content);
                codeEdit.setText(bean.code);

                showImage(logoView, UserSession.INSTANCE.getImageBaseUrl() + bean.image, true);

                showImage(certificateView, UserSession.INSTANCE.getImageBaseUrl() + bean.certificates_image, true);
                uploadedUrls[0] = bean.image;
                uploadedUrls[1] = bean.certificates_image;
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object o) {
                // The cast matches the InfoBean type set in mTypeReference below.
                fillInfo((InfoBean) o);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        // Each request starts from resetNetOption, then fills the shared netOption with its own
        // params, URL and response type.
        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.INSTITUTION_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        getData(iNetCallback);
    }


    @Override
    public void onClick(View v) {
        // Every branch hides the keyboard first so a picker or dialog is not covered by it.
        switch (v.getId()) {
            case R.id.ydjg_img:
                // Slot 0 marks the pick as the logo before the gallery opens.
                pickSlot = 0;
                hideKeyboard();
                openGallery2();
                break;

            case R.id.address:
                hideKeyboard();
                AndroidPickerUtils.getInstance().selectProvince(NewInstitutionInfoEditActivity.this, new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Turns the picked levels into one address string. If the city is the "全国"
                        // entry, only the province is used. If province and city have the same
                        // name, that name appears once, followed by the county unless the county
                        // is "全部". Otherwise levels named "全部" are dropped. For example, with
                        // distinct province and city and a specific county, the text is
                        // province+city+county.
                        if ("全国".equals(city.getAreaName())) {
                            addressView.setText(province.getAreaName());
                        } else if (province.getAreaName().equals(city.getAreaName()) && county != null && "全部".equals(county.getAreaName())) {
                            addressView.setText(city.getAreaName());
                        } else if (province.getAreaName().equals(city.getAreaName()) && county != null && !"全部".equals(county.getAreaName())) {
                            addressView.setText(city.getAreaName() + county.getAreaName());
                        } else if ("全部".equals(city.getAreaName())) {
                            addressView.setText(province.getAreaName());
                        } else if (!"全部".equals(city.getAreaName()) && county != null && "全部".equals(county.getAreaName())) {
                            addressView.setText(province.getAreaName() + city.getAreaName());
                        } else if (county != null) {
                            addressView.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        } else {
                            addressView.setText(province.getAreaName() + city.getAreaName());
                        }
                    }
                }, false);
                break;


            case R.id.jglx:
                hideKeyboard();
                showTypePicker(typeView, institutionTypes);
                break;

            case R.id.znxm:
                hideKeyboard();
                showTypePicker(projectView, projectTypes);
                break;

            case R.id.zjzp:
                // Slot 1 marks the pick as the certificate.
                pickSlot = 1;
                hideKeyboard();
                openGallery2();
                break;

            case R.id.right_txt:
                hideKeyboard();
                submit();
                break;
        }
    }

    /**
     * Slot being uploaded in the current step of the upload chain.
     */
    private int currentPhotoIndex;

    /**
     * Photos picked in this session, keyed by slot (0 logo, 1 certificate); a new pick replaces
     * the earlier one for its slot.
     */
    private HashMap<Integer, LocalMedia> pickedMedia = new HashMap<>();

    private int[] photoSlots = {0, 1};

    /**
     * Server paths per slot: index 0 is sent as "image", index 1 as "certificates_image". Filled
     * by fillInfo in edit mode and by each upload.
     */
    private String[] uploadedUrls = new String[photoSlots.length];

    /**
     * Picks the first slot that needs an upload. Only a certificate picked: upload slot 1, then
     * submitForm. Both picked: upload slot 0, then slot 1, then submitForm. Nothing picked:
     * submitForm straight away with the paths already held.
     */
    private void submit() {
        if (!validateForm()) {
            return;
        }
        if (pickedMedia.get(0) != null) {
            currentPhotoIndex = 0;
            uploadPhoto();
        } else if (pickedMedia.get(1) != null) {
            currentPhotoIndex = 1;
            uploadPhoto();
        } else {
            submitForm();
        }
    }

    private void uploadPhoto() {
        // uploadedUrls is created in its declaration with one entry per slot.
        if (uploadedUrls == null) {
            uploadedUrls = new String[pickedMedia.size()];
        }
        NetRequestCallbackImp iNetCallback = new NetRequestCallbackImp() {

            // Uploads the logo first, then the certificate if one was picked, then submits the form.
            public void handleUploadResult(AdBean adBean) {
                uploadedUrls[currentPhotoIndex] = adBean.url;
                if (currentPhotoIndex == 0 && pickedMedia.get(1) != null) {
                    currentPhotoIndex = 1;
                    uploadPhoto();
                } else {
                    submitForm();
                }
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object o) {
                handleUploadResult((AdBean) o);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        // Sends the compressed file of the current slot's pick as the "photo" part.
        netOption.mParams.put("photo", new File(pickedMedia.get(currentPhotoIndex).getCompressPath()));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AdBean>>>() {
        };
        postData(iNetCallback);
    }

    /**
     * Posts all form fields plus the stored image paths. On success it shows the returned message
     * and closes the screen.
     */
    private void submitForm() {
        NetRequestCallbackImp iNetCallback = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object o) {
                showMessage(o.toString());
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                finish();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        // Appending "" turns each field's CharSequence into a String.
        netOption.mParams.put("name", nameEdit.getText() + "");
        netOption.mParams.put("shortname", shortNameEdit.getText() + "");
        netOption.mParams.put("admin_name", adminNameEdit.getText() + "");
        netOption.mParams.put("admin_mobile", adminPhoneEdit.getText() + "");
        netOption.mParams.put("area", addressView.getText() + "");
        netOption.mParams.put("institution_type", typeView.getText() + "");
        netOption.mParams.put("project", projectView.getText() + "");
        netOption.mParams.put("content", introEdit.getText() + "");
        netOption.mParams.put("code", codeEdit.getText() + "");
        // The certificate path is always put, while the logo path is only added when non-empty.
        netOption.mParams.put("certificates_image", uploadedUrls[1]);

        if (!TextUtils.isEmpty(uploadedUrls[0])) {
            netOption.mParams.put("image", uploadedUrls[0]);
        }
        // Editing adds institution_id and posts to the edit URL; creating posts to the add URL.
        // Both parse the same response type.
        if (!isAdd) {
            netOption.mParams.put("institution_id", institutionId);
            netOption.mUrl = ApiUrls.INSTITUTION_EDIT;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            postData(iNetCallback);
        } else {
            netOption.mUrl = ApiUrls.INSTITUTION_ADD;
            netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
            };
            postData(iNetCallback);
        }

    }

    /**
     * Checks fields in screen order and stops at the first problem, showing one message. Lengths
     * count Java chars, so a 17-char full name or a 9-char short name is rejected. The area, type
     * and project views are only filled by pickers, so they get no focus change.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(nameEdit.getText())) {
            showMessage("请填写机构全称");
            nameEdit.setFocusable(true);
            return false;
        } else if (nameEdit.getText().length() > 16) {
            showMessage("机构全称16个字以内");
            nameEdit.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(shortNameEdit.getText())) {
            showMessage("请填写机构简称");
            shortNameEdit.setFocusable(true);
            return false;
        } else if (shortNameEdit.getText().length() > 8) {
            showMessage("机构简称8个字以内");
            shortNameEdit.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(adminNameEdit.getText())) {
            showMessage("请填写负责人");
            adminNameEdit.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(adminPhoneEdit.getText())) {
            showMessage("请填写联系方式");
            adminPhoneEdit.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(addressView.getText())) {
            showMessage("请选择所在地区");
            return false;
        } else if (TextUtils.isEmpty(typeView.getText())) {
            showMessage("请选择机构类型");
            return false;
        } else if (TextUtils.isEmpty(projectView.getText())) {
            showMessage("请选择职能项目");
            return false;
        } else if (TextUtils.isEmpty(codeEdit.getText())) {
            showMessage("请填写机构代码证");
            codeEdit.setFocusable(true);
            return false;
        } else if (isAdd) {
            if (pickedMedia.get(1) == null) {
                showMessage("证件未传");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onChange(List<LocalMedia> list) {
        super.onChange(list);

        pickedMedia.put(pickSlot, list.get(0));
        if (pickSlot == 0) {
            showImage(logoView, list.get(0).getCompressPath(), true);
        } else {
            showImage(certificateView, list.get(0).getCompressPath(), true);
        }
    }

    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        pictureConfig.enableCrop = true;
        if (pickSlot == 0) {
            pictureConfig.aspectRatioX = 1;
            pictureConfig.aspectRatioY = 1;
        } else {
            pictureConfig.aspectRatioX = 16;
            pictureConfig.aspectRatioY = 9;
        }
    }

    /**
     * The click position indexes the same array that fills the dialog, so the chosen text always
     * matches the shown item.
     */
    private void showTypePicker(TextView typeTextView, String[] types) {
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(this, types);
        dialog.setTitle("选择类型");
        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                typeTextView.setText(types[position]);
            }
        });
        dialog.show();
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        if (view.getId() == R.id.ydjg_img) {
            imageOption.fallbackRes = R.drawable.sctp;
            imageOption.placeholderRes = R.drawable.sctp;
            imageOption.errorRes = R.drawable.sctp;
        } else {
            imageOption.fallbackRes = R.drawable.re3;
            imageOption.placeholderRes = R.drawable.re3;
            imageOption.errorRes = R.drawable.re3;
        }

    }

}
