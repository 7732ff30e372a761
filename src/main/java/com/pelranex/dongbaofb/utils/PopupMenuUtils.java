/*
 * Shows an Android PopupMenu anchored to a view, built either from a list of items or from a menu
 * resource, and forwards item clicks to one shared listener. The class is a lazily created
 * process-wide singleton, so the listener and the current menu are shared by every caller. Set the
 * listener before the user can tap an item. Each show call builds a new menu with its own anchor,
 * so contents from earlier calls never carry over.
 */
package com.pelranex.dongbaofb.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.pelranex.dongbaofb.bean.CancelBean;

import java.util.List;

public class PopupMenuUtils {

    private final String TAG = PopupMenuUtils.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile PopupMenuUtils mInstance;

    public static PopupMenuUtils getInstance() {
        if (mInstance == null) {
            synchronized (PopupMenuUtils.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mInstance == null)
                    mInstance = new PopupMenuUtils();
            }

        }
        return mInstance;
    }

    //item的textListener
    private onMenuTextItemClickListener mListener;

    //popupMenu
    private PopupMenu mPopupMenu;

    //弹出它的目标view
    private View mCurrentView;

    public interface onMenuTextItemClickListener {
        /**
         * position is the item's order (its list index) for list-built menus, and the menu item id
         * for resource-built menus.
         */
        void onMenuTextItemClickListener(View targetView, int position);
    }

    /**
     * 设置item的textClickListener
     *
     * @param listener
     */
    public void setOnMenuTextItemClickListener(onMenuTextItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 显示popMenu
     */
    public void showPopupMenu(final Context context, final View view, List<?> list) {
        //菜单内容可能不同，每次重新new
        if (mPopupMenu != null) {
            mPopupMenu = null;
        }
        //popupMenu为空和目标view不一样时，重置
        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenu(context, view);
            //sdk>=23时，设置它Gravity居中
            if (Build.VERSION.SDK_INT >= 23) {
                // PopupMenu.setGravity exists only from API 23, so older devices keep the default
                // alignment.
                mPopupMenu.setGravity(Gravity.CENTER);
            }
            //添加menu
            addTypeMenu(list);

            //设置item的Listener
            mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Without a listener the click is still reported as handled, so the menu
                    // closes and only a log line is written.
                    if (mListener == null) {
                        Log.e(TAG, "Please setOnMenuTextItemClickListener");
                        return true;
                    }
                    // Items from addTypeMenu carry their list index as order, so tapping "C" in
                    // ["A","B","C"] reports 2.
                    mListener.onMenuTextItemClickListener(view, item.getOrder());
                    return true;
                }
            });
            mCurrentView = view;
        }
        mPopupMenu.show();
    }


    /**
     * 显示popMenu
     *
     * @param context
     * @param view
     * @param menuTextRes popMenu的menuTextRes
     */
    public void showPopupMenu(final Context context, final View view, int menuTextRes) {
        //菜单内容可能不同，每次重新new
        if (mPopupMenu != null) {
            mPopupMenu = null;
        }
        //popupMenu为空和目标view不一样时，重置
        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenu(context, view);
            //sdk>=23时，设置它Gravity居中
            if (Build.VERSION.SDK_INT >= 23) {
                mPopupMenu.setGravity(Gravity.CENTER);
            }
            //添加menu
            mPopupMenu.getMenuInflater().inflate(menuTextRes, mPopupMenu.getMenu());

            //设置item的Listener
            mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (mListener == null) {
                        Log.e(TAG, "Please setOnMenuTextItemClickListener");
                        return true;
                    }
                    // Reports the item id from the menu resource, not an index, so callers compare
                    // it against the resource ids.
                    mListener.onMenuTextItemClickListener(view, item.getItemId());
                    return true;
                }
            });
            mCurrentView = view;
        }
        mPopupMenu.show();
    }

    /**
     * Adds one item per element with Menu.NONE as group and id and the element's index as order.
     * Strings use their text and CancelBean uses getMessage(). Any other type is skipped, but the
     * index still advances, so later items keep their original positions.
     */
    private void addTypeMenu(List<?> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof String) {
                mPopupMenu.getMenu().add(Menu.NONE, Menu.NONE, i, list.get(i).toString());
            } else if (list.get(i) instanceof CancelBean){
                mPopupMenu.getMenu().add(Menu.NONE, Menu.NONE, i, ((CancelBean) list.get(i)).getMessage());
            }
        }
    }
}
