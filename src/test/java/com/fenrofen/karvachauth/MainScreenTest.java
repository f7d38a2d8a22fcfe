/*
 * Checks MainScreen's two roles: a plain launch starts nothing and each menu button opens its
 * screen, while a return from HideFindActivity forwards to the hide or find screen.
 * routeAfterChoosing clicks a choice, feeds the resulting intent to a new MainScreen and reports
 * which activity that one starts.
 */
package com.fenrofen.karvachauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void launcherMenuOpensEachScreen() {
		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		// A launch without extras must not forward anywhere.
		assertNull(shadowOf(main).getNextStartedActivity());
		int[] buttons = { R.id.btn_gift_on_moon, R.id.btn_catalogue, R.id.btn_mehendi, R.id.btn_rituals,
				R.id.btn_moonrise_time };
		Class<?>[] screens = { HideFindActivity.class, CatalogueActivity.class, MehendiActivity.class,
				RitualsActivity.class, MoonRiseTimingActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (screens[i] == CatalogueActivity.class) {
				// The default of -1 tells a missing ScreenId apart from the expected 0.
				assertEquals(0, started.getExtras().getInt("ScreenId", -1));
			}
		}
	}

	@Test
	public void hideOrFindChoiceGoesOnToItsScreen() {
		assertEquals(HideDateEnterActivity.class.getName(), routeAfterChoosing(R.id.button_hide));
		assertEquals(FindEnterActivity.class.getName(), routeAfterChoosing(R.id.button_find));

		// FindOnMoonActivity's return: the menu alone
		Intent back = new Intent(RuntimeEnvironment.getApplication(), MainScreen.class).putExtra("GO", false)
				.putExtra("isSent", 0);
		assertNull(shadowOf(Robolectric.buildActivity(MainScreen.class, back).setup().get())
				.getNextStartedActivity());
	}

	private String routeAfterChoosing(int button) {
		HideFindActivity choice = Robolectric.buildActivity(HideFindActivity.class).setup().get();
		choice.findViewById(button).performClick();
		Intent toMain = shadowOf(choice).getNextStartedActivity();
		assertEquals(MainScreen.class.getName(), toMain.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(MainScreen.class, toMain).setup().get();
		// MainScreen forwards by the saved user type, so this depends on the choice click having
		// saved it.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}
}
