package com.pelranex.dongbaofb.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.bean.PushBean;
import com.pelranex.dongbaofb.bean.UpdateBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;
import com.pelranex.dongbaofb.ui.main.fragment.FriendFragment;
import com.pelranex.dongbaofb.ui.main.fragment.HomeSearchFragment;
import com.pelranex.dongbaofb.ui.main.fragment.NewDiscoverFragment;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.NewTyqFragment;
import com.pelranex.dongbaofb.ui.user.activity.MyMessageActivity;
import com.pelranex.dongbaofb.ui.user.fragment.UserCenterFragment;
import com.pelranex.dongbaofb.utils.AppUtil;
import com.pelranex.dongbaofb.utils.FileUtil;
import com.pelranex.dongbaofb.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class NewMainActivity extends BaseViewActivity {
    @BindView(R.id.bottom_nav)
    BottomNavigationViewEx mBottomNav;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    private Badge badgeView;

    private Fragment currentFragment;

    private boolean searchShowing = false;
    private long lastBackPressTime = 0;

    private UserSession userManager = UserSession.INSTANCE;
    private HomeSearchFragment homeSearchFragment = new HomeSearchFragment();
    private List<BaseFragment> fragments = new ArrayList<>();
    private int lastMainTab = 0;
    private boolean firstSwitch = true;
    private boolean skipResumeRefresh = false;
    private int pendingTab;


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        fragments.add(new NewHomeFragment());
        fragments.add(new NewTyqFragment());
        fragments.add(new FriendFragment());
        fragments.add(new NewDiscoverFragment());
        fragments.add(new UserCenterFragment());
    }

    @Override
    protected void startMainActivity() {
        Intent intent = new Intent(this, LaunchActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getIntExtra("key_home_action", 0) == 1) {
            startMainActivity();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initView() {
        mFab.setOnClickListener(v -> startActivity(new Intent(this, MyMessageActivity.class)));
        mBottomNav.enableAnimation(false);
        mBottomNav.enableShiftingMode(false);
        mBottomNav.enableItemShiftingMode(false);
        mBottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (searchShowing) {
                    hideSearch();
                }
                switch (item.getItemId()) {
                    case R.id.i_main:
                        switchContent(0);
                        break;
                    case R.id.i_tyq:
                        switchContent(1);
                        break;
                    case R.id.i_empty:
                        if (!UserSession.INSTANCE.isLogin()) {
                            TeamNavigator.navigate(NewMainActivity.this);
                            return false;
                        }
                        Intent intent = new Intent(NewMainActivity.this, MainInfoActivity.class);
                        startActivityForResult(intent, 12288);
                        overridePendingTransition(R.anim.in_from_down, R.anim.out_alpha);
                        break;
                    case R.id.i_discover:
                        switchContent(3);
                        break;
                    case R.id.i_user:
                        switchContent(4);
                        break;
                }
                return true;
            }
        });
        if (currentFragment != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) == currentFragment) {
                    switchContent(i);
                }
            }
        } else {
            switchContent(0);
        }
        UserUtils.setJpushTags(UserSession.INSTANCE.getAccount());
        UserUtils.setJpushAlias(UserSession.INSTANCE.getUid());

        checkUpdate();// 检查更新
        if (MyApplication.initialized) {
            showOldVersionDialog();
        }
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    private void showOldVersionDialog() {
        new AlertDialog.Builder(this).setTitle("提醒").setMessage("由于更新较大请卸载当前版本并前往应用宝重新下载").setNeutralButton("关闭", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    private UpdateBean updateInfo;

    private void checkUpdate() {
        NetRequestCallbackImp netRequestCallback = new NetRequestCallbackImp<UpdateBean>() {


            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(UpdateBean data) {
                showUpdateDialog(data);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            public void showUpdateDialog(UpdateBean updateBean) {
                dismissLoading();
                updateInfo = updateBean;
                if (AppUtil.hasUpdate(AppUtils.getAppVersionName(), updateBean.getApp().getAndroid().getData().get
                        (0).getVesion())) {
                    AlertDialog dialog = new AlertDialog.Builder(NewMainActivity.this)
                            .setMessage(updateBean.getApp().getAndroid().getData().get(0).getDescription())
                            .setTitle("存在更新,是否更新?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    initPageData();
                                }
                            })
                            .setNegativeButton(updateBean.getApp().getAndroid().getData().get(0).getForce() == 1 ? "退出" :
                                    "稍后提醒", new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (updateBean.getApp().getAndroid().getData().get(0).getForce() == 1) {
                                        finish();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        };
        resetNetOption();
        netOption.mUrl = ApiUrls.CHECK_UPDATE;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<UpdateBean>>>() {
        };
        getData(netRequestCallback);
    }

    private ProgressDialog progressDialog;
    private File downloadedApk;

    private void downloadUpdate(UpdateBean updateBean) {
        final UpdateBean.Data data = updateBean.getApp().getAndroid().getData().get(0);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为长形
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIcon(R.mipmap.logo);
            progressDialog.setTitle("更新");
        }

        Random r = new Random();
        final int tag = r.nextInt();
        DownloadListener listener = new DownloadListener("" + tag) {
            @Override
            public void onFinish(Object o, Progress progress) {
                finishDownload((File) o, progress);
            }

            @Override
            public void onStart(Progress progress) {
                progressDialog.show();
            }

            @Override
            public void onProgress(Progress progress) {
                int p = (int) (((double) progress.currentSize / progress.totalSize) * 100);
                progressDialog.setProgress(p);
            }

            @Override
            public void onError(Progress progress) {
                showMessage(progress.exception.getMessage());
                progressDialog.dismiss();
            }

            public void finishDownload(File o, Progress progress) {

                progressDialog.dismiss();
                OkDownload.getInstance().getTask("" + tag).unRegister(this);
                downloadedApk = o;


                //for api 26
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    installApkWithPermissionCheck();
                } else {
                    DownloadManager.getInstance().clear();
                    FileUtil.installApk(downloadedApk);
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
                DownloadManager.getInstance().delete("" + tag);
                OkDownload.getInstance().getTask("" + tag).unRegister(listener);
            }
        });

        resetNetOption();
        netOption.mUrl = data.getDownload_url();
        netOption.mTag = "" + tag;
        download(listener);
    }

    /**
     * 更新数据
     */
    protected void initPageData() {
        if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {

            downloadUpdate(updateInfo);
        } else {
            PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    downloadUpdate(updateInfo);
                }

                @Override
                public void onDenied() {
                    new AlertDialog.Builder(NewMainActivity.this).setTitle("提醒").setMessage("权限被禁止，无法下载文件！请前往设置修改").setPositiveButton("设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    Uri uri = Uri.parse("package:" + AppUtils.getAppPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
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
        }
    }

    @RequiresApi(api = 26)
    protected void installApkWithPermissionCheck() {


        if (getPackageManager().canRequestPackageInstalls()) {
            DownloadManager.getInstance().clear();
            FileUtil.installApk(downloadedApk);
        } else if (canPromptUnknownSources) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.setData(Uri.parse("package:" + MyApplication.getInstance().getPackageName()));
            startActivityForResult(intent, 8192);
            canPromptUnknownSources = false;
        }

    }

    private boolean canPromptUnknownSources = true;

    private String warningText = "Warning";

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void switchContent(int position) {/* (fragment_container View : 需要显示内容的View )*/
        if (position != 0 && position != 3 && position != 1 && !UserSession.INSTANCE.isLogin()) {
            pendingTab = position;
            TeamNavigator.navigate(this);
        } else {
            Fragment to = fragments.get(position);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (!to.isAdded()) {    //先判断是否被add过
                transaction.add(R.id.fragment_container, to, to.getClass().getName()).show(to).commitAllowingStateLoss(); //隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.show(to).commitAllowingStateLoss(); //隐藏当前的fragment，显示下一个
            }
            currentFragment = to;
            if (!firstSwitch) {
                ((BaseFragment) currentFragment).onFirstResume();
            }
            RxBus.getDefault().post("EVENT_REFRESH");
            firstSwitch = false;
            if (position != 2) {
                lastMainTab = position;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8192) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                installApkWithPermissionCheck();
            }
        }
        if (requestCode == 16384) {
            initPageData();
        }

        if ((requestCode == 7 || (requestCode == 8 && resultCode == 20480) || (requestCode == 18 && resultCode == RESULT_OK))) {
            if (!TextUtils.isEmpty(userManager.getUid())) {
                switchContent(pendingTab);
                loadNetData();
            }
            if (resultCode == 3) {
                mBottomNav.setCurrentItem(lastMainTab);
            }
        }
        if (TextUtils.isEmpty(userManager.getUid()) && requestCode == 8) {//未登录时切回首页并刷新
            skipResumeRefresh = true;
            switchContent(0);
            mBottomNav.setCurrentItem(0);
            loadNetData();
        }
        if (requestCode == 12288 && lastMainTab != 2) {
            mBottomNav.setCurrentItem(lastMainTab);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (searchShowing) {
                hideSearch();
                return true;
            }
            // 判断时间间隔
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.hint_exit_app), Toast
                        .LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                System.exit(0);// 完全退出
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        if (!skipResumeRefresh) {
            RxBus.getDefault().post("EVENT_REFRESH");
        }
        skipResumeRefresh = false;
    }

    @Override
    public void loadNetData() {
        loadPushCount();
    }

    private void loadPushCount() {
        NetRequestCallbackImp<PushBean> netRequestCallback = new NetRequestCallbackImp<PushBean>() {
            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(PushBean data) {
                showPushCount(data);
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            public void showPushCount(PushBean pushBean) {

                dismissLoading();

                if (!TextUtils.isEmpty(pushBean.getUncheck_push_num())) {
                    showUnreadBadge(Integer.parseInt(pushBean.getUncheck_push_num()));
                }
            }
        };
        resetNetOption();
        netOption.mUrl = ApiUrls.PUSH_COUNT;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<PushBean>>>() {
        };
        getData(netRequestCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String msg) {
        if ("EVENT_MAIN_ADD_UPDATE".equals(msg)) {
            loadNetData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        if (grantResults.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        switch (requestCode) {
            case 100:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fragments.get(0) != null && ((NewHomeFragment) fragments.get(0)).locateUtils != null) {
                        ((NewHomeFragment) fragments.get(0)).locateUtils.initLocation();
                    }
                } else {
                    showMessage("FIND_LOCATION Denied");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onSearch() {
        if (searchShowing) {
            hideSearch();
        } else {
            if (!homeSearchFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, homeSearchFragment, HomeSearchFragment.class.getName())
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(homeSearchFragment).commit();
            }
            searchShowing = true;
            RxBus.getDefault().post(EventConstants.SEARCH_SHOWN);
        }
    }

    public void searchCallback(String data) {
        hideSearch();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof NewHomeFragment) {
                ((NewHomeFragment) fragments.get(i)).dispatchSearch(data);
            }
        }
    }

    public void hideSearch() {
        searchShowing = false;
        getSupportFragmentManager().beginTransaction().hide(homeSearchFragment).commit();
    }

    private void showUnreadBadge(int count) {
        if (badgeView == null) {
            badgeView = new QBadgeView(this)
                    .setBadgeNumber(count)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setShowShadow(false)
                    .bindTarget(mFab)
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int i, Badge badge, View v) {
                            markPushRead();
                        }
                    });
        } else {
            if (count != 0) {
                badgeView.hide(false);
                badgeView.setBadgeNumber(count);
            } else {
                badgeView.hide(true);
            }

        }

    }

    private void markPushRead() {
        NetRequestCallbackImp<BaseData> netRequestCallback = new NetRequestCallbackImp<BaseData>() {

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable d) {
                addViewDisposable(d);
            }

            @Override
            public void onLoadSuccess(BaseData data) {
                dismissLoading();
            }


            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                badgeView.hide(true);
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {

            }

            @Override
            public void onLoadNoData() {

            }
        };

        resetNetOption();
        netOption.mUrl = ApiUrls.PUSH_READ;
        netOption.isShowToast = false;
        netOption.isShowLoading = false;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(netRequestCallback);
    }


}
