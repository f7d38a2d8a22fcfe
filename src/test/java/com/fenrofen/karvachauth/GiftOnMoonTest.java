/*
 * Runs the hide and find flows end to end against GiftServer, a stub on port 8080, with each
 * answer arriving on a communication thread. The helpers stand in for user actions: tap sends a
 * down and an up on the moon, pick answers a picker intent with a temp file, enterPin fills the
 * four PIN boxes and presses find, and await polls the main looper until a result appears. Native
 * graphics mode lets the test read real pixels from the painted moon bitmap. stopServer frees the
 * port after each test, since every start binds the same 8080.
 */
package com.fenrofen.karvachauth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrofen.communication.handler.RestCommunicationHandler;
import com.fenrofen.communication.services.CommunicationFactory;
import com.fenrofen.karvachauth.controller.KarvaChauthPreference;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.GiftServer;

/** Hiding and finding a gift through the screens, the services and the gift server on localhost:8080. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftOnMoonTest {

	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void hiddenGiftIsFoundWhereItWasHidden() throws Exception {
		// sendGift reads this stored date of birth into the request, and the finder must later
		// pick the same date.
		server = GiftServer.start(8080);
		KarvaChauthPreference.getInstance(RuntimeEnvironment.getApplication()).setUserdob("1990-5-12");
		HideOnMoonActivity hide = Robolectric.buildActivity(HideOnMoonActivity.class,
				new Intent().putExtra("productId", "2811DZH")).setup().get();
		// The spot where the find step must paint the gift.
		tap(hide, 120, 80);
		((TextView) hide.findViewById(R.id.edit_message)).setText("Happy Karva Chauth");
		byte[] photo = { 1, 2, 3, 4 };
		pick(hide, R.id.btn_photo, "image/*", file("photo.png", photo));
		pick(hide, R.id.btn_audio, "audio/*", file("voice.mp3", new byte[] { 9, 8, 7 }));
		hide.findViewById(R.id.btn_send).performClick();
		// The PIN is taken as the first four-digit run in the alert's text.
		Matcher pin = Pattern.compile("\\d{4}").matcher(awaitAlert());
		assertTrue(pin.find());

		FindEnterActivity find = Robolectric.buildActivity(FindEnterActivity.class).setup().get();
		find.findViewById(R.id.your_dob_find).performClick();
		DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so 4 is May, matching the "1990-5-12" stored for
		// the hider.
		dates.updateDate(1990, 4, 12);
		dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		enterPin(find, pin.group());
		Intent found = await(() -> shadowOf(find).getNextStartedActivity());
		assertEquals(FindOnMoonActivity.class.getName(), found.getComponent().getClassName());
		assertEquals("Happy Karva Chauth", found.getStringExtra("textMsg"));
		assertEquals("2811DZH", found.getStringExtra("promoCode"));
		// The returned image URL must serve back exactly the bytes that were picked, which
		// confirms the Base64 round trip.
		try (InputStream in = new URL(found.getStringExtra("imageUrl")).openStream()) {
			assertArrayEquals(photo, in.readAllBytes());
		}

		// the gift icon is painted where the hider tapped
		FindOnMoonActivity moon = Robolectric.buildActivity(FindOnMoonActivity.class, found).setup().get();
		RelativeLayout layout = moon.findViewById(R.id.HideMoonLayout);
		Bitmap shown = ((BitmapDrawable) ((Touch) layout.getChildAt(layout.getChildCount() - 1)).getDrawable())
				.getBitmap();
		// (130, 90) lies 10 px right of and below the tap at (120, 80), inside the icon; (100, 60)
		// lies 20 px up and to the left and must not match.
		assertEquals(0xFFD0102A, shown.getPixel(130, 90));
		assertTrue(shown.getPixel(100, 60) != 0xFFD0102A);
	}

	@Test
	public void hideNeedsASpotAndAMessage() {
		HideOnMoonActivity hide = Robolectric.buildActivity(HideOnMoonActivity.class,
				new Intent().putExtra("productId", "2811DZH")).setup().get();
		((TextView) hide.findViewById(R.id.edit_message)).setText("Hi");
		// No tap was made, so xCoordinate is null and sendGift shows the toast instead of sending.
		hide.findViewById(R.id.btn_send).performClick();
		assertEquals(hide.getString(R.string.enter_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void findShowsWhatWentWrong() throws Exception {
		// an incomplete PIN
		FindEnterActivity find = findWithPin("12");
		// The PIN is checked before any request is sent, so no alert appears.
		assertEquals("Enter DOB  and complete Pin to continue", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// the gift server is down; closed with back instead of OK, the alert still comes again
		FindEnterActivity down = findWithPin("1234");
		assertEquals("Unable to communicate with the server, please try again later", awaitAlert());
		ShadowDialog.getLatestDialog().onBackPressed();
		// A second press on the same activity must raise the alert again.
		down.findViewById(R.id.button_find).performClick();
		assertEquals("Unable to communicate with the server, please try again later", awaitAlert());

		// no such gift: the server's own message
		server = GiftServer.start(8080);
		findWithPin("0000");
		assertEquals("No gift is hidden for this date of birth and PIN", awaitAlert());

		// no network
		ConnectivityManager connectivity = (ConnectivityManager) find.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, the activity reports no data connection instead of sending.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		findWithPin("1234");
		assertEquals(find.getString(R.string.check_data_connection), awaitAlert());
	}

	@Test
	public void hideWithTheServerDownShowsTheDefaultMessage() {
		HideOnMoonActivity hide = Robolectric.buildActivity(HideOnMoonActivity.class,
				new Intent().putExtra("productId", "2811DZH")).setup().get();
		// A tap is needed to pass sendGift's check; no server runs in this test, so the post
		// fails.
		tap(hide, 10, 10);
		((TextView) hide.findViewById(R.id.edit_message)).setText("Hi");
		hide.findViewById(R.id.btn_send).performClick();
		// The expected text is whatever a new ResponseMessage holds by default, since a failed
		// post leaves the message unchanged.
		assertEquals(new com.fenrofen.messages.ResponseMessage().message, awaitAlert());
	}

	@Test
	public void onlyRestHasAHandler() {
		CommunicationFactory factory = new CommunicationFactory();
		assertTrue(factory.getHandler("rest") instanceof RestCommunicationHandler);
		assertNull(factory.getHandler("SOAP"));
		assertNull(factory.getHandler(null)); // a service id with no protocol entry
	}

	private FindEnterActivity findWithPin(String pin) {
		// Clears earlier alerts so that the checks that follow see only this attempt's alert, or
		// none.
		ShadowAlertDialog.reset();
		FindEnterActivity find = Robolectric.buildActivity(FindEnterActivity.class).setup().get();
		((TextView) find.findViewById(R.id.your_dob_find)).setText("1990-5-12");
		enterPin(find, pin);
		return find;
	}

	private static void enterPin(Activity find, String pin) {
		int[] fields = { R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4 };
		// A shorter PIN leaves the remaining boxes empty; "12" fills only the first two.
		for (int i = 0; i < pin.length(); i++) {
			((TextView) find.findViewById(fields[i])).setText(pin.substring(i, i + 1));
		}
		find.findViewById(R.id.button_find).performClick();
	}

	private static void tap(Activity activity, float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			activity.findViewById(R.id.image_moon).dispatchTouchEvent(
					MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
		}
	}

	private static void pick(Activity activity, int button, String type, File chosen) {
		activity.findViewById(button).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals(type, picker.getType());
		// receiveResult delivers a file URI to onActivityResult, which the content resolver can
		// then open.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
	}

	private static File file(String name, byte[] content) throws Exception {
		// A new temp directory for each file keeps the given name, and with it the extension the
		// activity derives from the URI.
		File file = new File(Files.createTempDirectory("picked").toFile(), name);
		Files.write(file.toPath(), content);
		return file;
	}

	private static String awaitAlert() {
		AlertDialog alert = await(() -> ShadowAlertDialog.getLatestAlertDialog());
		// Resetting makes the next awaitAlert wait for a new alert instead of returning this one
		// again.
		ShadowAlertDialog.reset();
		return shadowOf(alert).getMessage().toString();
	}

	/** The server answers on the communication thread, which hands back to the main looper. */
	private static <T> T await(Supplier<T> result) {
		// Gives up after 10 s. Each round first runs queued main-looper work, where runOnUiThread
		// posts land, then sleeps 20 ms.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = result.get();
			if (value != null) {
				return value;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no answer within 10 s");
	}
}
