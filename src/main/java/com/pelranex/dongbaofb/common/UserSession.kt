/*
 * A singleton over one private SharedPreferences file that holds the login identity, the location
 * and the app switches. Every getter reads the file afresh, and every setter commits
 * synchronously, so a value is on disk when the setter returns. clearUserInfo drops only the
 * identity keys and keeps the location and settings.
 */
package com.pelranex.dongbaofb.common

import android.content.Context
import com.pelranex.dongbaofb.ui.MyApplication
import com.pelranex.dongbaofb.utils.NetRequestUtils

/**
 * The signed-in user and the app's settings, kept in SharedPreferences so they survive a restart.
 */
object UserSession {
    /**
     * A getter rather than a stored value, so it asks MyApplication each time; it works only after
     * MyApplication.onCreate has set the instance.
     */
    private val sp get() = MyApplication.getInstance().getSharedPreferences("user_session", Context.MODE_PRIVATE)

    /**
     * The !! holds because getString returns the non-null default when the key is absent.
     */
    private fun get(key: String, default: String = "") = sp.getString(key, default)!!
    /**
     * Passing null removes the key, as SharedPreferences defines, so setUid(null) makes getUid()
     * return the empty default again.
     */
    private fun put(key: String, value: String?) = sp.edit().putString(key, value).commit()
    private fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).commit()

    fun getUid() = get("uid")
    fun setUid(uid: String?) { put("uid", uid) }
    fun getToken() = get("token")
    fun setToken(token: String?) { put("token", token) }
    fun isLogin() = sp.getBoolean("login", false)
    fun setLoggedIn(login: Boolean) { put("login", login) }
    fun getAccount() = get("account")
    fun setAccount(account: String?) { put("account", account) }
    fun getAvatar() = get("avatar")
    fun setAvatar(avatar: String?) { put("avatar", avatar) }
    fun getAvatarBg() = get("avatar_bg")
    fun setAvatarBg(avatarBg: String?) { put("avatar_bg", avatarBg) }
    fun isAthlete() = sp.getBoolean("athlete", false)
    fun setAthlete(athlete: Boolean) { put("athlete", athlete) }
    fun setAuthDialogShown(shown: Boolean) { put("auth_dialog_shown", shown) }

    /**
     * Unlike the other strings, the address defaults to a fixed non-empty text until a location is
     * saved.
     */
    fun getAddress() = get("address", "全国")
    fun setAddress(address: String?) { put("address", address) }
    fun getLatitude() = get("latitude")
    fun setLatitude(latitude: String?) { put("latitude", latitude) }
    fun getLongitude() = get("longitude")
    fun setLongitude(longitude: String?) { put("longitude", longitude) }
    fun isLocationPromptEnabled() = sp.getBoolean("location_prompt", true)
    fun setLocationPromptEnabled(enabled: Boolean) { put("location_prompt", enabled) }
    fun isFirstStart() = sp.getBoolean("first_start", true)
    fun setFirstStart(firstStart: Boolean) { put("first_start", firstStart) }

    fun isHelpEnabled() = sp.getBoolean("help", true)
    fun setHelpEnabled(enabled: Boolean) { put("help", enabled) }
    fun isPushEnabled() = sp.getBoolean("push", true)
    fun setPushEnabled(enabled: Boolean) { put("push", enabled) }
    fun setPushSynced(synced: Boolean) { put("push_synced", synced) }

    /**
     * Falls back to ApiUrls.baseUrl when nothing was saved; the stored or fallback value always
     * goes through NetRequestUtils.resolve.
     */
    fun getImageBaseUrl() = NetRequestUtils.resolve(get("image_base_url", ApiUrls.baseUrl))
    fun setImageBaseUrl(url: String?) { put("image_base_url", url) }

    fun clearUserInfo() {
        sp.edit().remove("uid").remove("token").remove("login").remove("account").remove("avatar").remove("avatar_bg").remove("athlete").commit()
    }
}
