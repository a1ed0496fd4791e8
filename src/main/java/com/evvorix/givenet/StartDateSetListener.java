/*
 * Writes the date picked in the start-date dialog into AddRequirement's start-date field as
 * yyyy-MM-dd text in black, then enables the end-date field.
 */
package com.evvorix.givenet;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener{
        final StartDateClickListener parent;
        StartDateSetListener(StartDateClickListener startDateClickListener) {
            parent = startDateClickListener;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Time chosenDate = new Time();
            // Time.set takes day, zero-based month and year, matching the picker's arguments, so
            // monthOfYear 0 is formatted as month 01.
            chosenDate.set(dayOfMonth, monthOfYear, year);
            long dtDob = chosenDate.toMillis(true);
            parent.requirement.startDateInput.setText(DateFormat.format("yyyy-MM-dd", dtDob).toString());

            CharSequence strDate = DateFormat.format("yyyy-MM-dd", dtDob);
            Calendar calendar = Calendar.getInstance();
            parent.requirement.startDateInput.setTextColor(Color.BLACK);
            calendar.setTimeInMillis(dtDob);
            calendar.add(Calendar.MONTH, 12);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // The end-date field becomes usable only after a start date is chosen, because
            // EndDateClickListener parses the start field to set its minimum date.
            parent.requirement.endDateInput.setEnabled(true);

        }
    }
