/*
 * The chosen spot and the two files stay in fields until send. Photo and audio arrive as Base64
 * text through onActivityResult, so they can travel as JSON string fields. sendGift builds a
 * HideGiftRequestMessage from the stored date of birth, these fields and productId, and hands it
 * to HideGiftService with this activity as the listener. onComplete then shows one alert: the
 * default message on failure, the PIN when status is "1", or else the server's error.
 */
package com.fenrofen.karvachauth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrofen.karvachauth.controller.KarvaChauthPreference;
import com.fenrofen.karvachauth.services.HideGiftService;
import com.fenrofen.listener.viewListener;
import com.fenrofen.messages.ResponseMessage;
import com.fenrofen.request.karvachauth.messages.HideGiftRequestMessage;
import com.fenrofen.response.karvachauth.messages.HideGiftResponseMessage;
import com.fenrofen.utility.Utility;

import java.io.IOException;

/**
 * Hides the chosen product on the moon: a tap on the moon picks the spot, then a message, a photo
 * and an audio file go to the gift server, which answers with the PIN for the spouse.
 */
public class HideOnMoonActivity extends BaseActivity implements viewListener, View.OnClickListener {

	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to tell which kind of
	 * file came back.
	 */
	static final int PICK_PHOTO = 1;
	static final int PICK_AUDIO = 2;
	private EditText editMessage;
	private String productId;
	/**
	 * Null until the first tap is lifted on the moon; sendGift tests only xCoordinate because both
	 * are set together.
	 */
	private String xCoordinate, yCoordinate;
	/**
	 * These start as empty strings rather than null, so a gift without a photo or audio still
	 * carries a value in these fields.
	 */
	private String imageFile = "", audioFile = "", ext = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_hide_on_moon);
		setScreenTitle(getString(R.string.gift_on_moon));
		// Throws if the starting intent has no extras; in the catalogue's hide mode, select passes
		// the shown catalogue code as productId.
		productId = getIntent().getExtras().getString("productId");
		editMessage = (EditText) findViewById(R.id.edit_message);
		findViewById(R.id.btn_photo).setOnClickListener(this);
		findViewById(R.id.btn_audio).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		findViewById(R.id.image_moon).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The moon is drawn unscaled at the view's origin, so the tap's x/y are the
				// moon bitmap's pixels, as FindOnMoonActivity paints the gift.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// The cast truncates, so a tap at x 120.7 stores "120".
					xCoordinate = String.valueOf((int) event.getX());
					yCoordinate = String.valueOf((int) event.getY());
				}
				// Returning true also consumes ACTION_DOWN, which lets the view go on to receive
				// the ACTION_UP that records the spot.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photo:
			pick("image/*", PICK_PHOTO);
			break;
		case R.id.btn_audio:
			pick("audio/*", PICK_AUDIO);
			break;
		case R.id.btn_send:
			sendGift();
			break;
		}
	}

	private void pick(String type, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(type);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or an empty result leaves any earlier choice in place.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		try {
			// NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
			// string.
			String content = Base64.encodeToString(
					Utility.getInstance().readFully(getContentResolver().openInputStream(uri)),
					Base64.NO_WRAP);
			if (requestCode == PICK_PHOTO) {
				imageFile = content;
			} else if (requestCode == PICK_AUDIO) {
				audioFile = content;
				// The extension is taken from the URI string, so a URI without one gives an empty
				// ext; a later audio pick replaces both the file and ext.
				ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
			}
		} catch (IOException e) {
			showAlert(e.getMessage());
		}
	}

	/**
	 * Needs a data connection, a spot on the moon and a message; the photo and audio may be left
	 * out.
	 */
	void sendGift() {
		if (isDataConnectionOn()) {
			String textMessage = editMessage.getText().toString();
			// With a message but no tap on the moon, the toast shows and nothing is sent;
			// hideNeedsASpotAndAMessage checks this case.
			if (xCoordinate != null && textMessage.length() > 0) {
				HideGiftRequestMessage message = new HideGiftRequestMessage(
						KarvaChauthPreference.getInstance(this).getUserdob(), xCoordinate, yCoordinate,
						textMessage, imageFile, audioFile, ext, "YOUR_APP_ID", productId);
				new HideGiftService(getApplicationContext()).sendGift(this, message);
			} else {
				Toast.makeText(this, getString(R.string.enter_message), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onComplete(final boolean success, String serviceId, final ResponseMessage message) {
		// The answer arrives on the communication thread; dialogs belong to the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// On failure, the response still holds ResponseMessage's default message, because
				// RestCommunicationHandler leaves it untouched;
				// hideWithTheServerDownShowsTheDefaultMessage expects exactly that text.
				HideGiftResponseMessage model = (HideGiftResponseMessage) message;
				if (!success) {
					showAlert(model.message);
				} else if ("1".equals(model.status)) {
					// gift_pin is a format string that takes the PIN; the end-to-end test finds a
					// four-digit run in this alert.
					showAlert(getString(R.string.gift_pin, model.pinData));
				} else {
					showAlert(model.errorMessage);
				}
			}
		});
	}
}
