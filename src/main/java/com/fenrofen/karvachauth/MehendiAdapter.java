/*
 * Maps each pager position to a fragment that shows one design image, with the page count taken
 * from the array's length.
 */
package com.fenrofen.karvachauth;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenrofen.karvachauth.fragments.MehendiFragment;

/**
 * Pager adapter with one MehendiFragment per design drawable in CONTENT.
 */
class MehendiAdapter extends FragmentStatePagerAdapter {
	/**
	 * The array order is the page order, so adding a drawable here adds a page with no other
	 * change.
	 */
	protected static final int[] CONTENT = new int[] { R.drawable.img_mehendi_01,
			R.drawable.img_mehendi_02, R.drawable.img_mehendi_03 };

	public MehendiAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// The pager asks only for positions 0 to getCount()-1, so the index stays in bounds.
		return MehendiFragment.newInstance(CONTENT[position]);
	}

	@Override
	public int getCount() {
		return CONTENT.length;
	}
}
