// Stand-in for the com.widget.time date-picker helper ScreenInfo: the activity's screen size.
package com.widget.time;

import android.app.Activity;

public class ScreenInfo {
    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
