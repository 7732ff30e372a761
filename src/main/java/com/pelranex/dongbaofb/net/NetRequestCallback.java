/*
 * Callbacks a request reports to, one method per outcome, plus addDisposable, which takes a
 * Disposable; NetRequestCallbackImp supplies a default for the message-only success.
 */
package com.pelranex.dongbaofb.net;

import io.reactivex.disposables.Disposable;

/**
 * What NetRequestUtils tells about one request, on the main thread: a payload, a message only,
 * an empty list, or an error.
 */
public interface NetRequestCallback<T> {
    void onNetStart();

    void onLoadSuccess(T data);

    void onLoadSuccess(String msg);

    void onLoadNoData();

    void onLoadError(String msg);

    void addDisposable(Disposable disposable);
}
