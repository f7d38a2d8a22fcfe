package com.fenrofen.karvachauth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RitualsActivityTest {

	@Test
	public void eachButtonViewsItsAudio() {
		RitualsActivity activity = Robolectric.buildActivity(RitualsActivity.class).setup().get();
		String base = "http://203.0.113.10/~media/audio/Karvachauth";
		int[] buttons = { R.id.audio_1, R.id.audio_2 };
		String[] files = { "Hindi.mp3", "Punjabi.mp3" };
		for (int i = 0; i < 2; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(base + files[i], intent.getDataString());
		}
	}
}
