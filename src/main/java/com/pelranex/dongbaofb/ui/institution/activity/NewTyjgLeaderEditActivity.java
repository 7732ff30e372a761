/*
 * Screen for entering an institution leader: name, level, code, head image, leader photo, ID card
 * details and a province, city and county institution chain, or for only viewing a passed-in
 * leader when can_edit is false. Saving first runs validateForm, then uploadPhoto uploads the two
 * chosen local images one after the other using uploadStep, and then submitLeader posts the form
 * with the returned URLs and the county item's id. loadNetData fetches the user's real-name record
 * to prefill and lock the ID card fields, and falls back to checkIdentity, which routes to an auth
 * page by status. Each institution level is picked in InstitutionChooseActivity, and
 * onActivityResult maps request codes 5, 3 and 4 back to province, city and county.
 * loadInstitutionTeam can prefill and lock levels from the institution's team info.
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
import com.pelranex.dongbaofb.bean.TyjgLeaderBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.InstitutionChooseItemBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.enums.LeaderLvEnum;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picked images come back through onChange and institution picks through onActivityResult; both
 * tell their targets apart by the pendingImageType and request-code fields below.
 */
public class NewTyjgLeaderEditActivity extends BaseViewActivity implements View.OnClickListener {

    private ImageView leaderHeadImg;
    private EditText realNameEdit;
    private TextView leaderLvText;
    private EditText leaderCodeEdit;
    private ImageView leaderImg;
    private EditText idCardEdit;
    private ImageView idCardFrontImg;
    private ImageView idCardBackImg;

    /**
     * Comes from the "institution_id" extra and is only sent as the parameter of the team info
     * request.
     */
    private String institutionId;
    /**
     * Set by loadInstitutionTeam; the county click handler reads its level-2 institution id when
     * cityItem has no id.
     */
    private InstitutionTeamApplyBean teamApplyBean;
    private TextView provinceText, cityText, countyText;

    /**
     * 实际用的实体类
     */
    private InstitutionChooseItemBean provinceItem = new InstitutionChooseItemBean();
    /**
     * Start as fresh beans so loadInstitutionTeam can set ids before any pick; onActivityResult
     * replaces each with the bean returned by the picker.
     */
    private InstitutionChooseItemBean cityItem = new InstitutionChooseItemBean();
    private InstitutionChooseItemBean countyItem = new InstitutionChooseItemBean();

    /**
     * When false, loadInstitutionTeam returns at once and no level is prefilled or locked.
     */
    private boolean shouldChooseProvince;
    /**
     * Server URLs from the upload responses; submitLeader sends them as leader_avator and
     * leader_pic.
     */
    private String leaderAvatorUrl;
    private String leaderPicUrl;
    /**
     * Card image paths as the real-name response gives them, without the image base URL, passed on
     * unchanged in submitLeader.
     */
    private String cardPic1Url, cardPic2Url;
    /**
     * Compressed local file paths from the picker; validateForm requires both to be non-null
     * before anything is uploaded.
     */
    private String avatarPath;
    private String leaderPicPath;
    /**
     * Which image the next gallery pick is for: 0 the head image, 1 the leader photo, -1 before
     * any image view was tapped, in which case onChange stores nothing.
     */
    private int pendingImageType = -1;

    /**
     * Upload stage: 0 sends avatarPath, 1 sends leaderPicPath. It is put back to 0 after the
     * second upload succeeds, so the next save starts again with the head image.
     */
    private int uploadStep = 0;

    /**
     * Used both as the "choose_institution_type" extra and as the request code: 5 province, 3
     * city, 4 county, matching the cases in onActivityResult.
     */
    private int chooseType;

    /**
     * Defaults to editable when the caller passes no "can_edit" extra.
     */
    private boolean canEdit = true;

