/*
 * Every tap except help carries the UserBean it concerns, and the avatar tap also hands over the
 * ImageView that was tapped.
 */
package com.pelranex.dongbaofb.ui.view;

import android.widget.ImageView;

import com.pelranex.dongbaofb.bean.UserBean;

/** Taps on a UserInfoView's parts. */
public interface UserInfoActionListener {
    void avatarClick(ImageView imageView, UserBean userBean);

    void dynamicClick(UserBean userBean);

    void careClick(UserBean userBean);

    void followClick(UserBean userBean);

    void helpClick();
}
