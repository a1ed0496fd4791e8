/*
 * Opens a date picker for the drive's start date. The picker starts from the date already in
 * AddDrive.dateInput or, while the field still holds its prompt, from today. These values are
 * written into AddDrive's year, month and day fields before the dialog is built, and
 * DateSetListener receives the chosen date.
 */
package com.evvorix.givenet;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DriveDateClickListener implements View.OnClickListener {

	final AddDrive drive;

	DriveDateClickListener(AddDrive addDrive) {
		drive = addDrive;
	}

	@Override
	public void onClick(View v) {
		
		// The prompt is compared exactly, so any other text is parsed as a yyyy-MM-dd date.
		if(!drive.dateInput.getText().toString().equals("Tap to select date")) {
			
			String dateString = drive.dateInput.getText().toString();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date dateObj = null;
			try {
				dateObj = sdf.parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			Calendar mcurrentDate = Calendar.getInstance();
			mcurrentDate.setTimeInMillis(dateObj.getTime());
			
			drive.year = mcurrentDate.get(Calendar.YEAR);
			// Calendar months count from 0, so "2015-03-04" gives year 2015, month 2 and day 4,
			// the form DatePickerDialog takes.
			drive.month = mcurrentDate.get(Calendar.MONTH);
			drive.day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
		}
		else {
			
			Calendar mcurrentDate = Calendar.getInstance();
			drive.year = mcurrentDate.get(Calendar.YEAR);
			drive.month = mcurrentDate.get(Calendar.MONTH);
			drive.day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
		}
		 
		DatePickerDialog mDatePicker = new DatePickerDialog(drive, new DateSetListener(this), drive.year, drive.month, drive.day);

		mDatePicker.setTitle("Start date");

		mDatePicker.show();
	}
}
