/*
 * Settings screen whose switches for push and help are saved to UserSession, with logout,
 * navigation to other screens and an in-app update flow. An update goes from OnUpdateClick to
 * checkUpdate, which fetches update info; handleUpdate compares versions and asks the user to
 * confirm. initPageData then makes sure storage permission is granted, downloadApk downloads with
 * a progress dialog, and finishDownload installs. On Android O and later, installApk may first
 * send the user to the unknown-sources settings screen, and onActivityResult resumes the flow on
 * return. The fields updateBean and apkFile carry state between these asynchronous steps.
 */
package com.pelranex.dongbaofb.ui.system.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UpdateBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.AuthenticForLeaderActivity;
import com.pelranex.dongbaofb.ui.login.activity.ForgetPswActivity;
import com.pelranex.dongbaofb.ui.zbhd.fragment.ScheduleMemberSignFragment;
import com.pelranex.dongbaofb.utils.AppUtil;
import com.pelranex.dongbaofb.utils.FileUtil;
import com.pelranex.dongbaofb.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Random;

public class SystemSetting extends BaseViewActivity {

    @BindView(R.id.switchbutton)
    SwitchButton button;
    @BindView(R.id.helpswitchbutton)
    SwitchButton mHelpButton;

    /**
     * 5 << 12 equals 20480. OnExitClick returns this as the result code so the calling screen can
     * tell that the user logged out.
     */
    public static final int LOGOUT = (5 << 12);

    private UserSession appSettings = UserSession.INSTANCE;

    @BindView(R.id.test_btn)
    TextView mTestBtn;

