package com.lantebex.englishinputpractice;

import android.app.Application;

import java.util.Random;

/**
 * Process-wide state held in static fields. Every value returns to these defaults when the process
 * is recreated.
 */
public class MyApplication extends Application {
	
	/** MODES **/
	public static boolean practiceStarted = false;
	
	public static boolean versusStarted = false;
	
	/** SCORE **/
	public static int lowRankScoreLimit = 100;

	public static int midRankScoreLimit = 150;

	public static int highRankScoreLimit = 1000;

	/** USER PROFILE **/
	public static RankRecord userProfile = new RankRecord();

	/** AD FLAGS **/
	public static boolean adEnabled = false;

	public static boolean adWasOpened = false;

	public static boolean leftAppForAd = false;

	public static boolean adCompleted = false;

	public static boolean returnToMain = false;

	/** MORE GAME **/
	public static String rateAppUrl = "https://play.google.com/store/apps/details?id=com.lantebex.englishinputpractice";
	
	public static String pictureUrl = "http://203.0.113.10/test/300_300_en.png";		
	
	public static int gameMode = 0;
	
	/**
	 * -1 means no rank was selected. The practice result screen checks this to pick its next
	 * screen.
	 */
	public static int selectedRank = -1;

	/*** SETTINGS ***/
	public static boolean soundEnabled = true;

	public static int difficultyLevel = 1;
	
	public static float speedMultiplier = 5f;
	
	public static float maxSpeedFactor = 5f;	
	
	public static int wrongRateLevel = 2;
	
	public static int practiceCount = 0;
	
	public static int timeLimitSeconds = 15;
	
	/** PRACTICE **/	
	public static int currentRound = 0;
	
	/*** CHALLENGE VERSUS SETTINGS ***/	
	public static String challengerName = "superman";
	
	public static String challengerRank = "";
	
	public static Integer challengerSpeed = 10;
	
	public static String challengerSpeedString = "";
	
	public static Integer challengerWrongRate = 20;
	
	public static Integer challengerCorrectWrongRate = 50;
	
	public static Integer challengerReWrongRate = 25;
	
	public static Integer challengerArticleContent = 0;
	
	public static Integer opponentScore = 0;
	
	public static Integer selectedCount = 0;
	
	/**
	 * Index of the last listed challenger. The challenge list shows challengerCount + 1 rows.
	 */
	public static int challengerCount = 0;
	
	public static int selectedChallenger = 0;
	
	public static boolean allChallengersCleared = false;
	
	public static int minScreenWidth = 240;
	
	public static int maxScreenWidth = 400;
	
	public static float screenDensityScale = 1;
	
	public static int screenDpi = 160;
	
	
	/*** METHODS ***/
	public static int randomBetween(int min, int max) {
		
		// Both ends are included: (50, 100) returns 50 to 100. max < min makes nextInt throw
		// IllegalArgumentException.
		return new Random().nextInt(max - min + 1) + min;
	}

	/** Sets speed multiplier and sync. **/
	public static void setSpeedLevel(int level) {
		
		difficultyLevel = level;

		// Levels 0-3 map to multipliers 3, 5, 7 and 10. Other levels fall back to 5, while
		// difficultyLevel keeps the raw value.
		switch (difficultyLevel) {
			
		case 0:
			speedMultiplier = 3f;
			break;
		case 1:
			speedMultiplier = 5f;
			break;
		case 2:
			speedMultiplier = 7f;
			break;
		case 3:
			speedMultiplier = 10f;
			break;
		// Unknow selection.
		default:
			speedMultiplier = 5f;
		}
	}

	/** Sets the wrong rate level and the matching time limit. **/
	public static void setWrongRateLevel(int level) {

		wrongRateLevel = level;

		// Higher levels get shorter limits: 0 gives 50 s, down to 4 giving 10 s. Unknown levels
		// get 30 s but keep their raw value.
		switch (wrongRateLevel) {
		// Very easy.
		case 0:
			timeLimitSeconds = 50;
			break;
		// Easy.
		case 1:
			timeLimitSeconds = 40;
			break;
		// Normal.
		case 2:
			timeLimitSeconds = 30;
			break;
		// Difficult.
		case 3:
			timeLimitSeconds = 20;
			break;
		// Very difficult.
		case 4:
			timeLimitSeconds = 10;
			break;
		// Unknow selection.
		default:
			timeLimitSeconds = 30;
		}
	}
}
