/*
 * Builds and shows a drop-down PopupWindow that holds a RecyclerView driven by a caller-supplied
 * adapter. The expected order is setAdapter, then initList with a PopupWindowOption, then show
 * with an anchor view. The PopupWindow is created on the first initList and kept. Later initList
 * calls only update its height and reattach the dismiss forwarder, so an adapter or layout manager
 * supplied afterwards is not bound to the existing list.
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

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.BasePopupWindowAdapter;

/**
 * T must be a BasePopupWindowAdapter because initList calls its bindToRecyclerView to attach it to
 * the list.
 */
public class BasePopupWindowUtils<T extends BasePopupWindowAdapter> {

    private Context mContext;
    private T mAdapter;
    private PopupWindow mPopupWindow;
    private BasePopupWindowUtils.onDismissListener onDismissListener;
    private PopupWindowOption option;

    public BasePopupWindowUtils(Context context){
        mContext = context;
    }

    public T getAdapter() {
        return mAdapter;
    }

    public void setAdapter(T mAdapter) {
        this.mAdapter = mAdapter;
    }

    public BasePopupWindowUtils initList(PopupWindowOption option){
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so without a heightView the popup sizes
        // itself to its content.
        int height = -2;

        if(option.heightView != null){
            // With a heightView the popup is half of that view's current height, e.g. a 1600px
            // view gives 800px; getHeight is 0 before the view has been laid out.
            height = option.heightView.getHeight() / 2;
        }

        if(mPopupWindow == null){
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_list, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

            if(option.layoutManager != null){
                recyclerView.setLayoutManager(option.layoutManager);
            }else{
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
            if(mAdapter != null){
                // Binding happens only here, at creation, so the adapter must be set before the
                // first initList.
                mAdapter.bindToRecyclerView(recyclerView);
            }
            if(option.heightView != null){
                mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            }else{
                mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            }

            // 设置SelectPicPopupWindow弹出窗体可点击
            mPopupWindow.setTouchable(true);
            // Outside-touch dismissal relies on a background being set, which is why an empty
            // BitmapDrawable is assigned below.
            mPopupWindow.setOutsideTouchable(true);

            // 设置SelectPicPopupWindow弹出窗体的背景
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Reapplied on every call so a reused window takes the height computed from the current
        // option.
        mPopupWindow.setHeight(height);

        // The forwarder reads the onDismissListener field only when the popup closes, so a
        // listener set after initList is still called.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(onDismissListener != null){
                    onDismissListener.onDismiss();
                }
            }
        });

        return this;
    }

    public void show(View view){
        if(mPopupWindow != null) {
            // Does nothing until initList has created the window; the popup opens below the anchor
            // view.
            mPopupWindow.showAsDropDown(view);
        }
    }

    public void dismiss(){
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }

    public BasePopupWindowUtils.onDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(BasePopupWindowUtils.onDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface onDismissListener{
        void onDismiss();
    }

    /**
     * A null layoutManager falls back to a vertical LinearLayoutManager, and a null heightView
     * keeps the wrap-content height.
     */
    public static class PopupWindowOption {
        public RecyclerView.LayoutManager layoutManager;
        public View heightView;
    }

}
