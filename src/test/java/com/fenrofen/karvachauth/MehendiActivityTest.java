package com.fenrofen.karvachauth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MehendiActivityTest {

	/** Drawable of the page lying at the pager's scroll position. */
	private static int shownDesign(ViewPager pager) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX())
				return shadowOf(((ImageView) page.findViewById(R.id.mehndi_design)).getDrawable()).getCreatedFromResId();
		}
		throw new AssertionError("no page shown");
	}

	@Test
	public void firstDesignThenNextOnPaging() {
		MehendiActivity activity = Robolectric.buildActivity(MehendiActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(R.drawable.img_mehendi_01, shownDesign(pager));
		pager.setCurrentItem(1, false);
		assertEquals(R.drawable.img_mehendi_02, shownDesign(pager));
	}
}
