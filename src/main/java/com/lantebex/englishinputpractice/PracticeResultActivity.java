/*
 * Shows the results of a practice session read from MyApplication.userProfile, plays a one-time
 * seal animation and a pulsing share button, and lets the user post the result to Facebook or move
 * on. onCreate loads settings and shows a banner, then binds the result texts and the animation
 * views, in that order. The next screen is the rank summary when selectedRank is not -1 and the
 * title screen otherwise, and the button label and icon are switched to match. Sharing first opens
 * a session with FacebookSessionCallback2 and then builds a feed dialog from the active session,
 * and the back key does nothing here.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticeResultActivity extends Activity {
	
	private TextView userNameText;
	private TextView userRankText;
	private TextView practiceTimeText;
	private TextView totalInputCharsText;
	private TextView totalCorrectCharsText;
	private TextView totalWrongCharsText;
	private TextView correctRateText;
	private TextView wrongRateText;
	private TextView inputSpeedText;
	private TextView testWordText;
	private TextView testWordResultText;
	private TextView goodLuckDirectionText;
	
	private ImageView nextScreenButton;
	private ImageView facebookButton;
	private ImageView resultBackground;
	private ImageView sealImage;
	
	private ImageView loadingAnimeTitle;
	
	private TextView facebookText;
	private TextView nextScreenText;
	
	/**FACEBOOK**/	
	AnimationDrawable facebookLogoAnimation;	
	
	
	private AppUtils appUtils;
	
	/**
	 * Set just before a navigation animation starts, and onStop finishes the activity only then,
	 * so stopping for any other reason keeps it.
	 */
	private boolean navigateOnStop = false;
	
	/**
	 * Lets the seal animation play on the first focus change only, not on each later one.
	 */
	private boolean sealAnimated = false;
	
	
	private void bindResultViews() {
		
		// Initial TextViews.
		userNameText = (TextView) findViewById(R.id.textview_result_user_name);
		// Each value is read once at creation, so later changes to userProfile do not appear on
		// this screen.
		userNameText.setText(MyApplication.userProfile.getUserName());
		
		userRankText = (TextView) findViewById(R.id.textview_result_user_rank);
		userRankText.setText(MyApplication.userProfile.getUserRank());
		
		practiceTimeText = (TextView) findViewById(R.id.textview_result_practice_time);
		practiceTimeText.setText(MyApplication.userProfile.getPracticeTimeString());
		
		totalInputCharsText = (TextView) findViewById(R.id.textview_result_total_input_chars);
		totalInputCharsText.setText(MyApplication.userProfile.getCharInputAllString());
		
		totalCorrectCharsText = (TextView) findViewById(R.id.textview_result_total_correct_chars);
		totalCorrectCharsText.setText(MyApplication.userProfile.getCharCorrectAllString());
		
		totalWrongCharsText = (TextView) findViewById(R.id.textview_result_total_wrong_chars);
		totalWrongCharsText.setText(MyApplication.userProfile.getCharWrongAllString());
		
		correctRateText = (TextView) findViewById(R.id.textview_result_correct_rate);
		correctRateText.setText(MyApplication.userProfile.getCorrectRateString());
		
		wrongRateText = (TextView) findViewById(R.id.textview_result_wrong_rate);
		wrongRateText.setText(MyApplication.userProfile.getWrongRateString());
		
		inputSpeedText = (TextView) findViewById(R.id.textview_result_input_speed);
		inputSpeedText.setText(MyApplication.userProfile.getInputSpeedString());
		
		testWordText = (TextView) findViewById(R.id.textview_result_test_word);
		testWordText.setText(MyApplication.userProfile.getTestWord());
		
		testWordResultText = (TextView) findViewById(R.id.textview_result_test_word_result);
		testWordResultText.setText(MyApplication.userProfile.getTestWordResult());
		
		goodLuckDirectionText = (TextView) findViewById(R.id.textview_result_good_luck_direction);
		goodLuckDirectionText.setText(MyApplication.userProfile.getGoodluckDirection());
		
		resultBackground = (ImageView) findViewById(R.id.imageview_result_background);
		
		nextScreenButton = (ImageView) findViewById(R.id.imageview_goto_next_screen);
		
		facebookText = (TextView) findViewById(R.id.textview_poston_facebook);
		
		nextScreenText = (TextView) findViewById(R.id.textview_goto_next_screen);
		
		// -1 means no rank was selected; any other value switches the label and the arrow to the
		// rank summary, matching the test in NextScreenClickListener.
		if (MyApplication.selectedRank != -1) {
			nextScreenText.setText(this.getResources().getString(R.string.StringResultGotoRankScreen));
			nextScreenButton.setImageResource(R.drawable.image_result_forward);
		}
		
		nextScreenButton.setOnClickListener(new NextScreenClickListener());
		nextScreenText.setOnClickListener(new NextScreenClickListener());
	}
	
	private void bindAnimationViews(){
		
		loadingAnimeTitle = (ImageView) findViewById(R.id.imageview_loading_anime_title);
		
		facebookButton = (ImageView) findViewById(R.id.imageview_poston_facebook);
		
		sealImage = (ImageView) findViewById(R.id.imageview_result_seal);
		
		// facebookText is bound in bindResultViews, so that method must run first or the next line
		// throws a NullPointerException.
		facebookButton.setOnClickListener(new FacebookClickListener());
		facebookText.setOnClickListener(new FacebookClickListener());
		
		/**FACEBOOK**/
		
		facebookLogoAnimation = (AnimationDrawable)facebookButton.getBackground();		
	}
	
	private void startFacebookPulse() {
		
		// Set image to anime xml.
		facebookButton.setBackgroundResource(R.drawable.anime_facebook_logo_xml);
		// Start facebook icon animation.
		facebookLogoAnimation = (AnimationDrawable) facebookButton.getBackground();
		// The background is read again after setBackgroundResource because the old reference
		// belongs to the replaced drawable, which FacebookClickListener swaps for a static icon.
		facebookLogoAnimation.start();
		
		// The button starts 10% larger and settles to normal size over 1000 ms, pivoting on its
		// centre on both axes.
		ScaleAnimation shakeAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
		shakeAnimation.setDuration(1000);
		facebookButton.setVisibility(View.VISIBLE);
		facebookButton.startAnimation(shakeAnimation);
	}
	
	private void playSealAnimation() {

		// Start on load.
		AnimationSet animationSet = new AnimationSet(true);
		
		// The seal shrinks from five times its size to normal while turning 390 degrees, one full
		// turn plus 30, both around the view's centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(5.0f, 1.0f, 5.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 390f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(rotateAnimation);

		// fillAfter keeps the final state, the duration set on the whole set gives both parts the
		// same 2000 ms, and the true passed to AnimationSet makes them share one interpolator.
		animationSet.setFillAfter(true);
		animationSet.setDuration(2000);
		
		sealImage.setVisibility(View.VISIBLE);
		// ResultAnimationListener gets this activity so it can act as the seal animation runs.
		animationSet.setAnimationListener(new ResultAnimationListener(this));
		
		sealImage.startAnimation(animationSet);
	}
	
	private void goToTitleWithRandomAnimation() {
		
		Intent intent = new Intent(this, TitleScreenActivity.class);
		// The flag is set before the animation so that the onStop after the new screen starts
		// finishes this one.
		navigateOnStop = true;
		
		// Show an animation and go to title screen nextly.
		int duration = appUtils.randomInt(500, 1000);
		// The duration is a random value between 500 and 1000 ms and the rotation a random value
		// between 360 and 720 degrees; both go to animateThenStart together with the loading image
		// and the target intent.
		float rotate = appUtils.randomInt(360, 720);
		appUtils.animateThenStart(loadingAnimeTitle, intent, duration, rotate);
	}
	
	private void goToRankSummary() {
		
		Intent intent = new Intent(this, RankSummaryActivity.class);
		// The same pattern as the title path, but with the rank summary as the target.
		navigateOnStop = true;
		
		// Show an animation and go to rank summary screen nextly.
		int duration = appUtils.randomInt(500, 1000);
		float rotate = appUtils.randomInt(360, 720);
		appUtils.animateThenStart(loadingAnimeTitle, intent, duration, rotate);
	}
	
	private void startFacebookLogin(){
		
		System.out.println("臉書:startLoginFacebook");
		// Any login screen opened here reports back through onActivityResult, which forwards the
		// result to the active session.
		Session.openActiveSession(this, true, new FacebookSessionCallback2(this));
	}
	
	/**
	 * Relies on Session.getActiveSession() already holding an opened session;
	 * FacebookShareListener gets this activity and is called when the feed dialog completes.
	 */
	final void shareResultOnFacebook() {

		// Prepare facebook share information.
		Bundle params = new Bundle();

		// The title is the resource string followed by today's date in parentheses as
		// year-month-day, formatted in the device's default locale.
		params.putString("name", this.getResources().getString(R.string.FacebookFeedDialogPracticeResultName) + new SimpleDateFormat("(yyyy-MM-dd)").format(new Date()));
		
		// The caption reads as the user name followed by the rank in angle brackets.
		params.putString("caption", MyApplication.userProfile.getUserName() + "<" + MyApplication.userProfile.getUserRank() + ">");
		
		String description = this.getResources().getString(R.string.FacebookFeedDialogPracticeResultDescription1) + MyApplication.userProfile.getInputSpeedString();
		params.putString("description", description);
		
		// The link and the picture both come from MyApplication's URL fields.
		params.putString("link", MyApplication.rateAppUrl);
		params.putString("picture", MyApplication.pictureUrl);

		// Prepare facebook share dialog.
		WebDialog feedDialog = (
				new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), params))
				.setOnCompleteListener(new FacebookShareListener(this)).build();

		// Show the dialog.
		feedDialog.show();
	}
	
	@Override
	/** A method which will be called if result is returned by startActivityForResult method. **/
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Redirect the result to currently active session.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }
	
	/**
	 * The back key is ignored, so the screen is left through the next-screen button or its text.
	 */
	@Override
	public void onBackPressed() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice_result);
		
		appUtils = new AppUtils(this);
		appUtils.loadSettings();
		appUtils.showBannerAd(this, R.id.linearlayout_practice_result_admob_banner);
		
		bindResultViews();
		bindAnimationViews();
	}
	
	@Override
	protected void onStop(){
		
		super.onStop();
		System.gc();
		if (navigateOnStop) finish();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		
		if (!sealAnimated) {
			
			sealAnimated = true;
			
			if (sealImage != null) playSealAnimation();
		}
		
		// Unlike the seal, the pulse restarts on every focus change, gained or lost, while
		// facebookLogoAnimation is set; it is null only if the button had no background when it
		// was bound.
		if (facebookLogoAnimation != null) startFacebookPulse();
	}
	
	class NextScreenClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Uses the same -1 test as bindResultViews, so the action always matches the label
			// shown.
			if (MyApplication.selectedRank != -1) {
				
				goToRankSummary();
			} else {
				
				goToTitleWithRandomAnimation();
			}
		}
	}
	
	private class FacebookClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			try {
				// The static icon replaces the animated background before login, and any exception
				// thrown while starting login is caught and dropped.
				facebookButton.setBackgroundResource(R.drawable.icon_facebook0);
				startFacebookLogin();
			} catch (Exception e) { }
		}		
	}
}
