/*
 * Shows a member sign-in screen where an IdShadowView camera preview scans a person, and the
 * returned photo and JSON become a green or red verdict line. initView2 wires the callbacks, fills
 * every info field with the same placeholder text, records the display rotation and starts the
 * preview once the camera permission is held. The view calls loading() and then getBitmap(), which
 * reveals the mNotScan overlay. The continue button hides that overlay, clears the fields and
 * restarts the scanner for the next person.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.Manifest.permission;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.lorritor.ui.IdShadowView;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScheduleMemberSignBean;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;

import java.lang.reflect.Type;

public class ScheduleMemberSignFragment extends BaseViewFragment implements View.OnClickListener, IdShadowView.IdShadowCallback {
    @BindView(R.id.member_sign_scan)
    IdShadowView mIdShadowView;
    @BindView(R.id.member_head)
    ImageView mMemberHead;
    @BindView(R.id.name)
    TextView mMemberName;
    @BindView(R.id.not_scan)
    RelativeLayout mNotScan;
    @BindView(R.id.continue_to_sign)
    TextView mContinueToSign;
    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.register_team)
    TextView mRegisterTeam;
    @BindView(R.id.register_institution)
    TextView mRegisterInstitution;
    @BindView(R.id.auth_result)
    TextView mAuthResult;
    /**
     * Display rotation read in initView2 before the permission check; startPreview passes it to
     * the scanner, so it must be read before any preview starts.
     */
    private int rotation;
    /**
     * Stays true until the continue button is first pressed, and while it is true initView2 hides
     * the verdict line.
     */
    private boolean firstScan = true;

    public static ScheduleMemberSignFragment newInstance() {
        Bundle bundle = new Bundle();
        ScheduleMemberSignFragment scheduleMemberSignFragment = new ScheduleMemberSignFragment();
        scheduleMemberSignFragment.setArguments(bundle);
        return scheduleMemberSignFragment;
    }

    @Override
    protected void initView2(View view) {
        mContinueToSign.setOnClickListener(this);
        mIdShadowView.setIdShadowCallback(this);
        mIdShadowView.setParameters(buildSignParams());
        mMemberName.setText("暂无");
        mArea.setText("暂无");
        mNum.setText("暂无");
        mRegisterTeam.setText("暂无");
        mRegisterInstitution.setText("暂无");
        if (firstScan){
            mAuthResult.setVisibility(View.GONE);
        }


        Display display = getActivity().getWindowManager().getDefaultDisplay();
        rotation = display.getRotation();
        checkCameraPermission();
    }
    /**
     * When the permission is already held the preview starts at once; otherwise it starts from the
     * grant callback, and a denial only shows a toast, leaving the preview unstarted.
     */
    protected void checkCameraPermission() {
        boolean cameraGranted = PermissionUtils.isGranted(permission.CAMERA);
        if (!cameraGranted) {
            PermissionUtils.permission(permission.CAMERA).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startPreview();
                }

                @Override
                public void onDenied() {
                    showToast("相机权限获取失败");
                }
            }).request();
        } else {
            startPreview();
        }
    }
    private void startPreview() {
        mIdShadowView.startPreview(false, rotation);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_member_sign;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_to_sign) {
            mNotScan.setVisibility(View.GONE);
            if (firstScan){
                firstScan =false;
            }
            resetViews();
        }
    }
    /**
     * Restores the placeholder texts and the default head image, then restarts the scanner with a
     * newly generated order id, so data from the previous person does not stay on screen.
     */
    private void resetViews() {
        mMemberName.setText("暂无");
        mArea.setText("暂无");
        mNum.setText("暂无");
        mRegisterTeam.setText("暂无");
        mRegisterInstitution.setText("暂无");
        mMemberHead.setImageResource(R.drawable.register_photo);
        mIdShadowView.restart(generateOrderId());
    }
    @Override
    public void loadData() {

    }

    /**
     * Receives the scanned head image and the recognition JSON and ends the loading dialog that
     * loading() opened; the JSON is parsed into ScheduleMemberSignBean by Gson, using a type token
     * taken from fastjson's TypeReference.
     */
    @Override
    public void getBitmap(Bitmap bitmap, String json) {
        dismissLoading();
        mNotScan.setVisibility(View.VISIBLE);
        mMemberHead.setImageBitmap(bitmap);
        Type listType = new TypeReference<ScheduleMemberSignBean>() {
        }.getType();
        ScheduleMemberSignBean response = new Gson().fromJson(json, listType);
        mAuthResult.setVisibility(View.VISIBLE);
        // Only the result's success flag decides the verdict: true gives the green text, anything
        // else the red one; the name, area and other info fields are not filled from the response.
        if (response.getResult().isSuccess()){
            mAuthResult.setText("身份符合 参赛队员");
            mAuthResult.setTextColor(ContextCompat.getColor(getContext(),R.color.green));
        }else {
            mAuthResult.setText("身份不符 没有报名");
            mAuthResult.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }
    }

    @Override
    public void loading() {
        showLoading3("识别中");
    }
}
