// Stand-in for Android-PickerView (com.bigkoo.pickerview 3.2): picks a date/time with one android
// NumberPicker per field shown by setType (year, month, day, hour, minute, second), kept within the
// range, and reports it to OnTimeSelectListener on submit.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};
    private String[] labels = {"年", "月", "日", "时", "分", "秒"};
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createPickers() {
        LinearLayout row = new LinearLayout(context);
        Calendar initial = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        int[] min = {startDate != null ? startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {endDate != null ? endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            pickers[i] = null;
            if (!type[i]) {
                continue;
            }
            final String label = labels[i];
            final boolean year = i == 0;
            NumberPicker picker = newPicker(row);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            picker.setFormatter(value -> (year ? String.valueOf(value) : String.format("%02d", value)) + label);
            int value = initial.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            picker.setValue(Math.max(min[i], Math.min(max[i], value)));
            picker.setWrapSelectorWheel(cyclic);
            pickers[i] = picker;
        }
        date = initial;
        NumberPicker.OnValueChangeListener dayLimit = (p, oldVal, newVal) -> limitDays();
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(dayLimit);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(dayLimit);
        }
        limitDays();
        return row;
    }

    private Calendar picked() {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                calendar.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /** Keeps the day picker within the picked month's length. */
    private void limitDays() {
        if (pickers[2] != null) {
            pickers[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * The library also keeps months, days and times within the range on the wheels themselves.
     * Here only the year picker is bounded, and a time outside the range is swapped for the
     * range's start or end on submit.
     */
    @Override
    protected void onSubmit(View submit) {
        Calendar calendar = picked();
        if (startDate != null && calendar.before(startDate)) {
            calendar = startDate;
        } else if (endDate != null && calendar.after(endDate)) {
            calendar = endDate;
        }
        listener.onTimeSelect(calendar.getTime(), submit);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final TimePickerView view;

        public Builder(Context context, OnTimeSelectListener listener) {
            view = new TimePickerView(context, listener);
        }

        public Builder setType(boolean[] type) {
            view.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            view.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            view.submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            view.contentSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            view.titleSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            view.titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            view.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            view.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            view.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            view.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            view.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            view.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            view.bgColor = color;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            view.startDate = startDate;
            view.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            view.date = date;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            view.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        public TimePickerView build() {
            return view;
        }
    }
}
