/*
 * Pages through a fixed list of twelve pendant drawables. Each page is a CatalogueFragment built
 * from the drawable at that position and CatalogueActivity.id. As a FragmentStatePagerAdapter, it
 * creates pages on demand through getItem.
 */
package com.fenrofen.karvachauth;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.fenrofen.karvachauth.fragments.CatalogueFragment;

class PendantCatalogueAdapter extends FragmentStatePagerAdapter {
    protected static final int[] CONTENT = new int[] { R.drawable.img_pend_05, R.drawable.img_pend_09,
            R.drawable.img_pend_17, R.drawable.img_pend_18, R.drawable.img_pend_19,
            R.drawable.img_pend_20, R.drawable.img_pend_21, R.drawable.img_pend_22,
            R.drawable.img_pend_23, R.drawable.img_pend_24, R.drawable.img_pend_25,
            R.drawable.img_pend_34, };

    private int mCount = CONTENT.length;
    private TextView textViewPromotionCode;

    public PendantCatalogueAdapter(FragmentManager fm, TextView textViewPromotionCode) {
        super(fm);
        this.textViewPromotionCode = textViewPromotionCode;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo wraps the position into the drawable list. Since the count equals the list
        // length, positions already fall in range.
        return CatalogueFragment.newInstance(CONTENT[position % CONTENT.length],
                CatalogueActivity.id);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages carry no titles.
        return null;
    }

}
