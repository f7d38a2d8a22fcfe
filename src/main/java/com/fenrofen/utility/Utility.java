/*
 * Builds a catalog that pairs 34 drawable resource ids with promotion code strings and looks it up
 * in both directions; it also reads asset property files and drains streams. getInstance creates
 * the single instance, whose constructor walks the drawable table, asks getPromotionCode for each
 * id's code and appends a CatalogItemModel to the static list. getDrawableId and
 * getCatalogPromotionCode scan that list in order and return the first match, so getInstance must
 * have run before either is called.
 */
package com.fenrofen.utility;

import android.content.Context;

import com.fenrofen.karvachauth.R;
import com.fenrofen.karvachauth.model.CatalogItemModel;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class Utility {
	
	/**
	 * Filled only by the constructor, so it stays null until getInstance first runs, and the
	 * static lookups below depend on it.
	 */
	public static ArrayList<CatalogItemModel> arrayListCatalogItems;
	private static Utility _instance;
	
	/**
	 * Private constructor to prevent instantiation of this class. Created this class according to singleton
	 * design pattern to access some of the common functions and properties from any class in the application.
	 */
	private Utility(){
		arrayListCatalogItems = new ArrayList<CatalogItemModel>();
		// The order of these 34 ids sets the list order, which decides which item a lookup finds
		// first.
		int catalogItemDrawableId[] = { R.drawable.img_ear_01, R.drawable.img_ear_02, R.drawable.img_ear_03, R.drawable.img_ear_04,
				R.drawable.img_ear_07, R.drawable.img_ear_08, R.drawable.img_ear_10, R.drawable.img_ear_26, 
				R.drawable.img_ear_27, R.drawable.img_ear_28, R.drawable.img_ear_29,R.drawable.img_ear_30, 
			    R.drawable.img_ear_31, R.drawable.img_ear_32, R.drawable.img_ear_33, R.drawable.img_pend_05, 
				R.drawable.img_ring_06, R.drawable.img_pend_09, R.drawable.img_ring_11, R.drawable.img_ring_12, 
				R.drawable.img_ring_13, R.drawable.img_ring_14, R.drawable.img_ring_15, R.drawable.img_ring_16, 
			    R.drawable.img_pend_17, R.drawable.img_pend_18, R.drawable.img_pend_19, R.drawable.img_pend_20, 
			    R.drawable.img_pend_21, R.drawable.img_pend_22, R.drawable.img_pend_23,R.drawable.img_pend_24, 
			    R.drawable.img_pend_25, R.drawable.img_pend_34};
		
		String promotionCode;
		CatalogItemModel catalogItem;
		for (int i=0; i < catalogItemDrawableId.length; i++){
			// Each id in the table has a case in getPromotionCode, so no item gets the empty
			// default code.
			promotionCode = getPromotionCode(catalogItemDrawableId[i]);
			catalogItem = new CatalogItemModel();
			catalogItem.setDrawableId(catalogItemDrawableId[i]);
			catalogItem.setPromotionCode(promotionCode);
			arrayListCatalogItems.add(catalogItem);
		}
		
	}
	
	/**
	 * Singleton design pattern to create single instance for this class.
	 */
	public static Utility getInstance() {
		// The first call builds the catalog list; later calls return the same instance and leave
		// the list as it is.
		if (_instance == null) {
			_instance = new Utility();
		}
		return _instance;
	}

	/**
	 * This method is responsible to read the key-value pair from the property file in the assets.
	 * Returns empty properties if the file is not found.
	 */
	public Properties loadPropties(Context ctx, String propFileName) throws IOException {
		Properties props_out = new Properties();
		InputStream stream_in;
		try {
			stream_in = ctx.getAssets().open(propFileName);
			props_out.load(stream_in);
			stream_in.close();
		} 
		catch (FileNotFoundException e) {
		} 
		// Only a missing asset is absorbed; any other IOException from open or load propagates
		// instead of reaching this return.
		return props_out;
	}
	
	/**
	 * Reads the stream to its end and closes it.
	 */
	public byte[] readFully(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Copies at most 8192 bytes per read until read returns -1, so a 20,000-byte stream needs
		// at least three reads, for example 8192, 8192 and 3616.
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	private String getPromotionCode(int drawableId) {
		// Returned unchanged for any id that has no case below.
		String promotionCode = "";
		switch (drawableId) {
		case R.drawable.img_ear_01:
			promotionCode = "2811DZH";
			break;
		case R.drawable.img_ear_02:
			promotionCode = "2811HZB";
			break;
		case R.drawable.img_ear_03:
			promotionCode = "2811DZI";
			break;
		case R.drawable.img_ear_04:
			promotionCode = "2811DZE";
			break;
		case R.drawable.img_ear_07:
			promotionCode = "2811DZG";
			break;
		case R.drawable.img_ear_08:
			promotionCode = "2811SZJ";
			break;
		case R.drawable.img_ear_10:
			promotionCode = "2811SZD";
			break;
		case R.drawable.img_ear_26:
			promotionCode = "2811DAX";
			break;
		case R.drawable.img_ear_27:
			promotionCode = "2811HNO";
			break;
		case R.drawable.img_ear_28:
			promotionCode = "2811SJJ";
			break;
		case R.drawable.img_ear_29:
			promotionCode = "2811SMV";
			break;
		case R.drawable.img_ear_30:
			promotionCode = "2811SKK";
			break;
		case R.drawable.img_ear_31:
			promotionCode = "2811SBB";
			break;
		case R.drawable.img_ear_32:
			promotionCode = "2811SAC";
			break;
		case R.drawable.img_ear_33:
			promotionCode = "2811SJA";
			break;
		case R.drawable.img_pend_05:
			promotionCode = "2811PZA";
			break;
		case R.drawable.img_pend_09:
			promotionCode = "2811PZD";
			break;
		case R.drawable.img_pend_17:
			promotionCode = "2811PJA";
			break;
		case R.drawable.img_pend_18:
			promotionCode = "2811PKG";
			break;
		case R.drawable.img_pend_19:
			promotionCode = "2811PNE";
			break;
		case R.drawable.img_pend_20:
			promotionCode = "2811PLO";
			break;
		case R.drawable.img_pend_21:
			promotionCode = "2811PMV";
			break;
		case R.drawable.img_pend_22:
			promotionCode = "2811PHV";
			break;
		case R.drawable.img_pend_23:
			promotionCode = "2811PAJ";
			break;
		case R.drawable.img_pend_24:
			promotionCode = "2811PKK";
			break;
		case R.drawable.img_pend_25:
			promotionCode = "2811PAC";
			break;
		case R.drawable.img_pend_34:
			promotionCode = "2811HZK";
			break;
		case R.drawable.img_ring_06:
			promotionCode = "2811FZF";
			break;
		case R.drawable.img_ring_11:
			promotionCode = "2811FNN";
			break;
		case R.drawable.img_ring_12:
			promotionCode = "2811FKO";
			break;
		case R.drawable.img_ring_13:
			promotionCode = "2811FJV";
			break;
		case R.drawable.img_ring_14:
			promotionCode = "2811FKC";
			break;
		case R.drawable.img_ring_15:
			promotionCode = "2811FMV";
			break;
		case R.drawable.img_ring_16:
			promotionCode = "2811FKK";
			break;
		}
		return promotionCode;
	}
	
	public static int getDrawableId(String promotionCode) {
		// Stays -1 when no item matches, so callers can test for -1 as "not found".
		int drawableId = -1;
		for (int i=0; i<arrayListCatalogItems.size(); i++){
			// The match ignores case and stops at the first hit: getDrawableId("2811dzh") equals
			// "2811DZH" and returns R.drawable.img_ear_01. promotionCode is the receiver of the
			// call, so it must be non-null.
			if (promotionCode.equalsIgnoreCase(arrayListCatalogItems.get(i).getPromotionCode())){
				drawableId = arrayListCatalogItems.get(i).getDrawableId();
				break;
			}
		}
		return drawableId;
		
	}
	public static String getCatalogPromotionCode(int currentDrawableId) {
		// Stays empty when no stored drawable id equals currentDrawableId, for example for an id
		// outside the table.
		String promotionCode = "";
		for (int i=0; i<arrayListCatalogItems.size(); i++){
			// Scans in table order and stops at the first item with this id.
			if (currentDrawableId == arrayListCatalogItems.get(i).getDrawableId()){
				promotionCode = arrayListCatalogItems.get(i).getPromotionCode();
				break;
			}
		}
		return promotionCode;
	}
	
	
	
}
