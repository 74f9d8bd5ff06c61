/*
 * Shows one saved practice result, chosen by the "position" extra, and lets the user share it
 * through a Facebook feed dialog. When the window first gains focus, it plays a seal animation and
 * a share-button animation. onCreate sets the layout, logs key hashes, shows a banner ad and then
 * binds the result views followed by the share views. The share button opens a Facebook session
 * with a RankDetailSessionCallback, and postResultToFacebook builds the feed post from rankData
 * and the active session. Back and both return controls start RankSummaryActivity and set
 * finishOnStop, so onStop then finishes this screen.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class RankDetailActivity extends Activity {


	// Animations & Ads
	private AppUtils appUtils;

	// Facebook
	AnimationDrawable facebookAnimation;

	// Views
	private TextView inputDateView;
	private TextView userNameView;
	private TextView userRankView;
	private TextView articleTitleView;
	private TextView practiceTimeView;
	private TextView totalInputCharsView;
	private TextView totalCorrectCharsView;
	private TextView totalWrongCharsView;
	private TextView correctRateView;
	private TextView wrongRateView;
	private TextView inputSpeedView;
	private TextView testWordView;
	private TextView testWordResultView;
	private TextView goodLuckDirectionView;
	private ImageView returnButton;
	private TextView returnTextView;
	private ImageView facebookButton;
	private TextView postToFacebookView;
	private ImageView backgroundImage;
	private ImageView sealImage;

	// Others
	private boolean finishOnStop = false;
	/**
	 * Limits the seal animation in onWindowFocusChanged to the first focus change of this
	 * instance.
	 */
	private boolean animationStarted = false;
	/**
	 * The entry being shown. It is set in bindViews and read again by postResultToFacebook, so
	 * posting depends on bindViews having run.
	 */
	Map<String, String> rankData;

	/**
	 * Reads the entry at "position" in RankDatabaseHelper.rankList, loading the list first when a
	 * new process has none yet. A missing extra falls back to index 0, and an index past the list's
	 * end throws. A key missing from the map sets null as that view's text.
	 */
	private void bindViews() {
		int _position = this.getIntent().getIntExtra("position", 0);
		if (RankDatabaseHelper.rankList == null) {
			new RankDatabaseHelper(this).loadRankList();
		}
		rankData = RankDatabaseHelper.rankList.get(_position);
		inputDateView = (TextView) findViewById(R.id.textview_detail_input_date);
		inputDateView.setText(rankData.get("practiceDateString"));
		userNameView = (TextView) findViewById(R.id.textview_detail_user_name);
		userNameView.setText(rankData.get("userName"));
		userRankView = (TextView) findViewById(R.id.textview_detail_user_rank);
		userRankView.setText(rankData.get("userRank"));
		articleTitleView = (TextView) findViewById(R.id.textview_detail_article_title);
		articleTitleView.setText(rankData.get("articleTitle"));
		practiceTimeView = (TextView) findViewById(R.id.textview_detail_practice_time);
		practiceTimeView.setText(rankData.get("practiceTimeString"));
		totalInputCharsView = (TextView) findViewById(R.id.textview_detail_total_input_chars);
		totalInputCharsView.setText(rankData.get("charInputAllString"));
		totalCorrectCharsView = (TextView) findViewById(R.id.textview_detail_total_correct_chars);
		totalCorrectCharsView.setText(rankData.get("charCorrectAllString"));
		totalWrongCharsView = (TextView) findViewById(R.id.textview_detail_total_wrong_chars);
		totalWrongCharsView.setText(rankData.get("charWrongAllString"));
		correctRateView = (TextView) findViewById(R.id.textview_detail_correct_rate);
		correctRateView.setText(rankData.get("correctRateString"));
		wrongRateView = (TextView) findViewById(R.id.textview_detail_wrong_rate);
		wrongRateView.setText(rankData.get("wrongRateString"));
		inputSpeedView = (TextView) findViewById(R.id.textview_detail_input_speed);
		inputSpeedView.setText(rankData.get("inputSpeedString"));
		testWordView = (TextView) findViewById(R.id.textview_detail_test_word);
		testWordView.setText(rankData.get("testWord"));
		testWordResultView = (TextView) findViewById(R.id.textview_detail_test_word_result);
		testWordResultView.setText(rankData.get("testWordResult"));
		goodLuckDirectionView = (TextView) findViewById(R.id.textview_detail_good_luck_direction);
		goodLuckDirectionView.setText(rankData.get("goodluckDirection"));
		backgroundImage = (ImageView) findViewById(R.id.imageview_detail_background);
		returnButton = (ImageView) findViewById(R.id.imageview_detail_return);
		postToFacebookView = (TextView) findViewById(R.id.textview_detail_poston_facebook);
		returnTextView = (TextView) findViewById(R.id.textview_detail_return);
		

		// The image and its text label do the same thing, each through its own listener instance.
		returnButton.setOnClickListener(new ReturnClickListener());
		returnTextView.setOnClickListener(new ReturnClickListener());
	}

	/**
	 * This must run after bindViews, because it attaches a listener to postToFacebookView, which
	 * bindViews looks up. The final cast throws ClassCastException unless the button's layout
	 * background is an AnimationDrawable.
	 */
	private void bindFacebookViews() {
		facebookButton = (ImageView) findViewById(R.id.imageview_detail_poston_facebook);
		sealImage = (ImageView) findViewById(R.id.imageview_detail_seal);
		facebookButton.setOnClickListener(new FacebookClickListener());
		postToFacebookView.setOnClickListener(new FacebookClickListener());

		// A non-null value here is what lets onWindowFocusChanged start the share-button
		// animation.
		facebookAnimation = (AnimationDrawable) facebookButton.getBackground();
	}

	/**
	 * Swaps in the animated logo, starts its frames, and shrinks the button from 110% to full size
	 * around its center over 1000 ms.
	 */
	private void startFacebookAnimation() {
		facebookButton.setBackgroundResource(R.drawable.anime_facebook_logo_xml);
		// Setting a new background resource replaces the drawable read in bindFacebookViews, so
		// the field is read again before start is called.
		facebookAnimation = (AnimationDrawable) facebookButton.getBackground();
		facebookAnimation.start();
		ScaleAnimation animeScale = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animeScale.setDuration(1000);
		facebookButton.setVisibility(View.VISIBLE);
		facebookButton.startAnimation(animeScale);
	}

	private void startSealAnimation() {

		// Passing true makes the scale and the rotation share the set's interpolator.
		AnimationSet animeSealAll = new AnimationSet(true);
		ScaleAnimation animeSealScale = new ScaleAnimation(2.0f, 1.0f, 2.0f,
				1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// 390 degrees is one full turn plus 30 degrees, so the seal comes to rest tilted by 30
		// degrees.
		RotateAnimation animeSealRotate = new RotateAnimation(0f, 390f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animeSealAll.addAnimation(animeSealScale);
		animeSealAll.addAnimation(animeSealRotate);
		// Keeps the final scale and tilt after the second ends. Without it the seal would snap
		// back to its unrotated layout state.
		animeSealAll.setFillAfter(true);
		// A duration set on the set applies to both children, so each runs 1000 ms.
		animeSealAll.setDuration(1000);
		sealImage.setVisibility(View.VISIBLE);
		sealImage.startAnimation(animeSealAll);
	}

	class ReturnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			returnToSummary();
		}
	} // End of ImageView Return Button Listener

	private class FacebookClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Resets the button to a static icon before the session opens. An exception from
			// either step is caught and ignored.
			try {
				facebookButton
						.setBackgroundResource(R.drawable.icon_facebook0);
				loginFacebook();
			} catch (Exception e) {
			}
		}
	}

	private void returnToSummary() {
		// Set before the summary starts, so when the summary covers this screen, onStop finishes
		// it.
		finishOnStop = true;
		startActivity(new Intent(RankDetailActivity.this,
				RankSummaryActivity.class));
	}

	private void loginFacebook() {
		System.out.println("\u81c9\u66f8:startLoginFacebook");
		// Passing true allows the login UI to appear when no session is open. The callback gets
		// this activity so it can react to session state changes.
		Session.openActiveSession(this, true, new RankDetailSessionCallback(this));
	}

	/**
	 * Joins string resources with rankData values. For example, userName "A" and userRank "B" give
	 * a caption that begins "A<B> ". A key missing from the map turns into the text "null" through
	 * string concatenation.
	 */
	final void postResultToFacebook() {
		Bundle _postParams = new Bundle();
		_postParams.putString("name",
				getResources().getString(R.string.FacebookFeedDialogPracticeResultName) + "(" + rankData.get("practiceDateString") + ")");
		_postParams.putString("caption", rankData.get("userName") + "<" + rankData.get("userRank") + ">"+ " "+ getResources().getString(R.string.FacebookFeedDialogPracticeResultCaption) + rankData.get("testWordResult"));
		_postParams.putString("description", getResources().getString(R.string.FacebookFeedDialogPracticeResultDescription1) + rankData.get("inputSpeedString") + " "+ getResources().getString(R.string.FacebookFeedDialogPracticeResultDescription2));
		_postParams.putString("link", MyApplication.rateAppUrl);
		_postParams.putString("picture", MyApplication.pictureUrl);

		WebDialog.FeedDialogBuilder _feedPostDialog = new WebDialog.FeedDialogBuilder(
				this, Session.getActiveSession(), _postParams)
				.setOnCompleteListener(new RankDetailShareListener(this));
		WebDialog dialog = _feedPostDialog.build();
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		returnToSummary();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_detail);

		// It only logs, and it catches every exception, so a lookup failure does not stop
		// onCreate.
		logKeyHashes();

		appUtils = new AppUtils(this);
		appUtils.loadSettings();
		appUtils.showBannerAd(this, R.id.linearlayout_rank_detail_admob_banner);

		// Order matters: bindFacebookViews uses postToFacebookView, which bindViews sets.
		bindViews();
		bindFacebookViews();
	}

	/**
	 * For each signing certificate of the package named below, it hashes the certificate bytes
	 * with SHA (SHA-1) and logs the digest as Base64 under the tag "KeyHash:". A missing package
	 * or algorithm is printed and otherwise ignored.
	 */
	private void logKeyHashes() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.lantebex.chineseinputpractice",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println(e);
		} catch (NoSuchAlgorithmException e) {
			System.out.println(e);
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
		// finishOnStop is true only after returnToSummary. A screen that is merely covered by
		// another app therefore stays alive.
		if (finishOnStop) {
			finish();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!animationStarted) {
			animationStarted = true;
			if (sealImage != null) {
				startSealAnimation();
			}
		}
		// This part is not guarded by animationStarted. Each focus change, gained or lost,
		// restarts the logo frames and the scale-in.
		if (facebookAnimation != null) {
			startFacebookAnimation();
		}
	}
} // End of RankDetailActivity
