/*
 * Opens a date picker that starts at initDate and writes the chosen day into the given EditText in
 * yyyy-MM-dd form. The same format both parses initDate and formats the result.
 */
package com.norrolin.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择框：从 initDate（yyyy-MM-dd）开始，选中的日期以 yyyy-MM-dd 写入输入框。
 */
public class DateTimeDialog {
	private Activity activity;
	private String initDate;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public DateTimeDialog(Activity activity, String initDate) {
		this.activity = activity;
		this.initDate = initDate;
	}

	public void show2(final EditText editText) {
		final Calendar calendar = Calendar.getInstance();
		// A null initDate starts the picker at today.
		if (initDate != null) {
			try {
				// If initDate doesn't parse, the calendar keeps today and the picker opens there.
				calendar.setTime(dateFormat.parse(initDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker and Calendar both count months from zero, so month passes straight
				// through with no adjustment.
				calendar.set(year, month, dayOfMonth);
				editText.setText(dateFormat.format(calendar.getTime()));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
