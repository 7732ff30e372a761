/*
 * Builds an install intent for an apk file and starts it from the application context.
 */
package com.pelranex.dongbaofb.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.pelranex.dongbaofb.ui.MyApplication;

import java.io.File;

/** File helpers: hands a downloaded apk to the system installer. */
public class FileUtil {

    public static void installApk(File apk) {
        Context context = MyApplication.getInstance();
        // From API 24 a file URI may not be handed to another app, so a FileProvider URI is used;
        // its authority must match the provider declared as the package name plus .fileprovider.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed when starting from a non-activity context; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
