/*
 * Exercises TitleScreenActivity: the delayed menu transitions, the more-apps link, the offline
 * toasts, and the ad flow under the stub InterstitialAd and AdView. It also covers the exit dialog
 * and the looping side images. The tests read the activity's fields directly, such as
 * loadingAnimeImage, interstitialAd, bannerAd and the animations, and setUp resets the process
 * state.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {

	@Before
	public void setUp() {
		Screens.newProcess();
	}

	@Test
	public void eachMenuButtonOpensItsScreenAfterTheTransition() {
		int[] buttons = { R.id.buttonStartPractice, R.id.buttonVerus, R.id.buttonRank, R.id.buttonSetting };
		Class<?>[] screens = { VersusScreenActivity.class, ChallengeActivity.class, RankSummaryActivity.class,
				SettingActivity.class };
		// buttons[i] must open screens[i] and set gameMode to modes[i]. Only the practice button
		// gives mode 1.
		int[] modes = { 1, 2, 2, 2 };
		for (int i = 0; i < buttons.length; i++) {
			TitleScreenActivity title = Screens.start(TitleScreenActivity.class);
			Screens.click(title, buttons[i]);
			// Right after the click nothing is started yet, and only the loading image shows until
			// the 1500 ms transition ends.
			assertNull(shadowOf(title).peekNextStartedActivity());
			assertEquals(View.VISIBLE, title.loadingAnimeImage.getVisibility());
			Screens.idle(1500);
			assertEquals(screens[i].getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
			assertEquals(modes[i], MyApplication.gameMode);
			assertTrue(title.finishOnStop);
		}
	}

	@Test
	public void moreAppsOpensTheMarketLink() {
		TitleScreenActivity title = Screens.start(TitleScreenActivity.class);
		assertEquals(View.VISIBLE, title.findViewById(R.id.imageview_more_apps).getVisibility());
		Screens.click(title, R.id.imageview_more_apps);
		Intent market = shadowOf(title).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:Example Publisher", market.getDataString());
	}

	@Test
	public void offlineTwoToastsAndNoMoreApps() {
		Screens.offline();
		TitleScreenActivity title = Screens.start(TitleScreenActivity.class);
		// With no active network, two toasts are expected and the more-apps image is hidden.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(View.INVISIBLE, title.findViewById(R.id.imageview_more_apps).getVisibility());
	}

	@Test
	public void interstitialLoadsCountsDownShowsAndClosesThenTheBannerLoads() {
		TitleScreenActivity title = Screens.start(TitleScreenActivity.class);
		// The stub posts its load to the main looper, and the idle in Screens.start runs that
		// post, so the ad is already loaded.
		assertTrue(title.interstitialAd.isLoaded());
		assertFalse(MyApplication.interstitialDone);
		// The interstitial is done only after a short countdown. The stub's show opens and closes
		// the ad at once.
		Screens.idle(200);
		assertTrue(MyApplication.interstitialDone);
		assertNull(title.bannerAd);
		// The banner appears only after a further wait and must be the first child of its layout.
		Screens.idle(1100);
		LinearLayout banner = (LinearLayout) title.findViewById(R.id.linearlayout_title_admob_banner);
		assertSame(title.bannerAd, banner.getChildAt(0));
		assertTrue(banner.getChildAt(0) instanceof AdView);

		// Once closed, a new title screen asks for no interstitial.
		assertNull(Screens.start(TitleScreenActivity.class).interstitialAd);
	}

	@Test
	public void backKeyAsksNoStaysYesLeavesForTheHomeScreen() {
		// The screen is built here rather than with Screens.start, so the controller stays at hand
		// for the later destroy.
		ActivityController<TitleScreenActivity> controller = Robolectric.buildActivity(TitleScreenActivity.class).setup();
		TitleScreenActivity title = controller.get();
		title.onBackPressed();
		Screens.idle(0);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// "No" must close the dialog and leave the activity running.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle(0);
		assertFalse(exit.isShowing());
		assertFalse(title.isFinishing());

		title.onBackPressed();
		Screens.idle(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(0);
		assertTrue(title.isFinishing());
		// The home intent is read only after pause, stop and destroy.
		controller.pause().stop().destroy();
		Intent home = shadowOf(title).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	/**
	 * Runs the main looper a task at a time for the time: the side images loop for ever, each frame
	 * moves the clock on, and so a plain idle would never end.
	 */
	private static void step(long millis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The loop stops at the first task past the end, so the clock may overshoot it by one
		// frame.
		long end = SystemClock.uptimeMillis() + millis;
		while (SystemClock.uptimeMillis() < end) looper.runOneTask();
	}

	@Test
	public void sideImagesSlideInTurnAndLoop() {
		TitleScreenActivity title = Screens.start(TitleScreenActivity.class);
		// Screens.start gives the title no focus, so it is given here, and that starts the side
		// images.
		title.onWindowFocusChanged(true);
		step(100);
		View right = title.findViewById(R.id.animeImageTitleScreenRight);
		assertSame(title.rightSlide, right.getAnimation());
		assertSame(title.rightRotate, title.eyeLeftImage.getAnimation());
		assertTrue(title.rightAnimation.isRunning());
		long firstPass = title.rightSlide.getStartTime();

		// After 8100 ms the left images and the right eye must have their animations.
		step(8100);
		assertSame(title.leftSlide, title.leftAnimeImage.getAnimation());
		assertTrue(title.leftSlide.hasStarted());
		assertSame(title.leftRotate, title.eyeRightImage.getAnimation());

		step(8100);
		// After a further 8100 ms the right slide must have begun a new pass, more than 16000 ms
		// after its first start.
		assertTrue(title.rightSlide.getStartTime() > firstPass + 16000);
	}
}
