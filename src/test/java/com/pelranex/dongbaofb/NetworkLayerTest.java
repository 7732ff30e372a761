/*
 * Each test gets a fresh StubServer from the seed and the dongbaofb.server property, and drives
 * NetRequestUtils directly rather than through screens. send issues a GET with key and value pairs
 * and waits; Answer turns whichever callback fires into a string such as success, msg:..., nodata
 * or error:..., so each branch of deliver is checked by comparing one string.
 */
package com.pelranex.dongbaofb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.pelranex.dongbaofb.bean.AdBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallback;
import com.pelranex.dongbaofb.utils.NetRequestUtils;
import com.pelranex.dongbaofb.utils.NetRequestUtils.NetRequestUtilsOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import dongbaofb.server.StubServer;
import io.reactivex.disposables.Disposable;

/**
 * Requests through NetRequestUtils to the server stand-in: login, password reset, upload, and
 * the answers that reach each callback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so stored records such as sent codes start from the seed each
        // time.
        server = StubServer.start(new File("stubs/server/seed.json"));
        System.setProperty("dongbaofb.server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dongbaofb.server");
    }

    @Test
    public void loginAnswersTheUserAndRefusesAWrongPassword() {
        Answer ok = send(ApiUrls.LOGIN, new TypeReference<BaseModel<BaseData<JSONObject>>>() {
        }, "account", "13800000001", "password", "123456");
        JSONObject user = (JSONObject) ok.payload;
        assertEquals("动宝测试", user.getString("nickname"));
        assertFalse(user.getString("token").isEmpty());
        assertFalse(user.containsKey("password"));

        Answer refused = send(ApiUrls.LOGIN, new TypeReference<BaseModel<BaseData<JSONObject>>>() {
        }, "account", "13800000001", "password", "wrong1");
        // A refused login arrives as a code other than 200, so its msg reaches onLoadError.
        assertEquals("error:账号或密码错误", refused.event);
    }

    @Test
    public void passwordIsResetWithTheSentCode() {
        // A null type keeps the default raw BaseData reference, so success is reported as msg:
        // plus the server's msg.
        assertEquals("msg:验证码已发送", send(ApiUrls.SEND_CODE, null, "phone", "13800000001").event);
        // The code is read from the server's store, the first record of its codes collection.
        String code = server.collection("codes").getJSONObject(0).getString("code");
        assertEquals("error:验证码错误", send(ApiUrls.RESET_PASSWORD, null, "account", "13800000001", "code", "x", "password", "654321").event);
        assertEquals("msg:修改成功", send(ApiUrls.RESET_PASSWORD, null, "account", "13800000001", "code", code, "password", "654321").event);
        // Logging in with the new password proves the reset was stored.
        assertEquals("success", send(ApiUrls.LOGIN, new TypeReference<BaseModel<BaseData<JSONObject>>>() {
        }, "account", "13800000001", "password", "654321").event);
    }

    @Test
    public void anEmptyListReachesOnLoadNoData() {
        // A typed List reference with an empty info list reaches onLoadNoData.
        assertEquals("nodata", send(ApiUrls.FRIEND_APPLY_LIST, new TypeReference<BaseModel<BaseData<List<JSONObject>>>>() {
        }, "uid", "800").event);
    }

    @Test
    public void aRefusedConnectionReachesOnLoadError() {
        // With the server stopped the call fails before any answer, so onFailure reports through
        // onLoadError.
        server.stop();
        Answer answer = send(ApiUrls.LOGIN, null);
        assertTrue(answer.event, answer.event.startsWith("error:") && answer.event.length() > 6);
    }

    @Test
    public void aDisposedRequestIsNotAnswered() throws Exception {
        Answer answer = new Answer();
        NetRequestUtilsOption option = new NetRequestUtilsOption();
        option.mUrl = ApiUrls.CHECK_UPDATE;
        new NetRequestUtils().OKGoGet(option, answer);
        // Disposed straight after queuing: either the call is cancelled or its answer is dropped
        // by deliver's check, and the 300 ms sleep plus the idle give any posted answer its chance
        // to arrive.
        answer.disposable.dispose();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, answer.event);
    }

    @Test
    public void aMultipartUploadKeepsTheFileForADownload() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        NetRequestUtilsOption option = new NetRequestUtilsOption();
        option.mUrl = ApiUrls.UPLOAD_PHOTO;
        option.mParams.put("uid", "1");
        // Putting a File makes OKGoPost send multipart.
        option.mParams.put("photo", photo);
        option.mTypeReference = new TypeReference<BaseModel<BaseData<AdBean>>>() {
        };
        Answer answer = new Answer();
        new NetRequestUtils().OKGoPost(option, answer);
        answer.await();
        // The url comes from the upload's answer and must point at the server.
        String url = ApiUrls.getImageUrl(((AdBean) answer.payload).url);
        assertTrue(url, url.startsWith(server.url()));

        final File[] kept = new File[1];
        // The same option is reused for the download, now with the uploaded file's url and a tag.
        option.mUrl = url;
        option.mTag = "photo";
        new NetRequestUtils().OKGoDownload(option, new DownloadListener("photo") {
            public void onStart(Progress progress) {
            }

            public void onProgress(Progress progress) {
            }

            public void onError(Progress progress) {
            }

            public void onFinish(Object file, Progress progress) {
                kept[0] = (File) file;
            }

            public void onRemove(Progress progress) {
            }
        });
        // Polls up to 500 times at 10 ms, about 5 s; if the download never finishes, kept[0] stays
        // null and the length check throws.
        for (int i = 0; kept[0] == null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Three bytes, the size uploaded.
        assertEquals(3, kept[0].length());
    }

    private Answer send(String url, TypeReference type, String... params) {
        NetRequestUtilsOption option = new NetRequestUtilsOption();
        option.mUrl = url;
        if (type != null) option.mTypeReference = type;
        // params are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException. Every
        // request here goes out as a GET.
        for (int i = 0; i < params.length; i += 2) option.mParams.put(params[i], params[i + 1]);
        Answer answer = new Answer();
        new NetRequestUtils().OKGoGet(option, answer);
        answer.await();
        return answer;
    }

    /**
     * Each callback overwrites event, so it holds the last one heard; disposable is kept so a test
     * can cancel.
     */
    static class Answer implements NetRequestCallback<Object> {
        String event;
        Object payload;
        Disposable disposable;

        void await() {
            // Gives up silently after about 5 s, leaving event null for the assertion to report.
            for (int i = 0; event == null && i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        public void onNetStart() {
        }

        public void onLoadSuccess(Object data) {
            event = "success";
            payload = data;
        }

        public void onLoadSuccess(String msg) {
            event = "msg:" + msg;
        }

        public void onLoadNoData() {
            event = "nodata";
        }

        public void onLoadError(String msg) {
            event = "error:" + msg;
        }

        public void addDisposable(Disposable d) {
            disposable = d;
        }
    }
}
