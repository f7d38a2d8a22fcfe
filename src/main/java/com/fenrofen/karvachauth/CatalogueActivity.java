/*
 * Shows a swipeable catalogue with three categories (finger rings, ear rings and pendants) that
 * share one ViewPager and one circle indicator. Each category button selects itself, deselects the
 * other two and installs a fresh adapter on that pager, then rebinds the indicator to it. The
 * ScreenId extra is read at creation into the static id field, which picks the screen title and is
 * passed by the catalogue adapters to every page fragment they build. Each adapter also receives
 * the promotion-code view.
 */
package com.fenrofen.karvachauth;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class CatalogueActivity extends BaseActivity implements View.OnClickListener {

	private EarRingCatalogueAdapter eAdapter;
	private PendantCatalogueAdapter pAdapter;
	private FingerRingCatalogueAdapter fAdapter;
	private Button btnRing;
	private ViewPager fPager;
	private ViewPager ePager;
	private ViewPager pPager;
	private Button btnEarRing;
	private Button btnPendant;
	private TextView textViewPromotionCode;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_catalogue);

		textViewPromotionCode = (TextView) findViewById(R.id.text_catalog_code);

		fAdapter = new FingerRingCatalogueAdapter(getSupportFragmentManager(), textViewPromotionCode);

		btnRing = (Button) findViewById(R.id.btn_finger_rings);
		btnEarRing = (Button) findViewById(R.id.btn_ear_rings);

		btnRing.setSelected(true);

		fPager = (ViewPager) findViewById(R.id.pager);

		btnPendant = (Button) findViewById(R.id.btn_pendants);

		// id is static so that adapters can read it as CatalogueActivity.id. It is set before
		// setAdapter below, so pages built afterwards see this screen's value.
		id = getIntent().getExtras().getInt("ScreenId");


		// 0 shows the catalogue title and 1 the gift-choosing title. Any other value leaves the
		// layout's title unchanged.
		if (id == 0) {
			setScreenTitle(getString(R.string.catalog));
		} else if (id == 1) {
			setScreenTitle(getString(R.string.choose_perfect_gift));
		}

		// Finger rings are the category shown first, matching the button selected above.
		fPager.setAdapter(fAdapter);
		btnRing.setOnClickListener(this);
		btnEarRing.setOnClickListener(this);
		btnPendant.setOnClickListener(this);

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(fPager);

	}

	PageIndicator mIndicator;
	PageIndicator eIndicator;
	PageIndicator pIndicator;
	static int id;
	private String spouseDob;

	protected void onResume() {
		super.onResume();

	}

	/**
	 * All three branches reuse the same R.id.pager and R.id.indicator views, so fPager, ePager and
	 * pPager name one view. Setting a new adapter replaces the pages, and setViewPager is called
	 * again so that the dots match the new page count.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finger_rings:
			btnEarRing.setSelected(false);
			btnPendant.setSelected(false);
			btnRing.setSelected(true);
			fAdapter = new FingerRingCatalogueAdapter(getSupportFragmentManager(), textViewPromotionCode);
			fPager = (ViewPager) findViewById(R.id.pager);
			fPager.setAdapter(fAdapter);
			mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setViewPager(fPager);
			break;
		case R.id.btn_ear_rings:
			btnRing.setSelected(false);
			btnPendant.setSelected(false);
			btnEarRing.setSelected(true);
			eAdapter = new EarRingCatalogueAdapter(getSupportFragmentManager(), textViewPromotionCode);
			ePager = (ViewPager) findViewById(R.id.pager);
			ePager.setAdapter(eAdapter);
			mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setViewPager(ePager);
			break;
		case R.id.btn_pendants:
			btnRing.setSelected(false);
			btnEarRing.setSelected(false);
			btnPendant.setSelected(true);
			pAdapter = new PendantCatalogueAdapter(
					getSupportFragmentManager(), textViewPromotionCode);
			pPager = (ViewPager) findViewById(R.id.pager);
			pPager.setAdapter(pAdapter);
			mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setViewPager(pPager);
			break;
		}
	}

}
