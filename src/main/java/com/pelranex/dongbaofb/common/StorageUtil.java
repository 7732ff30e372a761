/*
 * Reports whether external storage is mounted, which on Android means it can be read and written.
 */
package com.pelranex.dongbaofb.common;

import android.os.Environment;

/** External storage state. */
public class StorageUtil {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
