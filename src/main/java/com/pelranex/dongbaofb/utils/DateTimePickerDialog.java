/*
 * Offers three pickers: a singleton that wraps the platform DatePickerDialog and TimePickerDialog,
 * and a static wheel-based date-time picker shown in an action sheet. On the singleton, callers
 * set listeners and optionally a preset date, then call a show method. Cached dialogs are rebuilt
 * when a listener has been replaced or, for the date dialog, when the owner activity changes.
 * Setting either listener raises onListenerChange; showing the date dialog clears it and drops the
 * cached time dialog. The static picker parses a date string into wheel positions and hands the
 * wheels to a DateWidget on confirm.
 */
package com.pelranex.dongbaofb.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.widget.ActionSheetDialog;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.ui.widget.WheelView;
import com.widget.time.JudgeDate;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickerDialog {

    /**
     * volatile so a thread passing the unsynchronised null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile DateTimePickerDialog mInstance;

    public static DateTimePickerDialog getInstance(){
        if(mInstance == null){
            synchronized (DateTimePickerDialog.class){
                if(mInstance == null){
                    mInstance = new DateTimePickerDialog();
                }
            }
        }
        return mInstance;
    }

    private final String TAG = DateTimePickerDialog.class.getSimpleName();

    private DatePickerDialog mDatePickerDialog;
    private TimePickerDialog mTimePickerDialog;
    private Calendar mCalendar;

    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DatePickerDialog.OnDateSetListener mOnDateSetListener;
    private TimePickerDialog.OnTimeSetListener mOnTimeSetListener;

    private String mDate;
    /**
     * Set by either set...Listener call and cleared only by showDatePickerDialog; while set, the
     * next show rebuilds the dialog so it uses the new listener.
     */
    private boolean onListenerChange = false;

    public void setDialogDismissListener(DialogInterface.OnDismissListener onDismissListener){
        mOnDismissListener = onDismissListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
        mOnCancelListener = onCancelListener;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener){
        mOnDateSetListener = dateSetListener;
        onListenerChange = true;
    }

    public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener timeSetListener){
        mOnTimeSetListener = timeSetListener;
        onListenerChange = true;
    }

    /**
     * Normalises a date in the given pattern to "yyyy-MM-dd", the layout showDatePickerDialog
     * splits on "-"; the value persists for every later date dialog until setDate is called again.
     */
    public void setDate(String date, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        long data = TimeUtils.string2Millis(date, sdf);
        mDate = TimeUtils.millis2String(data, sdf1);
    }

    public void showDatePickerDialog(Context context){
        if(mOnDateSetListener == null){
            Log.e(TAG, "Please setOnDateSetListener");
            return;
        }

        mCalendar = Calendar.getInstance();
        // The dialog is reused across calls from the same activity and starts at today; a stored
        // mDate then moves it to that day.
        if(mDatePickerDialog == null || onListenerChange || mDatePickerDialog.getOwnerActivity() != context){
            mDatePickerDialog = new DatePickerDialog(context, mOnDateSetListener,
                    mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            if(context instanceof Activity){
                mDatePickerDialog.setOwnerActivity((Activity) context);
            }
        }

        // Applied on every show so a reused dialog picks up listeners set since it was built.
        if(mOnDismissListener != null){
            mDatePickerDialog.setOnDismissListener(mOnDismissListener);
        }

        if(mOnCancelListener != null){
            mDatePickerDialog.setOnCancelListener(mOnCancelListener);
        }

        if(!StringUtils.isEmpty(mDate)){
            // The dialog's month is zero-based, so a stored month "03" is passed as 2.
            mDatePickerDialog.onDateChanged(mDatePickerDialog.getDatePicker(), Integer.parseInt(mDate.split("-")[0]),
                    Integer.parseInt(mDate.split("-")[1]) - 1, Integer.parseInt(mDate.split("-")[2]));
        }
        // Dropping the cached time dialog here means a listener change still reaches it even
        // though the flag is cleared just below.
        if(onListenerChange){
            mTimePickerDialog = null;
        }
        onListenerChange = false;
        mDatePickerDialog.show();
    }

    public void showTimePickerDialog(Context context){
        if(mOnTimeSetListener == null){
            Log.e(TAG, "Please setOnTimeSetListener");
            return;
        }

        mCalendar = Calendar.getInstance();
        // Opens at the current hour and minute in 24-hour mode; no preset time is applied.
        if(mTimePickerDialog == null || onListenerChange){
            mTimePickerDialog = new TimePickerDialog(context, mOnTimeSetListener,
                    mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
        }

        if(mTimePickerDialog != null){
            // Unlike the date dialog, the dismiss listener is assigned even when null, which
            // clears an earlier one; the cancel listener is not applied here.
            mTimePickerDialog.setOnDismissListener(mOnDismissListener);
        }
        mTimePickerDialog.show();
    }

    /**
     * The confirm click arrives with the WheelMain, so the caller reads the chosen values from the
     * wheels.
     */
    public interface DateWidget {
        void OnClickDateListener(DialogInterface dialog, int which,
                                 WheelMain wheelMain);
    }

    public static void showDateTimePickerDialog(Activity activity, String time, boolean showDetailTime, DateWidget dateWidget) {
        showDateTimePickerDialog(activity, time, showDetailTime, dateWidget, null);
    }

    public static void showDateTimePickerDialog(Activity activity, String time, boolean showDetailTime,
                                                DateWidget dateWidget, DialogInterface.OnDismissListener onDismissListener) {
        // A null or empty time falls back to the current time in seconds formatted by
        // TimeFormatter; the string must have "yyyy-MM-dd" before the first space, and "HH:mm"
        // after it when showDetailTime is set, or parsing throws.
        String param = time;
        if (time == null || time.equals("")) {
            param = TimeFormatter.format(System.currentTimeMillis() / 1000);
        }
        String date = param.split(" ")[0];
        String[] arr = date.split("-");
        int year = Integer.parseInt(arr[0]);
        // Month is made zero-based before it reaches initDateTimePicker, e.g. "12" becomes 11.
        int month = Integer.parseInt(arr[1]) - 1;
        int day = Integer.parseInt(arr[2]);
        // Without showDetailTime the hour and minute stay 0 and the time part is never read, so a
        // date-only string is accepted.
        int hour = 0;
        int min = 0;
        if (showDetailTime) {
            String time1 = param.split(" ")[1];
            String[] arr1 = time1.split(":");
            hour = Integer.parseInt(arr1[0]);
            min = Integer.parseInt(arr1[1]);
        }


        View timepickerview = LayoutInflater.from(activity).inflate(
                R.layout.widget_timepicker, null);
        // Five wheels, in the order year, month, day, hour and minute, come from
        // widget_timepicker; showDetailTime is passed to WheelMain along with them.
        WheelView[] wva = new WheelView[5];
        wva[0] = timepickerview.findViewById(R.id.year);
        wva[1] = timepickerview.findViewById(R.id.month);
        wva[2] = timepickerview.findViewById(R.id.day);
        wva[3] = timepickerview.findViewById(R.id.hour);
        wva[4] = timepickerview.findViewById(R.id.min);
        ScreenInfo screenInfo = new ScreenInfo(activity);

        final WheelMain wheelMain = new WheelMain(wva, showDetailTime);

        WheelMain.setSTART_YEAR(1910);

        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        if (JudgeDate.isDate(param, "yyyy-MM-dd")) {
            try {
                calendar.setTime(dateFormat.parse(param));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        wheelMain.initDateTimePicker(year, month, day, hour, min);
        ActionSheetDialog.ActionSheetBuilder actionDialog = new ActionSheetDialog.ActionSheetBuilder(new ContextThemeWrapper(activity, R.style.My_Theme_Dialog_Alert))
                .setTitle("选择日期")
                .setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dateWidget.OnClickDateListener(dialog, which, wheelMain);
                    }
                })
                .setNegativeButton("取消", null);
        // The dismiss listener is attached only on API 17 (JELLY_BEAN_MR1) and above; on older
        // versions it is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            actionDialog.setOnDismissListener(onDismissListener);
        }
        actionDialog.show();
    }
}
