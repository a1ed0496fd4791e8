/*
 * Writes the date chosen in a picker into the drive screen's date field as yyyy-MM-dd and turns
 * the field's text black.
 */
package com.evvorix.givenet;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DriveDateClickListener parent;

    DateSetListener(DriveDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Time chosenDate = new Time();
        // Time.set takes day, month and year in that order, with a zero-based month like the
        // picker's, so no adjustment is needed. The MM pattern prints it one-based, so monthOfYear
        // 0 shows as 01.
        chosenDate.set(dayOfMonth, monthOfYear, year);
        // toMillis(true) ignores the daylight-saving flag when turning the chosen local midnight
        // into milliseconds.
        long dt = chosenDate.toMillis(true);
        this.parent.drive.dateInput.setText(DateFormat.format("yyyy-MM-dd", dt).toString());
        DateFormat.format("yyyy-MM-dd", dt).toString();
        Calendar cal = Calendar.getInstance();
        this.parent.drive.dateInput.setTextColor(Color.BLACK);
        cal.setTimeInMillis(dt);
        cal.add(Calendar.MONTH, 12);
        cal.add(Calendar.DAY_OF_MONTH, -1);
    }
}
