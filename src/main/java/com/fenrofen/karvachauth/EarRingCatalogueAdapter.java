/*
 * Supplies the ear-ring pages of the catalogue pager, one CatalogueFragment per drawable in
 * EAR_CONTENT. Pages are built on demand and tagged with the screen id that CatalogueActivity
 * holds. The page count starts at the array length and can be changed through setCount.
 */
package com.fenrofen.karvachauth;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.fenrofen.karvachauth.fragments.CatalogueFragment;

class EarRingCatalogueAdapter extends FragmentStatePagerAdapter {

	protected final int[] EAR_CONTENT = new int[] { R.drawable.img_ear_01, R.drawable.img_ear_02, R.drawable.img_ear_03,
			R.drawable.img_ear_04, R.drawable.img_ear_07, R.drawable.img_ear_08, R.drawable.img_ear_10,
			R.drawable.img_ear_26, R.drawable.img_ear_27, R.drawable.img_ear_28, R.drawable.img_ear_29,
			R.drawable.img_ear_30, R.drawable.img_ear_31, R.drawable.img_ear_32, R.drawable.img_ear_33 };

	private int mCount = EAR_CONTENT.length;

	private TextView textViewPromotionCode;

	public EarRingCatalogueAdapter(FragmentManager fm, TextView textViewPromotionCode) {
		super(fm);

		this.textViewPromotionCode = textViewPromotionCode;
	}

	@Override
	public Fragment getItem(int position) {

		// The modulo keeps any position inside the array. With 15 images, position 16 would map to
		// index 1.
		return CatalogueFragment.newInstance(EAR_CONTENT[position % EAR_CONTENT.length], CatalogueActivity.id);

	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

	/**
	 * Only counts from 1 to 10 are accepted. Anything else, such as 0 or 15, is ignored and the
	 * pager is not refreshed.
	 */
	public void setCount(int count) {
		if (count > 0 && count <= 10) {
			mCount = count;
			notifyDataSetChanged();
		}
	}

}
