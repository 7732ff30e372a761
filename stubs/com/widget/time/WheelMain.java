// Stand-in for the com.widget.time date-picker WheelMain: drives year, month, day (and hour, minute) wheels and reads the chosen time.
package com.widget.time;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class WheelMain {
    private static int START_YEAR = 1990, END_YEAR = 2100;
    /**
     * Never read in this stub; the widely used WheelMain sets its wheels' text size from
     * screenheight.
     */
    public int screenheight;
    private final NumberPicker[] wheels;
    private final boolean hasSelectTime;

    /** wheels: year, month, day, hour, minute. */
    public WheelMain(NumberPicker[] wheels, boolean hasSelectTime) {
        this.wheels = wheels;
        this.hasSelectTime = hasSelectTime;
    }

    public static void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    /** month counts from 0, as in Calendar. */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        int[][] ranges = {{START_YEAR, END_YEAR, year}, {1, 12, month + 1}, {1, 31, day}, {0, 23, hour}, {0, 59, minute}};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            wheels[i].setValue(ranges[i][2]);
            if (i >= 3) wheels[i].setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
        }
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                wheels[2].setMaxValue(new GregorianCalendar(wheels[0].getValue(), wheels[1].getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        wheels[0].setOnValueChangedListener(fitDays);
        wheels[1].setOnValueChangedListener(fitDays);
        fitDays.onValueChange(wheels[1], 0, 0);
    }

    /** "yyyy-MM-dd", with " HH:mm" when the time wheels are shown. */
    public String getTime() {
        String date = String.format(Locale.US, "%d-%02d-%02d", wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        return hasSelectTime ? date + String.format(Locale.US, " %02d:%02d", wheels[3].getValue(), wheels[4].getValue()) : date;
    }
}
