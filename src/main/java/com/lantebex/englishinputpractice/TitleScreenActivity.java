/*
 * Runs the title screen. It loads settings, requests an interstitial ad until one has closed or
 * failed, and binds the menu buttons to their listener classes. It sets up two frame animations
 * and a slide, and starts them when the window first gains focus. Once the interstitial loads,
 * startAdCountdown starts an AdCountDownTimer with a random delay. When the ad closes and no
 * banner exists, a ScreenCountDownTimer is started instead. onResume resets selectedRank and
 * wrongRateAcceptable in MyApplication and refreshes its screen metrics. Back opens an exit
 * confirmation, and onDestroy opens the home screen when returnHomeOnDestroy is set.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TitleScreenActivity extends Activity {
	

	// Animations & Ads
	AnimationDrawable rightAnimation;
	TranslateAnimation rightSlide;
	AnimationDrawable leftAnimation;
	TranslateAnimation leftSlide;
	RotateAnimation leftRotate;
	RotateAnimation rightRotate;
	InterstitialAd interstitialAd;
	AdView bannerAd;
	
	// Views
	private LinearLayout bannerContainer;
	private ImageView moreAppsButton;
	private ImageView startButton;
	private ImageView versusButton;
	private ImageView rankButton;
	private ImageView settingButton;
	ImageView leftAnimeImage;
	private ImageView rightAnimeImage;
	ImageView loadingAnimeImage;
	private ImageView backgroundImage;
	ImageView eyeLeftImage;
	ImageView eyeRightImage;

	// Others
	AppUtils appUtils;
	/**
	 * When false, runEntranceAnimation skips the slide.
	 */
	private boolean animationEnabled = true;
	/**
	 * The length in milliseconds (8 s) of all four title animations.
	 */
	long animationMillis = 8000;
	/**
	 * onStop finishes the activity when this is true.
	 */
	boolean finishOnStop = false; 
	private boolean animationStarted = false;
	/**
	 * onDestroy launches the home screen when this is true. onRestart clears it, so a flag set
	 * before the screen was stopped is dropped if the screen comes back.
	 */
	boolean returnHomeOnDestroy = false; 
	
	
	private void bindViews() {
		moreAppsButton = (ImageView) findViewById(R.id.imageview_more_apps);
		moreAppsButton.setOnClickListener(new MarketClickListener());
		// The more-apps button is made visible only when online. Otherwise it keeps the visibility
		// given in the layout.
		if (appUtils.isNetworkAvailable()) {
			moreAppsButton.setVisibility(View.VISIBLE);
		}
		leftAnimeImage = (ImageView) findViewById(R.id.animeImageTitleScreenLeft);
		rightAnimeImage = (ImageView) findViewById(R.id.animeImageTitleScreenRight);
		loadingAnimeImage = (ImageView) findViewById(R.id.imageview_loading_anime_title);
		backgroundImage = (ImageView) findViewById(R.id.imageview_title_background);
		eyeLeftImage = (ImageView) findViewById(R.id.imageview_title_eye_left);
		eyeRightImage = (ImageView) findViewById(R.id.imageview_title_eye_right);
		startButton = (ImageView) findViewById(R.id.buttonStartPractice);
		startButton.setOnClickListener(new VersusStartClickListener(this));
		settingButton = (ImageView) findViewById(R.id.buttonSetting);
		settingButton.setOnClickListener(new SettingClickListener(this));
		versusButton = (ImageView) findViewById(R.id.buttonVerus);
		versusButton.setOnClickListener(new ChallengeStartListener(this));
		rankButton = (ImageView) findViewById(R.id.buttonRank);
		rankButton.setOnClickListener(new RankSummaryClickListener(this));
	}
	
	final void runEntranceAnimation() {
			if (animationEnabled) {
				rightAnimeImage.startAnimation(rightSlide);
			}
	}

	/**
	 * The two sides mirror each other. The right image rotates from 70 to 0 degrees and slides
	 * left by 60% of its parent's width, while the left image rotates from 0 to 70 degrees and
	 * slides right by 60%, each over animationMillis. The image views must already be bound.
	 */
	private void initAnimations() {
				rightAnimeImage.setBackgroundResource(R.drawable.anime_buff_r_xml);
				rightAnimation = (AnimationDrawable) rightAnimeImage.getBackground();
				leftAnimeImage.setBackgroundResource(R.drawable.anime_buff_l_xml);
				leftAnimation = (AnimationDrawable) leftAnimeImage.getBackground();

				rightRotate = new RotateAnimation(70f, 0f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rightRotate.setDuration(animationMillis);
				// Applies the start angle before the animation begins.
				rightRotate.setFillBefore(true);

				leftRotate = new RotateAnimation(0f, 70f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				leftRotate.setDuration(animationMillis);
				leftRotate.setFillBefore(true);

				rightSlide = new TranslateAnimation(
						Animation.RELATIVE_TO_PARENT, 0.0f,
						Animation.RELATIVE_TO_PARENT, -0.6f,
						Animation.RELATIVE_TO_PARENT, 0.0f,
						Animation.RELATIVE_TO_PARENT, 0.0f);
				rightSlide.setDuration(animationMillis);

				leftSlide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
						0.0f, Animation.RELATIVE_TO_PARENT, 0.6f,
						Animation.RELATIVE_TO_PARENT, 0.0f,
						Animation.RELATIVE_TO_PARENT, 0.0f);
				leftSlide.setDuration(animationMillis);

				// Only rightSlide is started from this class, through runEntranceAnimation. What
				// happens after a slide ends is handled in the two listener classes, which receive
				// this activity.
				rightSlide.setAnimationListener(new TitleFadeListener(this));
				leftSlide.setAnimationListener(new TitleLoopListener(this));
	}

	private void readDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The shorter side is the minimum and the longer the maximum, in either orientation.
		MyApplication.minScreenWidth = Math.min(dm.widthPixels, dm.heightPixels);
		MyApplication.maxScreenWidth = Math.max(dm.widthPixels, dm.heightPixels);
		// density is the scale factor and densityDpi is dots per inch, for example 2.0 and 320 on
		// the same display.
		MyApplication.screenDensityScale = dm.density;
		MyApplication.screenDpi = dm.densityDpi;
	}

	private void checkPackageName() {
		String packageName = this.getApplication().getPackageName();
		if (!packageName.equals("com.lantebex.englishinputpractice")) {
			Intent intent = new Intent(TitleScreenActivity.this,
					LogoSplashActivity.class);
		}
	}
	
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new TitleAdListener());
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	final void loadBannerAd() {
		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		bannerContainer = (LinearLayout) findViewById(R.id.linearlayout_title_admob_banner);
		// Clearing the container first means a repeated call replaces the banner instead of
		// stacking another one.
		bannerContainer.removeAllViews();
		bannerContainer.addView(bannerAd);
		AdRequest request = new AdRequest.Builder().build();
		bannerAd.loadAd(request);
	}
	
	final void markLeavingTitle() {
		MyApplication.leavingTitle = true;
	}
	
	/**
	 * Once the interstitial closes or fails with any error code, interstitialDone becomes true,
	 * which stops onCreate from requesting another.
	 */
	class TitleAdListener extends AdListener {
		final TitleScreenActivity activity = TitleScreenActivity.this;

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			MyApplication.interstitialDone = true;
			if (bannerAd == null) {
				// A ScreenCountDownTimer starts only if this activity has not yet created a
				// banner. It receives this listener, the delay and a one-second tick.
				new ScreenCountDownTimer(this, MyApplication.bannerDelayMillis, 1000).start();
			}
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			// Every branch, including default, sets the same flag, so the error code does not
			// change the outcome.
			switch(errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				MyApplication.interstitialDone = true;
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				MyApplication.interstitialDone = true;
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				MyApplication.interstitialDone = true;
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				MyApplication.interstitialDone = true;
				break;
			default:
				MyApplication.interstitialDone = true;
				break;
			} 
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			// The countdown length is a random value between adCountdownMinMillis and
			// adCountdownMaxMillis.
			startAdCountdown(MyApplication.adCountdownMinMillis, MyApplication.adCountdownMaxMillis);
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened(); 
		}
	}
	
	public void startAdCountdown(int minMillis, int maxMillis) {
		// The random value is drawn even when no timer is started. If randomBetween returned 4500,
		// the timer would run 4500 ms with a 1000 ms tick.
		int millis = MyApplication.randomBetween(minMillis, maxMillis);
		// Does nothing unless the interstitial exists, has loaded, and interstitialDone is still
		// false.
		if (interstitialAd != null && !MyApplication.interstitialDone
				&& interstitialAd.isLoaded()) {
				AdCountDownTimer adTimer = new AdCountDownTimer(TitleScreenActivity.this,
						millis, 1000);
				adTimer.start();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The negative button has no listener, so it only dismisses the dialog. The positive
		// button's ExitConfirmListener receives this activity.
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(
				TitleScreenActivity.this);
		exitDialog
				.setTitle(
						getResources().getString(
								R.string.StringTitleExitMessageTitle))
				.setIcon(R.drawable.icon_ready9)
				.setMessage(
						getResources()
								.getString(R.string.StringTitleExitMessage))
				.setPositiveButton(
						getResources()
								.getString(R.string.StringTitleExitAppYes),
						new ExitConfirmListener(this))
				.setNegativeButton(
						getResources()
								.getString(R.string.StringTitleExitAppNo), null)
				.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_screen);
		// Reset each time the title is created. markLeavingTitle sets it back to true.
		MyApplication.leavingTitle = false;
		appUtils = new AppUtils(this);
		appUtils.loadSettings();
		// interstitialDone lives in MyApplication beyond this activity, so the interstitial is
		// loaded only until one has closed or failed.
		if (!MyApplication.interstitialDone) {
			loadInterstitialAd(); 
		}
		// When offline, two separate messages are shown, each with its own icon.
		if (!appUtils.isNetworkAvailable()) {
			appUtils.showBottomToast(
					getResources().getString(
							R.string.StringMyToastContentInternetError1),
					R.drawable.icon_cry1);
			appUtils.showBottomToast(
					getResources().getString(
							R.string.StringMyToastContentInternetError2),
					R.drawable.icon_cry2);
		}
		bindViews();
		// initAnimations uses the image views found by bindViews, so this order is required.
		initAnimations();
		checkPackageName(); 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (returnHomeOnDestroy) {
			// FLAG_ACTIVITY_NEW_TASK is needed because the home intent opens the launcher's task
			// rather than this app's.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		returnHomeOnDestroy = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the title resets the selected rank to -1 and the wrong rate to acceptable.
		MyApplication.selectedRank = -1; 
		MyApplication.wrongRateAcceptable = true;
		// Metrics are read again on every resume, so a rotation or display change is picked up.
		readDisplayMetrics(); 
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		System.gc(); 
		if (finishOnStop)
			finish();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The frame animations and the slide start here instead of in onCreate, and only once per
		// instance.
		if (!animationStarted) {
			animationStarted = true;
			if (rightAnimation != null && leftAnimation != null) {
				rightAnimation.start();
				leftAnimation.start();
				runEntranceAnimation();
			}
		}
	}

	class MarketClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The store search URI opens whichever app handles market links. If none is installed,
			// startActivity throws and the tap is ignored.
			intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
			try {
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	} // End of ImageView moreApps Listener 
} // End of TitleScreenActivity
