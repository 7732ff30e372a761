// Stand-in for FlycoDialog OnBtnClickL: told that a dialog button was tapped.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
