/*
 * Shows a swipeable gallery in which MehendiAdapter supplies the pages and the circle indicator
 * follows the pager's position.
 */
package com.fenrofen.karvachauth;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Mehendi designs, one a page, with a page indicator under the pager.
 */
public class MehendiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_mehendi);
		setScreenTitle(getString(R.string.mehendi));
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The adapter's page count, three here, sets how many circles the indicator draws.
		pager.setAdapter(new MehendiAdapter(getSupportFragmentManager()));
		// Bound after setAdapter, as CirclePageIndicator rejects a pager without an adapter.
		((CirclePageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
	}
}
