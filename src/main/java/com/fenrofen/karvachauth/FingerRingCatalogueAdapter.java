/*
 * Supplies a pager with one CatalogueFragment per ring drawable, passing CatalogueActivity.id
 * along with it. The count starts at the number of drawables and setCount can change it.
 */
package com.fenrofen.karvachauth;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.fenrofen.karvachauth.fragments.CatalogueFragment;
import com.fenrofen.karvachauth.utils.Logger;

class FingerRingCatalogueAdapter extends FragmentStatePagerAdapter {

	protected static final int[] FR_CONTENT = new int[] { R.drawable.img_ring_06,
		R.drawable.img_ring_11, R.drawable.img_ring_12, R.drawable.img_ring_13, R.drawable.img_ring_14, R.drawable.img_ring_15, R.drawable.img_ring_16};

	private int mCount = FR_CONTENT.length;
	
	private TextView textViewPromotionCode;

	public FingerRingCatalogueAdapter(FragmentManager fm,
			TextView textViewPromotionCode) {
		super(fm);
		this.textViewPromotionCode = textViewPromotionCode;
	}

	@Override
	public Fragment getItem(int position) {
		Logger.d(this, "Adapter");
		// The modulo keeps the index inside the array when the count is above 7, e.g. position 8
		// gives 8 % 7 = 1, which is img_ring_11.
		return CatalogueFragment.newInstance(FR_CONTENT[position % FR_CONTENT.length], CatalogueActivity.id);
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
	 * Counts outside 1 to 10 are ignored; notifyDataSetChanged makes the pager ask for the count
	 * again.
	 */
	public void setCount(int count) {
		if (count > 0 && count <= 10) {
			mCount = count;
			notifyDataSetChanged();
		}
	}

}
