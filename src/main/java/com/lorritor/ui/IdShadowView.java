/*
 * Shows a camera preview in a 3:4 frame, runs face detection on each preview frame, and once a
 * large, steady face is found, sends the frame and the caller's parameters to a ComparePresenter.
 * The result comes back through IdShadowCallback. The caller sets the parameters and the callback,
 * then calls startPreview. The camera opens only after both startPreview has run and the surface
 * exists, so whichever happens second opens it. Frames flow through onPreview, isFaceMoving and
 * checkPostCompare, where isComplated latches after the first submission until restart clears it;
 * surfaceDestroyed releases the camera.
 */
package com.lorritor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.lorritor.R;
import com.lorritor.compare.ComparePresenter;
import com.lorritor.compare.CompareResult;
import com.lorritor.compare.SignParams;
import com.lorritor.util.ImageUtil;
import com.lorritor.util.PreviewSize;
import com.lianlian.face.FileUtil;
import com.brivavia.face.corelibrary.FaceDet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IdShadowView extends ViewGroup implements ComparePresenter.CompareCallback {
    public static final String TAG = "IdShadowView";
    /**
     * Size of the sliding window in isFaceMoving; after trimming, the list holds one fewer than
     * this, so with 10 the average is taken over 9 frames.
     */
    private static final int MAX_RECT_COUNT = 10;
    /**
     * Picks which side drives the 3:4 child size in measureChildren and onLayout: FIT_WIDTH uses
     * the full width, FIT_HEIGHT the full height.
     */
    LayoutType layoutType = LayoutType.FIT_WIDTH;
    /**
     * Held by reference, so restart writes partner_order_id into the caller's own map; postCompare
     * copies every entry into the request JSON.
     */
    private Map<String, String> paraMap;
    SurfaceView surfaceView;
    SurfaceHolder mSurfaceHolder;
    Camera mCamera;
    FaceDet faceDetSDK;
    Camera.CameraInfo cameraInfo;
    private Bitmap faceBitmap;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private ComparePresenter mPresenter;
    private boolean isCameraOpen;
    /**
     * openCamera does nothing until both isStartPreview and isSurviceCreated are true, so either
     * startPreview or surfaceCreated, whichever runs second, actually opens the camera.
     */
    private boolean isStartPreview;
    private boolean isSurviceCreated;
    /** 是否是前置摄像头 */
    private boolean isFront;
    /**
     * 界面旋转角度
     */
    int mRotation;
    /**
     * 相机拍摄角度
     */
    int result;
    /**
     * Single-submission latch: set before a compare is posted so later frames skip detection;
     * cleared by restart, or when posting throws.
     */
    private boolean isComplated;
    /**
     * Checked with isComplated in the preview callback; set by startPreview and startDetThread.
     */
    private boolean isStart;
    private PreviewSize previewSize;
    IdShadowCallback mCallBack;
    /**
     * surfaceCreated retries the open in case startPreview already ran; surfaceDestroyed stops and
     * releases the camera once the surface is gone.
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setKeepScreenOn(true);
            isSurviceCreated = true;
            openCamera(mSurfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            isRunning = false;
            releaseCamera();
            releaseSdk();
        }
    };
    boolean isRunning = false;
    int threadIndex;
    private final int FACE_OUT = 111;
    private final int FACE_GET = 112;
    private final int FACE_FACE = 113;
    private Camera.Face[] faces;
    FaceOverlayView faceView;
    /**
     * FACE_GET repeats the guarded submission of checkPostCompare using faceBitmap; FACE_FACE maps
     * faces through updateFaceRect into the overlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FACE_GET:
                    if (mCallBack != null && faceBitmap != null && !isComplated) {
                        try {
                            isComplated = true;
                            mCallBack.loading();
                            postCompare(Bitmap.createBitmap(faceBitmap));
                        } catch (Exception e) {
                            isComplated = false;
                        }
                    }
                    break;
                case FACE_FACE:
                    Matrix matrix = updateFaceRect();
                    faceView.setFaces(matrix, faces);
                    break;
            }
        }
    };

    /**
     * Stacks the preview surface under a FaceOverlayView, which onLayout later gives the same
     * rectangle, then initialises the detector with the file path of the raw face resource.
     */
    public IdShadowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context, attrs);
        surfaceView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);
        addView(surfaceView);
        faceView = new FaceOverlayView(context);
        surfaceView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(faceView);

        faceDetSDK = new FaceDet();
        String libName = FileUtil.getRawFilePath(getContext(), R.raw.face)[0];
        faceDetSDK.init(libName, 45);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the spec size for EXACTLY, the smaller of the spec and the suggested
        // minimum for AT_MOST, and the suggested minimum for UNSPECIFIED.
        int preferredWidth = getSuggestedMinimumWidth();
        int preferredHeight = getSuggestedMinimumHeight();
        int width = resolveSize(preferredWidth, widthMeasureSpec);
        int height = resolveSize(preferredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Basically this method's a copy of super.
     * 只是增加了 childWdithSize = widthSize * 3 / 4
     */
    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWdithSize;
                int childHeightSize;
                /**
                 * 这里额外增加一个要求比例，调整childWdithSize 和 childHeightSize 大小
                 */
                if (layoutType == LayoutType.FIT_WIDTH) {
                    childWdithSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
                    childHeightSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 4 / 3, MeasureSpec.EXACTLY);
                } else {
                    childWdithSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) * 3 / 4, MeasureSpec.EXACTLY);
                    childHeightSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
                }
                child.measure(childWdithSize, childHeightSize);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repositions only when the size changed; both children get the same rectangle, so overlay
        // coordinates line up with the preview.
        if (changed && getChildCount() > 0) {
            final int width = r - l;
            final int height = b - t;

            final SurfaceView child = surfaceView;
            if (layoutType == LayoutType.FIT_WIDTH) {
                final int childWidth = width;
                final int childHeight = width * 4 / 3;
                final int childLeft = 0;
                // Centres vertically; a view shorter than width*4/3 gives a negative top and crops
                // equally above and below, e.g. 1080 x 1200 gives childHeight 1440 and childTop
                // -120.
                final int childTop = (height - childHeight) / 2;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                faceView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            } else {
                final int childWidth = height * 3 / 4;
                final int childHeight = height;
                // Centres horizontally; e.g. 1200 x 1200 gives childWidth 900 and childLeft 150.
                final int childLeft = (width - childWidth) / 2;
                final int childTop = 0;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                faceView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        }
    }

    /** 设置必要参数 */
    public void setParameters(Map<String, String> paraMap) {
        // Must run before a face is captured, since postCompare iterates paraMap; pub_key and sign
        // go into static SignParams fields that every instance shares.
        this.paraMap = paraMap;
        SignParams.pubKey = this.paraMap.get("pub_key");
        SignParams.sign = this.paraMap.get("sign");
    }

    public void startPreview(boolean isFront, int mRotation) {
        // Releases any open camera first so a new facing and rotation take effect on the next
        // open.
        releaseCamera();
        this.isFront = isFront;
        this.isStart = true;
        this.mRotation = mRotation;
        isStartPreview = true;
        for (int i = 0; i < 5; i++) {
            try {
                // openCamera also returns true while the surface is not ready, ending the loop at
                // once; surfaceCreated then opens the camera. A real failure retries, up to 5
                // tries 200 ms apart.
                if (openCamera(mSurfaceHolder)) {
                    break;
                }
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        initSdk();
    }

    /**
     * 比对结果回调
     */
    @Override
    public void onCompareCallBack(final Bitmap bitmap, final CompareResult compareResult) {
        // Reads the result on the calling thread and delivers bitmap and result to mCallBack on
        // the UI thread via post; an exception here, such as a null compareResult, is only logged
        // and no callback fires.
        try {
            final String result = compareResult.getResult();
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        IdShadowView.this.mCallBack.getBitmap(bitmap, result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restart(String partner_order_id) {
        // Re-arms capture: with isComplated cleared, the preview callback detects again. faceRects
        // is kept, so the steadiness window carries over.
        threadIndex = 0;
        isComplated = false;
        if (paraMap != null) {
            paraMap.put("partner_order_id", partner_order_id);
        }
    }

    /**
     * @return 打开相机是否成功
     */
    private boolean openCamera(SurfaceHolder holder) {
        // Returning true tells startPreview's retry loop to stop; the open waits for the other of
        // startPreview and surfaceCreated.
        if (!isStartPreview || !isSurviceCreated) {
            return true;
        }
        if (isCameraOpen) {
            return true;
        }
        if (mCamera != null) {
            return true;
        }
        try {
            int cameraCount = Camera.getNumberOfCameras();
            cameraInfo = new Camera.CameraInfo();
            // Opens the first camera whose facing matches isFront.
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);
                int cameraPosition = (isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                if (cameraInfo.facing == cameraPosition) {
                    mCamera = Camera.open(camIdx);
                    break;
                }
            }
            // Falls back to camera 0 when no facing matched; cameraInfo then holds the last camera
            // iterated, and result below is computed from it.
            if (mCamera == null) {
                int defaultCameraId = 0;
                mCamera = Camera.open(defaultCameraId);
                mCamera.setDisplayOrientation(cameraInfo.orientation);
            }
            if (mCamera == null) {
                mCamera = null;
                throw new Exception("no camera");
            }
            /**
             * 设置相机角度
             * 1、获取设备角度
             * 2、获取相机角度
             * 3、如果是后置摄像头，则计算 （相机角度 - 设备角度 + 360) % 360 角度即可
             * 4、如果是前置摄像头，则计算 （相机角度 + 设备角度) % 360，但是由于之前计算坐标的时候都是从左上角开始的，变换为从右上角开始
             */
            int degrees = 0;
            // Maps the Surface.ROTATION_* constant to degrees; ROTATION_0 and any other value
            // leave 0.
            switch (mRotation) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            // Front example: orientation 270, rotation 0 gives 270, then (360-270)%360 = 90. Back
            // example: orientation 90 with ROTATION_90 gives (90-90+360)%360 = 0. updateFaceRect
            // also reads result.
            if (isFront) {
                result = (cameraInfo.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (cameraInfo.orientation - degrees + 360) % 360;
            }
            mCamera.setDisplayOrientation(result);
            mCamera.setPreviewDisplay(holder);
            /** 配置相机参数 */
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> allSupportPreviewSizeList = parameters.getSupportedPreviewSizes();
            // Sorts ascending by width, so the loop below picks the smallest qualifying size.
            Collections.sort(allSupportPreviewSizeList, new Comparator<Camera.Size>() {
                public int compare(Camera.Size o1, Camera.Size o2) {
                    return compareWidths(o1, o2);
                }

                public int compareWidths(Camera.Size w1, Camera.Size w2) {
                    return w1.width - w2.width;
                }
            });
            /** 找一个合适的预览尺寸 */
            for (Camera.Size size : allSupportPreviewSizeList) {
                if (size.width < 680) {
                    continue;
                }
                if (size.width * 3 == size.height * 4) {
                    previewSize = new PreviewSize(size.width, size.height);
                    break;
                }
            }
            // With no 4:3 match and no earlier choice, the camera's current preview size is used.
            if (previewSize == null) {
                Camera.Size size = parameters.getPreviewSize();
                previewSize = new PreviewSize(size.width, size.height);
            }
            // These dimensions go with every frame to detectFace and getBitmapByRect, which read
            // the bytes as the NV21 format set below.
            mPreviewWidth = previewSize.width;
            mPreviewHeight = previewSize.height;
            faceView.setPreviewSize(mPreviewWidth, mPreviewHeight);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            mCamera.setParameters(parameters);

            // Focus is set in its own try, so a camera that rejects continuous-picture focus still
            // opens and previews.
            try {
                Camera.Parameters tempParameters = mCamera.getParameters();
                tempParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(tempParameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera.startPreview();
            isCameraOpen = true;
            // Installed after startPreview; each frame is processed only while isStart is set and
            // no compare is pending, and exceptions are logged so one bad frame does not stop
            // later ones.
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (isStart && !isComplated) {
                        try {
                            onPreview(data, camera);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Maps driver face coordinates to surface pixels: mirror for front, rotate by result, scale
     * 2000 units to the view size, then move the origin to the centre. On a 720x960 surface
     * without mirror or rotation, (1000, 1000) scales to (360, 480) and translates to (720, 960).
     */
    private Matrix updateFaceRect() {
        Matrix matrix = new Matrix();
        // Need mirror for front camera.
        boolean mirror = (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        matrix.setScale(mirror ? -1 : 1, 1);
        // This is the value for android.hardware.Camera.setDisplayOrientation.
        matrix.postRotate(result);
        // Camera driver coordinates range from (-1000, -1000) to (1000, 1000).
        // UI coordinates range from (0, 0) to (width, height).
        matrix.postScale(surfaceView.getWidth() / 2000f, surfaceView.getHeight() / 2000f);
        matrix.postTranslate(surfaceView.getWidth() / 2f, surfaceView.getHeight() / 2f);
        return matrix;
    }

    /**
     * The first detectFace argument is 1 for the back camera and 0 for the front; frames with an
     * empty face rect or a spread-out window of centres return early.
     */
    private void onPreview(byte[] data, Camera arg1) {
        if (faceDetSDK != null && data != null) {
            Rect frameFaceRect = new Rect();
            int ret = faceDetSDK.detectFace(!isFront ? 1 : 0, data, mPreviewWidth, mPreviewHeight, frameFaceRect);
            boolean isFaceMoving = isFaceMoving(frameFaceRect);
            if(isFaceMoving){
                return;
            }
            Rect newRect = new Rect();
            // Grows the rect by half its height on each side horizontally and by half its width
            // vertically: 100 wide by 120 high becomes 220 by 220.
            newRect.left = frameFaceRect.left - frameFaceRect.height() / 2;
            newRect.right = frameFaceRect.right + frameFaceRect.height() / 2;
            newRect.top = frameFaceRect.top - frameFaceRect.width() / 2;
            newRect.bottom = frameFaceRect.bottom + frameFaceRect.width() / 2;
            // Captures only when ret equals 100 and the grown rect is at least 170 on both sides;
            // the bitmap is taken with rectangle arguments 0, 0, mPreviewHeight, mPreviewWidth,
            // not the face rect.
            if (ret == 100 && (newRect != null && newRect.width() >= 170 &&
                    newRect.height() >= 170)) {
                faceBitmap = FaceDet.getBitmapByRect(!isFront ? 1 : 0, data, mPreviewWidth, mPreviewHeight,
                        0, 0, mPreviewHeight, mPreviewWidth, Bitmap.Config.RGB_565);
                if (faceBitmap != null) {
                    checkPostCompare(faceBitmap);
                }
            }
        }
    }

    /**
     * Replaces mPresenter on every startPreview; postCompare does nothing while it is null.
     */
    private void initSdk() {
        releaseSdk();
        synchronized (syncObject) {
        }
        startDetThread();
        mPresenter = new ComparePresenter(this);
    }

    static Object syncObject = new Object();

    private void startDetThread() {
        isRunning = true;
        isStart = true;
    }

    /**
     * Clears the preview callback before stopping, so no frame callback reaches a released camera;
     * mCamera is nulled in finally, so openCamera can open again even if release throws.
     */
    private void releaseCamera() {
        isCameraOpen = false;
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mCamera = null;
            }
        }
    }

    /**
     * Sets the latch before loading and postCompare, so frames arriving meanwhile are skipped; on
     * exception it reopens so a later frame can try again.
     */
    private void checkPostCompare(Bitmap bitmap) {
        if (mCallBack != null && bitmap != null && !isComplated) {
            try {
                isComplated = true;
                mCallBack.loading();
                postCompare(Bitmap.createBitmap(bitmap));
            } catch (Exception e) {
                isComplated = false;
            }
        }
    }

    /**
     * Builds the request from every paraMap entry plus a timestamped file_name and the encoded
     * image; a paraMap key named file_name or image_content is overwritten. A JSONException is
     * logged and whatever was put so far is still sent.
     */
    private void postCompare(Bitmap bitmap) {
        if (mPresenter == null || bitmap == null) {
            return;
        }
        JSONObject paraObj = new JSONObject();
        String image_content = ImageUtil.encodeBitmap(bitmap);
        try {
            Iterator iterator = paraMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry element = (Map.Entry) iterator.next();
                paraObj.put((String) element.getKey(), element.getValue());
            }
            paraObj.put("file_name", "adr_" + System.currentTimeMillis() + ".jpg");
            paraObj.put("image_content", image_content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.compare(bitmap,paraObj.toString());
    }

    /**
     * 效果回调
     */
    public interface IdShadowCallback {
        /**
         * 返回比对的图片及结果
         */
        void getBitmap(Bitmap bitmap, String result);

        /**
         * 加载中 ，此时可以提示用户请稍等，正在比对中
         */
        void loading();
    }

    /**
     * 由业务方调用，设置回调
     */
    public void setIdShadowCallback(IdShadowCallback idShadowCallback) {
        this.mCallBack = idShadowCallback;
    }

    public static void releaseSdk() {
    }

    /**
     * FIT_WIDTH is the default set on layoutType.
     */
    public enum LayoutType {
        FIT_HEIGHT,
        FIT_WIDTH,
    }
    /**
     * 更新人脸列表，加入新的矩形，不足 MAX_RECT_COUNT 个时认为人脸移动；
     * 达到后移除最旧的矩形，计算各矩形中心与平均中心的偏差之和，
     * 偏差较大认为人脸移动，否则不移动。宽或高为 0 的矩形视为移动。
     *
     * @param rect
     * @return boolean 人脸是否移动
     */
    private boolean isFaceMoving(Rect rect) {
        // An empty rect, as when no face is found, counts as moving and is not stored.
        if (rect.height() == 0 || rect.width() == 0) {
            return true;
        }
        faceRects.add(rect);
        // Until the window fills, every frame counts as moving, so at least MAX_RECT_COUNT frames
        // with a face pass before any capture.
        if (faceRects.size() < MAX_RECT_COUNT) {
            return true;
        }
        // Removes at least one rect, so the list drops from 10 to 9 and stays at 9 on each later
        // call.
        while (true) {
            faceRects.remove(0);

            if (faceRects.size() <= MAX_RECT_COUNT) {
                break;
            }
        }
        // Integer mean of the centres in the window.
        int xAverage = 0;
        int yAverage = 0;
        for (Rect point : faceRects) {
            xAverage += point.centerX();
            yAverage += point.centerY();
        }
        xAverage /= faceRects.size();
        yAverage /= faceRects.size();
        int differSum = 0;
        int xSum = 0;
        int ySum = 0;
        for (Rect point : faceRects) {
            xSum += Math.abs(point.centerX() - xAverage);
            ySum += Math.abs(point.centerY() - yAverage);
        }
        differSum = xSum + ySum;
        // Summed absolute deviation threshold: 9 rects each 20 px off in x and 10 px in y give
        // 9*30 = 270, which counts as moving; any sum under 250 is steady.
        boolean result = differSum < 250 ? false : true;
        return result;
    }
    /**
     * Persists across frames and restarts; only isFaceMoving adds and removes entries.
     */
    ArrayList<Rect> faceRects = new ArrayList<>();
}
