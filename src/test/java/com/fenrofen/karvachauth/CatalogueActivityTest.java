/*
 * Drives CatalogueActivity under Robolectric. Switching tabs swaps the adapter, and each shown
 * page's code must match its image. Buy and share launch the right intents, and in hide mode
 * (ScreenId 1) select forwards the shown code to HideOnMoonActivity even after a recreate. start
 * builds the activity with a ScreenId, show re-reads the activity and pager after setup or
 * recreate, and shown finds the visible page.
 */
package com.fenrofen.karvachauth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CatalogueActivityTest {
	private ActivityController<CatalogueActivity> controller;
	private CatalogueActivity activity;
	private ViewPager pager;

	private void start(int screenId) {
		Intent intent = new Intent().putExtra("ScreenId", screenId);
		// setup runs create, start and resume, so the pager exists before show reads it.
		controller = Robolectric.buildActivity(CatalogueActivity.class, intent).setup();
		show();
	}

	private void show() {
		activity = controller.get();
		// Idling the main looper runs posted work such as the pager's layout, so its pages have
		// positions before they are inspected.
		shadowOf(Looper.getMainLooper()).idle();
		pager = (ViewPager) activity.findViewById(R.id.pager);
	}

	/** The page the pager shows: the child lying at its scroll position. */
	private View shown() {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// A ViewPager lays its pages side by side, so the shown one has its left edge at the
			// scroll offset; for example, with width 480, page 2 has left 960 when scrollX is 960.
			if (page.getLeft() == pager.getScrollX()) return page;
		}
		throw new AssertionError("no page shown");
	}

	@Test
	public void tabsSwapAdaptersAndPagesShowTheirCodes() {
		start(0);
		int[] tabs = { R.id.btn_finger_rings, R.id.btn_ear_rings, R.id.btn_pendants };
		// Expected page counts of the three tab adapters, in the same order as tabs.
		int[] counts = { 7, 15, 12 };
		for (int t = 0; t < 3; t++) {
			activity.findViewById(tabs[t]).performClick();
			assertEquals(counts[t], pager.getAdapter().getCount());
			for (int other = 0; other < 3; other++)
				assertEquals(other == t, activity.findViewById(tabs[other]).isSelected());
			View page = shown();
			// getCreatedFromResId gives the drawable resource the image came from, so the code can
			// be checked against the image actually shown.
			int image = shadowOf(((ImageView) page.findViewById(R.id.catalogue_design)).getDrawable()).getCreatedFromResId();
			String code = ((TextView) page.findViewById(R.id.text_catalog_code)).getText().toString();
			assertEquals(Utility.getCatalogPromotionCode(image), code);
			assertFalse(code.isEmpty());
		}
	}

	@Test
	public void buyViewsShopAndShareOpensChooser() {
		start(0);
		View page = shown();
		page.findViewById(R.id.btn_buy_catalog).performClick();
		Intent buy = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals(activity.getString(R.string.tanishq_url), buy.getDataString());
		page.findViewById(R.id.btn_share_catalog).performClick();
		// The share intent is wrapped in a chooser, so only the chooser action is visible here.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void selectSendsShownCodeToHideOnMoon() {
		start(1);
		// false skips the smooth scroll so the page becomes current at once; the third finger ring
		// page shows FR_CONTENT[2].
		pager.setCurrentItem(2, false);
		controller.recreate(); // e.g. a rotation: the page comes back from its saved state
		// recreate makes a new activity instance, so the activity and pager fields must be read
		// again.
		show();
		View page = shown();
		String code = ((TextView) page.findViewById(R.id.text_catalog_code)).getText().toString();
		assertEquals(Utility.getCatalogPromotionCode(FingerRingCatalogueAdapter.FR_CONTENT[2]), code);
		// In hide mode share is hidden, and the buy button acts as select.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.btn_share_catalog).getVisibility());
		page.findViewById(R.id.btn_buy_catalog).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HideOnMoonActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(code, next.getStringExtra("productId"));
	}
}
