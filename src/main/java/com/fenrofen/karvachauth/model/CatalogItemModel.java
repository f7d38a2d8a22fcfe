/*
 * Pairs a catalogue promotion code with the drawable resource id of its image, and its setters
 * store values without any checks.
 */
package com.fenrofen.karvachauth.model;

public class CatalogItemModel {
	private String promotionCode;
	private int drawableId;

	public int getDrawableId() {
		return drawableId;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

}
