package com.lantebex.englishinputpractice;

import android.app.Application;

import java.util.Random;

/**
 * Process-wide state held in static fields. Every value returns to these defaults when the process
 * is recreated.
 */
public class MyApplication extends Application {
	
	/** TITLE **/
	public static boolean leavingTitle = false;
	
	public static boolean interstitialDone = false;
	
	/** AD TIMING **/
	public static int adCountdownMinMillis = 100;

	public static int adCountdownMaxMillis = 150;

	public static int bannerDelayMillis = 1000;

	/** USER PROFILE **/
	public static RankRecord userProfile = new RankRecord();

	/** AD FLAGS **/
	public static boolean hasFiveStarRated = false;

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
	public static boolean wrongRateAcceptable = true;

	public static int practiceTimePosition = 1;
	
	public static float practiceTimeMinutes = 5f;
	
	public static float versusTimeMinutes = 5f;	
	
	public static int textSizePosition = 2;
	
	public static int articlePosition = 0;
	
	public static int charsPerRow = 15;
	
	/** PRACTICE **/	
	public static int lastRankId = 0;
	
	/*** CHALLENGE VERSUS SETTINGS ***/	
	public static String challengerName = "superman";
	
	public static String challengerRank = "";
	
	public static Integer challengerSpeed = 10;
	
	public static String challengerSpeedString = "";
	
	public static Integer challengerWrongRate = 20;
	
	public static Integer challengerCorrectWrongRate = 50;
	
	public static Integer challengerReWrongRate = 25;
	
	public static Integer challengerArticleLine = 0;
	
	public static Integer opponentScore = 0;
	
	public static Integer playerScore = 0;
	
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

	/** Sets the practice time position and its minutes. **/
	public static void setSpeedLevel(int level) {
		
		practiceTimePosition = level;

		// Levels 0-3 map to 3, 5, 7 and 10 minutes. Other levels fall back to 5, while
		// practiceTimePosition keeps the raw value.
		switch (practiceTimePosition) {
			
		case 0:
			practiceTimeMinutes = 3f;
			break;
		case 1:
			practiceTimeMinutes = 5f;
			break;
		case 2:
			practiceTimeMinutes = 7f;
			break;
		case 3:
			practiceTimeMinutes = 10f;
			break;
		// Unknown selection.
		default:
			practiceTimeMinutes = 5f;
		}
	}

	/** Sets the text size position and the matching characters a row. **/
	public static void setWrongRateLevel(int level) {

		textSizePosition = level;

		// Higher levels get shorter rows: 0 gives 50 characters, down to 4 giving 10. Unknown
		// levels get 30 but keep their raw value.
		switch (textSizePosition) {
		// Very easy.
		case 0:
			charsPerRow = 50;
			break;
		// Easy.
		case 1:
			charsPerRow = 40;
			break;
		// Normal.
		case 2:
			charsPerRow = 30;
			break;
		// Difficult.
		case 3:
			charsPerRow = 20;
			break;
		// Very difficult.
		case 4:
			charsPerRow = 10;
			break;
		// Unknown selection.
		default:
			charsPerRow = 30;
		}
	}
}
