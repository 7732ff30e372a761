/*
 * Lets the user enter text, which is sent as the video link, and pick one image, then submits them
 * in two chained POST requests. On submit, the image bytes are written to a timestamped JPEG in a
 * "Dongbao" folder on external storage, and that file is uploaded. The URL that comes back is then
 * posted with the text and the race id. The submitting flag stays set from the submit tap until
 * validation fails, a request fails or returns no data, or the add succeeds, so taps in between
 * are ignored. Both exits set result code 1, but only a successful add adds the "refresh" action.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.PicUrlBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.StorageUtil;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okio.Okio;

/**
 * @describe：[上传视频相关]
 */
public class HdssAddSpActivity extends BaseViewActivity {

    private InputMethodManager inputMethodManager;
    private EditText contentEditText;
    private ImageView imageView;
    private View popupView;
    private String content;
    /**
     * Holds the whole compressed image file, read in onChange. It stays null until a pick
     * succeeds, and submission is refused while it is null.
     */
    private byte[] imageBytes;
    /**
     * Filled from the upload response before initPageData sends it as image_url. It starts empty.
     */
    private String imageUrl = "";
    private LocalMedia selectedImage;
    /**
     * Comes from the "id" extra and is sent as race_id. It is null if the extra is absent.
     */
    private String raceId;
    private boolean submitting = false;

    @Override
    protected void beforeInitView() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        raceId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // Back returns result 1 without an action, which lets the caller tell it apart from a
        // successful add.
        setTitle("添加视频", view -> {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        });

        setRightText(getResources().getString(R.string.tj), view -> {
            // Blocks a second submit while the upload and add requests are still running.
            if (submitting) return;

            submitting = true;
            inputMethodManager.hideSoftInputFromWindow(contentEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // The trimmed text goes out as video_url, so input made only of spaces counts as
            // empty.
            content = contentEditText.getText().toString().trim();

            if (content.equals("")) {
                submitting = false;
                showMessage("内容不能为空");
            } else if (imageBytes == null || imageBytes.equals("")) {
                submitting = false;
                showMessage("图片未传");
            } else {
                // The upload runs first, and initPageData is called from its success callback.
                // This keeps the add request from going out before imageUrl is set.
                if (imageBytes != null) {
                    uploadImage();
                } else {
                    initPageData();
                }
            }
        });

        contentEditText = findViewById(R.id.content);
        imageView = findViewById(R.id.img);
    }

    /**
     * 添加视频
     */
    private void initPageData() {

        // Only the server-time success finishes the screen. Error and no-data clear the flag and
        // keep the screen open, so the user can submit again.
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object objData) {
            }

            @Override
            public void onLoadSuccess(String serverTime) {
                super.onLoadSuccess(serverTime);
                dismissLoading();
                submitting = false;
                Intent intent = new Intent();
                // The "refresh" action marks a completed add for the caller, since back also uses
                // result 1.
                intent.setAction("refresh");
                setResult(1, intent);
                finish();
            }

            @Override
            public void onLoadError(String errMsg) {
                submitting = false;
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                submitting = false;
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };

        // Reset before filling, because the same netOption object was just used for the upload
        // request.
        resetNetOption();
        netOption.mParams.put("video_url", content);
        netOption.mParams.put("image_url", imageUrl);
        netOption.mParams.put("race_id", raceId);
        netOption.mUrl = ApiUrls.ADD_SP_URL;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };

        postData(netRequestCallback);
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadSuccess(Object objData) {
                // The cast matches the TypeReference set in uploadImage,
                // BaseModel<BaseData<PicUrlBean>>.
                handleUploadResult((PicUrlBean) objData);
            }

            public void handleUploadResult(PicUrlBean picUrlBean) {
                // 保存图片地址后提交视频
                imageUrl = picUrlBean.getUrl();
                // The add request is sent only after the uploaded image's URL has been stored.
                initPageData();
            }

            @Override
            public void onLoadError(String errMsg) {
                submitting = false;
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                submitting = false;
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "Dongbao";

        // The name is timestamped to the second, so two submits within one second write to the
        // same file name.
        String jpgName = "IMG_" + DateUtil.changeTime2Date(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".jpg";
        // mkdirs also creates any missing parent folders of the Dongbao directory.
        if (!new File(filePath).exists()) {
            new File(filePath).mkdirs();
        }
        FileOutputStream fOutput = null;
        // A write failure is only printed. The request below still points at the same path either
        // way.
        try {
            fOutput = new FileOutputStream(new File(filePath + File.separator + jpgName));
            fOutput.write(imageBytes, 0, imageBytes.length);
            fOutput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The parameter carries the File object itself, not a path string.
        netOption.mParams.put("photo", new File(filePath + File.separator + jpgName));
        netOption.mUrl = ApiUrls.UPLOAD_PHOTO;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PicUrlBean>>>() {
        };

        postData(netRequestCallback);
    }

    public void OngetImage(View v) {
        // The keyboard is hidden first so it does not cover the chooser popup.
        inputMethodManager.hideSoftInputFromWindow(contentEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        showPopup();
    }

    private void showPopup() {
        // The popup is inflated and added only on the first call. Later calls just make it visible
        // again.
        hidePopup();
        if (popupView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.item_popupwindows, null);
            Button btnCamera = popupView.findViewById(R.id.item_popupwindows_camera);
            Button btnPhoto = popupView.findViewById(R.id.item_popupwindows_Photo);
            Button btnCancel = popupView.findViewById(R.id.item_popupwindows_cancel);
            btnCamera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupView.setVisibility(View.GONE);
                    // Only the camera button checks that the SD card is available. Both buttons
                    // open the same picker through openGallery2.
                    if (StorageUtil.isSdCardAvailable()) {
                        openGallery2();
                    } else {
                        showMessage("未检测到SD卡");
                    }
                }
            });
            btnPhoto.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupView.setVisibility(View.GONE);
                    openGallery2();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupView.setVisibility(View.GONE);
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Added on top of the existing layout at full width, without replacing the screen
            // content.
            addContentView(popupView, layoutParams);
        } else {
            popupView.setVisibility(View.VISIBLE);
        }
    }

    private void hidePopup() {
        if (popupView != null) {
            popupView.setVisibility(View.GONE);
        }
    }

    /**
     * OnHideView and Clear both only hide the chooser popup.
     */
    public void OnHideView(View view) {
        Clear();
    }

    public void Clear() {
        hidePopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onChange(List<LocalMedia> list) {
        super.onChange(list);
        // The picker is limited to one image in resetPictureConfig, so only the first entry is
        // used.
        selectedImage = list.get(0);
        // If the read throws, imageBytes keeps its previous value, which is null if nothing was
        // picked before, so submit keeps refusing.
        try { imageBytes = Okio.buffer(Okio.source(new File(selectedImage.getCompressPath()))).readByteArray(); } catch (IOException e) { e.printStackTrace(); }
        showImage(imageView, list.get(0).getCompressPath());
    }

    @Override
    protected void resetPictureConfig() {
        super.resetPictureConfig();
        // Cropping is enabled, and the minimum and maximum counts make the picker require exactly
        // one image.
        pictureConfig.enableCrop = true;
        pictureConfig.maxSelectNum = 1;
        pictureConfig.minSelectNum = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hdss_add_sp;
    }
}
