// Stand-in for AndroidUtilCode's PermissionUtils (com.blankj.utilcode.util): checks runtime permissions and asks for them through a bare activity.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {
    private static PermissionUtils pending;
    private final String[] permissions;
    private SimpleCallback callback;

    /**
     * Permissions are kept exactly as given; AndroidUtilCode expands permission groups and drops
     * any permission the manifest does not declare.
     */
    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (isGranted(permissions)) {
            if (callback != null) callback.onGranted();
            return;
        }
        pending = this;
        Utils.getApp().startActivity(new Intent(Utils.getApp(), PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pending == null) finish();
            else ActivityCompat.requestPermissions(this, pending.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = pending;
            pending = null;
            finish();
            if (request != null && request.callback != null) {
                if (isGranted(request.permissions)) request.callback.onGranted();
                else request.callback.onDenied();
            }
        }
    }
}
