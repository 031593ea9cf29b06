/*
 * Keeps six NumberPicker columns over one Calendar and turns the chosen indexes back into a Date.
 * The constructor copies the start date, widens the year range to include it, builds the dialog
 * and then the columns, each holding an index: years counted from startYear, months from 0 as in
 * Calendar, days from 0 for the 1st. Year and month changes rebuild the day column, and onSubmit
 * adds the offsets back.
 */
package com.caldanor.vista.ah.core.view.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.caldanor.vista.ah.core.view.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Date and time picker: one column for each of year, month, day, hour, minute and second that
 * PickerOptions.type switches on. The day column follows the chosen year and month. Columns not
 * shown keep the value of the start date. Build it with TimePickerBuilder.
 */
public class TimePickerView extends BasePickerView {

    private NumberPicker wvYear;
    private NumberPicker wvMonth;
    private NumberPicker wvDay;
    private NumberPicker wvHour;
    private NumberPicker wvMinute;
    private NumberPicker wvSecond;
    private final Calendar calendar;

    public TimePickerView(PickerOptions options) {
        super(options);
        calendar = Calendar.getInstance();
        if (options.date != null) {
            // Only the time is copied, so later changes to the caller's Calendar do not reach the
            // picker.
            calendar.setTimeInMillis(options.date.getTimeInMillis());
        }
        int year = calendar.get(Calendar.YEAR);
        // Example: a start date in 1850 with the default range sets startYear to 1850, so the year
        // column still contains it; this writes into the shared PickerOptions.
        if (year < options.startYear) {
            options.startYear = year;
        }
        if (year > options.endYear) {
            options.endYear = year;
        }
        initViews();
        initWheels();
    }

    private void initWheels() {
        boolean[] type = mPickerOptions.type;
        // All six columns always exist, so onSubmit can read every one; type only hides them.
        wvYear = addWheel();
        wvMonth = addWheel();
        wvDay = addWheel();
        wvHour = addWheel();
        wvMinute = addWheel();
        wvSecond = addWheel();
        NumberPicker[] wheels = {wvYear, wvMonth, wvDay, wvHour, wvMinute, wvSecond};
        for (int i = 0; i < wheels.length; i++) {
            // A null type shows all columns; a shorter array hides the columns past its end.
            boolean shown = type == null || (i < type.length && type[i]);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (mPickerOptions.isCenterLabel) {
                setCenterLabel(wheels[i], label(i));
            }
        }
        // Example: 1900 to 2100 gives 201 rows, and 2024 selects row 124.
        int count = mPickerOptions.endYear - mPickerOptions.startYear + 1;
        setWheelData(wvYear, numbers(mPickerOptions.startYear, count, 0),
                calendar.get(Calendar.YEAR) - mPickerOptions.startYear, mPickerOptions.cyclic);
        setWheelData(wvMonth, numbers(1, 12, 1), calendar.get(Calendar.MONTH), mPickerOptions.cyclic);
        // Days are filled after year and month because fillDays reads both columns.
        fillDays(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        setWheelData(wvHour, numbers(0, 24, 3), calendar.get(Calendar.HOUR_OF_DAY), mPickerOptions.cyclic);
        setWheelData(wvMinute, numbers(0, 60, 4), calendar.get(Calendar.MINUTE), mPickerOptions.cyclic);
        setWheelData(wvSecond, numbers(0, 60, 5), calendar.get(Calendar.SECOND), mPickerOptions.cyclic);
        NumberPicker.OnValueChangeListener dayFollower = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps the day index, clamped to the new month: March 31 then February 2023 (28
                // days) turns index 30 into 27, the 28th.
                fillDays(wvDay.getValue());
            }
        };
        wvYear.setOnValueChangedListener(dayFollower);
        wvMonth.setOnValueChangedListener(dayFollower);
    }

    private void fillDays(int selected) {
        Calendar c = Calendar.getInstance();
        // clear removes the current time, so only the given year, month and day 1 count when the
        // month length is computed.
        c.clear();
        c.set(mPickerOptions.startYear + wvYear.getValue(), wvMonth.getValue(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setWheelData(wvDay, numbers(1, days, 2), selected, mPickerOptions.cyclic);
    }

    /**
     * The unit label of a column, "" when none.
     */
    private String label(int column) {
        if (mPickerOptions.labels != null && column < mPickerOptions.labels.length
                && mPickerOptions.labels[column] != null) {
            return mPickerOptions.labels[column];
        }
        return "";
    }

    /**
     * count numbers from first, each followed by the label of the given column (with isCenterLabel
     * the column adds its label to the chosen row only).
     */
    private String[] numbers(int first, int count, int column) {
        String label = mPickerOptions.isCenterLabel ? "" : label(column);
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            int n = first + i;
            // Hour, minute and second (columns 3 and up) are padded to two digits, so 5 becomes
            // "05".
            values[i] = (column >= 3 && n < 10 ? "0" + n : String.valueOf(n)) + label;
        }
        return values;
    }

    public void setDate(Calendar date) {
        if (date == null) {
            return;
        }
        calendar.setTimeInMillis(date.getTimeInMillis());
        // The year is clamped to the current range, which is not widened here as in the
        // constructor.
        wvYear.setValue(Math.max(0, Math.min(calendar.get(Calendar.YEAR) - mPickerOptions.startYear, wvYear.getMaxValue())));
        wvMonth.setValue(calendar.get(Calendar.MONTH));
        // The day column is rebuilt explicitly, since setValue in code fires no change listener.
        fillDays(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        wvHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        wvMinute.setValue(calendar.get(Calendar.MINUTE));
        wvSecond.setValue(calendar.get(Calendar.SECOND));
    }

    /**
     * Hands the chosen date to the select listener (used by custom layouts' confirm buttons).
     */
    public void returnData() {
        onSubmit(null);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        // The day index gets 1 back because day rows start at index 0 for the 1st.
        c.set(mPickerOptions.startYear + wvYear.getValue(), wvMonth.getValue(), wvDay.getValue() + 1,
                wvHour.getValue(), wvMinute.getValue(), wvSecond.getValue());
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }
}
