/*
 * Stand-in for AndroidPicker 1.5.6's DatePicker (see WheelPicker): year, month and day wheels;
 * the picked values are handed on zero-padded ("1998", "02", "08").
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public class DatePicker extends WheelPicker {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public DatePicker(Activity activity) {
        super(activity);
        year = wheel(1970, 2111);
        month = wheel(1, 12);
        // The day wheel always runs from 1 to 31 whatever month is picked, unlike AndroidPicker,
        // whose day wheel follows the length of the selected month.
        day = wheel(1, 31);
        year.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.onYearWheeled(n - p.getMinValue(), getSelectedYear());
        });
        month.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.onMonthWheeled(n - 1, getSelectedMonth());
        });
        day.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.onDayWheeled(n - 1, getSelectedDay());
        });
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Only the year is bounded and the month and day arguments are ignored, unlike AndroidPicker,
     * which also limits months and days at the edges of the range.
     */
    public void setRangeStart(int y, int m, int d) {
        year.setMinValue(y);
    }

    public void setRangeEnd(int y, int m, int d) {
        year.setMaxValue(y);
    }

    public void setSelectedItem(int y, int m, int d) {
        year.setValue(y);
        month.setValue(m);
        day.setValue(d);
    }

    public void setLabelTextColor(int color) {
    }

    public void setResetWhileWheel(boolean reset) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year.getValue());
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", month.getValue());
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", day.getValue());
    }

    @Override
    protected void onSubmit() {
        if (pickListener != null) {
            pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
