/*
 * Drives a form for adding a referee to an institution: name, level, code, two photos, ID card
 * data and a province, city and county chain. The save button runs validateForm, then uploadPhoto
 * and handleUpload upload the avatar and then the referee picture in turn, using uploadStep as the
 * shared cursor, and finally submitReferee posts every field with the returned URLs. When the
 * "can_edit" extra is false, the fields are filled from the passed bean and locked, and
 * loadNetData does nothing. Region pickers return through onActivityResult, with request codes 5,
 * 3 and 4 standing for province, city and county. Real-name data prefills the ID fields, and when
 * none exists checkIdentity decides which auth page to open.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.AdBean;
import com.pelranex.dongbaofb.bean.InstitutionTeamApplyBean;
import com.pelranex.dongbaofb.bean.NewTyjgRealUserBean;
import com.pelranex.dongbaofb.bean.TyjgRefereeBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.InstitutionChooseItemBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.RefereeLvEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

public class NewTyjgRefereeEditActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * Sent only as the parameter of the institution-chain request in loadInstitutionChain.
     */
    private String institutionId;
    /**
     * Read only in read-only mode, where its relative image paths are appended to ApiUrls.baseUrl
     * for display.
     */
    private TyjgRefereeBean refereeBean;
    /**
     * Starts as an empty bean so getId() can be called before any pick; onActivityResult replaces
     * it with the chooser's bean and handleTeamApply sets its id.
     */
    private InstitutionChooseItemBean provinceItem = new InstitutionChooseItemBean();
    private InstitutionChooseItemBean cityItem = new InstitutionChooseItemBean();
    /**
     * Its id becomes the institution_id of the submitted referee, so it must hold either a chooser
     * pick or the chain's level-3 institution.
     */
    private InstitutionChooseItemBean countyItem = new InstitutionChooseItemBean();
    private TextView countyView;
    private TextView cityView;
    private TextView provinceView;
    private EditText realNameEdit;
    private TextView refereeLvView;
    private ImageView refereeImg;
    private ImageView refereeHeadImg;
    private EditText refereeCodeEdit;
    /**
     * Picture target: 0 is the avatar, 1 is the referee picture and -1 is unset; onClick sets it
     * before opening the gallery, and onChange and resetPictureConfig read it.
     */
    private int pendingImageTarget = -1;
    /**
     * Server URL returned by the first upload and sent as referee_avator.
     */
    private String refereeAvatorUrl;
    private String refereePicUrl;
    /**
     * Upload cursor: 0 uploads the avatar and 1 uploads the referee picture. handleUpload moves it
     * from 0 to 1 and back to 0 once the second upload succeeds.
     */
    private int uploadStep = 0;
    private boolean canEdit = true;
    private ImageView idCardFrontImg;
    private ImageView idCardBackImg;
    private EditText idCardEdit;
    /**
     * Relative picture paths copied from the real-name record and submitted unchanged; they stay
     * null when no record was loaded.
     */
    private String cardPic1Url;
    private String cardPic2Url;
    /**
     * Also used as the request code, so onActivityResult's cases 5, 3 and 4 must match the values
     * set in onClick.
     */
    private int chooseInstitutionType;
    /**
     * Stays null until the chain request succeeds; the county picker falls back to its level-2
     * institution.
     */
    private InstitutionTeamApplyBean institutionTeamApply;
    /**
     * Local compressed file paths from the picture selector; validateForm requires both to be
     * non-null before any upload.
     */
    private String refereePicPath;
    private String refereeAvatorPath;
    /**
     * When false, loadInstitutionChain returns at once and the region views start empty.
     */
    private boolean shouldChooseProvince;

    @Override
    protected void beforeInitView() {
        // Each extra has a default: editing is on and province choosing is off unless the caller
        // says otherwise; refereeBean may be null.
        institutionId = getIntent().getStringExtra("institution_id");
        canEdit = getIntent().getBooleanExtra("can_edit", true);
        refereeBean = (TyjgRefereeBean) getIntent().getSerializableExtra("data");
        shouldChooseProvince = getIntent().getBooleanExtra("should_choose_province", false);
    }

    @Override
    protected void initView() {

        setTitle("");
        if (canEdit) {


            // Added only in edit mode. The loading indicator stays up across both uploads and the
            // submit, and each callback in that chain dismisses it on error or at the end.
            setRightText("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!validateForm()) {
                        return;
                    }
                    showLoading("");
                    uploadPhoto();
                }
            });
        }

        refereeHeadImg = (ImageView) findViewById(R.id.referee_head_img);
        refereeHeadImg.setOnClickListener(this);
        realNameEdit = (EditText) findViewById(R.id.realname);
        refereeLvView = (TextView) findViewById(R.id.referee_lv);
        refereeLvView.setOnClickListener(this);
        refereeCodeEdit = (EditText) findViewById(R.id.referee_code);
        refereeImg = (ImageView) findViewById(R.id.referee_img);
        refereeImg.setOnClickListener(this);
        idCardEdit = (EditText) findViewById(R.id.id_card_num);
        idCardFrontImg = (ImageView) findViewById(R.id.id_img_z);
        idCardBackImg = (ImageView) findViewById(R.id.id_img_f);

        provinceView = (TextView) findViewById(R.id.choose_institution_province);
        provinceView.setOnClickListener(this);
        cityView = (TextView) findViewById(R.id.choose_institution_city);
        cityView.setOnClickListener(this);
        countyView = (TextView) findViewById(R.id.choose_institution_county);
        countyView.setOnClickListener(this);

        // Read-only mode turns off clicks on the images and focus on the text fields. The region
        // views keep their listeners.
        if (!canEdit) {
            refereeHeadImg.setClickable(false);
            refereeImg.setClickable(false);
            idCardFrontImg.setClickable(false);
            idCardBackImg.setClickable(false);
            realNameEdit.setFocusable(false);
            refereeLvView.setFocusable(false);
            refereeCodeEdit.setFocusable(false);
            idCardEdit.setFocusable(false);
            if (refereeBean != null) {
                // Bean paths are relative, so each is prefixed with ApiUrls.baseUrl; the boolean
                // passed to showImage is the same one used for local picks.
                showImage(refereeHeadImg, ApiUrls.baseUrl + refereeBean.getReferee_avator(), true);
                showImage(refereeImg, ApiUrls.baseUrl + refereeBean.getReferee_pic(), true);
                showImage(idCardFrontImg, ApiUrls.baseUrl + refereeBean.getCard_pic_1(), true);
                showImage(idCardBackImg, ApiUrls.baseUrl + refereeBean.getCard_pic_2(), true);
                realNameEdit.setText(refereeBean.getReal_name());
                refereeLvView.setText(refereeBean.getReferee_level());
                refereeCodeEdit.setText(refereeBean.getReferee_code());
                idCardEdit.setText(refereeBean.getIdcard());
            }

        }

        // Runs in both modes; the shouldChooseProvince check inside decides whether any request is
        // made.
        loadInstitutionChain();

    }


    /**
     * Shows a title-less action sheet of the given strings and writes the tapped entry,
     * contents[position], into textView before dismissing. It is used for the referee level.
     */
    private void showChooser(final TextView textView, final String[] contents) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, contents);
        dialog.isTitleShow(false);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(contents[position]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uploads one photo per call, and the file depends on uploadStep. A success hands the URL to
     * handleUpload, which may call this method again; an error only dismisses loading, so the
     * chain stops and submitReferee is never reached.
     */
    private void uploadPhoto() {
        NetRequestCallbackImp<AdBean> requestCallbackImp = new NetRequestCallbackImp<AdBean>() {

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(AdBean data) {
                handleUpload(data);
            }

            @Override
            public void onLoadError(String error) {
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
        };


        resetNetOption();
        // Neither path can be null here, because validateForm has already rejected empty paths
        // before the first call.
        netOption.mParams.put("photo", new File(uploadStep == 0 ? refereeAvatorPath : refereePicPath));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AdBean>>>() {
        };

        postData(requestCallbackImp);
    }

    // Uploads the avatar first, then the referee picture, then submits the form
    public void handleUpload(AdBean data) {
        switch (uploadStep) {
            case 0:
                refereeAvatorUrl = data.url;
                break;
            case 1:
                refereePicUrl = data.url;
                break;
        }

        // Trace: step 0 stores the avatar URL, sets step 1 and uploads again; step 1 stores the
        // picture URL, resets to 0 and submits. Two successful uploads therefore lead to exactly
        // one submit.
        if (uploadStep != 1) {
            uploadStep = 1;
            uploadPhoto();
        } else {
            uploadStep = 0;
            submitReferee();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a message. The ID card
     * number and pictures are not checked here; they come from the real-name record.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(realNameEdit.getText())) {
            // Restores focus to a field that handleRealUser or read-only mode may have made
            // unfocusable, so the user can correct it.
            realNameEdit.setFocusable(true);
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(refereeLvView.getText())) {
            refereeLvView.setFocusable(true);
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(refereeCodeEdit.getText())) {
            refereeCodeEdit.setFocusable(true);
            showMessage("");
            return false;
        }
        if (refereeAvatorPath == null) {
            showMessage("");
            return false;
        }
        if (refereePicPath == null) {
            showMessage("");
            return false;
        }

        // The region checks look only at the displayed text, which onActivityResult clears
        // whenever a higher level changes.
        if (TextUtils.isEmpty(provinceView.getText())) {
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(cityView.getText())) {
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(countyView.getText())) {
            showMessage("");
            return false;
        }

        return true;
    }

    /**
     * Posts the referee using the URLs gathered by handleUpload. The region value sent is
     * countyItem's id, whether it was picked or loaded by handleTeamApply.
     */
    private void submitReferee() {
        NetRequestCallbackImp<Object> requestCallbackImp = new NetRequestCallbackImp<Object>() {

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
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

            // The message variant of success is the one that closes the screen; the typed success
            // above only dismisses loading.
            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
                NewTyjgRefereeEditActivity.this.finish();
            }
        };


        resetNetOption();
        netOption.mParams.put("institution_id", countyItem.getId());
        // Concatenating with "" turns the Editable into a String for the parameter map.
        netOption.mParams.put("real_name", realNameEdit.getText() + "");
        netOption.mParams.put("referee_avator", refereeAvatorUrl);
        netOption.mParams.put("referee_code", refereeCodeEdit.getText() + "");
        netOption.mParams.put("referee_level", refereeLvView.getText() + "");
        netOption.mParams.put("referee_pic", refereePicUrl);
        netOption.mParams.put("idcard", idCardEdit.getText() + "");

        // Card picture paths come from handleRealUser and are null when no real-name record was
        // loaded.
        netOption.mParams.put("", cardPic1Url);
        netOption.mParams.put("", cardPic2Url);

        netOption.mUrl = ApiUrls.addRefereeUrl;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };

        postData(requestCallbackImp);

    }


    /**
     * Fetches the user's real-name record so the ID fields can be prefilled and locked. It is
     * skipped in read-only mode and is also re-run by onActivityResult whenever a result comes
     * back without data.
     */
    @Override
    public void loadNetData() {

        if (!canEdit) {
            return;
        }
        NetRequestCallbackImp<NewTyjgRealUserBean> requestCallbackImp = new NetRequestCallbackImp<NewTyjgRealUserBean>() {

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(NewTyjgRealUserBean data) {
                handleRealUser(data);
            }

            @Override
            public void onLoadError(String error) {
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

            // When the server message equals the fixed no-record text, the identity status is
            // checked instead of prefilling.
            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
                if ("不存在实名信息".equals(message)) {
                    checkIdentity();
                }
            }
        };


        resetNetOption();
        netOption.mUrl = ApiUrls.REAL_NAME_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyjgRealUserBean>>>() {
        };

        getData(requestCallbackImp);
    }

    /**
     * With a record, fills and locks the name and ID fields and keeps the relative picture paths
     * for submitReferee. With null data it falls through to the same identity check as the
     * no-record message.
     */
    public void handleRealUser(NewTyjgRealUserBean data) {
        dismissLoading();
        if (data != null) {
            realNameEdit.setText(data.getReal_name());
            realNameEdit.setFocusable(false);
            showImage(idCardFrontImg, ApiUrls.baseUrl + data.getCard_pic_1(), true);
            idCardFrontImg.setClickable(false);
            showImage(idCardBackImg, ApiUrls.baseUrl + data.getCard_pic_2(), true);
            idCardBackImg.setClickable(false);
            idCardEdit.setText(data.getIdcard());
            idCardEdit.setFocusable(false);

            cardPic1Url = data.getCard_pic_1();
            cardPic2Url = data.getCard_pic_2();
        } else {
            checkIdentity();
        }
    }

    /**
     * Loads the province, city and county chain for institutionId; the result goes to
     * handleTeamApply, and failures only dismiss loading.
     */
    private void loadInstitutionChain() {

        if (!shouldChooseProvince) {
            return;
        }

        NetRequestCallbackImp<InstitutionTeamApplyBean> requestCallbackImp = new NetRequestCallbackImp<InstitutionTeamApplyBean>() {

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(InstitutionTeamApplyBean data) {
                handleTeamApply(data);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };


        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.institutionTeamApplyUrl;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InstitutionTeamApplyBean>>>() {
        };

        getData(requestCallbackImp);
    }

    /**
     * Locks the region levels fixed by the chain: level "1" locks the province, "2" the province
     * and city, and "3" all three. Any other value locks nothing. Each present level sets the item
     * id and shows its short name, and a missing level is cleared and shows the select hint.
     */
    public void handleTeamApply(InstitutionTeamApplyBean data) {
        institutionTeamApply = data;
        switch (data.getLevel()) {
            case "1":
                provinceView.setClickable(false);
                break;
            case "2":
                provinceView.setClickable(false);
                cityView.setClickable(false);
                break;
            case "3":
                provinceView.setClickable(false);
                cityView.setClickable(false);
                countyView.setClickable(false);
                break;
        }

        //省

        if (data.getInsitution_1() != null) {
            // Only the id is copied onto the existing item; its short name is shown in the view
            // but not stored on the item.
            provinceItem.setId(data.getInsitution_1().getId());
            provinceView.setText(data.getInsitution_1().getShortname());
        } else {
            provinceView.setText("");
            provinceView.setHint(getString(R.string.please_select));
        }


        //市
        if (data.getInsitution_2() != null) {
            cityItem.setId(data.getInsitution_2().getId());
            cityView.setText(data.getInsitution_2().getShortname());
        } else {
            cityView.setText("");
            cityView.setHint(getString(R.string.please_select));
        }

        //县
        if (data.getInsitution_3() != null) {
            countyItem.setId(data.getInsitution_3().getId());
            countyView.setText(data.getInsitution_3().getShortname());
        } else {
            countyView.setText("");
            countyView.setHint(getString(R.string.please_select));
        }

        dismissLoading();
    }


    /**
     * Asks the server for the current user's identity status and routes on the is_identity field
     * of the returned JSON. "0" starts the default auth flow, "1", "2" and "3" open the auth page
     * with that value, and any other value does nothing.
     */
    private void checkIdentity() {
        NetRequestCallbackImp<Object> requestCallbackImp = new NetRequestCallbackImp<Object>() {

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
                String type;
                try {
                    // The payload is re-parsed from its toString form; a parse failure leaves type
                    // empty, which matches no case.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    type = jsonObject.optString("is_identity");
                } catch (JSONException e) {
                    type = "";
                    e.printStackTrace();
                }

                switch (type) {
                    case "0":
                        startDefaultAuth();
                        break;
                    case "1":
                        TeamNavigator.openAuthPage(NewTyjgRefereeEditActivity.this, type);
                        break;
                    case "2":
                        TeamNavigator.openAuthPage(NewTyjgRefereeEditActivity.this, type);
                        break;
                    case "3":
                        TeamNavigator.openAuthPage(NewTyjgRefereeEditActivity.this, type);
                        break;
                }
            }

            @Override
            public void onLoadError(String error) {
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
            }
        };


        resetNetOption();
        netOption.mParams.put("", UserSession.INSTANCE.getUid());
        netOption.mUrl = ApiUrls.IDENTITY_STATUS;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };

        getData(requestCallbackImp);
    }


    /**
     * Takes the compressed path of the first selected item only. Target 0 fills the avatar path
     * and view and target 1 the referee picture; any other target leaves both untouched.
     */
    @Override
    public void onChange(List<LocalMedia> selectList) {
        super.onChange(selectList);

        switch (pendingImageTarget) {
            case 0:
                refereeAvatorPath = selectList.get(0).getCompressPath();
                showImage(refereeHeadImg, selectList.get(0).getCompressPath(), true);
                break;
            case 1:
                refereePicPath = selectList.get(0).getCompressPath();
                showImage(refereeImg, selectList.get(0).getCompressPath(), true);
                break;
        }
    }

    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        // The avatar is cropped square
        if (pendingImageTarget == 0) {
            pictureConfig.aspectRatioX = 1;
            pictureConfig.aspectRatioY = 1;
        }
    }

    /**
     * Each region picker opens InstitutionChooseActivity with a type that doubles as its request
     * code and with the parent id to list under. For example, the province uses 5 with parent "0",
     * the city uses 3 with the province id, and the county uses 4 with the city id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_institution_province:
                Intent intent3 = new Intent();
                intent3.setClass(this, InstitutionChooseActivity.class);
                chooseInstitutionType = 5;
                intent3.putExtra("choose_institution_type", chooseInstitutionType);
                intent3.putExtra("up_institution_id", "0");
                startActivityForResult(intent3, chooseInstitutionType);
                break;
            case R.id.choose_institution_city:
                // A city can only be picked once a province is shown, and a county only once a
                // city is shown, so every request carries a parent id.
                if (TextUtils.isEmpty(provinceView.getText())) {
                    showMessage("");
                    return;
                }
                Intent intent2 = new Intent();
                intent2.setClass(this, InstitutionChooseActivity.class);
                chooseInstitutionType = 3;
                intent2.putExtra("choose_institution_type", chooseInstitutionType);
                if (institutionTeamApply == null) {
                    intent2.putExtra("up_institution_id", provinceItem.getId());
                } else {
                    intent2.putExtra("up_institution_id", provinceItem.getId());
                }
                startActivityForResult(intent2, chooseInstitutionType);
                break;

            case R.id.choose_institution_county:
                if (TextUtils.isEmpty(cityView.getText())) {
                    showMessage("");
                    return;
                }
                Intent intent1 = new Intent();
                intent1.setClass(this, InstitutionChooseActivity.class);
                chooseInstitutionType = 4;
                intent1.putExtra("choose_institution_type", chooseInstitutionType);

                // When the city item has no id, the parent id is taken from the loaded chain's
                // level-2 institution, so this branch depends on institutionTeamApply being set.
                if (!TextUtils.isEmpty(cityItem.getId())) {
                    intent1.putExtra("up_institution_id", cityItem.getId());
                } else {
                    cityItem.setId(cityItem.getId());
                    intent1.putExtra("up_institution_id", institutionTeamApply.getInsitution_2().getId());
                }

                startActivityForResult(intent1, chooseInstitutionType);
                break;
            case R.id.referee_head_img:
                // The target must be set before the gallery opens so that resetPictureConfig and
                // onChange know which picture is being chosen.
                pendingImageTarget = 0;
                openGallery2();
                break;

            case R.id.referee_img:
                pendingImageTarget = 1;
                openGallery2();
                break;

            case R.id.referee_lv:
                showChooser(refereeLvView, RefereeLvEnum.getRefereeLv());
                break;
            default:

                break;
        }
    }

    /**
     * A result with data updates the region level matching the request code. A result without
     * data, for example after returning from an auth page, reloads the real-name record through
     * loadNetData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (requestCode) {
                case 5:
                    provinceItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");

                    // Changing to a different province clears the city and county text, so
                    // validateForm makes the user pick them again. For example, going from one
                    // province to another with both lower levels filled empties both. The old city
                    // and county items stay until they are picked again.
                    if (!provinceView.getText().equals(provinceItem.getShortname())) {
                        if (!TextUtils.isEmpty(provinceView.getText())) {
                            countyView.setText("");
                            cityView.setText("");
                        }
                    }
                    provinceView.setText(provinceItem.getShortname());
                    break;
                case 3:
                    cityItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");
                    // A new city clears only the county text; the province is kept.
                    if (!cityView.getText().equals(cityItem.getShortname())) {
                        if (!TextUtils.isEmpty(countyView.getText())) {
                            countyView.setText("");
                        }
                    }
                    cityView.setText(cityItem.getShortname());
                    break;
                case 4:
                    countyItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");
                    countyView.setText(countyItem.getShortname());
                    break;

            }
        } else {
            loadNetData();
        }
    }


    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        // The same drawable is used while loading, when the URL is null and when loading fails.
        imageOption.fallbackRes = R.drawable.sctp;
        imageOption.placeholderRes = R.drawable.sctp;
        imageOption.errorRes = R.drawable.sctp;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_referee_edit;
    }
}
