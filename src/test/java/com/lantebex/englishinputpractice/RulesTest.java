/*
 * Checks the plain rules of AppUtils and MyApplication under Robolectric, which supplies the
 * application context, the raw article file and the string arrays. Each test calls the methods
 * directly with fixed inputs and checks the results against small tables or sums.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: the challenger's pace and plans, articles and the setting levels. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final AppUtils appUtils = new AppUtils(RuntimeEnvironment.getApplication());

	@Test
	public void calcSpeedPercentBandsRunFromTheWidestGapInward() {
		// Each row is {gap, expected percent}, and the pairs mark band edges: gap 21 means
		// calcSpeedPercent(61, 40) must give 30, gaps from -5 to 5 give 100, and -21 gives 300.
		int[][] gapAndPercent = { { 21, 30 }, { 20, 50 }, { 16, 50 }, { 15, 70 }, { 11, 70 }, { 10, 90 }, { 6, 90 },
				{ 5, 100 }, { 0, 100 }, { -5, 100 }, { -6, 120 }, { -10, 120 }, { -11, 150 }, { -15, 150 },
				{ -16, 200 }, { -20, 200 }, { -21, 300 } };
		for (int[] row : gapAndPercent) {
			assertEquals("gap " + row[0], row[1], appUtils.calcSpeedPercent(40 + row[0], 40));
		}
	}

	@Test
	public void buildDelaysSpreadsEachRowOverTheFullRowTime() {
		List<int[]> rows = appUtils.buildDelays(5, 4, 120);
		assertEquals(5, rows.size());
		for (int[] row : rows) {
			assertEquals(4, row.length);
			int sum = 0;
			for (int delay : row) {
				assertTrue(delay >= 0);
				sum += delay;
			}
			// The sum is fixed at 2000 for 4 delays, an average of 500 each, and the first delay
			// may stray at most 250 from that average.
			assertEquals(2000, sum);
			assertTrue(row[0] >= 250 && row[0] <= 750);
		}
	}

	@Test
	public void buildErrorPlansMarksWrongCharactersByTheRate() {
		// Only the rates 0 and 100 have a certain outcome, so just these extremes are checked:
		// every character correct, then every character wrong.
		for (Boolean[] row : appUtils.buildErrorPlans(3, 8, 0)) {
			assertEquals(8, row.length);
			for (Boolean correct : row) assertTrue(correct);
		}
		for (Boolean[] row : appUtils.buildErrorPlans(3, 8, 100)) {
			for (Boolean correct : row) assertEquals(false, correct);
		}
	}

	@Test
	public void loadArticleLineReturnsThatLineAndRandomNeverTheFirst() throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.chatpers), "utf-8"));
		String header = reader.readLine();
		String first = reader.readLine();
		String second = reader.readLine();
		// Index 1 must give the first line after the header, and 2 the next one.
		assertEquals(first, appUtils.loadArticleLine(1));
		assertEquals(second, appUtils.loadArticleLine(2));
		int articles = RuntimeEnvironment.getApplication().getResources()
				.getStringArray(R.array.StringArraySetArticle).length;
		for (int i = 0; i < 30; i++) {
			// Index 0 picks a line at random, so it is drawn 30 times and must never be the
			// header.
			String random = appUtils.loadArticleLine(0);
			assertTrue(random != null && !random.equals(header));
		}
		// The highest index, the number of article titles, must still give a line.
		assertTrue(appUtils.loadArticleLine(articles) != null);
	}

	@Test
	public void settingLevelsMapToMinutesAndCharactersARow() {
		float[] minutes = { 3, 5, 7, 10, 5 };
		int[] characters = { 50, 40, 30, 20, 10, 30 };
		for (int level = 0; level < characters.length; level++) {
			MyApplication.setWrongRateLevel(level);
			assertEquals(characters[level], MyApplication.charsPerRow);
			assertEquals(level, MyApplication.textSizePosition);
			// The minutes table has five entries, so level 5 is checked only for characters. For
			// example, level 3 expects 20 characters and 10 minutes.
			if (level < minutes.length) {
				MyApplication.setSpeedLevel(level);
				assertEquals(minutes[level], MyApplication.practiceTimeMinutes, 0);
				assertEquals(level, MyApplication.practiceTimePosition);
			}
		}
	}
}
