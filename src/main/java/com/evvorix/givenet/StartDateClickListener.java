/*
 * Opens the start-date picker for AddRequirement. If the field still shows its placeholder text,
 * the picker starts at today. Otherwise the field's yyyy-MM-dd text is parsed and the picker
 * starts there, so reopening it shows the earlier choice. In both cases the screen's year, month
 * and day fields are updated before the dialog is built, and StartDateSetListener receives the
 * result.
 */
package com.evvorix.givenet;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class StartDateClickListener implements View.OnClickListener{

    StartDateClickListener(AddRequirement requirement) {
        this.requirement = requirement;
    }
    final AddRequirement requirement;

    @Override
    public void onClick(View v) {

        // Only the exact placeholder string counts as unset; any other text is treated as a date
        // in yyyy-MM-dd form.
        if (!requirement.startDateInput.getText().toString().equals("Tap to select date"))
        {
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
            requirement.month = calendar.get(Calendar.MONTH);
            requirement.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        else
        {
            final Calendar c = Calendar.getInstance();
            requirement.year = c.get(Calendar.YEAR);
            requirement.month = c.get(Calendar.MONTH);
            requirement.day = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dialog = new DatePickerDialog(requirement,
                new StartDateSetListener(this),
                requirement.year, requirement.month, requirement.day);

        dialog.setTitle("Start date");
        dialog.show();
    }
}
