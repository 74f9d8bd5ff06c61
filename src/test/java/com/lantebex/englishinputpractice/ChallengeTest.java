/*
 * Drives the versus flow from the title screen through the challenger list, the match and the ad
 * screen to the versus result. Along the way it checks what each screen shows and what ends up in
 * MyApplication. openList sets challengerCount before the list opens, and that count decides how
 * many rows the list shows.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

	@Before
	public void setUp() {
		Screens.newProcess();
	}

	/** Title, versus button: the challenger list with challengers 0 to count unlocked. */
	private ChallengeActivity openList(int count) {
		// The versus button puts the app in gameMode 2 before the list opens.
		TitleScreenActivity title = Screens.tapOnTitle(R.id.buttonVerus);
		assertEquals(2, MyApplication.gameMode);
		MyApplication.challengerCount = count;
		return Screens.follow(title, ChallengeActivity.class);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void listShowsUnlockedChallengersWithTheNewestUnsealed() {
		ListView list = (ListView) openList(3).findViewById(R.id.listview_challenger_list);
		// Challengers 0 to 3 make 4 rows; the last is the unfinished one with the open seal, and
		// the one before it is sealed as done.
		assertEquals(4, list.getAdapter().getCount());
		Map<String, Object> newest = (Map<String, Object>) list.getAdapter().getItem(3);
		assertEquals(R.drawable.image_seal_incompleted, newest.get("seal"));
		assertEquals(R.drawable.image_seal_completed, ((Map<String, Object>) list.getAdapter().getItem(2)).get("seal"));
	}

	@Test
	public void aMatchAgainstAFastChallengerEndsInTheVersusResult() throws Exception {
		ChallengeActivity challenge = openList(44);
		ListView list = (ListView) challenge.findViewById(R.id.listview_challenger_list);
		// The challenger's resource array: index 0 is the name, index 3 the speed text and index 7
		// the article line number, as the assertions use them.
		String[] tom = challenge.getResources().getStringArray(R.array.Challenger44);
		list.performItemClick(null, 44, 44);
		Screens.idle(0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Player VS " + tom[0], ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		assertEquals(tom[3], MyApplication.challengerSpeedString);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(0);

		// 0.05 minutes is 3 seconds. It is set before the typing screen opens so that buildRows
		// and GameTask read the short match.
		MyApplication.versusTimeMinutes = 0.05f;
		VersusScreenActivity screen = Screens.follow(challenge, VersusScreenActivity.class);
		// The first shown row starts with the challenger's article, not the practice one.
		assertEquals(screen.appUtils.loadArticleLine(Integer.parseInt(tom[7])).substring(0, screen.columnCount),
				((TextView) screen.rows[0].findViewById(R.id.edittext_row_show)).getText().toString());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(0);
		// Only wrong characters: the player's score stays at its floor of 0.
		((TextView) screen.rows[0].findViewById(R.id.edittext_row_input)).append("###");
		// Waits for the challenger thread to reach 3 points; the shown score has four zero-padded
		// digits.
		Screens.waitFor(() -> screen.score >= 3);
		String shown = screen.scoreTextView.getText().toString();
		assertTrue(shown, shown.matches("Score: 00\\d\\d pts"));

		Screens.waitFor(() -> screen.finished);
		InterstitialAdActivity ad = Screens.follow(screen, InterstitialAdActivity.class);
		Screens.idle(1000);
		Screens.next(ad, VersusResultActivity.class);
		// Three wrong characters give a player score of 0, a 0.0% correct rate and a 100.0% wrong
		// rate.
		assertEquals(0, MyApplication.playerScore.intValue());
		assertTrue(MyApplication.opponentScore >= 3);
		assertEquals("0.0%", MyApplication.userProfile.getCorrectRateString());
		assertEquals("100.0%", MyApplication.userProfile.getWrongRateString());
	}
}
