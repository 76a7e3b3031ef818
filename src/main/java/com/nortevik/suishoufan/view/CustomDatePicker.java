/*
 * Builds a bottom dialog of NumberPicker wheels bounded by a start and an end time, parsed with
 * one shared format. Every wheel change calls selected(), which reads all wheels into a Calendar,
 * fixes the day and clamps the time to start..end. show(Calendar) then writes that result back, so
 * the wheels always rest on a valid time in range. show(String) must be called to open the dialog,
 * and the select button hands the wheels' time to the ResultHandler.
 */
package com.nortevik.suishoufan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.nortevik.suishoufan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A bottom dialog of wheels (year, month, day and, when asked, hour and minute) that picks a time
 * between a start and an end, each given as "yyyy-MM-dd HH:mm". The choice comes back to the
 * ResultHandler in that same form.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Parses the bounds and the times passed in and formats the result, so all of them share
     * "yyyy-MM-dd HH:mm".
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Dialog dialog;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker year, month, day, hour, minute;

    public CustomDatePicker(Context context, final ResultHandler handler, String startTime, String endTime) {
        // A bound that doesn't parse makes the constructor throw IllegalArgumentException.
        start.setTime(parse(startTime));
        end.setTime(parse(endTime));
        dialog = new Dialog(context, R.style.ExchangeDialog);
        dialog.setContentView(R.layout.custom_date_picker);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Only the year wheel depends on the bounds; the others span their full ranges, and
        // selected() keeps the result inside start..end.
        year = wheel(R.id.year_pv, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        month = wheel(R.id.month_pv, 1, 12);
        // Starts at 31; show() narrows the maximum to the shown month's length.
        day = wheel(R.id.day_pv, 1, 31);
        hour = wheel(R.id.hour_pv, 0, 23);
        minute = wheel(R.id.minute_pv, 0, 59);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheels once more, so the result is clamped like every shown value.
                handler.handle(format.format(selected().getTime()));
                dialog.dismiss();
            }
        });
    }

    private NumberPicker wheel(int id, int min, int max) {
        NumberPicker picker = dialog.findViewById(id);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Any change on any wheel rebuilds the whole time, so turning the month from January 31 to
        // February moves the day wheel to 28 or 29.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                show(selected());
            }
        });
        return picker;
    }

    private Date parse(String time) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /** The wheels' time, the day cut to the month's length and the whole kept within start..end. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        // Clearing first leaves seconds and milliseconds at zero, matching the parsed bounds in
        // comparisons.
        c.clear();
        // Day 1 lets the month's length be read before the real day is placed; a day of 31 set
        // straight into February would roll into March.
        c.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (c.before(start)) {
            // Returns the start Calendar itself, not a copy, and the callers here only read it.
            // With start at 2020-05-10 08:00, wheels on 2020-03-15 give the start.
            return start;
        }
        return c.after(end) ? end : c;
    }

    private void show(Calendar c) {
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        // The maximum is set first because NumberPicker clamps setValue to its range: a day wheel
        // still capped at 30 from April would cut May 31 to 30.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
    }

    /** Whether the hour and minute wheels show; without them the time stays as given to show(). */
    public void showSpecificTime(boolean show) {
        hour.setVisibility(show ? View.VISIBLE : View.GONE);
        minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Whether the wheels run round from their last value to their first. */
    public void setIsLoop(boolean loop) {
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            picker.setWrapSelectorWheel(loop);
        }
    }

    /** Opens the dialog at this time ("yyyy-MM-dd HH:mm"), kept within start..end. */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(time));
        // The time passed in is clamped to start..end, just as the wheels are, before the dialog
        // opens.
        show(c.before(start) ? start : c.after(end) ? end : c);
        dialog.show();
    }
}
