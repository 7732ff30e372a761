/*
 * Base class for screen fragments that wraps a subclass layout in a shared frame with an exception
 * view. It also stops pull-to-refresh, shows loading dialogs on the host activity, lazily loads on
 * first view, and shares. onCreateView stacks the content and exception view inside main_content,
 * binds ButterKnife, then calls initData and initViews; initView2 waits for onActivityCreated.
 * Lifecycle and visibility calls are forwarded to LazyLoadHelper, and onVisibleChanged runs
 * loadData once per view lifetime. request adds UI state on top of the parent.
 */
package com.pelranex.dongbaofb.ui.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.blankj.utilcode.util.ToastUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.net.NetRequestCallback;
import com.pelranex.dongbaofb.ui.base.helper.LazyLoadHelper;
import com.pelranex.dongbaofb.ui.base.helper.LoadingCallback;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.ShareHelper;

public abstract class BaseViewFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        LazyLoadHelper.LazyLoadListener,
        LoadingCallback,
        ShareHelper.Callback {
    protected Unbinder unbinder;
    protected View exceptionView;
    private View baseView;
    private View contentView;
    protected Activity activity;
    protected boolean autoRefresh = true;
    private ShareHelper shareHelper;
    /**
     * Built when the instance is created, with this fragment as both arguments. The lifecycle
     * overrides below forward to it.
     */
    private LazyLoadHelper lazyLoader = new LazyLoadHelper(this, this);
    /**
     * onDestroyView sets this back to true, so a recreated view loads data again when it next
     * becomes visible.
     */
    private boolean firstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so attaching to a non-Activity context throws.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent call creates the helpers and reads the arguments. Its returned view is
        // replaced by baseView.
        super.onCreateView(inflater, container, savedInstanceState);
        baseView = inflater.inflate(R.layout.base_view, null);
        contentView = inflater.inflate(getLayoutId(), null);
        exceptionView = inflater.inflate(R.layout.list_exception_view, null);
        // The exception view starts hidden and non-clickable. It is added after the content, so it
        // draws above it when shown.
        exceptionView.setVisibility(View.GONE);
        exceptionView.setClickable(false);
        FrameLayout frameLayout = (FrameLayout) baseView.findViewById(R.id.main_content);
        frameLayout.addView(contentView);
        frameLayout.addView(exceptionView);
        // Binding against baseView lets fields refer to views from base_view, the subclass layout
        // and the exception view alike.
        unbinder = ButterKnife.bind(this, baseView);
        initData();
        initViews();
        return baseView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView2(baseView);

    }

    @Override
    protected void resetRequestParams() {
        super.resetRequestParams();
        // Each reset option carries this fragment as its loadingView.
        requestOption.loadingView = this;
    }
    public void showLoading2() {
        showLoading3(null);

    }


    public void showLoading3(String pMsg) {
        // A null message uses the default text; the host must be a BaseViewActivity for the cast.
        if (pMsg == null) {
            pMsg = "加载中";
        }
        if(getActivity()!=null) {
            ((BaseViewActivity) getActivity()).showLoading(pMsg);
        }
    }

    @Override
    public void dismissLoading() {
        if(getActivity()!=null) {
            ((BaseViewActivity) getActivity()).dismissLoading();
        }
    }

    public void hideExceptionView() {
        if (exceptionView != null)
            exceptionView.setVisibility(View.GONE);
    }

    public void showExceptionView() {
        if (exceptionView != null)
            exceptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoader.onViewCreated();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoader.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoader.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lazyLoader.onPause();
    }

    @Override
    public void onRefresh() {
        // Stops the sl_base spinner only if the layout has one; no data is reloaded here.
        if (baseView != null && baseView.findViewById(R.id.sl_base) != null)
            ((SwipeRefreshLayout) baseView.findViewById(R.id.sl_base)).setRefreshing(false);
    }

    @Override
    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity started from here uses the slide_in_from_right / out_bottomtop
        // transition, and needs getActivity() to be non-null.
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.out_bottomtop);
    }

    protected void share(View view) {
        share(view, false);
    }

    protected void share(View view, boolean isCut) {
        if (shareHelper == null)
            shareHelper = ShareHelper.instance(getActivity(), this);
        if (view == null) {
            shareHelper.showShareDialog();
        } else {
            if (isCut) {
                shareHelper.showShareFullScreenWindow(view);
            } else
                shareHelper.showShareWarpWindow(view);
        }
    }
    @Override
    public void onShareComplete(ShareHelper shareHelper, int resultCode) {
        // Code 200 toasts success and 202 toasts failure; other codes show nothing.
        if (resultCode == 200) {
            showToast(getString(R.string.bili_share_sdk_share_success));
        } else if (resultCode == 202) {
            showToast(getString(R.string.bili_share_sdk_share_failed));
        }
    }
    protected void initData() {
    }

    protected void initViews() {

    }
    @Override
    public void request(NetRequestCallback requestCallback) {
        // The parent checks the network and sends the GET first. Then the spinner stops, the
        // loading dialog shows if shouldRefresh returns true, and the exception view is hidden.
        super.request(requestCallback);
        if (baseView != null && baseView.findViewById(R.id.sl_base) != null) {
            ((SwipeRefreshLayout) baseView.findViewById(R.id.sl_base)).setRefreshing(false);
        }
        if (shouldRefresh())
            showLoading2();
        hideExceptionView();
    }
    protected boolean shouldRefresh() {
        return true;
    }
    protected abstract void initView2(View view);
    protected abstract int getLayoutId() ;
    public abstract void loadData() ;

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // Stops the pull-to-refresh spinner when there is no connection.
        if (baseView.findViewById(R.id.sl_base) != null)
            ((SwipeRefreshLayout) baseView.findViewById(R.id.sl_base)).setRefreshing(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 字体缩放不是默认值时读取一次资源
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean isWaitingVisible() {
        return lazyLoader.isWaitingVisible();
    }

    @Override
    public void setWaitingVisible(boolean isVisible) {
        lazyLoader.setWaitingVisible(isVisible);
    }

    @Override
    public void applyUserVisibleHint(boolean isVisible) {
        // Routes the helper's request back through setUserVisibleHint, which also forwards it to
        // lazyLoader.
        setUserVisibleHint(isVisible);
    }

    @Override
    public void onVisibleChanged(boolean isVisible, boolean isInViewPager) {
        // loadData runs only on a visible event while firstLoad is true; hidden events and later
        // visibility do nothing. isInViewPager is not read.
        if (isVisible) {
            if (firstLoad) {
                loadData();
                firstLoad = false;
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Nulling unbinder makes a repeated onDestroyView skip the unbind. Clearing exceptionView
        // afterwards makes hideExceptionView and showExceptionView do nothing until the next
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
        firstLoad = true;
        exceptionView=null;
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper shareHelper, SocializeMedia media) {
        return null;
    }

    @Override
    public void onShareStart(ShareHelper helper) {

    }

    @Override
    public void onDismiss(ShareHelper shareHelper) {

    }



}
