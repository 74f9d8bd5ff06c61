package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: starting screens as the host does, running the main looper, app state. */
final class Screens {

	private Screens() {
	}

	/** MyApplication's process-wide fields back at their defaults, as in a new process. */
	static void newProcess() {
		MyApplication.leavingTitle = false;
		MyApplication.interstitialDone = false;
		MyApplication.userProfile = new RankRecord();
		MyApplication.hasFiveStarRated = false;
		MyApplication.adWasOpened = false;
		MyApplication.adCompleted = false;
		MyApplication.returnToMain = false;
		MyApplication.gameMode = 0;
		MyApplication.selectedRank = -1;
		MyApplication.wrongRateAcceptable = true;
		MyApplication.lastRankId = 0;
		MyApplication.challengerCount = 0;
		MyApplication.selectedChallenger = 0;
		MyApplication.allChallengersCleared = false;
		MyApplication.playerScore = 0;
		MyApplication.opponentScore = 0;
		new AppUtils(RuntimeEnvironment.getApplication()).loadSettings();
	}

	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/**
	 * Starts the screen for the intent, visible and focused; all but the title, whose side images
	 * loop forever once it has the focus, so that no later idle would end.
	 */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		if (screen != TitleScreenActivity.class) activity.onWindowFocusChanged(true);
		idle(0);
		return activity;
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The title screen after a tap on a menu button and its transition. */
	static TitleScreenActivity tapOnTitle(int button) {
		TitleScreenActivity title = start(TitleScreenActivity.class);
		click(title, button);
		idle(1500);
		return title;
	}

	/** The screen that the activity asked for last, after checking its class. */
	static Intent next(Activity from, Class<? extends Activity> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		return start(expected, next(from, expected));
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper while the app's own threads work, until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			idle(100);
			Thread.sleep(20);
		}
		if (!condition.getAsBoolean()) throw new AssertionError("timed out");
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}
}
