/*
 * Opens the end-date picker for AddRequirement, starting at the date already in the start-date
 * field. That date, parsed as yyyy-MM-dd, is copied into the screen's year, month and day fields.
 * It also becomes the picker's minimum, so an end date before the start cannot be chosen. The
 * chosen date is handled by EndDateSetListener.
 */
package com.evvorix.givenet;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class EndDateClickListener implements View.OnClickListener{
        EndDateClickListener(AddRequirement requirement) {
            this.requirement = requirement;
        }
        final AddRequirement requirement;

        @Override
        public void onClick(View v) {

            String dateStr = requirement.startDateInput.getText().toString();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            Date date = null;
            try {
                date = formatter.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            requirement.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based (January is 0), which is the form DatePickerDialog
            // expects.
            requirement.month = calendar.get(Calendar.MONTH);
            requirement.day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(requirement,
                    new EndDateSetListener(this),
                    requirement.year, requirement.month, requirement.day);

            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            dialog.setTitle("End date");
            dialog.show();
        }
    }
