// Stand-in for PictureSelector's ThreadMode (com.luck.picture.lib.rxbus2): the thread RxBus calls a subscriber on.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    CURRENT_THREAD, MAIN
}
