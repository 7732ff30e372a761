/*
 * Checks the update prompt shown when the main screen starts. The server's app collection holds
 * the newest Android release, and setUp keeps that record in latest so each test can change its
 * fields before app.start. When the record's version is above the app's, an AlertDialog offers the
 * update. Accepting downloads download_url into the external files dir and starts a
 * package-archive view intent. A forced update's negative button closes the main screen, and a
 * failed download toasts the HTTP status and closes the dialog.
 */
package com.pelranex.dongbaofb.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The update check on every start: CHECK_UPDATE's newest version against the app's, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public AppRun app = new AppRun();
    /**
     * The first entry of app.android.data in the server's app collection; tests edit it in place
     * before starting the app.
     */
    private JSONObject latest;

    @Before
    public void setUp() {
        latest = app.server.collection("app").getJSONObject(0).getJSONObject("app").getJSONObject("android").getJSONArray("data").getJSONObject(0);
        // Storage permission and the right to request package installs are granted up front, so
        // neither check stops the download and install path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
    }

    /**
     * Starts the app and returns the latest dialog, which is null when none was shown; that null
     * is how the no-update case is told apart.
     */
    private AlertDialog offer() {
        app.start();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateAndInstallsIt() throws Exception {
        // The package bytes are first uploaded through the server's upload_photo endpoint, so
        // download_url points at a file the server can serve back. The same bytes are compared
        // with the saved file at the end.
        byte[] apk = "the 1.0.1 package".getBytes();
        String uploaded = JSON.parseObject(new OkHttpClient().newCall(new Request.Builder().url(app.server.url() + "index.php/Api/upload_photo")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "dongbaofb.apk",
                        RequestBody.create(apk, MediaType.get("application/octet-stream"))).build()).build()).execute().body().string())
                .getJSONObject("data").getJSONObject("info").getString("url");
        // vesion is the version field the record carries. Setting it to 1.0.1 with the uploaded
        // URL makes the app's own version the older one, so the offer shows.
        latest.fluentPut("vesion", "1.0.1").fluentPut("download_url", uploaded);
        AlertDialog offer = offer();
        // The dialog message is the release notes from the record, and for an update that is not
        // forced the negative button is the remind-later choice.
        assertEquals("修复已知问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        assertEquals("稍后提醒", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // The install intent is read from the application's shadow, as the download path starts it
        // from there rather than from the main screen.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        String name = install.getData().getLastPathSegment();
        // The saved file takes the last path segment of the uploaded URL; for example, a URL
        // ending in /abc.apk gives abc.apk. It must sit in the external files dir with exactly the
        // uploaded bytes.
        assertEquals(uploaded.substring(uploaded.lastIndexOf('/') + 1), name);
        assertArrayEquals(apk, Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name).toPath()));
    }

    @Test
    public void theCurrentVersionIsNotOfferedAnUpdate() {
        // With the record unchanged, its version is not above the app's, so no dialog appears at
        // all.
        assertNull(offer());
    }

    @Test
    public void refusingAForcedUpdateLeavesTheApp() {
        // force 1 with a newer version turns the negative button into an exit, and pressing it
        // finishes the main screen.
        latest.fluentPut("vesion", "2.0.0").fluentPut("force", 1);
        NewMainActivity main = app.start();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDownloadThatFailsSaysWhy() {
        // Only the version changes, so download_url keeps the record's own value, which the server
        // answers with 404. The toast shows that status and the dialog is no longer showing.
        latest.put("vesion", "1.0.1");
        offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
