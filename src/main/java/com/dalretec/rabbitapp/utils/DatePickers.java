package com.dalretec.rabbitapp.utils;

import android.app.Activity;

import java.util.Calendar;

import cn.qqtheme.framework.picker.DatePicker;

public class DatePickers {
    /**
     * A birthday picker from 1900 to this year, set on the given "yyyy-MM-dd" birthday, or on
     * 1998-02-08 when it is empty or can't be read.
     */
    public static DatePicker create(Activity activity, String birthday) {
        DatePicker picker = new DatePicker(activity);
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(Calendar.getInstance().get(Calendar.YEAR), 12, 31);
        try {
            String[] parts = birthday.split("-");
            picker.setSelectedItem(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            picker.setSelectedItem(1998, 2, 8);
        }
        return picker;
    }
}
