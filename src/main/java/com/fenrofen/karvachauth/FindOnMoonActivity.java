/*
 * Shows the moon image with a gift icon drawn at a hidden spot and hands it to a full-screen Touch
 * view. onCreate reads the gift data and coordinates from the intent extras and draws the icon
 * onto a copy of the moon bitmap with addWatermark. It then builds Touch from that bitmap, the
 * screen metrics, the direction label and the gift data. When the static flagIsrecieved is 1 on
 * resume, the screen resets it and returns to MainScreen.
 */
package com.fenrofen.karvachauth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FindOnMoonActivity extends BaseActivity implements
		Animation.AnimationListener {
	private RelativeLayout moonLayout;

	private TextView txtDirection;
	private Animation animZoomIn;
	private ImageView imgMoon;
	private Touch touch;
	private DisplayMetrics metrics;
	
	
	/**
	 * Static, so one value is shared by every instance of this activity; onResume reads it and
	 * sets it back to 0.
	 */
	static int flagIsrecieved = 0;
	
	
	private String imgUrl, textMsg,pinCode="";
	private String audioFile = "";
	private String productId = "";
	/**
	 * Where the gift was hidden, from the intent. These coordinates place the gift icon on the
	 * bitmap and are also passed to Touch, so both work from the same position.
	 */
	private int finalX = 250;
	private int finalY = 250;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_on_moon);
		moonLayout = (RelativeLayout) findViewById(R.id.HideMoonLayout);
		animZoomIn = AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.zoom_in);

		imgMoon = (ImageView) findViewById(R.id.imgMoon);

		imgUrl = getIntent().getExtras().getString("imageUrl");
		textMsg = getIntent().getExtras().getString("textMsg");
		audioFile = getIntent().getExtras().getString("audioFile");
		productId = getIntent().getExtras().getString("promoCode");
		// Integer.parseInt throws NumberFormatException if either coordinate extra is absent or
		// not a whole number, so the 250 defaults only last until this point.
		finalX = Integer.parseInt(getIntent().getExtras().getString("xCoordinate"));
		finalY = Integer.parseInt(getIntent().getExtras().getString("yCoordinate"));
		txtDirection = (TextView) findViewById(R.id.txt_direction);
		showAlert("Find your gift and bring it to the center to magically open it.");
		metrics = new DisplayMetrics();
		// Fills metrics with the default display's size before Touch receives it.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		Bitmap moon_img = BitmapFactory.decodeResource(getApplicationContext()
				.getResources(), R.drawable.moon_img);

		// addWatermark reads finalX and finalY, so it must run after the coordinates are parsed
		// above or the icon would sit at the 250,250 defaults.
		touch = new Touch(this,  addWatermark(moon_img) , metrics,
				txtDirection, finalX, finalY, imgUrl, textMsg, imageLoader,
				audioFile, productId);
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		touch.setLayoutParams(parms);
		moonLayout.addView(touch);

	}

	public Bitmap addWatermark(Bitmap src) {
		System.gc();
		// The decoded resource may be immutable, and a Canvas on an immutable bitmap throws
		// IllegalStateException, so drawing goes onto a mutable ARGB_8888 copy.
		Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap watermark = BitmapFactory.decodeResource(this
				.getApplicationContext().getResources(), R.drawable.gift_icon);

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		// Places the icon's top-left corner at (finalX, finalY) in bitmap pixels, e.g. 250,250
		// puts it 250 px right of and below the moon's top-left corner.
		canvas.drawBitmap(watermark, finalX, finalY, paint);
		System.gc();
		return result;
		}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		
		if(flagIsrecieved ==1){
			
			Intent intent =  new Intent(this,MainScreen.class);
			// If MainScreen is already in the task, the activities above it are cleared instead of
			// a new copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("GO", false);
			intent.putExtra("isSent", 0);
			// Reset before leaving so the next resume does not trigger this redirect again.
			flagIsrecieved = 0;
			startActivity(intent);
			finish();
		}
	}
}
