/*
 * Callback with one hook for when the app bar collapses and one for when it expands.
 */
package com.pelranex.dongbaofb.interfaces;

public abstract class MainAppBarLayoutStatusChangeCallback {
    public abstract void onCollapsed();
    public abstract void onExpanded();
}
