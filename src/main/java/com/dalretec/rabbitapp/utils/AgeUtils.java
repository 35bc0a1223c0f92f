/*
 * Small helpers for profile values: an empty check, and an age computed from a birthday string.
 */
package com.dalretec.rabbitapp.utils;

import android.text.TextUtils;

import java.util.Calendar;

public class AgeUtils {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Whole years from a "yyyy-MM-dd" birthday until today.
     */
    public static int getAge(String birthday) {
        // Each part is trimmed and then parsed. Fewer than three parts, or a part that is not a
        // number, makes this throw. Calendar months start at 0, hence the +1 below.
        String[] parts = birthday.split("-");
        int year = Integer.parseInt(parts[0].trim());
        int month = Integer.parseInt(parts[1].trim());
        int day = Integer.parseInt(parts[2].trim());
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int thisMonth = now.get(Calendar.MONTH) + 1;
        // The age drops by one while this year's birthday is still ahead. For example, born on
        // month 5 day 20, on month 5 day 19 twenty-four years later the age is 24 - 1 = 23.
        if (thisMonth < month || (thisMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
