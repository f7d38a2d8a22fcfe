/*
 * Sets up the menu buttons, then reads the starting intent's extras to decide whether to go
 * straight on to another screen. HideFindActivity restarts this screen with isSent after a choice,
 * and FindOnMoonActivity's return adds GO false, which keeps the menu on screen. Forwarding also
 * depends on the user type saved in KarvaChauthPreference; any value other than 1 or 2 forwards
 * nowhere.
 */
package com.fenrofen.karvachauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrofen.karvachauth.controller.KarvaChauthPreference;

/**
 * The launcher's menu: one button per screen. Started again with "isSent" (after the hide or find
 * choice), it goes on at once to the screen for the saved user type, unless "GO" is false.
 */
public class MainScreen extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_main);
		setScreenTitle(getString(R.string.app_name));
		findViewById(R.id.btn_gift_on_moon).setOnClickListener(this);
		findViewById(R.id.btn_catalogue).setOnClickListener(this);
		findViewById(R.id.btn_mehendi).setOnClickListener(this);
		findViewById(R.id.btn_rituals).setOnClickListener(this);
		findViewById(R.id.btn_moonrise_time).setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		// Only the presence of isSent counts, not its value, so isSent 0 still qualifies; a
		// missing GO defaults to true.
		if (extras != null && extras.containsKey("isSent") && extras.getBoolean("GO", true)) {
			// user type 1 hides a gift, 2 finds one
			int userType = KarvaChauthPreference.getInstance(getApplicationContext()).getUserType();
			if (userType == 1) {
				startActivity(new Intent(this, HideDateEnterActivity.class));
			} else if (userType == 2) {
				startActivity(new Intent(this, FindEnterActivity.class));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gift_on_moon:
			startActivity(new Intent(this, HideFindActivity.class));
			break;
		case R.id.btn_catalogue:
			// ScreenId 0 opens the catalogue for browsing, while HideDateEnterActivity passes 1,
			// which turns the buy button into a select that leads to HideOnMoonActivity.
			Intent catalogueIntent = new Intent(this, CatalogueActivity.class);
			catalogueIntent.putExtra("ScreenId", 0);
			startActivity(catalogueIntent);
			break;
		case R.id.btn_mehendi:
			startActivity(new Intent(this, MehendiActivity.class));
			break;
		case R.id.btn_rituals:
			startActivity(new Intent(this, RitualsActivity.class));
			break;
		case R.id.btn_moonrise_time:
			startActivity(new Intent(this, MoonRiseTimingActivity.class));
			break;
		}
	}
}
