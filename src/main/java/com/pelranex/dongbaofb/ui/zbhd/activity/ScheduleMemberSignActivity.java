/*
 * Runs an on-site identity check for a schedule's participants: a camera face-scanner view
 * captures a face, this activity reads its JSON match result, and a close enough hit is looked up
 * on the server to show the player's details with a pass or fail mark. initView fills
 * placeholders, records the display rotation and goes through the camera permission check before
 * the preview starts. The scanner calls loading() and then getBitmap(), which may start the player
 * query. Tapping the auth_result view clears the shown result and restarts the scanner for the
 * next person. The schedule id from the launching intent goes with every player query.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.lorritor.ui.IdShadowView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.PlayerInfoBean;
import com.pelranex.dongbaofb.bean.ScheduleMemberSignBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

/**
 * Serves as the scanner view's callback target and as the click listener for the auth_result view.
 */
public class ScheduleMemberSignActivity extends BaseViewActivity
        implements View.OnClickListener, IdShadowView.IdShadowCallback {

    // Request code used when returning from the app's system settings page
    private static final int REQUEST_CODE_OPEN_SETTING = 4096;

    /**
     * Read from the "schedule_id" intent extra; it is null if the launching intent lacks that
     * extra.
     */
    private String scheduleId;

    @BindView(R.id.member_sign_scan)
    IdShadowView mIdShadowView;

    @BindView(R.id.member_head)
    ImageView mMemberHead;

    @BindView(R.id.name)
    TextView mMemberName;

    @BindView(R.id.not_scan)
    RelativeLayout mNotScan;

    @BindView(R.id.phone)
    TextView mPhone;

    @BindView(R.id.num)
    TextView mNum;

    @BindView(R.id.belong_team)
    TextView mBelongTeam;

    @BindView(R.id.race_name)
    TextView mRaceName;

    @BindView(R.id.auth_result)
    ImageView mAuthResult;

    @BindView(R.id.is_agree)
    ImageView mIsAgree;

    @BindView(R.id.zd_team_list)
    TextView mZdTeamList;

    @BindView(R.id.kd_team_list)
    TextView mKdTeamList;

    /**
     * True until the first tap on auth_result. initView reads it to keep that view hidden until a
     * scan result has arrived.
     */
    private boolean isFirstScan = true;


    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        scheduleId = getIntent().getStringExtra("schedule_id");
    }

    @Override
    protected void initView() {
        setTitle("参赛证核实");
        mAuthResult.setOnClickListener(this);
        mIdShadowView.setIdShadowCallback(this);
        // Registers this activity for loading() and getBitmap() and gives the scanner the
        // parameters from buildSignParams, all before initPageData can start the preview.
        mIdShadowView.setParameters(buildSignParams());

        mMemberName.setText("暂无");
        mPhone.setText("暂无");
        mNum.setText("暂无");
        mBelongTeam.setText("暂无");
        mRaceName.setText("暂无");

        // isFirstScan is still true here, so auth_result starts hidden; getBitmap makes it visible
        // once a result exists.
        if (isFirstScan) mAuthResult.setVisibility(View.GONE);

        // Recorded once here and reused by each startCameraPreview call, including the retry after
        // returning from the settings page.
        rotation = getWindowManager().getDefaultDisplay().getRotation();
        initPageData();
    }

    private int rotation;

    /**
     * Starts the preview at once when camera permission is already held. Otherwise it asks for the
     * permission, and on denial shows a dialog that can open this app's system settings page;
     * choosing cancel leaves the preview stopped.
     */
    protected void initPageData() {
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startCameraPreview();
                }

                @Override
                public void onDenied() {
                    new AlertDialog.Builder(ScheduleMemberSignActivity.this)
                            .setTitle("提醒")
                            .setMessage("相机权限获取失败，请前往设置修改")
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Uri packageUri = Uri.parse("package:" + AppUtils.getAppPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                                    // onActivityResult matches this request code and runs
                                    // initPageData again, so a permission granted in settings then
                                    // starts the preview.
                                    startActivityForResult(intent, REQUEST_CODE_OPEN_SETTING);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }).request();
        } else {
            startCameraPreview();
        }
    }

    private void startCameraPreview() {
        mIdShadowView.startPreview(false, rotation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_member_sign;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.auth_result) {
            mNotScan.setVisibility(View.GONE);
            // Once cleared, the flag is never set back to true.
            if (isFirstScan) isFirstScan = false;
            resetResult();
        }
    }

    /**
     * Puts every detail field back to the "暂无" placeholder and clears both images before
     * restarting the scanner with the id from generateOrderId. This removes the previous person's
     * details before the next scan.
     */
    private void resetResult() {
        mMemberName.setText("暂无");
        mPhone.setText("暂无");
        mNum.setText("暂无");
        mBelongTeam.setText("暂无");
        mRaceName.setText("暂无");
        mIsAgree.setImageDrawable(null);
        mMemberHead.setImageDrawable(null);

        mIdShadowView.restart(generateOrderId());

    }

    @Override
    public void loadNetData() {

    }

    /**
     * Receives the captured face bitmap and the scanner's JSON result, and both branches show the
     * bitmap. Only a first hit with similarity strictly above 0.6 leads to a player query: 0.75 is
     * queried, while exactly 0.6 is marked as not passed at once.
     */
    @Override
    public void getBitmap(Bitmap bitmap, String result) {
        // Closes the spinner opened by loading(). The player query's callbacks call dismissLoading
        // again when they finish.
        dismissLoading();

        mNotScan.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        // fastjson's TypeReference is used here only for its getType() value, which Gson accepts.
        // A null or empty result string makes fromJson return null, and the check below treats
        // that as a failed match.
        ScheduleMemberSignBean base = gson.fromJson(result, new TypeReference<ScheduleMemberSignBean>() {
        }.getType());

        mAuthResult.setVisibility(View.VISIBLE);

        // Only faces matched with a similarity above 0.6 are looked up as players
        if (base != null && base.getData() != null && base.getData().getHit_face_data() != null
                && !base.getData().getHit_face_data().isEmpty()
                && base.getData().getHit_face_data().get(0).getSimilarity() > 0.6) {
            mMemberHead.setImageBitmap(bitmap);
            // Only the first entry of hit_face_data is checked and queried.
            queryPlayerByFaceId(base.getData().getHit_face_data().get(0).getFace_id());
        } else {
            mMemberHead.setImageBitmap(bitmap);
            mIsAgree.setImageResource(R.drawable.schedule_sign_not_pass);
        }
    }

    @Override
    public void loading() {
        showLoading("识别中");
    }

    /**
     * Asks the server for the player behind faceId within this schedule. The reply is parsed as
     * BaseModel<BaseData<PlayerInfoBean>>. The callback marks a pass and shows the details, or
     * marks not passed on an error or a plain string reply.
     */
    private void queryPlayerByFaceId(String faceId) {

        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(String result) {
                super.onLoadSuccess(result);
                // Reached for a string reply rather than a parsed PlayerInfoBean, and the scan is
                // then shown as not passed.
                mIsAgree.setImageResource(R.drawable.schedule_sign_not_pass);
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(Object result) {
                // The cast relies on the mTypeReference set below, which makes this a
                // PlayerInfoBean.
                PlayerInfoBean playerInfoBean = (PlayerInfoBean) result;
                showPlayerInfo(playerInfoBean);
            }

            public void showPlayerInfo(PlayerInfoBean playerInfoBean) {
                mMemberName.setText(playerInfoBean.getRealname());
                mPhone.setText(playerInfoBean.getMobile());
                mNum.setText(playerInfoBean.getNumber());
                mBelongTeam.setText(playerInfoBean.getTeam_shortname());
                mRaceName.setText(playerInfoBean.getRace_shortname());
                mIsAgree.setImageResource(R.drawable.schedule_sign_pass);
                dismissLoading();
            }

            // Empty results leave the spinner showing and the fields as "暂无", since onLoadNoData
            // does not dismiss loading.
            @Override
            public void onLoadError(String result) {
                mIsAgree.setImageResource(R.drawable.schedule_sign_not_pass);
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void onLoadNoData() {

            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }
        };

        resetNetOption();
        netOption.mParams.put("schedule_id", scheduleId);
        netOption.mParams.put("face_id", faceId);
        netOption.mUrl = ApiUrls.PLAYER_BY_FACE_ID;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PlayerInfoBean>>>() {
        };
        // getData sends the request described by netOption and reports back through
        // netRequestCallback. The request's subscription is registered through addViewDisposable.
        getData(netRequestCallback);
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);
        // Keeps the base image options but turns off center-crop for this screen.
        imageOption.isCenterCropTransform = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the settings page rechecks the permission, whatever resultCode is.
        if (requestCode == REQUEST_CODE_OPEN_SETTING) {
            initPageData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
