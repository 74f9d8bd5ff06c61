/*
 * Shows an interstitial ad between a finished session and its result screen, and uses
 * MyApplication's static flags to track the ad across lifecycle callbacks. onCreate clears
 * adCompleted, loads the ad and schedules an 8-second timer task. When the ad loads, the listener
 * starts a random countdown; when loading fails or the ad closes, it goes straight to the result
 * screen. goToResultScreen marks the ad as done, finishes this activity and opens the practice or
 * versus result according to gameMode, and onDestroy cancels the timer and resets the flags for
 * the next ad.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class InterstitialAdActivity extends Activity {
	
	private AppUtils appUtils;

	InterstitialAd interstitialAd;

	private Timer adTimer;
	
	private void scheduleAdTimeout() {

		adTimer = new Timer();
		// AdTimerTask gets this activity and runs once after 8000 ms; onDestroy cancels the timer
		// so the task cannot run after the activity is gone.
		adTimer.schedule(new AdTimerTask(this), 8000);
	}
	
	private void goToLogoSplash() {
		
		MyApplication.returnToMain = true;
		if (MyApplication.returnToMain) {
			System.gc();
			this.finish();
		}
		startActivity(new Intent(this, LogoSplashActivity.class));
	}
	
	final void goToResultScreen() {
		
		MyApplication.returnToMain = true;
		// With both flags set, onBackPressed does nothing afterwards and a later onRestart goes to
		// the logo splash instead of opening a second result screen.
		MyApplication.adCompleted = true;
		
		if (MyApplication.returnToMain) {
			System.gc();
			this.finish();
		}
		// Only game modes 1 and 2 open a result screen; for any other mode the activity just
		// finishes.
		if (MyApplication.gameMode == 1) startActivity(new Intent(this, PracticeResultActivity.class));
		if (MyApplication.gameMode == 2) startActivity(new Intent(this, VersusResultActivity.class));
	}

	private void loadInterstitialAd() {

		/*** Create an interstitial ad. **/
		interstitialAd = new InterstitialAd(this); 
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Set an AdListener.
		interstitialAd.setAdListener(new InterstitialAdListener());

		/** Build ad request. **/
		AdRequest.Builder builder = new AdRequest.Builder();

		/** Load ads into Interstitial Ads **/
		
		AdRequest adRequest = builder.build();
		interstitialAd.loadAd(adRequest);
	}

	public void startRandomCountdown(int from, int to) {

		// randomBetween includes both ends, so (50, 100) gives nextInt(51) + 50, a value from 50
		// to 100.
		int millis = MyApplication.randomBetween(from, to);

		// Display ad if interstitialAd is loaded.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			// Nothing starts while the ad is not loaded; the countdown gets the random length and
			// a 1000 ms tick.
			new AdCountDownTimer2(this, millis, 1000L).start();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		
		if (!MyApplication.adCompleted) goToResultScreen();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interstitial_ad_screen);
		
		MyApplication.adCompleted = false;
		
		appUtils = new AppUtils(this);
		
		// The toasts are skipped while adWasOpened is still set, and onDestroy clears it.
		if (!MyApplication.adWasOpened) {
			appUtils.showBottomToast(this.getResources().getString(R.string.StringMyToastContentAd1), R.drawable.icon_smile3);
			appUtils.showBottomToast(this.getResources().getString(R.string.StringMyToastContentAd2), R.drawable.icon_smile4);
		}
		
		loadInterstitialAd();
		scheduleAdTimeout();
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		adTimer.cancel();
		MyApplication.leftAppForAd = false;
		MyApplication.adWasOpened = false;
		MyApplication.adCompleted = false;
		MyApplication.returnToMain = false;
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	@Override
	protected void onRestart() {
		
		super.onRestart();
		// Coming back after leaving this screen goes to the result screen if the ad is not
		// finished, or to the logo splash if it is.
		if (MyApplication.adCompleted) goToLogoSplash();
		else goToResultScreen();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
	}
	
	@Override
	protected void onStop(){
		
		super.onStop();
		// The activity finishes on stop only after a navigation method has set returnToMain, so it
		// stays alive while the user is away viewing the ad.
		if (MyApplication.returnToMain) {
			System.gc();
			this.finish();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		super.onWindowFocusChanged(hasFocus);
	}
	
	/** The AdListener **/
	class InterstitialAdListener extends AdListener {
		
		/** Override onAdLoaded **/
		@Override 
		public void onAdLoaded() {
			
			super.onAdLoaded();
			
			// This check keeps a late load from starting a countdown after the result screen has
			// already been opened.
			if (!MyApplication.adCompleted) startRandomCountdown(50, 100);
		}
		
		/** Override onAdFailedToLoad **/
		@Override 
		public void onAdFailedToLoad(int errorCode) {
			
			super.onAdFailedToLoad(errorCode);
			
			switch (errorCode){
			// Every error code takes the default branch, so any load failure skips the ad.
			default :
				goToResultScreen();
			}	
		}
		
		/** Override onAdClosed **/
		@Override 
		public void onAdClosed() {
			
			super.onAdClosed();
			goToResultScreen();
		}
		
		/** Override onAdLeftApplication **/
		@Override 
		public void onAdLeftApplication() {

			super.onAdLeftApplication();
			MyApplication.leftAppForAd = true;
		}
		
		/** Override onAdOpened **/
		@Override 
		public void onAdOpened(){

			super.onAdOpened();
			MyApplication.adWasOpened = true;
		}
	};
}
