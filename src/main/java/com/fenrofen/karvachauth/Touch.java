package com.fenrofen.karvachauth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.fenrofen.karvachauth.utils.Logger;
import com.fenrofen.utility.Utility;

/**
 * ImageView showing a moon that the user can pan and pinch. Toasts report how close the scrolling
 * is to a hidden goal, and once the goal is found a click opens a sheet with the received image,
 * message, audio and product.
 */
public class Touch extends ImageView implements View.OnTouchListener,
		View.OnClickListener {
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	// minimum time between two toasts
	protected static final long TOAST_THREASHOLD_TIME = 300;
	private int mode = NONE;  // initial state of the touch mode
	private float threshHold = 10;  // used as the minimum distance a user has to touch to begin zooming
	private TextView directionTextView;  // text view that shows the message when the goal is reached by a fling
	boolean isFound = false;  // if object is found
	private PointF start = new PointF();
	private PointF mid = new PointF();  // midpoint between the two fingers of a pinch
	private float oldDist = 2f;     // finger distance when the pinch started
	private float scale; // used for zoom effect
	private Matrix matrix = new Matrix();  // for drawing the image
	private Matrix savedMatrix = new Matrix();  
	private Matrix temMatrix = new Matrix();
	private boolean touchInterseptFlag = true;
	private float[] value = new float[9];  // for retriving the values from matrix, to get value from any particluar token
	private Context activityContext;
	float lastScale = 0;
	private int flagAction=0;
	// gesture detector to implement the way of gesture
	private GestureDetector mDetector;  // gets event details from ontouchlistener and process them

	/**
	 * The full constructor overwrites these with startX and startY.
	 */
	private double finalX = 350, finalY = 350;  // to keep track of goal
	// gesture listener that shows the right direction, wrong direction or found toasts
	private GestureDetector.SimpleOnGestureListener mListener = new GestureDetector.SimpleOnGestureListener() {
		// returning true so that the following gesture events are delivered
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
        
		// method to know whether we are in within 50 pixels on screen
		boolean inRange(double diff) {
			return diff < 50;
		}

		// method to show a hint of being near to the object with in 100 pixels on screen
		boolean isNearer(double diff) {
			return diff < 100;
		}

		// checks whether the end point of the fling reached the goal
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Overwrites locationOnScreen with the view's current screen position.
			getLocationOnScreen(locationOnScreen);
			float endX = e2.getRawX(); // x of the end point of the fling, on the screen
			float endY = e2.getRawY();  // y of the end point of the fling, on the screen

			float xpos = (endX - locationOnScreen[0]);  // end point relative to the view
			float ypos = (endY - locationOnScreen[1]);
			// to translate it to a zoomed screen
			xpos *= 6;  // value got from iterative method
			ypos *= 6;

						
			// Both axes must be within 50 px after scaling by 6. For a view at the screen origin,
			// an end point of (58, 58) becomes (348, 348), which is within range of (350, 350).
			if (inRange(Math.abs(finalX - xpos))
					&& inRange(Math.abs(finalY - ypos))) {
				directionTextView.setText("congrats reached");
			} else {
				if (Math.abs(finalX - e1.getX(0)) > Math.abs(finalX
						- e2.getX(0))) {
					if (Math.abs(finalX - e1.getY(0)) < Math.abs(finalX
							- e2.getY(0))) {
					
					}

				}
			}
			return true;
		}

		float dx ;
		float dy ;

		// method to scroll in different directions by touch 
		// keeps track of the total scrolled distance
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// dx and dy keep adding up for the life of the listener and are never reset.
			dx += distanceX ;
			dy += distanceY;
				// hit runs before scrollBy, so it tests the total that already includes this step.
				hit();
			scrollBy((int) distanceX, (int) distanceY);
			return true;
		}

		private long prevToastTimeMillis;
		int[] locationOnScreen = new int[2];

		void showToast(int messageId) {
			long millis = System.currentTimeMillis();
			Log.e("dev_user", "currentTimeMillis " + millis);
			// Toasts less than TOAST_THREASHOLD_TIME ms apart are dropped. The first one always
			// shows because prevToastTimeMillis starts at 0.
			if (millis - prevToastTimeMillis > TOAST_THREASHOLD_TIME) {
				Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT)
						.show();
				prevToastTimeMillis = millis;
			}
		}
		// Starting at 9999 makes the first hint outside 100 px read as "right direction".
		private float prevScorllX = 9999;

		private float prevScorllY = 9999;

		private void hit() {
			// Distance of the doubled scroll from the goal offset. With scrollX 100 and dx 60, the
			// result is |100 - 120| = 20, which is in range.
			float xpos = Math.abs(scrollX - dx*2);
			float ypos = Math.abs(scrollY - dy*2);
			if (inRange(xpos) && inRange(ypos)) {
				Logger.d(this, "FOUND");
				showToast(R.string.title_activity_gift);
				isFound = true;

			}

			// Hints show only when some axis is 100 px or more away. Both distances must shrink to
			// count as the right direction, and no hints show once the goal is found.
			if (!(isNearer(xpos) && isNearer(ypos))) {
				if (xpos < prevScorllX && ypos < prevScorllY) {
					if (!isFound)
						showToast(R.string.toast_right_direction);
				} else {
					if (!isFound)
						showToast(R.string.toast_wrong_direction);
				}
			}

			prevScorllX = xpos;
			prevScorllY = ypos;
		}

	};
	private DisplayMetrics metrics;
	private float minValueX;
	private int scrollX;
	private int scrollY;
	Handler handler = new Handler();
	private int midX;
	private int midY;

	/**
	 * The two short constructors only call super. They leave gesture handling, the goal, metrics
	 * and the dialog data unset.
	 */
	Touch(Context context, Bitmap moonBitmap, DisplayMetrics metrics) {
		super(context);
	}

	/** 
	 *  Constructor for the class, did not include any default tag to invoke default constructor
	 *  
	 */
	Touch(Context context, AttributeSet attrs) {
		super(context);
	}

	// sets up the image, the goal position, the gesture handling and the data of the received surprise
	public Touch(Context context, Bitmap moonBitmap, DisplayMetrics metrics,
			TextView messageTextView, int startX, int startY,String imgUrl,String textMsg,ImageLoader imageLoader,String uri,String productId) {
		super(context);
		activityContext = context;
		finalX = startX;
		finalY = startY;
		this.setOnClickListener(this);
		this.imageLoader=imageLoader;
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		setFocusable(true);
		setClickable(true);
		image=imgUrl;
		message=textMsg;
		audioUri = uri;
		this.productId = productId;
		setImageBitmap(moonBitmap);
		directionTextView = messageTextView;

		mDetector = new GestureDetector(context, mListener);
		setOnTouchListener(this);
		// The goal offset is measured from the bitmap centre. With startX 400 and a 200 px wide
		// bitmap, scrollX is 300.
		midX = moonBitmap.getWidth() / 2;
		midY = moonBitmap.getHeight() / 2;
		scrollX = startX - midX;
		scrollY = startY - midY;

		// Centres the bitmap on the display. A 200 px bitmap on a 1080 px wide screen is
		// translated by 440.
		matrix.setTranslate(metrics.widthPixels / 2
				- moonBitmap.getWidth() / 2, metrics.heightPixels / 2
				- moonBitmap.getHeight() / 2);
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		matrix.getValues(value);
		// value[0] is the x scale, here 1 since there is only a translate. A third of it is the
		// floor a pinch must stay above.
		minValueX = value[0] / 3;
		this.metrics = metrics;
	}

	/**
	 *  This method is used to detect what is the event performed by the user on touch
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// The detector sees every event even when interception is off, so scroll hints keep
		// working. Only drag and zoom are gated by the flag.
		mDetector.onTouchEvent(event);
		if (touchInterseptFlag) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Every first finger down calls onClick, so a found goal opens the sheet on touch.
				onClick(this);
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// A pinch starts only if the fingers are more than threshHold apart. Otherwise the
				// mode stays as it was.
				if (oldDist > threshHold) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - start.x, event.getY()
							- start.y);
				} else if (mode == ZOOM) {
					float newDist = spacing(event);
					scale = newDist / oldDist;
					temMatrix.set(savedMatrix);
					temMatrix.postScale(scale, scale, mid.x, mid.y);
					temMatrix.getValues(value);
					// A scale counts only while the fingers stay apart and the resulting x scale
					// stays above minValueX.
					if (newDist > threshHold && Math.abs(value[0]) > minValueX) {
						matrix.set(temMatrix);
						lastScale = scale;
						matrix.getValues(value);
					}
				}
				matrix.getValues(value);
				((ImageView) v).setImageMatrix(matrix);
				break;
			}
			// Returning true consumes the event. With the flag reset, the event falls through to
			// other handlers.
			return true;
		} else {
			return false;
		}

	}

	public Bitmap addWatermark(Bitmap original) {
	    // Draws on a mutable ARGB_8888 copy, 10 px in from the bottom-right corner, so the
	    // original is left unchanged.
	    Bitmap   signedBitmap = original.copy(Bitmap.Config.ARGB_8888,true);
		Bitmap watermark = BitmapFactory.decodeResource(getContext().getResources(), android.R.drawable.ic_menu_delete);        //   load watermark image
		Canvas canvas = new Canvas(signedBitmap);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(watermark, signedBitmap.getWidth() - watermark.getWidth() -10, signedBitmap.getHeight() - watermark.getHeight()-10, paint);
		return signedBitmap;
	}
	/* getting the value of the spacing done using the event */
	private float spacing(MotionEvent event) {
		// Needs at least two pointers in the event.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/* taking the coordinates of the midPoints touched*/
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	Thread thread;

	// starts a new matrix update for the given image when the previous update has finished
	public void setImage(Bitmap image) {
		// Runs the first time, and later only when the earlier thread has ended.
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(new MatrixUpdater(image));
			thread.start();
		}

	}
	
	
	/*
	 * to get the image drawn from drawable format ,
	 *  converted to bitmap so that it is able to draw on the canvas
	 */
	public Bitmap getImage() {
		Drawable drawable = getDrawable();
		// Assumes the drawable is a BitmapDrawable. Any other type throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	/*
	 * fits the image height to the screen, centers it horizontally
	 * and then zooms it around the pinch midpoint
	 */
	class MatrixUpdater implements Runnable {
		private Bitmap bitmap;

		public MatrixUpdater(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void run() {
			matrix = null;
			matrix = new Matrix();
			// Example: a 1920 px screen height and a 480 px bitmap height give a scale of 4. A 300
			// px wide bitmap then spans 1200 px, and on a 1080 px wide screen the x translate is
			// 540 - 600 = -60.
			float scaleXY = metrics.heightPixels / (float) bitmap.getHeight();
			matrix.preScale(scaleXY, scaleXY);
			matrix.postTranslate(metrics.widthPixels / 2
					- scaleXY * bitmap.getWidth() / 2, 0);
			matrix.postScale(20, 20, mid.x, mid.y);
			setImageMatrix(matrix);
			matrix.getValues(value);
			minValueX = value[0] / 3;
			setImageMatrix(matrix);
			try {
				// The sleep keeps the thread alive for 300 ms more, so setImage ignores calls
				// during that time.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	public void setTouchFlag()
	{
		touchInterseptFlag =true ;
	}
	public void resetTouchFlag()
	{
		touchInterseptFlag = false;
	}
	 ImageView imageLoad,imgRecord,imageProduct;
	 String image,message,audioUri,productId;
	 TextView txtMessage;
	 Button sendHusband;
	 ImageLoader imageLoader;
	public void showActionSheet(View view) {
		
		Dialog myDialog = new Dialog(activityContext, R.style.CustomTheme);
		myDialog.setContentView(R.layout.actionsheet_receive);
		imageLoad = (ImageView)myDialog.findViewById(R.id.image_photo);
		txtMessage = (TextView)myDialog.findViewById(R.id.text_message);
		sendHusband = (Button)myDialog.findViewById(R.id.btn_send_husband);
		imageProduct =(ImageView)myDialog.findViewById(R.id.image_catalog);
	    imgRecord=(ImageView)myDialog.findViewById(R.id.image_play_pause);
	    Utility.getInstance();
		imageProduct.setImageResource(Utility.getDrawableId(productId));
		
		sendHusband.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
				sendIntent.setData(Uri.parse("sms:"));
				sendIntent.putExtra("sms_body", "Hey, I just wanted to tell you that I love the surprise! Can I keep it?"); 
				// The received flag is set before the SMS app opens.
				FindOnMoonActivity.flagIsrecieved = 1;
				activityContext.startActivity(sendIntent);
			}
		});
		txtMessage.setText(message);
		// Once flagAction is 1, onClick no longer opens the sheet, so it opens at most once per
		// view.
		flagAction=1;
		imgRecord.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaPlayer  mediaPlayer = null;
				try {
					if(audioUri!= null && audioUri !="")
					{
					// Each tap creates and synchronously prepares a new player, released once it has
					// played. On any exception the player is released and the sheet stays open.
					mediaPlayer=new MediaPlayer();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mediaPlayer.setDataSource(audioUri);
					mediaPlayer.prepare();
					mediaPlayer.start();
					}
				} catch (Exception e) {
					if (mediaPlayer != null)
						mediaPlayer.release();
				}
				
			}
		});
		myDialog.show();
		// The same image is used while loading, for an empty URL and on failure, with a corner
		// radius of 0.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.gallery_button_normal)
				.showImageForEmptyUri(R.drawable.gallery_button_normal)
				.showImageOnFail(R.drawable.gallery_button_normal)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		imageLoader.displayImage(image,imageLoad,options);
		// Gravity is applied after show to keep the sheet at the bottom.
		myDialog.getWindow().setGravity(Gravity.BOTTOM);
	}
	@Override
	public void onClick(View v) {
		Logger.d(this, "onlcik");
		// The sheet opens only after the goal has been found.
		if (isFound) {
			if(flagAction==0){
			Logger.d(this, "onlcikfound");
			showActionSheet(v);
			}
		}
	}
	
}