    /**
     * Only read in read-only mode, to fill the form for display.
     */
    private TyjgLeaderBean leaderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leader_edit;
    }

    @Override
    protected void beforeInitView() {
        // initView reads canEdit, leaderBean and shouldChooseProvince from the fields set here.
        institutionId = getIntent().getStringExtra("institution_id");
        canEdit = getIntent().getBooleanExtra("can_edit",true);
        leaderBean =  (TyjgLeaderBean) getIntent().getSerializableExtra("data");
        shouldChooseProvince = getIntent().getBooleanExtra("should_choose_province", false);
    }

    @Override
    protected void initView() {
        setTitle("");
        // The save action is only added in editable mode; a failed validation stops it before any
        // upload starts.
        if (canEdit){
            setRightText("",new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!validateForm()){
                        return;
                    }
                    uploadPhoto();
                }
            });
        }
        leaderHeadImg =  findViewById(R.id.leader_head_img);
        leaderHeadImg.setOnClickListener(this);
        realNameEdit = findViewById(R.id.realname);
        leaderLvText = findViewById(R.id.leader_lv);
        leaderLvText.setOnClickListener(this);
        leaderCodeEdit = findViewById(R.id.leader_code);
        leaderImg = findViewById(R.id.leader_img);
        leaderImg.setOnClickListener(this);
        idCardEdit =  findViewById(R.id.id_card_num);
        idCardFrontImg = findViewById(R.id.id_img_z);
        idCardBackImg = findViewById(R.id.id_img_f);
        provinceText = findViewById(R.id.choose_institution_province);
        provinceText.setOnClickListener(this);
        cityText = findViewById(R.id.choose_institution_city);
        cityText.setOnClickListener(this);
        countyText =  findViewById(R.id.choose_institution_county);
        countyText.setOnClickListener(this);
        // Read-only mode turns off image taps and text focus, then fills the form from leaderBean,
        // prefixing each stored image path with the session's image base URL.
        if (!canEdit){
            leaderHeadImg.setClickable(false);
            leaderImg.setClickable(false);
            idCardFrontImg.setClickable(false);
            idCardBackImg.setClickable(false);
            realNameEdit.setFocusable(false);
            leaderLvText.setFocusable(false);
            leaderCodeEdit.setFocusable(false);
            idCardEdit.setFocusable(false);
            if (leaderBean != null){
                showImage(leaderHeadImg, UserSession.INSTANCE.getImageBaseUrl()+leaderBean.getLeader_avator(), true);
                showImage(leaderImg,UserSession.INSTANCE.getImageBaseUrl()+leaderBean.getLeader_pic(),true);
                showImage(idCardFrontImg,UserSession.INSTANCE.getImageBaseUrl()+leaderBean.getCard_pic_1(),true);
                showImage(idCardBackImg,UserSession.INSTANCE.getImageBaseUrl()+leaderBean.getCard_pic_2(),true);
                realNameEdit.setText(leaderBean.getReal_name());
                leaderLvText.setText(leaderBean.getLeader_level());
                leaderCodeEdit.setText(leaderBean.getLeader_code());
                idCardEdit.setText(leaderBean.getIdcard());
            }
        }
        // Called in both modes; loadInstitutionTeam itself decides whether to request anything.
        loadInstitutionTeam();
    }

    /**
     * Shows a titleless action sheet of options and writes the tapped option's text into target;
     * used for the leader level with the list from LeaderLvEnum.
     */
    private void showOptionPicker(final TextView target, final String[] options) {
        final ActionSheetDialog picker = new ActionSheetDialog(this, options);
        picker.isTitleShow(false);
        picker.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                target.setText(options[position]);
                picker.dismiss();
            }
        });
        picker.show();
    }

    /**
     * Uploads one image per call and calls itself for the next one. Trace: step 0 posts
     * avatarPath, success stores leaderAvatorUrl and sets step 1, the second call posts
     * leaderPicPath, success stores leaderPicUrl, resets step to 0 and runs submitLeader. An error
     * or empty response only dismisses loading, so the chain stops there.
     */
    private void uploadPhoto() {
        NetRequestCallbackImp<AdBean> callback = new NetRequestCallbackImp<AdBean>() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(AdBean data) {
                dismissLoading();
                switch (uploadStep) {
                    case 0:
                        leaderAvatorUrl = data.url;
                        break;
                    case 1:
                        leaderPicUrl = data.url;
                        break;
                }
                // After the head image the chain goes on to the leader photo; only after the
                // leader photo is the form submitted.
                if (uploadStep != 1) {
                    uploadStep = 1;
                    uploadPhoto();
                    return;
                } else {
                    uploadStep = 0;
                    submitLeader();
                }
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
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

        };
        // Each request here begins with resetNetOption and then fills netOption's params, URL and
        // response type before postData or getData sends it.
        resetNetOption();
        // The step picks the file; validateForm has already required both paths to be set.
        netOption.mParams.put("photo", new File(uploadStep == 0 ? avatarPath : leaderPicPath));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AdBean>>>() {
        };
        postData(callback);
    }


    /**
     * Checks fields in order and stops at the first gap with a message: name, level, code, head
     * image, leader photo, then province, city and county by their shown text. The ID card number
     * and card images are not checked here.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(realNameEdit.getText())) {
            realNameEdit.setFocusable(true);
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(leaderLvText.getText())) {
            leaderLvText.setFocusable(true);
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(leaderCodeEdit.getText())) {
            leaderCodeEdit.setFocusable(true);
            showMessage("");
            return false;
        }
        if (avatarPath == null) {
            showMessage("");
            return false;
        }
        if (leaderPicPath == null) {
            realNameEdit.setFocusable(true);
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(provinceText.getText())) {
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(cityText.getText())) {
            showMessage("");
            return false;
        }
        if (TextUtils.isEmpty(countyText.getText())) {
            showMessage("");
            return false;
        }
        return true;
    }

    /**
     * Posts the leader to ADD_LEADER. The institution is the county item's id, the deepest level,
     * and the text fields are turned into Strings by appending "". The String success overload
     * finishes the activity, while the Object overload only dismisses loading.
     */
    private void submitLeader() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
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
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

        };
        resetNetOption();
        netOption.mParams.put("institution_id", countyItem.getId());
        netOption.mParams.put("real_name", realNameEdit.getText() + "");
        netOption.mParams.put("leader_avator", leaderAvatorUrl);
        netOption.mParams.put("leader_code", leaderCodeEdit.getText() + "");
        netOption.mParams.put("leader_level", leaderLvText.getText() + "");
        netOption.mParams.put("leader_pic", leaderPicUrl);
        netOption.mParams.put("idcard", idCardEdit.getText() + "");
        netOption.mParams.put("", cardPic1Url);
        netOption.mParams.put("", cardPic2Url);
        netOption.mUrl = ApiUrls.ADD_LEADER;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        postData(callback);
    }

    /**
     * Loads the user's real-name record. When data is present it fills and locks the name, both
     * card images and the ID number, and keeps the card paths for submitLeader. When data is null,
     * or the message equals the fixed text checked below, it runs checkIdentity instead.
     */
    @Override
    public void loadNetData() {
        NetRequestCallbackImp<NewTyjgRealUserBean> callback = new NetRequestCallbackImp<NewTyjgRealUserBean>() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(NewTyjgRealUserBean data) {
                dismissLoading();
                if (data != null) {
                    realNameEdit.setText(data.getReal_name());
                    realNameEdit.setFocusable(false);
                    // The card images are shown with the base URL prefixed, while the fields below
                    // keep the raw paths.
                    showImage(idCardFrontImg, UserSession.INSTANCE.getImageBaseUrl() + data.getCard_pic_1(), true);
                    idCardFrontImg.setClickable(false);
                    showImage(idCardBackImg,  UserSession.INSTANCE.getImageBaseUrl()+data.getCard_pic_2(), true);
                    idCardBackImg.setClickable(false);
                    idCardEdit.setText(data.getIdcard());
                    idCardEdit.setFocusable(false);
                    cardPic1Url = data.getCard_pic_1();
                    cardPic2Url = data.getCard_pic_2();
                } else {
                    checkIdentity();
                }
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
                // A message success matching this exact text is treated like missing data and
                // leads to checkIdentity; any other message only dismisses loading.
                if ("不存在实名信息".equals(msg)) {
                    checkIdentity();
                }
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mUrl = ApiUrls.REAL_NAME_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<NewTyjgRealUserBean>>>() {
        };
        getData(callback);
    }

    /**
     * Fetches the institution's team info when should_choose_province is set. Its level locks
     * levels from the top: "1" locks province, "2" province and city, "3" all three; any other
     * value locks none. Each level with an institution gets its id and short name, and the others
     * are cleared to a "please select" hint. For example, level "2" with institutions 1 and 2
     * present fixes province and city while county stays pickable.
     */
    private void loadInstitutionTeam() {
        if (!shouldChooseProvince) {
            return;
        }
        NetRequestCallbackImp<InstitutionTeamApplyBean> callbackImp = new NetRequestCallbackImp<InstitutionTeamApplyBean>() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(InstitutionTeamApplyBean data) {
                teamApplyBean = data;
                switch (data.getLevel()) {
                    case "1":
                        provinceText.setClickable(false);
                        break;
                    case "2":
                        provinceText.setClickable(false);
                        cityText.setClickable(false);
                        break;
                    case "3":
                        provinceText.setClickable(false);
                        cityText.setClickable(false);
                        countyText.setClickable(false);
                        break;

                }
                //set province textValue
                if (data.getInsitution_1() != null) {
                    // Only the id is copied into the existing item bean, so it can be sent as the
                    // parent id when the next level is opened.
                    provinceItem.setId(data.getInsitution_1().getId());
                    provinceText.setText(data.getInsitution_1().getShortname());
                } else {
                    provinceText.setText("");
                    provinceText.setHint(getString(R.string.please_select));
                }
                //set city textValue
                if (data.getInsitution_2() != null) {
                    cityItem.setId(data.getInsitution_2().getId());
                    cityText.setText(data.getInsitution_2().getShortname());
                } else {
                    cityText.setText("");
                    cityText.setHint(getString(R.string.please_select));
                }
                //set county textValue
                if (data.getInsitution_3() != null) {
                    countyItem.setId(data.getInsitution_3().getId());
                    countyText.setText(data.getInsitution_3().getShortname());
                } else {
                    countyText.setText("");
                    countyText.setHint(getString(R.string.please_select));
                }
                dismissLoading();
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
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("institution_id", institutionId);
        netOption.mUrl = ApiUrls.INSTITUTION_TEAM_INFO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InstitutionTeamApplyBean>>>() {
        };
        getData(callbackImp);
    }

    /**
     * Asks for the user's identity status and reads "is_identity" from the response's JSON text.
     * "0" starts the default auth flow; "1", "2" and "3" open the auth page with that status. A
     * parse failure leaves the status empty, and any other value does nothing.
     */
    private void checkIdentity() {
        NetRequestCallbackImp callbackImp = new NetRequestCallbackImp() {
            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                dismissLoading();
                String identity = "";
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    identity = jsonObject.optString("is_identity");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (identity) {
                    case "0":
                        startDefaultAuth();
                        break;
                    case "1":
                        TeamNavigator.openAuthPage(NewTyjgLeaderEditActivity.this, identity);
                        break;
                    case "2":
                        TeamNavigator.openAuthPage(NewTyjgLeaderEditActivity.this, identity);
                        break;
                    case "3":
                        TeamNavigator.openAuthPage(NewTyjgLeaderEditActivity.this, identity);
                        break;
                }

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
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        resetNetOption();
        netOption.mParams.put("", UserSession.INSTANCE.getUid());
        netOption.mUrl = ApiUrls.IDENTITY_STATUS;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callbackImp);

    }

    /**
     * Only the first selected item is used; its compressed path is stored for upload and shown in
     * the matching image view.
     */
    @Override
    public void onChange(List<LocalMedia> localMediaList) {
        super.onChange(localMediaList);
        switch (pendingImageType) {
            case 0:
                avatarPath = localMediaList.get(0).getCompressPath();
                showImage(leaderHeadImg, localMediaList.get(0).getCompressPath(), true);
                break;
            case 1:
                leaderPicPath = localMediaList.get(0).getCompressPath();
                showImage(leaderImg, localMediaList.get(0).getCompressPath(), true);
                break;
        }

    }

    /**
     * The head image is cropped to a 1:1 ratio; the leader photo keeps the base class's picture
     * settings.
     */
    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        if (pendingImageType == 0) {
            pictureConfig.aspectRatioX = 1;
            pictureConfig.aspectRatioY = 1;

        }
    }


    /**
     * City needs a province text and county needs a city text before their pickers open. Province
     * always passes "-1" as its parent id. County passes cityItem's id, or the team info's level-2
     * institution id when cityItem has none. The two image views set pendingImageType before
     * opening the gallery, so onChange knows where the pick goes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_institution_city:
                if (TextUtils.isEmpty(provinceText.getText())) {
                    showMessage("");
                    return;
                }
                Intent intentCity = new Intent();
                intentCity.setClass(this, InstitutionChooseActivity.class);
                chooseType = 3;
                intentCity.putExtra("choose_institution_type", chooseType);
                if (teamApplyBean == null){
                    intentCity.putExtra("up_institution_id", provinceItem.getId());
                }else {
                    intentCity.putExtra("up_institution_id", provinceItem.getId());
                }
                startActivityForResult(intentCity, chooseType);
                break;
            case R.id.choose_institution_county:
                if (TextUtils.isEmpty(cityText.getText())) {
                    showMessage("");
                    return;
                }
                Intent intentCounty = new Intent();
                intentCounty.setClass(this, InstitutionChooseActivity.class);
                chooseType = 4;
                intentCounty.putExtra("choose_institution_type", chooseType);
                if (!TextUtils.isEmpty(cityItem.getId())) {
                    intentCounty.putExtra("up_institution_id", cityItem.getId());
                } else {
                    cityItem.setId(cityItem.getId());
                    intentCounty.putExtra("up_institution_id", teamApplyBean.getInsitution_2().getId());
                }
                startActivityForResult(intentCounty, chooseType);
                break;
            case R.id.choose_institution_province:
                Intent intentProvince = new Intent();
                intentProvince.setClass(this, InstitutionChooseActivity.class);
                chooseType = 5;
                intentProvince.putExtra("choose_institution_type", chooseType);
                //province parent id is =-1
                intentProvince.putExtra("up_institution_id", "-1");
                startActivityForResult(intentProvince, chooseType);
                break;
            case R.id.leader_head_img:
                pendingImageType = 0;
                openGallery2();
                break;
            case R.id.leader_img:
                pendingImageType = 1;
                openGallery2();
                break;
            case R.id.leader_lv:
                showOptionPicker(leaderLvText, LeaderLvEnum.getLeaderLv());
                break;

        }
    }

    /**
     * Results without data are ignored; otherwise the request code chooses the level and the
     * returned bean replaces that level's item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //省、市、县
        if (data != null)
            switch (requestCode) {
                case 5:
                    provinceItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");
                    // Choosing a different province than the one already shown clears city and
                    // county. For example, A then B clears both, while the first pick, with an
                    // empty province text, clears nothing.
                    if (!provinceText.getText().equals(provinceItem.getShortname()) && !TextUtils.isEmpty(provinceText.getText())) {
                        countyText.setText("");
                        cityText.setText("");
                    }
                    provinceText.setText(provinceItem.getShortname());
                    break;
                case 3:
                    cityItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");
                    // A different city clears the county, but only when a county is already shown.
                    if (!cityText.getText().equals(cityItem.getShortname()) && !TextUtils.isEmpty(countyText.getText())) {
                        countyText.setText("");
                    }
                    cityText.setText(cityItem.getShortname());
                    break;
                case 4:
                    countyItem = (InstitutionChooseItemBean) data.getSerializableExtra("data");
                    countyText.setText(countyItem.getShortname());
                    break;
            }
    }

    /**
     * The same sctp drawable is used as fallback, placeholder and error image for every image this
     * screen loads.
     */
    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        imageOption.fallbackRes = R.drawable.sctp;
        imageOption.placeholderRes = R.drawable.sctp;
        imageOption.errorRes = R.drawable.sctp;
    }
}
