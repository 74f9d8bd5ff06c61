package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The fade-in starts only when logoText's text changes. The logo animation listener drives what
 * follows.
 */
public class LogoSplashActivity extends Activity {

	TextView logoText;
	ImageView loadingAnimeLogo;
	private ImageView logoMark;
	
	AppUtils appUtils;
	
	/**
	 * When false, the first focus skips the splash and goes straight to the title screen.
	 */
	private boolean delayedStart = true;
	
	String version = "Version:1.25";
	
	int launchDelayMillis = 0;
	
	/**
	 * Milliseconds, used as the logo fade-in duration.
	 */
	private int fadeInMillis = 2000;
	
	private boolean started = false;
	
	/** A method which binds views and resources. **/
	private void bindViews() {

		logoText = (TextView) findViewById(R.id.textview_logo_text);
		loadingAnimeLogo = (ImageView) findViewById(R.id.imageview_loading_anime_logo);
		logoMark = (ImageView) findViewById(R.id.imageview_logo_mark);

		// Add a text listener to the TextView.
		logoText.addTextChangedListener(new LogoTextWatcher());
	}
	
	/** A method which builds fade in animation for the logo mark. **/
	private void fadeInLogo() {

		// from 0 to 1
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
		// Set duration of animation.
		fadeInAnimation.setDuration(fadeInMillis);
		// After this animation, the view shall stay the targeted state.
		fadeInAnimation.setFillAfter(true);

		// Set AnimationListener.
		fadeInAnimation.setAnimationListener(new LogoAnimationListener(this));
		// Do transform.
		logoMark.startAnimation(fadeInAnimation);
	}

	/** A method which starts next activity. **/
	private void goToTitleScreen() {
		
		startActivity(new Intent(this, TitleScreenActivity.class));
	}
	
	@Override
	/** A method which handles pressing of the device's BACK key and ignores it. **/
	public void onBackPressed() {}
	
	@Override
	/** A method which sets the layout and binds the views. **/
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_splash);

		appUtils = new AppUtils(this);

		bindViews();
	}

	@Override
	/** A method which requests garbage collection and finishes the activity when it stops. **/
	protected void onStop() {
		
		super.onStop();
		System.gc();
		// Finishes on every stop, so going back from the title screen never returns here.
		finish();
	}
	
	@Override
	/** A method which will be called if the window focus has changed. **/
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		
		// Prevent in case onWindowFocusChanged was called twice.
		if (delayedStart && !started) {
			
			started = true;
			// A zero delay still defers the runnable until after this focus callback returns.
			new Handler().postDelayed(new LogoTextRunnable(this), 0);
		}
		
		if (!delayedStart && !started) {
			
			started = true;
			goToTitleScreen();
		}
	}
	
	/** A TextWatcher listener which starts the Splash animation. **/
	class LogoTextWatcher implements TextWatcher {

		/**
		 * Each text change restarts the fade-in.
		 */
		@Override
		public void afterTextChanged(Editable s) {

			// Start Splash animation.
			fadeInLogo();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	}
}
