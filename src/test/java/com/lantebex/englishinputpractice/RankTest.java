/*
 * Saves rank rows directly through RankDatabaseHelper and checks three things. The first is the
 * rank list screen, then how selectedRank marks the row with lastRankId, and last the detail
 * screen, including its ways back and how it loads the list itself when the static list is gone.
 * save gives each speed its own name, speed text, date and test word so that the detail fields can
 * be told apart.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

	private final RankDatabaseHelper rankDatabase = new RankDatabaseHelper(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() {
		Screens.newProcess();
	}

	/** Saves results with these speeds, in this order, and returns the last one's rank_id. */
	private int save(int... speeds) {
		for (int speed : speeds) {
			RankRecord record = new RankRecord();
			record.setUserName("user" + speed);
			record.setInputSpeed(speed);
			record.setInputSpeedString(speed + " chars/min");
			record.setPracticeDateString("2026-12-" + (10 + speed % 20));
			record.setTestWordResult("result" + speed);
			rankDatabase.insertRank(record);
		}
		return rankDatabase.getLastRankId();
	}

	@Test
	public void rankListShowsTheTop30BySpeedWithTheNewestBlinkingAndARowOpensItsDetail() {
		// i × 10 % 317 gives 10, 20, ... 310 for i up to 31, since 310 is below 317.
		for (int i = 1; i <= 31; i++) save(i * 10 % 317);
		// 305 is saved last and marked as new; only 310 is faster, so it ranks second and
		// selectedRank is 1.
		MyApplication.lastRankId = save(305);
		TitleScreenActivity title = Screens.tapOnTitle(R.id.buttonRank);
		// The newest row blinks for ever: no frames, so that the looper can idle.
		ShadowChoreographer.setPaused(true);
		RankSummaryActivity summary = Screens.follow(title, RankSummaryActivity.class);

		ListAdapter rows = ((ListView) summary.findViewById(R.id.listview_rank_list)).getAdapter();
		assertEquals(30, rows.getCount());
		assertEquals(1, MyApplication.selectedRank);
		TextView second = (TextView) rows.getView(1, null, null).findViewById(R.id.textview_rank_user_name);
		assertEquals("user305", second.getText().toString());
		assertNotNull(((android.view.View) second.getParent()).getAnimation());
		// Only the new row blinks; the first row has no animation.
		assertNull(rows.getView(0, null, null).getAnimation());
		double last = Double.MAX_VALUE;
		for (int i = 0; i < 30; i++) {
			@SuppressWarnings("unchecked")
			Map<String, String> row = (Map<String, String>) rows.getItem(i);
			assertEquals(String.valueOf(i + 1), row.get("rank_number"));
			double speed = Double.parseDouble(row.get("inputSpeed"));
			// Ranks run from 1 to 30, with speeds never rising.
			assertEquals(true, speed <= last);
			last = speed;
		}

		((ListView) summary.findViewById(R.id.listview_rank_list)).performItemClick(null, 3, 3);
		Intent open = Screens.next(summary, RankDetailActivity.class);
		assertEquals(3, open.getIntExtra("position", -1));
		// The detail screen at position 3 shows the fourth row of the loaded list.
		RankDetailActivity detail = Screens.start(RankDetailActivity.class, open);
		Map<String, String> shown = RankDatabaseHelper.rankList.get(3);
		assertEquals(shown.get("userName"), text(detail, R.id.textview_detail_user_name));
		assertEquals(shown.get("inputSpeedString"), text(detail, R.id.textview_detail_input_speed));
		assertEquals(shown.get("practiceDateString"), text(detail, R.id.textview_detail_input_date));
		assertEquals(shown.get("testWordResult"), text(detail, R.id.textview_detail_test_word_result));

		Screens.click(detail, R.id.imageview_detail_return);
		Screens.next(detail, RankSummaryActivity.class);
		// The return button and the back key both lead to the summary; from the summary, the back
		// key and its return button lead to the title.
		detail.onBackPressed();
		Screens.next(detail, RankSummaryActivity.class);
		summary.onBackPressed();
		Screens.next(summary, TitleScreenActivity.class);
		Screens.click(summary, R.id.buttonReturnMainScreenFromChallenge);
		Screens.next(summary, TitleScreenActivity.class);
	}

	@Test
	public void selectedRankMarksTheLastRankIdOnlyWithinTheTop30() {
		MyApplication.lastRankId = save(50);
		// 50 is saved first, then 70 and 60; sorted by speed they run 70, 60, 50, so the marked
		// row is at index 2.
		save(70, 60);
		List<Map<String, String>> list = rankDatabase.loadRankList();
		assertEquals(2, MyApplication.selectedRank);
		assertEquals("user50", list.get(2).get("userName"));

		MyApplication.selectedRank = -1;
		MyApplication.lastRankId = save(1);
		// Thirty faster rows push the marked speed-1 row out of the list, which is capped at 30.
		for (int i = 0; i < 30; i++) save(100);
		assertEquals(30, rankDatabase.loadRankList().size());
		assertEquals(-1, MyApplication.selectedRank);
	}

	@Test
	public void detailRecreatedInANewProcessLoadsTheSavedListItself() {
		save(40, 80);
		// Dropping the static list acts like a new process, so the detail screen must load the
		// list itself; position 1 is user40, behind the faster 80.
		RankDatabaseHelper.rankList = null;
		Intent open = new Intent(RuntimeEnvironment.getApplication(), RankDetailActivity.class).putExtra("position", 1);
		RankDetailActivity detail = Screens.start(RankDetailActivity.class, open);
		assertEquals("user40", text(detail, R.id.textview_detail_user_name));
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
