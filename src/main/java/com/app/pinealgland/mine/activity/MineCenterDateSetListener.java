/*
 * Turns the date chosen in the birthday picker into the activity's birthday string, the text shown
 * for it and an age in whole years.
 */
package com.app.pinealgland.mine.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Takes the picked birthday: shows it as "yyyy-MM-dd", keeps it for the upload and works out the
 * age from it.
 */
class MineCenterDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MineCenterActivity activity;

    MineCenterDateSetListener(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based here.
        activity.birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        activity.birthView.setText(activity.birthday);
        Calendar now = Calendar.getInstance();
        // Example: a year difference of 24, with the current month index 2 and a picked month of
        // 5, gives 23.
        int age = now.get(Calendar.YEAR) - year;
        // One year less while this year's birthday is still to come.
        if (now.get(Calendar.MONTH) < month
                || (now.get(Calendar.MONTH) == month && now.get(Calendar.DAY_OF_MONTH) < dayOfMonth)) {
            age--;
        }
        activity.age = age;
    }
}
