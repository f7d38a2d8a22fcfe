/*
 * Collects two birth dates through date picker dialogs. Once both fields have text, it stores the
 * spouse's date in preferences and opens CatalogueActivity with ScreenId 1. Tapping a date field
 * calls showDialog with that field's id, and onCreateDialog maps the id to a DatePickerDialog
 * whose listener writes into the matching TextView. Both listeners write the same year, month and
 * day fields, so these always hold whichever date was set last.
 */
package com.fenrofen.karvachauth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrofen.karvachauth.controller.KarvaChauthPreference;

public class HideDateEnterActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The two dialog ids must differ, since onCreateDialog picks the listener by id.
	 */
	static final int DATE_DIALOG_ID = 999;

	static final int SPOUSE_DATE_DIALOG_ID = 998;

	TextView yourDob;
	
	TextView spouseDob;
	
	private int year;

	private int month;

	private int day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_hide_date_enter);
		setScreenTitle(getString(R.string.gift_on_moon));
		
		yourDob = (TextView) findViewById(R.id.your_dob);
		spouseDob = (TextView) findViewById(R.id.spouse_dob);
		
		Button hideGift = (Button) findViewById(R.id.btn_hide_moon);
		hideGift.setOnClickListener(this);
		yourDob.setOnClickListener(this);
		spouseDob.setOnClickListener(this);
	}

	/**
	 * Month is zero-based, so it is shown plus one with no zero padding, e.g. 2010, 11, 1 becomes
	 * "2010-12-1".
	 */
	private DatePickerDialog.OnDateSetListener yourDatePickerListener = new DatePickerDialog.OnDateSetListener() {

		// when a date is set in the dialog, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into texview
			yourDob.setText(new StringBuilder().append(year)
					.append("-").append(month + 1).append("-").append(day));

		}
	};
	
	/**
	 * Same formatting as the listener above, but it writes into spouseDob.
	 */
	private DatePickerDialog.OnDateSetListener spouseDatePickerListener = new DatePickerDialog.OnDateSetListener() {

		// when a date is set in the dialog, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into texview
			spouseDob.setText(new StringBuilder().append(year)
					.append("-").append(month + 1).append("-").append(day));

		}
	};

	/**
	 * With managed dialogs, the activity calls this once per id and then reuses the dialog, so
	 * later opens keep the last picked date. An unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			// date picker starts at 1 December 2010
			dialog = new DatePickerDialog(this, yourDatePickerListener, 2010, 11,
					1);
			dialog.setTitle("Set Date");
			break;
		case SPOUSE_DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, spouseDatePickerListener, 2010, 11,
					1);
			dialog.setTitle("Set Date");
			break;
		}
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.your_dob:
			showDialog(DATE_DIALOG_ID);
			break;
		case R.id.spouse_dob:
			showDialog(SPOUSE_DATE_DIALOG_ID);
			break;
		case R.id.btn_hide_moon:			
			String yourDobText = yourDob.getText().toString();
			String spouseDobText = spouseDob.getText().toString();
			// Only checks that both fields are non-empty; the text itself is not validated.
			if (yourDobText != null && yourDobText.length() > 0
					&& spouseDobText != null && spouseDobText.length() > 0) {
				Intent catalogueIntent = new Intent(this, CatalogueActivity.class);
				catalogueIntent.putExtra("ScreenId", 1);
				// Only the spouse's date is saved; the user's own date is used for the check above
				// and is not stored.
				KarvaChauthPreference.getInstance(this).setUserdob(spouseDob.getText().toString());
				startActivity(catalogueIntent);
			} else {
				Toast.makeText(this,
						getString(R.string.dob_enter),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
