/*
 * Checks the Facebook share path on the practice result, versus result and rank detail screens.
 * Tapping each share button must open one feed dialog whose name, caption and description come
 * from the shared user profile. Each way the dialog closes (post, cancel button, back key, error)
 * must leave its own toast. setUp fixes the rank and the speed string so that every caption and
 * description can be predicted.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Wrapped in parentheses, the form in which the dialog name appends the date.
	 */
	private final String today = new SimpleDateFormat("(yyyy-MM-dd)").format(new Date());

	@Before
	public void setUp() {
		Screens.newProcess();
		MyApplication.userProfile.setUserRank("Novice I");
		new AppUtils(app).saveSettings();
		MyApplication.userProfile.setInputSpeedString("42.0 chars/min");
	}

	/** Taps the share button: the session opens, the me request completes, the feed dialog shows. */
	private static WebDialog share(Activity screen, int button) {
		Screens.click(screen, button);
		Screens.idle(0);
		// Exactly one dialog must have opened from the tap.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		WebDialog feed = (WebDialog) ShadowDialog.getLatestDialog();
		assertTrue(feed.isShowing());
		return feed;
	}

	/** The name, caption and description the dialog shows. */
	private static String[] shown(WebDialog feed) {
		// The three texts are the first three children of the layout that holds the dialog's first
		// button, in the order name, caption, description.
		ViewGroup content = (ViewGroup) feed.findViewById(android.R.id.button1).getParent();
		String[] texts = new String[3];
		for (int i = 0; i < 3; i++) texts[i] = ((TextView) content.getChildAt(i)).getText().toString();
		return texts;
	}

	private String toast(int id) {
		return app.getString(id);
	}

	@Test
	public void practiceResultPostsItsSpeed() {
		PracticeResultActivity result = Screens.start(PracticeResultActivity.class);
		WebDialog feed = share(result, R.id.imageview_poston_facebook);
		String[] texts = shown(feed);
		assertEquals(app.getString(R.string.FacebookFeedDialogPracticeResultName) + today, texts[0]);
		assertEquals("Player<Novice I>", texts[1]);
		assertEquals(app.getString(R.string.FacebookFeedDialogPracticeResultDescription1) + "42.0 chars/min", texts[2]);
		// button1 posts, which must give the posted toast.
		feed.findViewById(android.R.id.button1).performClick();
		assertEquals(toast(R.string.FacebookFeedDialogPosted), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wonVersusResultPostsTheNewRankAndCancelToasts() {
		MyApplication.challengerName = "Tom";
		MyApplication.playerScore = 50;
		VersusResultActivity result = Screens.start(VersusResultActivity.class);
		// Waits out the result screen's animations, after which the share icon is visible.
		Screens.idle(7000);
		assertEquals(View.VISIBLE, result.findViewById(R.id.imageview_versus_poston_facebook).getVisibility());
		// Clears earlier toasts so that the latest one comes from the cancel.
		ShadowToast.reset();
		WebDialog feed = share(result, R.id.imageview_versus_poston_facebook);
		// Read after the result screen has run, so it is the rank as it stands afterwards.
		String rank = MyApplication.userProfile.getUserRank();
		String[] texts = shown(feed);
		assertEquals(app.getString(R.string.FacebookFeedDialogVersusResultName1) + today, texts[0]);
		assertEquals("Player" + app.getString(R.string.FacebookFeedDialogVersusResultCaption) + "Tom", texts[1]);
		assertEquals(app.getString(R.string.FacebookFeedDialogVersusResultDescription1) + "<" + rank + ">"
				+ app.getString(R.string.FacebookFeedDialogVersusResultDescription2), texts[2]);
		// button2 cancels.
		feed.findViewById(android.R.id.button2).performClick();
		assertEquals(toast(R.string.FacebookFeedDialogPublishCancelled), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rankDetailPostsTheSavedRowAndTheBackKeyCancels() {
		RankRecord record = MyApplication.userProfile;
		record.setPracticeDateString("2026-12-01 10:00");
		record.setTestWordResult("Lucky");
		// One saved and loaded row, which the detail screen shows at position 0.
		new RankDatabaseHelper(app).insertRank(record);
		new RankDatabaseHelper(app).loadRankList();
		RankDetailActivity detail = Screens.start(RankDetailActivity.class,
				new Intent(app, RankDetailActivity.class).putExtra("position", 0));
		WebDialog feed = share(detail, R.id.imageview_detail_poston_facebook);
		String[] texts = shown(feed);
		// The detail screen uses the saved row's date rather than today.
		assertEquals(app.getString(R.string.FacebookFeedDialogPracticeResultName) + "(2026-12-01 10:00)", texts[0]);
		assertEquals("Player<Novice I> " + app.getString(R.string.FacebookFeedDialogPracticeResultCaption) + "Lucky",
				texts[1]);
		assertEquals(app.getString(R.string.FacebookFeedDialogPracticeResultDescription1) + "42.0 chars/min "
				+ app.getString(R.string.FacebookFeedDialogPracticeResultDescription2), texts[2]);
		// The back key on the dialog counts as a cancel.
		feed.onBackPressed();
		Screens.idle(0);
		assertEquals(toast(R.string.FacebookFeedDialogPublishCancelled), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedPostToastsTheErrorOnEachScreen() {
		// A saved, loaded row for the detail screen to show.
		new RankDatabaseHelper(app).insertRank(MyApplication.userProfile);
		new RankDatabaseHelper(app).loadRankList();
		// Each screen's listener is called directly with an error, without the dialog, and all
		// three must toast the same publish error.
		new FacebookShareListener(Screens.start(PracticeResultActivity.class)).onComplete(null, new FacebookException("offline"));
		assertEquals(toast(R.string.FacebookFeedDialogPublishError), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		new FeedDialogListener(Screens.start(VersusResultActivity.class)).onComplete(null, new FacebookException("offline"));
		assertEquals(toast(R.string.FacebookFeedDialogPublishError), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		new RankDetailShareListener(Screens.start(RankDetailActivity.class)).onComplete(null, new FacebookException("offline"));
		assertEquals(toast(R.string.FacebookFeedDialogPublishError), ShadowToast.getTextOfLatestToast());
	}
}
