/*
 * Supplies a ListView with one row per city showing its moon-rise timing, and narrows those rows
 * to cities whose names start with typed text. The constructor stores the given list in two
 * fields: arrayListValues stays the full source, and arrayListMoonRiseTiming is what getCount,
 * getItem and getView read. filterList has getFilteredResults replace the displayed list, tells
 * the view to redraw, and returns how many rows remain visible.
 */
package com.fenrofen.karvachauth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrofen.karvachauth.MoonRiseTimingModel;
import com.fenrofen.karvachauth.R;
import com.fenrofen.karvachauth.utils.Logger;

import java.util.ArrayList;

public class MoonRiseTimingAdapter extends BaseAdapter {
	private static LayoutInflater inflater = null;
	private Context context;
	private ArrayList<MoonRiseTimingModel> arrayListValues;
	private ArrayList<MoonRiseTimingModel> arrayListMoonRiseTiming;

	public MoonRiseTimingAdapter(Context context,
			ArrayList<MoonRiseTimingModel> arrayListMoonRiseTiming) {
		this.context = context;
		this.arrayListMoonRiseTiming = arrayListMoonRiseTiming;
		// Both fields start as the same list object, so before any filtering the adapter shows the
		// caller's list directly.
		arrayListValues = arrayListMoonRiseTiming;
		Logger.d(this, "SIZEE" + arrayListMoonRiseTiming.size());

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return arrayListMoonRiseTiming.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayListMoonRiseTiming.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the row position, so an item's id changes whenever a filter changes its
		// position.
		return position;
	}

	/**
	 * Filter the list
	 * 
	 * @param query
	 */
	public int filterList(String query) {

		// The return value is ignored because getFilteredResults already assigns the new list to
		// arrayListMoonRiseTiming.
		getFilteredResults(query);
		Logger.d(this, "onEnter" + arrayListValues.size());
		this.notifyDataSetChanged();
		return arrayListMoonRiseTiming.size();

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// Recycled row views are reused, so a layout is inflated only when the ListView has no
		// view to recycle.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.cell_rise_moon_timing, null);

		}
		TextView textCityName = (TextView) view
				.findViewById(R.id.text_city_name);
		textCityName.setText(arrayListMoonRiseTiming.get(position)
				.getCityName());
		TextView textMoonRiseTiming = (TextView) view
				.findViewById(R.id.text_moonrise_timing);
		textMoonRiseTiming.setText(arrayListMoonRiseTiming.get(position)
				.getTiming());

		return view;
	}

	/**
	 * Keeps the cities whose name starts with the query, or all of them when
	 * the query is empty.
	 */
	protected ArrayList<MoonRiseTimingModel> getFilteredResults(String query) {
		Logger.d(this, "onEnter2");

		// A fresh list is built on each call, so filtering always starts from the full source and
		// never from the last result.
		arrayListMoonRiseTiming = new ArrayList<MoonRiseTimingModel>();
		if ((query != null) && (query != "")) {
			Logger.d(this, "onEnter3" + arrayListValues.size());
			// Names are lowercased below too, so matching ignores case: with cities "Delhi",
			// "Dehradun" and "Mumbai", the query "De" becomes "de" and keeps the first two, in
			// source order.
			query = query.toLowerCase();

			for (int i = 0; i < arrayListValues.size(); i++) {
				String value = arrayListValues.get(i).getCityName();
				Logger.d(this, "onTextChang33" + value);
				value = value.toLowerCase();

				if (value != null) {
					if (value.startsWith(query)) {
						Logger.d(this, "onTextChangfound" + value);
						arrayListMoonRiseTiming.add(arrayListValues.get(i));

					}
				}
			}

			return arrayListMoonRiseTiming;
		} else {
			Logger.d(this, "onTextChang22" + query);

			// Points the display back at the full source list instead of copying it.
			arrayListMoonRiseTiming = arrayListValues;
			return arrayListMoonRiseTiming;
		}
	}

}
