/*
 * Lets the user look up a gift by picking a date and entering a pin split across four fields.
 * Typing moves focus from field to field, and the picked date is written into a text view as
 * year-month-day. Pressing find joins the fields into pinCode, and recieveGift checks the inputs
 * and the connection before sending a FindGiftService request with this activity as listener.
 * onComplete then either opens FindOnMoonActivity with the returned gift details or shows an
 * alert.
 */
package com.fenrofen.karvachauth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrofen.karvachauth.services.FindGiftService;
import com.fenrofen.karvachauth.utils.Logger;
import com.fenrofen.listener.viewListener;
import com.fenrofen.messages.ResponseMessage;
import com.fenrofen.request.karvachauth.messages.FindGiftRequestMessage;
import com.fenrofen.response.karvachauth.messages.FindGiftResponseMessage;

public class FindEnterActivity extends BaseActivity implements viewListener, TextWatcher {
	TextView btnDobFind;
	EditText pinOne;
	EditText pinTwo;
	EditText pinThree;
	EditText pinFour;
	Button btnFind;
	private String pinCode;
	private int year;
	private int month;
	private int day;
	static final int DATE_DIALOG_ID = 999;
	String errorMsg;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_find_enter);
		setScreenTitle(getString(R.string.gift_on_moon));
		btnDobFind = (TextView) findViewById(R.id.your_dob_find);
		pinOne = (EditText) findViewById(R.id.pin_1);
		pinTwo = (EditText) findViewById(R.id.pin_2);
		pinThree = (EditText) findViewById(R.id.pin_3);
		pinFour = (EditText) findViewById(R.id.pin_4);
		btnFind = (Button) findViewById(R.id.button_find);
		pinOne.addTextChangedListener(this);
		pinTwo.addTextChangedListener(this);
		pinThree.addTextChangedListener(this);
		pinFour.addTextChangedListener(this);
		btnFind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The fields are joined in order at each click. An empty field shortens the
				// result, which then fails the length check in recieveGift.
				pinCode = pinOne.getText().toString() + pinTwo.getText().toString() + pinThree.getText().toString()
						+ pinFour.getText().toString();
				Logger.d(this, "pin" + pinCode);
				recieveGift();
			}
		});
		btnDobFind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// The picker's month is zero-based, which is why the text uses month + 1. A December
			// pick arrives as 11 and is shown as 12.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into Birth Date text box
			btnDobFind.setText(new StringBuilder().append(year).append("-")
					.append(month + 1).append("-").append(day));

		}
	};

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Any other id returns null, so only DATE_DIALOG_ID opens a dialog.
		switch (id) {
		case DATE_DIALOG_ID:
			// date picker starts at a fixed default date
			return new DatePickerDialog(this, datePickerListener, 2010, 11, 1);
		}
		return null;
	}

	@Override
	public void onComplete(final boolean success, String serviceId, final ResponseMessage models) {

		// runOnUiThread makes the alert and the activity start run on the UI thread, whichever
		// thread the service calls back on.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (success) {
					final FindGiftResponseMessage model = ((FindGiftResponseMessage) models);
					Logger.d(this, "model" + model.errorCode);
					errorMsg = model.getErrorMsg();
					// Status "1" is the only success value. Any other status shows the error
					// message read from the response just above.
					if (model.getStatus().equals("1")) {

						Intent findIntent = new Intent(FindEnterActivity.this, FindOnMoonActivity.class);
						findIntent.putExtra("imageUrl", model.imageUrl);

						findIntent.putExtra("textMsg", model.textMessage);
						findIntent.putExtra("audioFile", model.audioFile);
						findIntent.putExtra("promoCode", model.productId);
						findIntent.putExtra("xCoordinate", model.xCoordinate);
						findIntent.putExtra("yCoordinate", model.yCoordinate);
						startActivity(findIntent);
					} else {
						showAlert(errorMsg);
					}
				} else {

					showAlert("Unable to communicate with the server, please try again later");

				}

			}
		});

	}

	@Override
	public void afterTextChanged(Editable s) {
		// All four fields share this watcher, and every check runs in order, so the last matching
		// check decides focus. With pinOne and pinTwo holding one character each and pinThree
		// empty, focus lands on pinThree.
		if (pinOne.getText().length() == 1) {
			pinTwo.requestFocus();
		}
		if (pinTwo.getText().length() == 1) {
			pinThree.requestFocus();
		}
		if (pinThree.getText().length() == 1) {
			pinFour.requestFocus();
		}
		if (pinFour.getText().length() == 1) {
			pinFour.clearFocus();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	void recieveGift() {
		// When offline, isDataConnectionOn has already shown an alert, so nothing more is done
		// here.
		if (isDataConnectionOn()) {
			String yourDob = btnDobFind.getText().toString();
			// The date text must be non-empty and the pin exactly 4 characters long. Otherwise a
			// toast asks for both.
			if (yourDob != null && yourDob.length() > 0 && pinCode != null && pinCode.length() == 4) {
				Logger.d(this, "DATE" + btnDobFind.getText().toString());
				FindGiftRequestMessage messages = new FindGiftRequestMessage(btnDobFind.getText().toString(), pinCode,
						"YOUR_APP_ID");
				FindGiftService service = new FindGiftService(getApplicationContext());
				// The result returns through onComplete, because this activity is passed as the
				// listener.
				service.recieveGift(this, messages);
			} else {
				Logger.d(this, "DATEnot" + btnDobFind.getText().toString());
				Toast.makeText(this, "Enter DOB  and complete Pin to continue", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
