/*
 * Builds a GET, form POST or multipart POST from an option, resolves its url, sends it on one
 * shared okhttp client and turns the JSON answer into exactly one callback on the main thread.
 * send hands the caller a Disposable that cancels the call, and deliver checks it again on the
 * main thread. Which success callback fires depends on the option's TypeReference: a parameterized
 * BaseData yields its info, a raw one only its msg.
 */
package com.pelranex.dongbaofb.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallback;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.base.helper.LoadingCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests through okhttp, answers to the callbacks on the main thread; -Ddongbaofb.server=URL sends the code's hosts (*.example) there.
 */
public class NetRequestUtils {
    /**
     * One client for all instances, so they share its connection pool and threads; the instances
     * themselves hold no state.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static class NetRequestUtilsOption {
        public String mUrl;
        public HttpParams mParams = new HttpParams();
        /**
         * The raw BaseData here makes deliver report only the answer's msg; set a
         * BaseModel<BaseData<T>> reference to receive info as T.
         */
        public TypeReference mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        public boolean isShowLoading = true;
        public boolean isShowToast = true;
        public String mTag;
        public LoadingCallback loadingView;
        public CacheMode cacheMode = CacheMode.NO_CACHE;
    }

    public static String resolve(String url) {
        HttpUrl u = HttpUrl.get(url.startsWith("http") ? url : ApiUrls.baseUrl + url);
        String server = System.getProperty("dongbaofb.server");
        if (server == null || !u.host().endsWith(".example")) return u.toString();
        HttpUrl s = HttpUrl.get(server);
        return u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build().toString();
    }

    public void OKGoGet(NetRequestUtilsOption option, NetRequestCallback callback) {
        // Only the string parameters become query parameters; files in mParams are ignored by a
        // GET.
        HttpUrl.Builder url = HttpUrl.get(resolve(option.mUrl)).newBuilder();
        for (Map.Entry<String, String> e : option.mParams.urlParamsMap.entrySet())
            url.addQueryParameter(e.getKey(), e.getValue());
        send(new Request.Builder().url(url.build()).build(), option, callback);
    }

    public void OKGoPost(NetRequestUtilsOption option, NetRequestCallback callback) {
        RequestBody body;
        // Any file switches the whole body to multipart, with the string parameters as plain form
        // parts and each file sent as octet-stream under its own file name.
        if (option.mParams.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : option.mParams.urlParamsMap.entrySet())
                form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : option.mParams.urlParamsMap.entrySet())
                multipart.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : option.mParams.fileParamsMap.entrySet())
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(e.getValue(), MediaType.get("application/octet-stream")));
            body = multipart.build();
        }
        send(new Request.Builder().url(resolve(option.mUrl)).post(body).build(), option, callback);
    }

    public void OKGoDownload(NetRequestUtilsOption option, DownloadListener listener) {
        String url = resolve(option.mUrl);
        // The saved name is everything after the url's last slash, so .../files/a.jpg is stored as
        // a.jpg in the app's external files directory.
        File file = new File(MyApplication.getInstance().getExternalFilesDir(null), url.substring(url.lastIndexOf('/') + 1));
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        new DownloadTask(option.mTag, call, file).register(listener).start();
    }

    private void send(Request request, final NetRequestUtilsOption option, final NetRequestCallback callback) {
        final Call call = CLIENT.newCall(request);
        final Disposable disposable = Disposables.fromAction(new Action() {
            @Override
            public void run() {
                call.cancel();
            }
        });
        // onNetStart runs on the caller's thread before the call is queued, and the Disposable
        // reaches the callback before any answer can.
        callback.onNetStart();
        callback.addDisposable(disposable);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(option, callback, disposable, null, e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    // A non-2xx status becomes an error whose message is, for example, HTTP 404;
                    // parse failures take the same route with their own message.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    deliver(option, callback, disposable, (BaseModel) JSON.parseObject(r.body().string(), option.mTypeReference), null);
                } catch (Exception e) {
                    deliver(option, callback, disposable, null, e.getMessage());
                }
            }
        });
    }

    private void deliver(final NetRequestUtilsOption option, final NetRequestCallback callback, final Disposable disposable,
                         final BaseModel model, final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling cannot recall an answer already posted here, so this check is what
                // silences a disposed request.
                if (disposable.isDisposed()) return;
                if (option.loadingView != null) option.loadingView.dismissLoading();
                BaseData data = model == null ? null : (BaseData) model.data;
                if (model == null || model.code != 200) {
                    // A transport failure reports the exception's message, a server refusal (any
                    // code other than 200) the answer's msg; either may be null, which skips the
                    // toast but still reaches onLoadError.
                    String msg = model == null ? error : data == null ? null : data.msg;
                    if (option.isShowToast && !TextUtils.isEmpty(msg))
                        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                    callback.onLoadError(msg);
                    return;
                }
                // mTypeReference must be a parameterized BaseModel<...>, or this cast throws;
                // typed is true only when its argument is itself parameterized, as in
                // BaseModel<BaseData<List<JSONObject>>>.
                boolean typed = ((ParameterizedType) option.mTypeReference.getType()).getActualTypeArguments()[0] instanceof ParameterizedType;
                Object payload = typed && data != null ? data.info : null;
                // No info, or an untyped reference, reports data.msg through the String overload;
                // an empty Collection goes to onLoadNoData; anything else, an empty map included,
                // is the success payload.
                if (payload == null) callback.onLoadSuccess(data == null ? null : data.msg);
                else if (payload instanceof Collection && ((Collection) payload).isEmpty()) callback.onLoadNoData();
                else callback.onLoadSuccess(payload);
            }
        });
    }
}
