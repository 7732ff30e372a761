/*
 * Bundles an event name, an observeOn string, an error message, a BaseModel, a NetRequestCallback
 * and an RxJava Disposable into one object; it only stores them and adds no checks or logic.
 */
package com.pelranex.dongbaofb.bean;

import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.net.NetRequestCallback;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public class EventBean implements Serializable {


    private String event;
    private String observeOn;
    private String errorMsg;
    private BaseModel model;
    /**
     * Although the class is Serializable, serializing an instance succeeds only if the objects in
     * model, callback and disposable are serializable at that moment; otherwise it throws
     * NotSerializableException.
     */
    private NetRequestCallback callback;
    private Disposable disposable;

    public NetRequestCallback getCallback() {
        return callback;
    }

    public void setCallback(NetRequestCallback callback) {
        this.callback = callback;
    }

    public String getObserveOn() {
        return observeOn;
    }

    public void setObserveOn(String observeOn) {
        this.observeOn = observeOn;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public BaseModel getModel() {
        return model;
    }

    public void setModel(BaseModel model) {
        this.model = model;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }
}
