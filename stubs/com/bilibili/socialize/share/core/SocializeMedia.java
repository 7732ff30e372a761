// Stand-in for BiliShare's SocializeMedia (com.bilibili.socialize.share.core): the share targets the app names.
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    GENERIC, COPY
}
