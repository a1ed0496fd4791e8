/*
 * Receives the date picked in the end-date dialog and writes it into AddRequirement's end-date
 * field as yyyy-MM-dd text. It also switches the field's text colour to black.
 */
package com.evvorix.givenet;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener{
        final EndDateClickListener parent;
        EndDateSetListener(EndDateClickListener endDateClickListener) {
            parent = endDateClickListener;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Time chosenDate = new Time();
            // Time.set takes day, zero-based month and year, the same order and month base the
            // picker supplies. So day 5 with monthOfYear 2 is formatted with month 03, and the day
            // shows as 05.
            chosenDate.set(dayOfMonth, monthOfYear, year);
            long dtDob = chosenDate.toMillis(true);
            parent.requirement.endDateInput.setText(DateFormat.format("yyyy-MM-dd", dtDob).toString());

            CharSequence strDate = DateFormat.format("yyyy-MM-dd", dtDob);
            Calendar calendar = Calendar.getInstance();
            parent.requirement.endDateInput.setTextColor(Color.BLACK);
            calendar.setTimeInMillis(dtDob);
            calendar.add(Calendar.MONTH, 12);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
    }
