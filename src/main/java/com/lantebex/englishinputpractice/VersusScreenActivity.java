/*
 * Runs one timed typing game and passes its results on. onCreate loads the article and builds a
 * shown row and an input field for each row. It then opens a start dialog whose Yes listener
 * depends on gameMode. The game is a GameTask that sets running and counts the remaining seconds
 * down on a background thread. It ends on time-out or once every field is full. While running is
 * true, each field's RowTextWatcher counts correct and wrong characters and moves focus down a row
 * when a field fills. At the end saveResults writes the rates and scores into MyApplication, plus
 * a rank row for practice only, and ShowResultRunnable runs on the UI thread.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The typing screen of practice (gameMode 1) and versus (gameMode 2). The article stands in rows of
 * columnCount characters, each with a field under it where the player types that row. In a match
 * the challenger types the same rows on typingThread, colouring the shown rows as it goes.
 */
public class VersusScreenActivity extends Activity {

	/**
	 * Loads article lines and the random result words; it is made in onCreate before buildRows,
	 * which needs it.
	 */
	AppUtils appUtils;

	// Rows
	View[] rows;
	/**
	 * One input field per row, each capped by a length filter at its row's length, so a field is
	 * full exactly when its length matches.
	 */
	private EditText[] inputRows;
	/**
	 * The texts the watchers compare against; every row has columnCount characters except possibly
	 * the last one in practice.
	 */
	private String[] rowTexts;
	int rowCount;
	int columnCount;
	TextView scoreTextView;
	private TextView timeTextView;

	// Game
	volatile boolean running = false;
	/**
	 * When true, onStop closes the activity.
	 */
	boolean finished = false;
	/**
	 * Written by a watcher on the UI thread and read by GameTask's background loop, hence
	 * volatile; true ends the game early.
	 */
	private volatile boolean allRowsTyped = false;
	GameTask gameTask;
	Thread typingThread;
	/**
	 * Created only in versus mode; it stays null in practice.
	 */
	ChallengerTypingRunnable typingRunnable;
	ScoreUpdateHandler scoreHandler;

	// Player
	private int playerCorrectCount = 0;
	private int playerWrongCount = 0;
	/**
	 * The player's correct minus wrong characters, floored at 0; it is copied to
	 * MyApplication.playerScore at the end of a match.
	 */
	volatile int playerScore = 0;

	// Challenger
	int correctCount = 0;
	int wrongCount = 0;
	/**
	 * The challenger's score, copied to MyApplication.opponentScore at the end of a match.
	 */
	volatile int score = 0;
	int rowIndex = 0;
	int columnIndex = 0;
	EditText currentEditText;
	String typedText;
	SpannableStringBuilder typedSpannable;
	boolean newRowPending = true;
	boolean rowAnimationPending = false;
	boolean wrongAnimationPending = false;
	Animation wrongAnimation;
	Animation rowAnimation;

	// Drag
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	View dragView;
	/**
	 * The decor view's height, taken on each focus change.
	 */
	int viewHeight;

