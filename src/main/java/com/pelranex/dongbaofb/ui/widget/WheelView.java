// One wheel of the date-time picker (widget_timepicker), a NumberPicker that com.widget.time.WheelMain drives.
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Adds nothing to NumberPicker; the (Context, AttributeSet) constructor is what lets a layout file
 * inflate it.
 */
public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
