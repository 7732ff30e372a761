// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the picker's options, then forResult starts it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra("max", max);
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        intent.putExtra("min", min);
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra("mode", mode);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        intent.putExtra("crop", crop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra("ratioX", x).putExtra("ratioY", y);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra("compress", compress);
        return this;
    }

    /**
     * Always starts the picker from the activity; the library's forResult starts it from the
     * fragment when the selector was made for one.
     */
    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