    //用来表示当前身份类型
    private int authStatus;
    private boolean debugMode = false;
    //是更新提示操作权限
    private boolean showInstallPrompt = true;
    @Override
    protected void beforeInitView() {
        // Defaults to 0 when the extra is missing.
        authStatus = getIntent().getIntExtra("auth_status", 0);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.xtsz));
        // The stored value is applied before the listener is attached, so showing the current
        // state neither saves it again nor calls JPush.
        button.setChecked(UserSession.INSTANCE.isPushEnabled());
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UserSession.INSTANCE.setPushEnabled(true);
                    JPushInterface.onResume(MyApplication.getInstance());
                } else {
                    UserSession.INSTANCE.setPushEnabled(false);
                    JPushInterface.onPause(MyApplication.getInstance());
                }

            }
        });
        mHelpButton.setChecked(UserSession.INSTANCE.isHelpEnabled());
        mHelpButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    UserSession.INSTANCE.setHelpEnabled(true);
                    // Posts the event as a plain string on the default RxBus. Subscribers must
                    // match "EVENT_HELP_ON" and "EVENT_HELP_OFF" exactly.
                    RxBus.getDefault().post("EVENT_HELP_ON");
                } else {
                    UserSession.INSTANCE.setHelpEnabled(false);
                    RxBus.getDefault().post("EVENT_HELP_OFF");
                }
            }
        });
        if (debugMode) {
            mTestBtn.setVisibility(View.VISIBLE);
            mTestBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SystemSetting.this, ScheduleMemberSignFragment.class);
                    startActivity(intent);
                }
            });
        } else {
            mTestBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myxtsetting;
    }

    public void OnBackClick(View view) {
        finish();
    }

    public void OnMsgClick(View view) {
    }

    public void OnUpdatePsdClick(View view) {
        startActivity(new Intent(this, ForgetPswActivity.class).putExtra("is_update", true));
    }

    public void OnUpdatePhoneClick(View view) {
    }

    public void OnAboutMeClick(View view) {
        startActivity(new Intent(this, AboutMeActivity.class));
    }

    public void OnUpdateClick(View view) {
        showMessage("正在检查");
        checkUpdate();
    }

    public void OnFeedBackClick(View view) {

    }

    public void onAuthClick(View view) {
        startActivity(new Intent(this, AuthenticForLeaderActivity.class));
    }

    /**
     * Clears the token, uid, push setting, user info, notifications and JPush alias and tags, then
     * sets the LOGOUT result. The result is set before finish() so the caller receives it.
     */
    public void OnExitClick(View view) {
        appSettings.setToken("");
        appSettings.setUid("");
        UserSession.INSTANCE.setPushEnabled(false);
        UserSession.INSTANCE.clearUserInfo();
        JPushInterface.clearAllNotifications(this);

        UserUtils.setJpushAlias("");
        UserUtils.setJpushTags("");

        setResult(LOGOUT);

        finish();
    }

    /**
     * Holds the last update response so the download can start later from the confirm dialog or
     * from a permission callback.
     */
    private UpdateBean updateBean;

    private void checkUpdate() {
        //初始化接口
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object result) {
                // The cast holds only because netOption.mTypeReference tells the parser to produce
                // UpdateBean data.
                handleUpdate((UpdateBean) result);
            }

            public void handleUpdate(UpdateBean bean) {
                // Every callback outcome dismisses the loading indicator: success, error and no
                // data.
                dismissLoading();
                updateBean = bean;
                // Only the first entry of the Android data list is read, for both the version
                // compared against the installed version name and the description shown.
                if (AppUtil.hasUpdate(AppUtils.getAppVersionName(), bean.getApp().getAndroid().getData().get(0).getVesion())) {
                    AlertDialog alertDialog = new AlertDialog.Builder(SystemSetting.this)
                            .setMessage(bean.getApp().getAndroid().getData().get(0).getDescription())
                            .setTitle("存在更新,是否更新?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming does not download directly; initPageData checks
                                    // storage permission first.
                                    dialog.dismiss();
                                    //下载确认更新文件
                                    initPageData();
                                }
                            })
                            .setNegativeButton("稍后提醒", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    // The dialog cannot be dismissed by touching outside it, so the user has to
                    // pick one of its buttons or press back.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } else {
                    showMessage("已经为最新版本");
                }
            }

            @Override
            public void onLoadError(String errorMessage) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        // netOption is shared with downloadApk, so it is reset before each request to clear the
        // previous URL and tag.
        resetNetOption();
        // When AboutMeActivity has turned on debug mode, the check uses the debug URL instead.
        if (MyApplication.initialized) {
            netOption.mUrl = ApiUrls.CHECK_UPDATE_DEBUG;
        } else {
            netOption.mUrl = ApiUrls.CHECK_UPDATE;
        }

        // The anonymous subclass keeps the full generic type BaseModel<BaseData<UpdateBean>> for
        // fastjson to parse the response into.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UpdateBean>>>() {
        };
        getData(callback);
    }

    private File apkFile;
    private ProgressDialog progressDialog;

    private void downloadApk(final UpdateBean bean) {
        final UpdateBean.Data data = bean.getApp().getAndroid().getData().get(0);
        // The dialog is created once and reused by later downloads. Its cancel button is replaced
        // on every call so that it targets the current task.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIcon(R.mipmap.logo);
            progressDialog.setTitle("更新");
        }
        // A random int identifies the task; as a string it is the listener tag, the cancel key and
        // netOption.mTag, so all three refer to the same download.
        int taskId = new Random().nextInt();

        final DownloadListener downloadListener = new DownloadListener(taskId + "") {
            @Override
            public void onFinish(Object t, Progress progress) {
                finishDownload((File) t, progress);

            }

            @Override
            public void onStart(Progress progress) {
                progressDialog.show();
            }

            @Override
            public void onProgress(Progress progress) {
                // Dividing as a double avoids integer truncation. For example, 3,000,000 of
                // 12,000,000 bytes gives 0.25, times 100 is 25.
                progressDialog.setProgress((int) ((progress.currentSize / (double) progress.totalSize) * 100));
            }

            @Override
            public void onError(Progress progress) {

                showMessage(progress.exception.getMessage());
                progressDialog.dismiss();
            }

            // Unregisters the listener using its own tag, which is the same taskId string. It
            // stores the file in apkFile so installApk can still reach it after the user returns
            // from the settings screen.
            public void finishDownload(File t, Progress progress) {
                progressDialog.dismiss();
                OkDownload.getInstance().getTask(this.tag + "").unRegister(this);
                apkFile = t;

                // On Android O and later, installing needs the unknown-sources permission, so that
                // path goes through installApk. Older versions clear the download records and
                // start the installer right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    installApk();
                } else {
                    DownloadManager.getInstance().clear();
                    FileUtil.installApk(apkFile);
                }
            }

            @Override
            public void onRemove(Progress progress) {
                progressDialog.dismiss();
                showMessage("下载已取消");
            }
        };

        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling deletes the task's download record and then detaches this listener
                // from the task.
                DownloadManager.getInstance().delete(taskId + "");
                OkDownload.getInstance().getTask(taskId + "").unRegister(downloadListener);
            }
        });

        resetNetOption();
        netOption.mUrl = data
                .getDownload_url();
        netOption.mTag = taskId + "";

        download(downloadListener);
    }

    /**
     * If storage permission is denied, the user is sent to the app-details settings with request
     * code 16384. onActivityResult then calls this method again, so the permission is checked
     * again after returning.
     */
    protected void initPageData() {
        if (!PermissionUtils.isGranted(Manifest
                .permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    downloadApk(updateBean);
                }

                @Override
                public void onDenied() {
                    new AlertDialog.Builder(SystemSetting.this)
                            .setTitle("提醒")
                            .setMessage("权限被禁止，无法下载文件！请前往设置修改")
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Uri packageURI = Uri.parse("package:" + AppUtils.getAppPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, 16384);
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
            downloadApk(updateBean);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void installApk() {
        // When installs are allowed, the download records are cleared and the APK is installed.
        // Otherwise the unknown-sources screen opens with request code 2, and onActivityResult
        // calls this method again.
        if (getPackageManager().canRequestPackageInstalls()) {
            DownloadManager.getInstance().clear();
            FileUtil.installApk(apkFile);
        } else if (showInstallPrompt) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.setData(Uri.parse("package:" + MyApplication.getInstance().getPackageName()));
            startActivityForResult(intent, 2);
            // The settings screen opens only once per activity instance. If the user returns
            // without granting, later calls do nothing.
            showInstallPrompt = false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 retries the install after the unknown-sources screen; the SDK check is needed
        // because installApk requires Android O. Code 16384 repeats the permission check after the
        // app-details screen.
        if (requestCode == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installApk();
        }
        if (requestCode == 16384) {
            initPageData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
