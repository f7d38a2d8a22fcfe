/*
 * Shows a single mehendi design image. Its drawable id is set by newInstance and survives
 * recreation through the saved-state bundle. onCreate restores the id only when KEY_CONTENT is
 * present, and onSaveInstanceState always writes that key together with KEY_INT.
 */
package com.fenrofen.karvachauth.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrofen.karvachauth.R;

public final class MehendiFragment extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";
	private static final String KEY_INT = "Fragment:Content";

	public static MehendiFragment newInstance(int image) {
		MehendiFragment fragment = new MehendiFragment();
		fragment.id = image;
		return fragment;
	}

	private String mContent = "???";
	int id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
			// Restoring here, before onCreateView, means the restored id is the one the image
			// uses.
			id = savedInstanceState.getInt(KEY_INT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.mehndi_fragment, container, false);
		Log.d("View", "Enter View");
		ImageView imgMehendi = (ImageView) view
				.findViewById(R.id.mehndi_design);

		// id must be a drawable resource id, because it is passed straight to the ImageView.
		imgMehendi.setImageResource(id);
		
		
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
		outState.putInt(KEY_INT, id);
	}

	
}
