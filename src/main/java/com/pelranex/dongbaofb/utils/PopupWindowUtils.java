/*
 * Shows a full-width dropdown PopupWindow below a view, with either a caller-supplied content view
 * or a RecyclerView list of strings, and passes item taps and dismissal to caller listeners. All
 * state lives in one shared instance. PopupWindowOption writes the context, data, layout manager,
 * height view and listeners into it, and create() returns that same instance. initList then builds
 * or refreshes the window from it, and show displays it. A typical sequence is new
 * PopupWindowOption(ctx).setData(list).setListItemClickListener(l).create(), then initList on the
 * result, then show(anchor).
 */
package com.pelranex.dongbaofb.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.PopupWindowAdapter;
import com.pelranex.dongbaofb.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowUtils implements PopupWindowAdapter.onItemClickListener {
    /**
     * The single instance every PopupWindowOption writes into, so only one window state exists at
     * a time.
     */
    public static PopupWindowUtils mInstance;
    /**
     * The cached window, reused across shows while the context stays the same; setContext clears
     * it when the context changes.
     */
    private PopupWindow mPopupWindow;
    private RecyclerView.LayoutManager layoutManager;
    private List<String> mData = new ArrayList<>();
    private onPopupListItemClickListener listItemClickListener;
    private onPopupDismissListener onDismissListener;
    private Context mContext;
    /**
     * When set and the list has more than seven items, the popup height becomes half of this
     * view's measured height.
     */
    private View heightView;

    public static PopupWindowUtils getInstance() {
        if (mInstance == null) {
            synchronized (PopupWindowUtils.class) {
                if (mInstance == null)
                    mInstance = new PopupWindowUtils();
            }
        }
        return mInstance;
    }


    public interface onPopupListItemClickListener {
        void onItemClick(String item, int position);
    }

    /**
     * Builds a window around the given view only when none is cached, so a later call with another
     * view keeps the first one until the context changes. The window is focusable and accepts
     * outside touches, with a background drawable set.
     */
    public PopupWindowUtils initCustomeView(View view) {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        return this;
    }

    public PopupWindowUtils initList(PopupWindowUtils popupWindowUtils) {
        // Up to seven items wrap their content. With more than seven, 10 items and a 1200 px
        // height view give 600; with no height view, a 1920 px screen gives (int)(1920 * 0.3) =
        // 576.
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (popupWindowUtils.getHeightView() != null && popupWindowUtils.getData().size() > 7) {
            height = popupWindowUtils.getHeightView().getHeight() / 2;
        } else if (popupWindowUtils.getHeightView() == null && popupWindowUtils.getData().size() > 7) {
            height = (int) (ScreenUtils.getScreenHeight() * 0.3);
        }
        // The RecyclerView, adapter and window are created only on the first call after a context
        // change; later calls reuse them and only update the height and data below.
        if (mPopupWindow == null) {
            View conentView = LayoutInflater.from(popupWindowUtils.getContext()).inflate(R.layout.popup_list, null);
            RecyclerView recyclerView = conentView.findViewById(R.id.recyclerview);
            PopupWindowAdapter adapter = new PopupWindowAdapter();
            // A layout manager from the options is used as is; otherwise a vertical
            // LinearLayoutManager is created.
            if (popupWindowUtils.getLayoutManager() != null) {
                recyclerView.setLayoutManager(popupWindowUtils.getLayoutManager());
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(popupWindowUtils.getContext()));
            }
            adapter.setData(popupWindowUtils.getData());
            // The adapter reports taps to this instance, which dismisses the window before passing
            // them on.
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            if (popupWindowUtils.getHeightView() != null) {
                mPopupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            } else {
                mPopupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            }
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Applied on every call because the item count, and so the height, can differ from the
        // call that built the window.
        mPopupWindow.setHeight(height);
        // On a reused window, an empty list leaves the adapter's previous items in place.
        if (popupWindowUtils.getData().size() != 0) {
            RecyclerView recyclerView = mPopupWindow.getContentView().findViewById(R.id.recyclerview);
            PopupWindowAdapter adapter = (PopupWindowAdapter) recyclerView.getAdapter();
            adapter.setData(popupWindowUtils.getData());
        }
        return this;
    }

    /**
     * Needs a window from initCustomeView or initList first. A TextView anchor turns orange while
     * the popup is open and returns to home_gry on dismissal, after the caller's dismiss listener
     * has run.
     */
    public void show(final View showBelowView) {
        if (showBelowView instanceof TextView) {
            ((TextView) showBelowView).setTextColor(MyApplication.getInstance().getResources().getColor(R.color.orange));
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                if (showBelowView instanceof TextView) {
                    ((TextView) showBelowView).setTextColor(MyApplication.getInstance().getResources().getColor(R.color.home_gry));
                }
            }
        });
        mPopupWindow.showAsDropDown(showBelowView);
    }


    private Context getContext() {
        return mContext;
    }

    private void setContext(Context context) {
        // A different context drops the cached window, so the next init call builds one from the
        // new context.
        if (this.mContext != context) {
            mPopupWindow = null;
        }
        this.mContext = context;
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    private void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private List<String> getData() {
        return mData;
    }

    private void setData(List<String> data) {
        this.mData = data;
    }

    private onPopupListItemClickListener getListItemClickListener() {
        return listItemClickListener;
    }

    private void setListItemClickListener(onPopupListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public onPopupDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(onPopupDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private View getHeightView() {
        return heightView;
    }

    private void setHeightView(View heightView) {
        this.heightView = heightView;
    }

    @Override
    public void onItemClick(String data, int position) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (listItemClickListener != null) {
            listItemClickListener.onItemClick(data, position);
        }

    }


    /**
     * A builder-style front for the shared instance. Every setter writes straight into it, so two
     * options objects alive at once overwrite each other's values.
     */
    public static class PopupWindowOption {

        private PopupWindowUtils option = PopupWindowUtils.getInstance();

        /**
         * Clears the listeners, layout manager and height view left by an earlier caller. The data
         * list is not cleared, so call setData unless the old list is wanted.
         */
        public PopupWindowOption(Context context) {
            option.setContext(context);
            option.setHeightView(null);
            option.setListItemClickListener(null);
            option.setLayoutManager(null);
            option.setOnDismissListener(null);

        }

        public RecyclerView.LayoutManager getLayoutManager() {
            return option.getLayoutManager();
        }

        public PopupWindowOption setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            option.setLayoutManager(layoutManager);
            return this;
        }

        public onPopupListItemClickListener getListItemClickListener() {
            return option.getListItemClickListener();
        }

        public PopupWindowOption setListItemClickListener(onPopupListItemClickListener listItemClickListener) {
            option.setListItemClickListener(listItemClickListener);
            return this;
        }

        public onPopupDismissListener getOnDismissListener() {
            return option.getOnDismissListener();
        }

        public PopupWindowOption setOnDismissListener(onPopupDismissListener onDismissListener) {
            option.setOnDismissListener(onDismissListener);
            return this;
        }

        public List<String> getData() {
            return option.getData();
        }

        public PopupWindowOption setData(List<String> data) {
            option.setData(data);
            return this;
        }

        public Context getContext() {
            return option.getContext();
        }

        public View getHeightView() {
            return option.getHeightView();
        }

        public PopupWindowOption setHeightView(View heightView) {
            option.setHeightView(heightView);
            return this;
        }

        /**
         * Returns the shared instance, not a new object; list popups still need initList before
         * show.
         */
        public PopupWindowUtils create() {
            return option;
        }
    }

    public interface onPopupDismissListener {
        void onDismiss();
    }
}
