/*
 * Base screen for the app's activities. It installs a shared layout, inflates each subclass's own
 * layout into its action_bar container and sets the title text. Alerts go through one tracked
 * dialog, so only one is on screen at a time, and isDataConnectionOn reports an offline state
 * through that same alert.
 */
package com.fenrofen.karvachauth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends FragmentActivity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private AlertDialog dialog;

	public BaseActivity() {
		dialog = null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
	}

	/**
	 * The container is looked up in the layout that onCreate sets, so subclasses call this only
	 * after super.onCreate.
	 */
	protected void setChildView(int layoutId) {

		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(layoutId, (ViewGroup) findViewById(R.id.action_bar));
	}

	protected void setScreenTitle(String title) {
		// A null or empty title leaves the current title text as it is.
		if (title != null && title.length() != 0) {
			((TextView) findViewById(R.id.text_title)).setText(title);
		}
	}

	/**
	 * Any non-null active network counts as connected. Otherwise the user is alerted and false is
	 * returned, so callers only need to skip their work.
	 */
	public boolean isDataConnectionOn() {

		ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectionManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {

			return true;

		}

		showAlert(getString(R.string.check_data_connection));
		return false;

	}

	public void showAlert(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name)).setMessage(message)
				.setNegativeButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

						BaseActivity.this.dialog = null;

					}
				});

		// While a dialog is open, a further call builds nothing and its message is dropped.
		if (dialog == null) {
			dialog = builder.create();
			// Back or a touch outside closes the dialog without OK, so the field is cleared on any
			// dismissal too.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					BaseActivity.this.dialog = null;
				}
			});
			dialog.show();

		}

	}
}
