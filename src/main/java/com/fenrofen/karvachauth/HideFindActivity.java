/*
 * Lets the user choose to hide or find a gift. Each button stores the matching user type in
 * KarvaChauthPreference, then opens MainScreen with isSent set to 0.
 */
package com.fenrofen.karvachauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.fenrofen.karvachauth.controller.KarvaChauthPreference;

public class HideFindActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_hide_find);
		setScreenTitle(getString(R.string.gift_on_moon));
		Button btnHide = (Button) findViewById(R.id.button_hide);
		Button btnFind = (Button) findViewById(R.id.button_find);
		
		btnHide.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// user type 1: hide a gift
				KarvaChauthPreference.getInstance(getApplicationContext()).setUserType(1);
				// The type is written before MainScreen starts, so it is already stored when that
				// screen opens.
				Intent intent =  new Intent(HideFindActivity.this,MainScreen.class);
				intent.putExtra("isSent", 0);
				startActivity(intent);
			}
		});
		
		btnFind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// user type 2: find a gift
				KarvaChauthPreference.getInstance(getApplicationContext()).setUserType(2);
				// Same launch as the hide button; only the stored user type differs.
				Intent intent = new Intent(HideFindActivity.this,MainScreen.class);
				intent.putExtra("isSent", 0);
				startActivity(intent);
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hide_find, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

}
