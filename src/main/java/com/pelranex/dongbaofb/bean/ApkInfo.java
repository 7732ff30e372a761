package com.pelranex.dongbaofb.bean;

import android.graphics.drawable.Drawable;

/**
 * Holds data about a package. Drawable is not Serializable, so this class cannot be passed where a
 * Serializable is required.
 */
public class ApkInfo {

    /**
     * 职能: apk信息 Bean
     *
     * @param name        apk名称
     * @param versionName apk版本名称
     * @param versionCode apk版本号
     * @param packageName apk包名
     * @param signature   apk签名
     * @param icon        apk图标
     * @param permissions apk权限
     */

    public String name;
    public String versionName;
    public int versionCode;
    public String packageName;
    public String signature;
    public Drawable icon;
    public String[] permissions;
}