	/** The article of the chosen mode, cut into rows of columnCount characters. **/
	private void buildRows() {
		// Rows have this width in both modes, and the row count follows from the text length.
		columnCount = MyApplication.charsPerRow;
		String text;
		if (MyApplication.gameMode == 2) {
			String article = appUtils.loadArticleLine(MyApplication.challengerArticleLine);
			// The challenger never stops at the last row, so the rows repeat the article past what it
			// can type in the match at its fastest: 30 % of its planned delays.
			int fastestChars = (int) (MyApplication.versusTimeMinutes * 60000
					/ (60000 / MyApplication.challengerSpeed * 0.3f));
			// Worked example: versusTimeMinutes 1 and challengerSpeed 100 give 60000 / (600 × 0.3)
			// = 333 characters, and with 10 columns (33 + 2) × 10 = 350, a whole number of rows
			// with more than one full row to spare.
			int length = (fastestChars / columnCount + 2) * columnCount;
			StringBuilder repeated = new StringBuilder(article);
			// Copies of the article are joined by single spaces until the text is long enough;
			// cutting at a multiple of columnCount leaves every row full.
			while (repeated.length() < length) {
				repeated.append(' ').append(article);
			}
			text = repeated.substring(0, length);
		} else {
			text = appUtils.loadArticleLine(MyApplication.articlePosition);
		}
		// Ceiling division: 25 characters in rows of 10 give 3 rows, the last of them 5
		// characters.
		rowCount = (text.length() + columnCount - 1) / columnCount;
		rows = new View[rowCount];
		inputRows = new EditText[rowCount];
		rowTexts = new String[rowCount];
		LinearLayout rowContainer = (LinearLayout) findViewById(R.id.linearlayout_versus_screen_rows);
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < rowCount; i++) {
			rowTexts[i] = text.substring(i * columnCount, Math.min(text.length(), (i + 1) * columnCount));
			rows[i] = inflater.inflate(R.layout.versus_screen_row, rowContainer, false);
			((EditText) rows[i].findViewById(R.id.edittext_row_show)).setText(rowTexts[i]);
			inputRows[i] = (EditText) rows[i].findViewById(R.id.edittext_row_input);
			// A field can never hold more than its row, so onTextChanged can index the row text by
			// position and afterTextChanged can treat reaching the row length as full.
			inputRows[i].setFilters(new InputFilter[] { new InputFilter.LengthFilter(rowTexts[i].length()) });
			// Each watcher keeps its row index so that it can pick its own text and the next
			// field.
			inputRows[i].addTextChangedListener(new RowTextWatcher(i));
			rowContainer.addView(rows[i]);
		}
	}

	private void initAnimations() {
		// A 10-pixel shift to the right over 100 ms, and a fade in from 30 % opacity over 300 ms.
		wrongAnimation = new TranslateAnimation(0, 10, 0, 0);
		wrongAnimation.setDuration(100);
		rowAnimation = new AlphaAnimation(0.3f, 1f);
		rowAnimation.setDuration(300);
	}

	private void showStartDialog() {
		// Versus shows both names; practice shows the article title.
		String message = MyApplication.gameMode == 2
				? MyApplication.userProfile.getUserName() + " VS " + MyApplication.challengerName
				: MyApplication.userProfile.getArticleTitle();
		// The dialog has only a Yes button, which gets StartTimerClickListener in versus and
		// StartPracticeClickListener in practice.
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.StringVersusStartTitle))
		.setIcon(R.drawable.icon_ready9)
		.setMessage(message)
		.setPositiveButton(getResources().getString(R.string.StringChallengeStartConfirmYes),
				MyApplication.gameMode == 2 ? new StartTimerClickListener(this) : new StartPracticeClickListener(this))
		.show();
	}

	/** Puts the player's results where the result screens and table_rank read them. **/
	private void saveResults(long millis) {
		// The rates are guarded against nothing typed, which gives 0.0% for both; 3 correct and 2
		// wrong give 60.0% and 40.0%.
		int typed = playerCorrectCount + playerWrongCount;
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		RankRecord profile = MyApplication.userProfile;
		profile.setCorrectRateString(decimalFormat.format(typed == 0 ? 0 : 100.0 * playerCorrectCount / typed) + "%");
		profile.setWrongRateString(decimalFormat.format(typed == 0 ? 0 : 100.0 * playerWrongCount / typed) + "%");
		// A match stores only the rates and both scores; no rank row is written.
		if (MyApplication.gameMode == 2) {
			MyApplication.playerScore = playerScore;
			MyApplication.opponentScore = score;
			return;
		}
		// Correct characters per minute: 3 correct over 1200 ms is 3 × 60000 / 1200 = 150.0.
		double inputSpeed = millis == 0 ? 0 : playerCorrectCount * 60000.0 / millis;
		profile.setPracticeDateString(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		// Minutes and zero-padded seconds: 65000 ms reads 1:05.
		profile.setPracticeTimeString(millis / 60000 + ":" + String.format("%02d", millis / 1000 % 60));
		profile.setCharInputAllString(String.valueOf(typed));
		profile.setCharCorrectAllString(String.valueOf(playerCorrectCount));
		profile.setCharWrongAllString(String.valueOf(playerWrongCount));
		profile.setInputSpeed(inputSpeed);
		profile.setInputSpeedString(decimalFormat.format(inputSpeed) + " "
				+ getResources().getString(R.string.StringPracticeTitleBarCharsPerMin));
		profile.setTestWordResult(appUtils.randomTestWord());
		profile.setGoodluckDirection(appUtils.randomGoodLuckDirection());
		// More than half of the typed characters wrong: the result screen warns.
		if (playerWrongCount * 2 > typed) {
			// This method only clears the flag and never sets it back.
			MyApplication.wrongRateAcceptable = false;
		}
		RankDatabaseHelper rankDatabase = new RankDatabaseHelper(this);
		rankDatabase.insertRank(profile);
		// The new row's id is stored before the list reload; the reload uses lastRankId to set
		// selectedRank to the new row's place, as the rank tests check.
		MyApplication.lastRankId = rankDatabase.getLastRankId();
		rankDatabase.loadRankList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.versus_screen);
		// appUtils must exist before buildRows loads the article.
		appUtils = new AppUtils(this);
		scoreTextView = (TextView) findViewById(R.id.textview_versus_screen_score);
		timeTextView = (TextView) findViewById(R.id.textview_versus_screen_time);
		buildRows();
		initAnimations();
		scoreHandler = new ScoreUpdateHandler(this);
		if (MyApplication.gameMode == 2) {
			typingRunnable = new ChallengerTypingRunnable(this);
		}
		windowManager = getWindowManager();
		// The window attributes and decor view are kept on the activity that DragTouchListener
		// receives.
		layoutParams = getWindow().getAttributes();
		dragView = getWindow().getDecorView();
		// Clickable, so a touch that no row takes stays with the window and its moves reach the
		// drag listener.
		dragView.setClickable(true);
		dragView.setOnTouchListener(new DragTouchListener(this));
		// The dialog opens last, after the rows exist; nothing typed is counted until running
		// turns true.
		showStartDialog();
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
		// A screen whose game has finished is closed once it is no longer visible.
		if (finished) finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Read here, after the window has gained or lost focus, because by then the decor view has
		// been laid out.
		viewHeight = dragView.getHeight();
	}

	/** Counts what the player types in one row's field against that row's text. **/
	class RowTextWatcher implements TextWatcher {
		private final int row;

		RowTextWatcher(int row) {
			this.row = row;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Text changed while no game runs, before the start or after the end, is not counted.
			if (!running) return;
			for (int i = start; i < start + count; i++) {
				// Each inserted character is compared with the row character at the same position.
				// Deletions insert nothing, and retyping a deleted position counts again.
				if (s.charAt(i) == rowTexts[row].charAt(i)) {
					playerCorrectCount++;
				} else {
					playerWrongCount++;
				}
			}
			// Floored at zero: 3 correct and 5 wrong give max(0, -2) = 0.
			playerScore = Math.max(0, playerCorrectCount - playerWrongCount);
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only a full field moves focus on; with the length filter, a length equal to the
			// row's means full.
			if (!running || s.length() < rowTexts[row].length()) return;
			// The last row has no next field to focus.
			if (row + 1 < rowCount) {
				inputRows[row + 1].requestFocus();
			}
			boolean all = true;
			// All fields are checked again, since rows can be filled out of order.
			for (int i = 0; i < rowCount; i++) {
				all &= inputRows[i].length() == rowTexts[i].length();
			}
			allRowsTyped = all;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
	}

	/** Counts the game down on its own thread; the end stores the results and shows them. **/
	class GameTask extends AsyncTask<Void, Integer, Void> {
		private long startMillis;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background loop, so counting and the clock start
			// together.
			running = true;
			startMillis = System.currentTimeMillis();
		}

		@Override
		protected Void doInBackground(Void... params) {
			float minutes = MyApplication.gameMode == 2 ? MyApplication.versusTimeMinutes : MyApplication.practiceTimeMinutes;
			// Practice and versus each use their own minutes setting; 0.02 minutes is 1200 ms.
			long end = startMillis + (long) (minutes * 60000);
			int shownSeconds = -1;
			while (!allRowsTyped && System.currentTimeMillis() < end) {
				// Seconds left, rounded up: 1500 ms left shows 2. The loop runs only while time
				// remains, so it never shows 0.
				int seconds = (int) ((end - System.currentTimeMillis() + 999) / 1000);
				// Publishing only on a change updates the UI about once a second, while the loop
				// polls every 100 ms.
				if (seconds != shownSeconds) {
					shownSeconds = seconds;
					publishProgress(seconds);
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// An interrupt ends the game like a time-out, and the results are still saved.
					break;
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... seconds) {
			// Shown as m:ss, so 75 seconds reads 1:15.
			timeTextView.setText(getResources().getString(R.string.StringVersusTimeLeft)
					+ seconds[0] / 60 + ":" + String.format("%02d", seconds[0] % 60));
		}

		@Override
		protected void onPostExecute(Void result) {
			// Cleared first so that no keystroke is counted while the results are written.
			running = false;
			saveResults(System.currentTimeMillis() - startMillis);
			// Called directly on the UI thread, not posted.
			new ShowResultRunnable(VersusScreenActivity.this).run();
		}
	}
}
