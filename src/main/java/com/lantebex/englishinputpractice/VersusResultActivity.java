/*
 * Shows the result of a versus match: both names and scores, the user's rank, correct and wrong
 * rates and typing speed, then plays a chain of animations and, on a win, offers a Facebook post.
 * onCreate loads settings, decides won from the two scores, then builds the views and wires the
 * Facebook listeners, and both of those steps read won or the views found before them. The first
 * window focus change starts the user-name animation, whose listeners get this activity and can
 * reach the package-visible steps for the vs mark, challenger name and seal. handleChallengeResult
 * moves the challenger count and rank kept in MyApplication forward and saves them. The back key
 * does nothing here, so the next-screen controls are the way out: they open the title screen and
 * finish this activity once it stops.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VersusResultActivity extends Activity {
	
	private TextView userNameTextView;
	private TextView challengerNameTextView;
	private TextView userRankTextView;
	private TextView correctRateTextView;
	private TextView wrongRateTextView;
	private TextView inputSpeedTextView;
	
	private ImageView loadingAnimeImageView;
	private ImageView goToNextScreenImageView;
	private ImageView facebookPostImageView;
	private ImageView resultBackgroundImageView;
	private ImageView sealImageView;
	private ImageView vsImageView;
	
	private TextView goToNextScreenTextView;
	private TextView facebookPostTextView;
	
	/**
	 * These sets are package-visible so the step listeners built with this activity can reach
	 * them.
	 */
	AnimationSet userNameScaleAnimation;
	AnimationSet userNameDelayedAnimation;
	AnimationSet challengerNameScaleAnimation;
	AnimationSet challengerNameDelayedAnimation;
	AnimationSet vsImageAnimation;
	AnimationSet sealAnimation;
	AnimationDrawable facebookLogoAnimation;
	
	TextView userScoreTextView;
	TextView challengerScoreTextView;
	
	/**
	 * Set once in onCreate, before initViews, and read for the Facebook controls, the seal image
	 * and handleChallengeResult.
	 */
	private boolean won = false;
	/**
	 * Becomes true in updateRank and picks which title and description the Facebook post uses.
	 */
	private boolean rankChanged = false;
	/**
	 * Set by goToNextScreen so that onStop finishes this activity after the title screen has
	 * covered it.
	 */
	private boolean shouldFinish = false;
	
	private double inputSpeed = 0.0;
	/**
	 * Always one decimal place: 7 shows as "7.0" and 62.5 as "62.5".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.0");
	
	/**
	 * Makes the intro animation chain start on the first focus change only.
	 */
	private boolean animationStarted = false;
	
	AppUtils appUtils;

	private void initViews(){
		
		userNameTextView = (TextView) findViewById(R.id.textview_versus_user_name);
		userNameTextView.setText(MyApplication.userProfile.getUserName());
		
		userScoreTextView = (TextView) findViewById(R.id.textview_versus_user_score);
		// Both score lines use the same label string, followed by the score and the StringScores
		// suffix.
		userScoreTextView.setText(getResources().getString(R.string.StringVersusChallengerGotScore) + MyApplication.playerScore.toString() + getResources().getString(R.string.StringScores));
		
		challengerNameTextView = (TextView) findViewById(R.id.textview_versus_challenger_name);
		challengerNameTextView.setText(MyApplication.challengerName);
		
		challengerScoreTextView = (TextView) findViewById(R.id.textview_versus_challenger_score);
		challengerScoreTextView.setText(getResources().getString(R.string.StringVersusChallengerGotScore) + MyApplication.opponentScore.toString() + getResources().getString(R.string.StringScores));
		
		userRankTextView = (TextView) findViewById(R.id.textview_versus_result_user_rank);
		userRankTextView.setText(MyApplication.userProfile.getUserRank());
		
		correctRateTextView = (TextView) findViewById(R.id.textview_versus_result_correct_rate);
		correctRateTextView.setText(MyApplication.userProfile.getCorrectRateString());
		
		wrongRateTextView = (TextView) findViewById(R.id.textview_versus_result_wrong_rate);
		wrongRateTextView.setText(MyApplication.userProfile.getWrongRateString());
		
		// Characters per minute, e.g. a score of 120 over 2 minutes gives 60.0, shown as "60.0"
		// plus the unit string.
		inputSpeed = MyApplication.playerScore.intValue() / MyApplication.versusTimeMinutes;
		inputSpeedTextView = (TextView) findViewById(R.id.textview_versus_result_input_speed);
		inputSpeedTextView.setText(decimalFormat.format(inputSpeed) + " " + getResources().getString(R.string.StringPracticeTitleBarCharsPerMin));
				
		loadingAnimeImageView = (ImageView) findViewById(R.id.imageview_loading_anime_versus_result);
	
		resultBackgroundImageView = (ImageView) findViewById(R.id.imageview_versus_result_background);
		goToNextScreenImageView = (ImageView) findViewById(R.id.imageview_versus_goto_next_screen);
		
		vsImageView = (ImageView) findViewById(R.id.imageview_versus_vs_image);
		
		goToNextScreenTextView = (TextView) findViewById(R.id.textview_versus_goto_next_screen);
		
		facebookPostImageView = (ImageView) findViewById(R.id.imageview_versus_poston_facebook);
		facebookPostTextView = (TextView) findViewById(R.id.textview_versus_poston_facebook);
		
		// The Facebook post controls show only after a win.
		if (won) {
			facebookPostImageView.setVisibility(View.VISIBLE);
			facebookPostTextView.setVisibility(View.VISIBLE);
		}
		else {
			facebookPostImageView.setVisibility(View.INVISIBLE);
			facebookPostTextView.setVisibility(View.INVISIBLE);
		}
		
		goToNextScreenImageView.setOnClickListener(new GoToNextScreenListener());
		goToNextScreenTextView.setOnClickListener(new GoToNextScreenListener());
		
	}
	
	private void setupListeners(){
		
		// Must run after initViews, which finds these two views. The cast needs the image's layout
		// background to be an AnimationDrawable, or it throws.
		facebookPostImageView.setOnClickListener(new FacebookPostListener());
		facebookPostTextView.setOnClickListener(new FacebookPostListener());
		
		facebookLogoAnimation = (AnimationDrawable)facebookPostImageView.getBackground();
		
	}
	
	class GoToNextScreenListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			goToNextScreen();
		}
	}
	
	class FacebookPostListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			try {
				// Sets a still icon in place of the animated logo before login starts. Any
				// exception from this or from login is swallowed, so the click just has no effect.
				facebookPostImageView.setBackgroundResource(R.drawable.icon_facebook0);
				loginFacebook();
			}
			catch (Exception e) {}
		}
	}
	
	/**
	 * Both sets hold the same shrink from 120% to full size around the centre. Only the first set
	 * starts here; the second, with a 500 ms start offset and its own step listener, is kept in a
	 * field for the listeners to use. fillAfter keeps the end state on screen.
	 */
	private void startUserNameAnimation() {
		userNameScaleAnimation = new AnimationSet(true);
		userNameDelayedAnimation = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		userNameScaleAnimation.addAnimation(scaleAnimation);
		userNameDelayedAnimation.addAnimation(scaleAnimation);
		userNameScaleAnimation.setFillAfter(true);
		userNameDelayedAnimation.setFillAfter(true);
		userNameDelayedAnimation.setStartOffset(500);
		userNameScaleAnimation.setDuration(500);
		userNameDelayedAnimation.setDuration(500);
		userNameScaleAnimation.setAnimationListener(new UserNameAnimListener(this));
		userNameDelayedAnimation.setAnimationListener(new ResultStepOneAnimListener(this));
		userNameTextView.startAnimation(userNameScaleAnimation);
	}
	
	/**
	 * Grows from 100% to 110%, fades in from half alpha and makes one full turn the opposite way
	 * at once, all in 500 ms. With no fillAfter, the view returns to its first state when done.
	 */
	final void startVsAnimation() {
		vsImageAnimation = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		vsImageAnimation.addAnimation(scaleAnimation);
		vsImageAnimation.addAnimation(alphaAnimation);
		vsImageAnimation.addAnimation(rotateAnimation);
		vsImageAnimation.setDuration(500);
		vsImageAnimation.setAnimationListener(new ResultStepTwoAnimListener(this));
		vsImageView.startAnimation(vsImageAnimation);
	}
	
	/**
	 * Builds the same pair of sets as the user-name step, for the challenger name, with listeners
	 * for the challenger step and step three.
	 */
	final void startChallengerAnimation() {
		challengerNameScaleAnimation = new AnimationSet(true);
		challengerNameDelayedAnimation = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		challengerNameScaleAnimation.addAnimation(scaleAnimation);
		challengerNameDelayedAnimation.addAnimation(scaleAnimation);
		challengerNameScaleAnimation.setFillAfter(true);
		challengerNameDelayedAnimation.setFillAfter(true);
		challengerNameDelayedAnimation.setStartOffset(500);
		challengerNameScaleAnimation.setDuration(500);
		challengerNameDelayedAnimation.setDuration(500);
		challengerNameScaleAnimation.setAnimationListener(new ChallengerNameAnimListener(this));
		challengerNameDelayedAnimation.setAnimationListener(new ResultStepThreeAnimListener(this));
		challengerNameTextView.startAnimation(challengerNameScaleAnimation);
	}
	
	/**
	 * Swaps in the frame-by-frame logo and starts it, then pulses the image from 110% down to full
	 * size over one second.
	 */
	private void startFacebookLogoAnimation() {
		facebookPostImageView.setBackgroundResource(R.drawable.anime_facebook_logo_xml);
		facebookLogoAnimation = (AnimationDrawable)facebookPostImageView.getBackground();
		facebookLogoAnimation.start();
		ScaleAnimation pulseAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulseAnimation.setDuration(1000);
		facebookPostImageView.setVisibility(View.VISIBLE);
		facebookPostImageView.startAnimation(pulseAnimation);
	}
	
	/**
	 * The seal picture is chosen by won. It shrinks from five times its size while turning 390
	 * degrees over two seconds, and fillAfter leaves it at full size tilted 30 degrees, one full
	 * turn less than 390.
	 */
	final void startSealAnimation() {
		sealImageView = (ImageView) findViewById(R.id.imageview_versus_result_seal);
		if (won) {
			sealImageView.setBackgroundResource(R.drawable.image_seal_challenge_success);
		}
		else {
			sealImageView.setBackgroundResource(R.drawable.image_seal_challenge_fail);
		}
		sealAnimation = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(5.0f, 1.0f, 5.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 390.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sealAnimation.addAnimation(scaleAnimation);
		sealAnimation.addAnimation(rotateAnimation);
		sealAnimation.setFillAfter(true);
		sealAnimation.setDuration(2000);
		sealImageView.setVisibility(View.VISIBLE);
		sealAnimation.setAnimationListener(new ResultStepFourAnimListener(this));
		sealImageView.startAnimation(sealAnimation);
	}
	
	@Override
	public void onBackPressed() {
		// disable back button
	}
	
	/**
	 * The delay of 500 to 1000 and the turn of 360 to 720 are random for each call and go to
	 * appUtils with the loading image and the title-screen intent.
	 */
	private void goToNextScreen() {
		shouldFinish = true;
		Intent intent = new Intent(VersusResultActivity.this, TitleScreenActivity.class);
		int delay = appUtils.randomInt(500, 1000);
		float degree = appUtils.randomInt(360, 720);
		appUtils.animateThenStart(loadingAnimeImageView, intent, delay, degree);
	}
	
	final void handleChallengeResult() {
		if (won) {
			// At 44 challengers the mode counts as cleared and the rank is set from entry 44 of
			// the rank array, so the array needs at least 45 entries. This check runs before the
			// next one: with count 44, selected 44, it sets the flag, so the next block is skipped
			// and the count stays 44.
			if (!MyApplication.allChallengersCleared && MyApplication.challengerCount == 44) {
				MyApplication.allChallengersCleared = true;
				updateRank();
				Toast.makeText(this, getResources().getString(R.string.StringVersusChallengeModeCompleted1),Toast.LENGTH_LONG).show();
				Toast.makeText(this, getResources().getString(R.string.StringVersusChallengeModeCompleted2),Toast.LENGTH_LONG).show();
			}
			// Only beating the newest challenger moves things on: with count 10 and selected 10
			// the count becomes 11 and the rank becomes entry 11. Beating an earlier challenger,
			// e.g. selected 4 with count 10, changes nothing.
			if (MyApplication.selectedChallenger == MyApplication.challengerCount && !MyApplication.allChallengersCleared) {
				MyApplication.challengerCount++;
				updateRank();
				Toast.makeText(this, getResources().getString(R.string.StringVersusNewChallengerAppear),Toast.LENGTH_LONG).show();
			}
			
			// Settings are saved only when a network is available. The rating dialog needs no
			// rating yet and at least 10 challengers.
			if (appUtils.isNetworkAvailable()) {
				appUtils.saveSettings();
				if (!MyApplication.hasFiveStarRated && MyApplication.challengerCount >= 10) {
					this.showFiveStarDialog();
				}
			}
			
		}
		else {
			Toast.makeText(this, getResources().getString(R.string.StringVersusChallengeFailKeepOn),Toast.LENGTH_LONG).show();
		}
	}
	
	private void showFiveStarDialog() {
		// The buttons are looked up on the dialog after its content view is set, and each listener
		// gets the dialog along with this activity.
		Dialog fiveStarDialog = new Dialog(this, R.style.FivaStarDialog);
		fiveStarDialog.setContentView(R.layout.five_star_dialog);
		Window window = fiveStarDialog.getWindow();
		window.getAttributes();
		window.setGravity(Gravity.TOP);
		fiveStarDialog.show();
		ImageView rateButton = (ImageView)fiveStarDialog.findViewById(R.id.buttonFiveStarGo);
		rateButton.setOnClickListener(new RateAppClickListener(this, fiveStarDialog));
		ImageView dismissButton = (ImageView)fiveStarDialog.findViewById(R.id.buttonFiveStarLater);
		dismissButton.setOnClickListener(new DismissRateClickListener(this, fiveStarDialog));
	}
	
	private void updateRank() {
		rankChanged = true;
		String[] rankList = getResources().getStringArray(R.array.StringArrayUserRank);
		// The challenger count is the index into the rank array, so the count must stay below the
		// array length. userRankTextView must already be set by initViews.
		MyApplication.userProfile.setUserRank(rankList[MyApplication.challengerCount]);
		userRankTextView.setText(MyApplication.userProfile.getUserRank());
		Toast.makeText(this, getResources().getString(R.string.StringVersusUserRankUpto) + MyApplication.userProfile.getUserRank(),Toast.LENGTH_LONG).show();
	}
	
	private void loginFacebook() {
		System.out.println("臉書:startLoginFacebook");
		// Passing true lets the SDK show its login screen when no session is open;
		// FacebookSessionCallback receives this activity for the outcome.
		Session.openActiveSession(this, true, new FacebookSessionCallback(this));
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	final void postToFacebook() {
		Bundle postParams = new Bundle();
		// The post title adds today's date in parentheses as year-month-day, and uses the rank-up
		// wording only when updateRank ran on this screen.
		if (rankChanged) {
			postParams.putString("name", getResources().getString(R.string.FacebookFeedDialogVersusResultName1) + new SimpleDateFormat("(yyyy-MM-dd)").format(new Date()));
		}
		else {
			postParams.putString("name", getResources().getString(R.string.FacebookFeedDialogVersusResultName2) + new SimpleDateFormat("(yyyy-MM-dd)").format(new Date()));
		}
		postParams.putString("caption", MyApplication.userProfile.getUserName() + getResources().getString(R.string.FacebookFeedDialogVersusResultCaption) + MyApplication.challengerName);
		if (rankChanged) {
			// When the rank changed, the new rank sits between angle brackets between two
			// description strings.
			postParams.putString("description", getResources().getString(R.string.FacebookFeedDialogVersusResultDescription1) + "<" + MyApplication.userProfile.getUserRank() + ">" + getResources().getString(R.string.FacebookFeedDialogVersusResultDescription2));
		}
		else {
			postParams.putString("description", getResources().getString(R.string.FacebookFeedDialogVersusResultDescription3));
		}
		postParams.putString("link", MyApplication.rateAppUrl);
		postParams.putString("picture", MyApplication.pictureUrl);
		
		// The feed dialog uses the session that is active at the time, and FeedDialogListener
		// receives the result.
		WebDialog feedDialog =
			new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), postParams)
				.setOnCompleteListener(new FeedDialogListener(this))
				.build();
		feedDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.versus_result);
		appUtils = new AppUtils(this);
		// Settings load before won is computed and the views are built, since both read values
		// kept in MyApplication.
		appUtils.loadSettings();
		won = appUtils.isAtLeast(MyApplication.playerScore,
				MyApplication.opponentScore);
		appUtils.showBannerAd(this, R.id.linearlayout_versus_result_admob_banner);
		// initViews must come before setupListeners, which uses the Facebook image that initViews
		// finds.
		initViews();
		setupListeners();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
		// The activity stays alive on an ordinary stop and finishes only after goToNextScreen has
		// run.
		if (shouldFinish) {
			this.finish();
		}
	}
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!animationStarted) {
			animationStarted = true;
			// The null check skips the chain if the views were never found.
			if (userNameTextView != null) {
				startUserNameAnimation();
			}
		}
		// Runs on every focus change after a win, gain or loss, so the logo animation restarts
		// each time the window comes back, such as after the login screen.
		if (facebookLogoAnimation != null && won) {
			startFacebookLogoAnimation();
		}
	}
}
