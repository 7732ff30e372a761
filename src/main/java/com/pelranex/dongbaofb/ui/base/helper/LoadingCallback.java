/*
 * One-method interface through which a finished request clears the loading indicator.
 */
package com.pelranex.dongbaofb.ui.base.helper;

/**
 * A screen showing a loading indicator; NetRequestUtils dismisses it when an answer arrives.
 */
public interface LoadingCallback {
    void dismissLoading();
}
