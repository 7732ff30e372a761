/*
 * Contract for asking the main screen to change its app bar state, with a collapse/expand
 * callback, and for reporting a dismissed popup window.
 */
package com.pelranex.dongbaofb.interfaces;

public interface MainAppBarLayoutStatusChange {
    void changeAppBarLayoutStatus(boolean status, MainAppBarLayoutStatusChangeCallback callback);

    void onPopupWindowDismissListener();
}
