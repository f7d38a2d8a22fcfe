package com.fenrofen.karvachauth;

import static org.junit.Assert.*;

import com.fenrofen.utility.Utility;

import org.junit.Test;

public class UtilityTest {

	@Test
	public void codesAndDrawablesMapBothWays() {
		Utility.getInstance();
		assertEquals(R.drawable.img_ear_01, Utility.getDrawableId("2811DZH"));
		assertEquals(R.drawable.img_ear_01, Utility.getDrawableId("2811dzh"));
		assertEquals(R.drawable.img_ring_16, Utility.getDrawableId("2811FKK"));
		assertEquals("2811PZA", Utility.getCatalogPromotionCode(R.drawable.img_pend_05));
		assertEquals("2811FZF", Utility.getCatalogPromotionCode(R.drawable.img_ring_06));
	}

	@Test
	public void unknownCodeOrIdGivesNothing() {
		Utility.getInstance();
		assertEquals(-1, Utility.getDrawableId("NOPE"));
		assertEquals("", Utility.getCatalogPromotionCode(R.drawable.moon_img));
	}
}
