/*
 * Shows the rituals screen with two buttons. Each opens a remote audio file through an ACTION_VIEW
 * intent, so another installed app plays it.
 */
package com.fenrofen.karvachauth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class RitualsActivity extends BaseActivity {
	Button audio1,audio2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.rituals_fragment);
		setScreenTitle(getString(R.string.rituals));
		audio1 = (Button)findViewById(R.id.audio_1);
		audio2 = (Button)findViewById(R.id.audio_2);
		audio1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri
						.parse("http://203.0.113.10/~media/audio/KarvachauthHindi.mp3");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// If no installed app handles the URL, startActivity throws
				// ActivityNotFoundException.
				startActivity(intent);
			}
		});
		audio2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri
						.parse("http://203.0.113.10/~media/audio/KarvachauthPunjabi.mp3");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				
			}
		});
		

	}

}
