/*
 * Lets a logged-in user publish a post with title, content and picked images to the circle passed
 * as the "data" extra, tagged with the city from an AMap location. Publishing needs non-blank
 * content or at least one image, plus a user id. It then uploads the images one at a time,
 * collects their URLs and posts the note with them joined by commas and the address text as area.
 * A reply of "帖子发布成功" closes the screen with result code 100; any other reply or an error only
 * dismisses the loading dialog.
 */
package com.pelranex.dongbaofb.ui.tyq.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqFbAdapter;
import com.pelranex.dongbaofb.bean.AdBean;
import com.pelranex.dongbaofb.bean.BaseTyqBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewTyqFbActivity extends BaseViewActivity implements View.OnClickListener, AMapLocationListener {


    private EditText tz_title;
    private EditText tz_content;
    private ImageView tz_add_image;
    private NineGridImageView ngiv_photo;
    private NewTyqFbAdapter imageAdapters;
    /**
     * Images from the latest pick. onChange replaces the list rather than editing it, and its size
     * decides whether publish uploads first.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ImageView base_back;
    private TextView base_fb;
    /**
     * The circle the post goes to; its id is sent as circle_id, so the starting intent must carry
     * it under "data".
     */
    private BaseTyqBean baseTyqBean;
    private TextView address;
    private LinearLayout address_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tyq_fb;
    }

    private InputMethodManager manager;

    @Override
    protected void initView() {
        baseTyqBean = (BaseTyqBean) getIntent().getSerializableExtra("data");
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        base_back = findViewById(R.id.base_back);
        base_back.setOnClickListener(this);
        base_fb = findViewById(R.id.base_fb);
        base_fb.setOnClickListener(this);
        tz_title = findViewById(R.id.tz_title);
        tz_content = findViewById(R.id.tz_content);
        tz_add_image = findViewById(R.id.tz_add_image);
        tz_add_image.setOnClickListener(this);
        address = findViewById(R.id.address);
        address_layout = findViewById(R.id.address_layout);
        address_layout.setOnClickListener(this);
        ngiv_photo = findViewById(R.id.recycler);
        imageAdapters = new NewTyqFbAdapter();
        ngiv_photo.setAdapter(imageAdapters);
        initPageData();
    }

    /**
     * Asks for high-accuracy fixes every 2000 ms, but onLocationChanged stops the client after its
     * first non-null callback, so one result is used.
     */
    private void initPageData() {
        //地址
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.base_fb:
                // Content is checked after trimming, and a title alone is not enough. Example:
                // title "abc", content of only spaces and no images shows the message and sends
                // nothing.
                if (TextUtils.isEmpty(tz_content.getText().toString().trim()) && selectList.size() == 0) {
                    showMessage("请填写内容或选择图片");
                    tz_content.setFocusable(true);
                    return;
                }
                // Without a user id the login screen opens and the form stays as filled in.
                if (TextUtils.isEmpty(UserSession.INSTANCE.getUid())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                //隐藏键盘
                manager.hideSoftInputFromWindow(tz_content.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                publish();
                break;
            case R.id.tz_add_image:
                openGallery2();
                break;
        }
    }

    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        // Set after the base reset so this value replaces the base default.
        pictureConfig.selectionMode = 2;
    }

    @Override
    public void onChange(List<LocalMedia> images) {
        super.onChange(images);
        // An empty pick clears selectList and hides the grid.
        if (null == images || images.size() == 0) {
            selectList = new ArrayList<>();
            ngiv_photo.setVisibility(View.GONE);
            return;
        }
        // The picked list is shown in the grid as given and becomes what publish uploads.
        ngiv_photo.setVisibility(View.VISIBLE);
        selectList = images;
        ngiv_photo.setImagesData(selectList);
    }


    private void publish() {
        showLoading("发布中");
        // Clearing the URLs makes uploadImages build a new array sized to the current pick,
        // starting at index 0. It also keeps a post without images from sending an image parameter
        // left from an earlier attempt.
        imageUrls = null;
        if (selectList.size() != 0) {
            uploadImages();
        } else {
            addNote();
        }
    }

    private String[] imageUrls = null;
    /**
     * Index into selectList of the image being uploaded, and the slot in imageUrls that receives
     * its URL.
     */
    private int uploadIndex = 0;

    /**
     * Uploads selectList[uploadIndex] and calls itself again from the success callback until
     * every image is done, so the uploads run one after another. The URL array is made only on the
     * first call of a round.
     */
    private void uploadImages() {
        if (imageUrls == null) {
            imageUrls = new String[selectList.size()];
            uploadIndex = 0;
        }

        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object response) {
                onImageUploaded((AdBean) response);
            }

            @Override
            public void onLoadError(String errorMsg) {
                // A failed upload stops the chain with imageUrls filled only up to that point. The
                // next publish clears it and uploads every image again.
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

            public void onImageUploaded(AdBean bean) {
                // Example with 3 images: indexes 0 and 1 store their URL and move on. Index 2
                // equals size - 1, so it stores its URL, resets the index and posts the note.
                if (uploadIndex < selectList.size()) {
                    imageUrls[uploadIndex] = bean.url;
                }
                if (uploadIndex != selectList.size() - 1) {
                    uploadIndex++;
                    uploadImages();
                } else {
                    uploadIndex = 0;
                    addNote();
                }
            }
        };
        resetNetOption();
        // The compressed file of the current image is sent as the photo part.
        netOption.mParams.put("photo", new File(selectList.get(uploadIndex).getCompressPath()));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<AdBean>>>() {
        };
        postData(netRequestCallback);
    }

    /**
     * 发布帖子
     */
    public void addNote() {
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(String response) {
                super.onLoadSuccess(response);
                dismissLoading();
                // Only this exact reply text counts as success. Any other text just hides the
                // loading dialog and leaves the form open.
                if ("帖子发布成功".equals(response)) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "success");
                    NewTyqFbActivity.this.setResult(100, intent);
                    NewTyqFbActivity.this.finish();
                }
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(Object response) {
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
        netOption.mParams.put("uid", UserSession.INSTANCE.getUid());
        netOption.mParams.put("circle_id", baseTyqBean.getId());
        netOption.mParams.put("title", tz_title.getText() + "");
        netOption.mParams.put("content", tz_content.getText() + "");
        // Each URL gets a trailing comma and the last one is cut off. Example: ["u1", "u2"] gives
        // "u1,u2," and then "u1,u2".
        if (imageUrls != null && imageUrls.length != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < imageUrls.length; i++) {
                stringBuilder.append(imageUrls[i] + ",");
            }
            netOption.mParams.put("image", stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        // area is whatever the address view shows, which is the located city if a fix arrived
        // before publishing.
        netOption.mParams.put("area", address.getText() + "");
        netOption.mUrl = ApiUrls.ADD_NOTE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        postData(netRequestCallback);
    }

    /**
     * 定位
     */
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 puts the city into the address view; any other code is only logged. The
        // client stops either way, so a failed fix is not retried here.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                address.setText(aMapLocation.getCity());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Also stops the client when the screen closes before any location callback has arrived.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        super.onDestroy();
    }
}
