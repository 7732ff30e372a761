/*
 * Grows to the height of all its rows so an outer scrolling view does the scrolling. Touches that
 * land on no item can be sent to a listener.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/** GridView at its full height inside a scrolling parent; a touch between items can go to a listener. */
public class NoScrollGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        onTouchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets GridView measure every row; the shift keeps the value
        // inside the 30 bits MeasureSpec leaves for size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener receives the masked action, for example ACTION_UP, and its result replaces
        // the grid's own handling.
        if (onTouchInvalidPositionListener != null && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            return onTouchInvalidPositionListener.onTouchInvalidPosition(ev.getActionMasked());
        }
        return super.onTouchEvent(ev);
    }
}
