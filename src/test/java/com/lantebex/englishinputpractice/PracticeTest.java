/*
 * Plays practice games from the title screen and checks the counts, the saved rank row and the
 * screen that follows the result. startPractice sets the time, row width and article before the
 * typing screen opens, then presses Yes on the start dialog. result waits for the game to end and
 * follows the ad screen to the practice result.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	@Before
	public void setUp() {
		Screens.newProcess();
	}

	/** Title, start button, the typing screen for practice: article 1 in rows of 10, started. */
	private VersusScreenActivity startPractice(float minutes) {
		TitleScreenActivity title = Screens.tapOnTitle(R.id.buttonStartPractice);
		assertEquals(1, MyApplication.gameMode);
		MyApplication.practiceTimeMinutes = minutes;
		MyApplication.charsPerRow = 10;
		MyApplication.articlePosition = 1;
		VersusScreenActivity screen = Screens.follow(title, VersusScreenActivity.class);
		// Nothing typed is counted until the start button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(0);
		return screen;
	}

	private static String rowText(VersusScreenActivity screen, int row) {
		return ((EditText) screen.rows[row].findViewById(R.id.edittext_row_show)).getText().toString();
	}

	private static EditText field(VersusScreenActivity screen, int row) {
		return (EditText) screen.rows[row].findViewById(R.id.edittext_row_input);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The game runs out, the interstitial stand-in shows and closes, then the result screen. */
	private static PracticeResultActivity result(VersusScreenActivity screen) throws Exception {
		Screens.waitFor(() -> screen.finished);
		InterstitialAdActivity ad = Screens.follow(screen, InterstitialAdActivity.class);
		Screens.idle(1000);
		return Screens.follow(ad, PracticeResultActivity.class);
	}

	@Test
	public void practiceCountsTypedCharactersShowsThemAndSavesTheRow() throws Exception {
		// 0.02 minutes is 1.2 s, so this game ends by time-out.
		VersusScreenActivity screen = startPractice(0.02f);
		String row = rowText(screen, 0);
		assertEquals(10, row.length());
		assertEquals(new AppUtils(screen).loadArticleLine(1).substring(0, 10), row);
		// 3 right and 2 wrong give 5 typed and 60.0% correct.
		field(screen, 0).append(row.substring(0, 3));
		field(screen, 0).append("##");

		PracticeResultActivity result = result(screen);
		assertEquals("5", text(result, R.id.textview_result_total_input_chars));
		assertEquals("3", text(result, R.id.textview_result_total_correct_chars));
		assertEquals("2", text(result, R.id.textview_result_total_wrong_chars));
		assertEquals("60.0%", text(result, R.id.textview_result_correct_rate));
		assertEquals(1, RankDatabaseHelper.rankList.size());
		assertEquals("3", RankDatabaseHelper.rankList.get(0).get("charCorrectAllString"));
		// The only row is first, so selectedRank is 0.
		assertEquals(0, MyApplication.selectedRank);

		// The new row is in the top 30, so the next button goes to the rank list.
		Screens.idle(3000);
		// No warning toast, because 2 wrong out of 5 is not more than half.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		Screens.click(result, R.id.imageview_goto_next_screen);
		Screens.idle(1500);
		Screens.next(result, RankSummaryActivity.class);
	}

	@Test
	public void resultOutsideTheTop30GoesBackToTheTitle() throws Exception {
		RankDatabaseHelper rankDatabase = new RankDatabaseHelper(RuntimeEnvironment.getApplication());
		RankRecord fast = new RankRecord();
		fast.setInputSpeed(500);
		// Thirty fast rows fill the top 30, so the new slow row falls outside it and selectedRank
		// is -1.
		for (int i = 0; i < 30; i++) rankDatabase.insertRank(fast);
		VersusScreenActivity screen = startPractice(0.02f);
		field(screen, 0).append(rowText(screen, 0).substring(0, 2));

		PracticeResultActivity result = result(screen);
		assertEquals(-1, MyApplication.selectedRank);
		Screens.click(result, R.id.imageview_goto_next_screen);
		Screens.idle(1500);
		Screens.next(result, TitleScreenActivity.class);
	}

	@Test
	public void aFullRowMovesToTheNextAndTypingEveryRowEndsTheGame() throws Exception {
		// With five minutes, only typing every row can end this game.
		VersusScreenActivity screen = startPractice(5f);
		field(screen, 0).append(rowText(screen, 0));
		// A full row moves focus to the next field.
		assertTrue(field(screen, 1).isFocused());
		for (int i = 1; i < screen.rowCount; i++) {
			assertFalse(screen.finished);
			field(screen, i).append(rowText(screen, i));
		}
		String article = new AppUtils(screen).loadArticleLine(1);
		// Every character is typed right, so the correct count equals the article's length.
		assertEquals(String.valueOf(article.length()), text(result(screen), R.id.textview_result_total_correct_chars));
	}

	@Test
	public void moreThanHalfWrongWarnsOnTheResultScreen() throws Exception {
		VersusScreenActivity screen = startPractice(0.02f);
		// 1 right and 3 wrong: 3 × 2 > 4, so the result screen shows a warning toast within 3 s.
		field(screen, 0).append(rowText(screen, 0).substring(0, 1) + "###");

		result(screen);
		assertFalse(MyApplication.wrongRateAcceptable);
		Screens.idle(3000);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.StringResultWorngRateTooHigh),
				ShadowToast.getTextOfLatestToast());
	}
}
