/*
 * Shows one catalogue product image with its promotion code, plus a buy button and a share button
 * that behave according to a screen mode. In mode 0 the buy button opens the store URL and share
 * is visible. In mode 1 the button opens HideOnMoonActivity with the displayed code and share is
 * hidden. newInstance sets the image id and mode as plain fields, onSaveInstanceState writes them
 * to the bundle, and onCreate reads them back after recreation.
 */
package com.fenrofen.karvachauth.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.karvachauth.HideOnMoonActivity;
import com.fenrofen.karvachauth.R;
import com.fenrofen.karvachauth.utils.Logger;
import com.fenrofen.utility.Utility;

public final class CatalogueFragment extends Fragment {
	private static final String KEY_CONTENT = "CatalogueFragment:Content";
	private static final String KEY_IMAGE = "CatalogueFragment:Image";
	private static final String KEY_SCREEN = "CatalogueFragment:Screen";

	/**
	 * image is a drawable resource id, which is also the key for the promotion code. idScreen is
	 * the screen mode.
	 */
	public static CatalogueFragment newInstance(int image, int idScreen) {
		CatalogueFragment fragment = new CatalogueFragment();
		fragment.id = image;
		fragment.idScreen = idScreen;
		return fragment;
	}

	/**
	 * Being static, this value is shared by every CatalogueFragment, and a restore in one instance
	 * changes it for all.
	 */
	private static String mContent = "???";
	int id;
	int idScreen;
	Button buyProduct, shareProduct;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fields set in newInstance do not survive recreation, so the image id and screen mode
		// saved in onSaveInstanceState are read back here.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			// onSaveInstanceState always writes KEY_CONTENT with the other two keys, so its
			// presence shows the image id and mode were saved.
			mContent = savedInstanceState.getString(KEY_CONTENT);
			id = savedInstanceState.getInt(KEY_IMAGE);
			idScreen = savedInstanceState.getInt(KEY_SCREEN);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.catalogue_fragment, container,
				false);
		ImageView imgCatalogue = (ImageView) view
				.findViewById(R.id.catalogue_design);
		final TextView txtCatalog = (TextView) view
				.findViewById(R.id.text_catalog_code);
		buyProduct = (Button) view.findViewById(R.id.btn_buy_catalog);
		shareProduct = (Button) view.findViewById(R.id.btn_share_catalog);
		// For any mode other than 0 or 1, the layout's own button background and share visibility
		// stay as inflated.
		if (idScreen == 0) {
			buyProduct.setBackgroundResource(R.drawable.buy_normal_button);
			shareProduct.setVisibility(View.VISIBLE);
		} else if (idScreen == 1) {
			buyProduct.setBackgroundResource(R.drawable.select_normal_button);
			shareProduct.setVisibility(View.INVISIBLE);
		}

		// The same drawable id selects both the code text and the image, and the click handler
		// later reads this text back.
		txtCatalog.setText(Utility.getInstance().getCatalogPromotionCode(id));
		imgCatalogue.setImageResource(id);
		// getCode feeds only this log line: for img_ear_01 it yields a fixed code, and for every
		// other id it yields "".
		Logger.d(this, "Image" + id + getCode(id));
		buyProduct.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (idScreen == 0) {
					Uri marketUri = Uri
							.parse(getString(R.string.tanishq_url));
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,
							marketUri);
					startActivity(marketIntent);
				}
				if (idScreen == 1) {
					Intent intent = new Intent(getActivity(),
							HideOnMoonActivity.class);
					// The extra carries the promotion code as shown on screen, not the drawable
					// id.
					intent.putExtra("productId", txtCatalog.getText().toString());
					System.gc();
					startActivity(intent);
				}

			}
		});

		shareProduct.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// ACTION_SEND with type text/plain goes through a chooser, so the user picks the
				// app that receives the store link.
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Tanishq products available at "
						+ getString(R.string.tanishq_url);
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(sharingIntent,
						"Share using"));

			}
		});
		imgCatalogue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
		outState.putInt(KEY_IMAGE, id);
		outState.putInt(KEY_SCREEN, idScreen);
	}

	private String getCode(int id) {

		String code = "";

		switch (id) {
		case R.drawable.img_ear_01:
			code = "2811DZH";
			break;

		default:
			break;
		}

		return code;
	}

}
