/*
 * Checks how VersusResultActivity settles a match against a challenger. It checks the unlocked
 * count in MyApplication, the rank text, the stored preferences, the toasts, the seal image and
 * the rate dialog. The helper sets the scores, saves the settings, starts the screen and idles
 * long enough for its delayed steps to finish.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersusResultTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Screens.newProcess();
	}

	/** A match against the challenger has ended with these scores; its result screen plays through. */
	private VersusResultActivity result(int unlocked, int challenger, int player, int opponent) {
		// Saving right after setting the count makes the stored preferences start from these
		// values, not from defaults.
		MyApplication.challengerCount = unlocked;
		new AppUtils(app).saveSettings();
		MyApplication.selectedChallenger = challenger;
		MyApplication.playerScore = player;
		MyApplication.opponentScore = opponent;
		VersusResultActivity result = Screens.start(VersusResultActivity.class);
		// The 7000 ms idle lets the screen play through before the tests read any results.
		Screens.idle(7000);
		return result;
	}

	private SharedPreferences settings() {
		return app.getSharedPreferences("AppSetting", Context.MODE_PRIVATE);
	}

	@Test
	public void winOverTheNewestChallengerUnlocksTheNextAndRaisesTheRank() {
		// Beating challenger 3 with 3 unlocked must raise the count to 4, and the rank shown and
		// stored is entry 4 of the rank array.
		VersusResultActivity result = result(3, 3, 50, 40);
		String rank = app.getResources().getStringArray(R.array.StringArrayUserRank)[4];
		assertEquals(4, MyApplication.challengerCount);
		assertEquals(rank, ((TextView) result.findViewById(R.id.textview_versus_result_user_rank)).getText().toString());
		assertEquals(4, settings().getInt("oDataPosition", 0));
		assertEquals(rank, settings().getString("userRank", null));
		assertEquals(app.getString(R.string.StringVersusNewChallengerAppear), ShadowToast.getTextOfLatestToast());
		// No rate dialog appears at this count.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(R.drawable.image_seal_challenge_success, shadowOf(
				result.findViewById(R.id.imageview_versus_result_seal).getBackground()).getCreatedFromResId());
	}

	@Test
	public void winOverAnEarlierChallengerKeepsTheRank() {
		// Challenger 1 is below the unlocked count of 3, so the count stays and no toast shows.
		result(3, 1, 50, 40);
		assertEquals(3, MyApplication.challengerCount);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLossOnlyToasts() {
		// Scoring 10 against 40 is a loss: the count stays at 3 and exactly one toast shows.
		VersusResultActivity result = result(3, 3, 10, 40);
		assertEquals(3, MyApplication.challengerCount);
		assertEquals(app.getString(R.string.StringVersusChallengeFailKeepOn), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(R.drawable.image_seal_challenge_fail, shadowOf(
				result.findViewById(R.id.imageview_versus_result_seal).getBackground()).getCreatedFromResId());
	}

	@Test
	public void beatingChallenger44CompletesTheMode() {
		// The rating flag is saved as set, so no rate dialog comes up in this match.
		MyApplication.hasFiveStarRated = true;
		new AppUtils(app).saveSettings();
		// Beating challenger 44 must keep the count at 44 and store the completed flag.
		result(44, 44, 500, 400);
		assertTrue(MyApplication.allChallengersCleared);
		assertEquals(44, MyApplication.challengerCount);
		assertTrue(settings().getBoolean("isChallengeModeCompleted", false));
		assertEquals(app.getString(R.string.StringVersusChallengeModeCompleted2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateDialogGoSavesTheChoiceOpensTheMarketAndIsNeverAskedAgain() {
		// A win at 9 must bring up the rate dialog.
		VersusResultActivity result = result(9, 9, 50, 40);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		rate.findViewById(R.id.buttonFiveStarGo).performClick();
		assertFalse(rate.isShowing());
		assertTrue(settings().getBoolean("hasFiveStarRated", false));
		Intent market = shadowOf(result).getNextStartedActivity();
		assertEquals("market://details?id=com.lantebex.englishinputpractice", market.getDataString());

		// Clearing the recorded dialogs lets the later null check prove that the second match
		// opens none.
		ShadowDialog.reset();
		// A win at 10 raises the count to 11, and the stored choice keeps the dialog away.
		result(10, 10, 50, 40);
		assertEquals(11, MyApplication.challengerCount);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateDialogLaterSavesTheChoiceToo() {
		VersusResultActivity result = result(9, 9, 50, 40);
		Dialog rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.buttonFiveStarLater).performClick();
		assertFalse(rate.isShowing());
		assertTrue(settings().getBoolean("hasFiveStarRated", false));
		// "Later" stores the flag as well but starts no screen.
		assertNull(shadowOf(result).getNextStartedActivity());
	}
}
