/*
 * Leaves everything but the message-only success abstract; that default toasts through the
 * application context, so it needs no screen, and it skips null or empty messages.
 */
package com.pelranex.dongbaofb.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelranex.dongbaofb.ui.MyApplication;

/**
 * The callback the screens subclass; by default a message-only answer is shown as a toast.
 */
public abstract class NetRequestCallbackImp<T> implements NetRequestCallback<T> {
    @Override
    public void onLoadSuccess(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
