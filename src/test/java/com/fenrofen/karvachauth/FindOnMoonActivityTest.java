/*
 * Drives FindOnMoonActivity's touch view with hand-built MotionEvents. The first test drags until
 * the gift is found, taps to open the gift sheet, plays the audio twice, sends the SMS and checks
 * that resuming afterwards returns to MainScreen. The second checks that a tap before finding
 * opens no sheet and that a two-finger spread zooms. The static flagIsrecieved survives from one
 * test to the next, so tearDown resets it.
 */
package com.fenrofen.karvachauth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.utility.Utility;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindOnMoonActivityTest {
	private ActivityController<FindOnMoonActivity> controller;
	private FindOnMoonActivity activity;
	private Touch touch;
	private static final String AUDIO = "http://localhost:8080/voice.mp3";

	@Before
	public void setUp() {
		// Moon bitmap 400x400: goal (120, 80) is found once the drag totals (+40, +60), half of (-80, -120).
		Intent intent = new Intent().putExtra("imageUrl", "").putExtra("textMsg", "Look up")
				.putExtra("audioFile", AUDIO).putExtra("promoCode", "2811DZH")
				.putExtra("xCoordinate", "120").putExtra("yCoordinate", "80");
		controller = Robolectric.buildActivity(FindOnMoonActivity.class, intent).setup();
		activity = controller.get();
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.HideMoonLayout);
		// The Touch view is taken as the layout's last child, which holds only while it is added
		// after the other children.
		touch = (Touch) layout.getChildAt(layout.getChildCount() - 1);
	}

	@After
	public void tearDown() {
		FindOnMoonActivity.flagIsrecieved = 0;
	}

	/**
	 * xy holds x, y pairs, one per pointer, and pointer ids run 0, 1 and so on; for example, (100,
	 * 100, 200, 100) makes two pointers.
	 */
	private void send(int action, long time, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The event goes straight to the Touch view, so only that view's own handler runs; x and y
		// precision are 1 and the other fields are zero.
		touch.dispatchTouchEvent(MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void scrollFindsGiftThenTapOpensSheetAndSmsBringsMainScreenBack() {
		send(MotionEvent.ACTION_DOWN, 0, 100, 100);
		// A move of +20 px to the right shows the right-direction hint but is not yet far enough
		// to find the gift.
		send(MotionEvent.ACTION_MOVE, 10, 120, 100);
		assertEquals(activity.getString(R.string.toast_right_direction), ShadowToast.getTextOfLatestToast());
		assertFalse(touch.isFound);
		send(MotionEvent.ACTION_MOVE, 20, 140, 160);
		send(MotionEvent.ACTION_UP, 30, 140, 160);
		assertTrue(touch.isFound);

		// A new ACTION_DOWN a second later, after the gift is found, counts as a tap and opens the
		// sheet.
		send(MotionEvent.ACTION_DOWN, 1000, 50, 50);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("Look up", ((TextView) sheet.findViewById(R.id.text_message)).getText().toString());
		Utility.getInstance();
		assertEquals(Utility.getDrawableId("2811DZH"),
				shadowOf(((ImageView) sheet.findViewById(R.id.image_catalog)).getDrawable()).getCreatedFromResId());

		// each tap plays the audio once, and each player is released when it is done
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Registers the audio URL with a 1000 ms duration so the shadow players can prepare and
		// complete; idling for 2 s lets both finish.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(1000, 0));
		sheet.findViewById(R.id.image_play_pause).performClick();
		sheet.findViewById(R.id.image_play_pause).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(2, players.size());
		for (MediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		sheet.findViewById(R.id.btn_send_husband).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:", sms.getDataString());
		// The SMS button sets the flag, which onResume then uses to go back.
		assertEquals(1, FindOnMoonActivity.flagIsrecieved);

		// Pausing and resuming, as a return from the SMS app would, makes the activity start
		// MainScreen with CLEAR_TOP and GO false, then finish.
		controller.pause().resume();
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainScreen.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertFalse(main.getBooleanExtra("GO", true));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapBeforeFindingOpensNothingAndPinchZooms() {
		send(MotionEvent.ACTION_DOWN, 0, 100, 100); // not found yet: the latest dialog stays the opening alert
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
		// ACTION_POINTER_DOWN with index 1 shifted in marks the second finger going down; the two
		// fingers start 100 px apart.
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 100, 100, 200, 100);
		// The fingers move to 200 px apart, twice the starting distance, so the matrix scale must
		// exceed 1.
		send(MotionEvent.ACTION_MOVE, 20, 50, 100, 250, 100);
		float[] values = new float[9];
		touch.getImageMatrix().getValues(values);
		assertTrue(values[Matrix.MSCALE_X] > 1);
	}
}
