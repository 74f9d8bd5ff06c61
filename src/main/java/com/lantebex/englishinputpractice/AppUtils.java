/*
 * Holds shared helpers for the typing screens. It shows image-and-text toasts, draws inclusive
 * random numbers and random entries from string-array resources, and reads one line of the
 * chapters raw resource. It builds the per-row error and delay plans for the simulated challenger,
 * loads banner ads, and plays a scale-and-rotate transition before launching an intent. It also
 * checks connectivity and copies MyApplication settings to and from the private "AppSetting"
 * preferences. Both plan builders return one array of columnCount entries per row, indexed later
 * by row and column. loadSettings and saveSettings must agree on every key.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AppUtils{

	/**
	 * Package-private because StartIntentAnimationListener reads it to start an activity and then
	 * sets it to null, so any later call on this instance that uses context throws
	 * NullPointerException.
	 */
	Context context;
    
	//設定
	private SharedPreferences prefs;
    
	//建構子
	public AppUtils(Context newContext) {
	    context = newContext;
	    prefs = context.getSharedPreferences("AppSetting", Context.MODE_PRIVATE);
	}

	//是否達到要求的等級
	public boolean isAtLeast(int currentNumber, int goalNumber) {
		// Reaching the goal exactly counts: isAtLeast(5, 5) is true.
		return currentNumber >= goalNumber;
	}
	
	//文字Toast
	public void showBottomToast(String text,int imageId){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout becomes the toast's whole custom view.
		RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.my_toast_show_bottom,null);
		ImageView imageView= (ImageView)rl.findViewById(R.id.imageview_mytoast_bottom_image);
		imageView.setImageResource(imageId);
		TextView textView=(TextView)rl.findViewById(R.id.textview_mytoast_bottom_text);
		textView.setText(text);
		Toast autoToast = new Toast(context);
		autoToast.setView(rl);
		// Anchored to the bottom centre, 40 pixels up, and shown for the long duration.
		autoToast.setGravity( Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL, 0,40);
		autoToast.setDuration(Toast.LENGTH_LONG);
		autoToast.show();
	}

	//文字Toast
	public void showTopToast(String text,int imageId){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.my_toast_show_top,null);
		ImageView imageView= (ImageView)rl.findViewById(R.id.imageview_mytoast_top_image);
		imageView.setImageResource(imageId);
		TextView textView=(TextView)rl.findViewById(R.id.textview_mytoast_top_text);
		textView.setText(text);
		Toast autoToast = new Toast(context);
		autoToast.setView(rl);
		// Centred on screen with no offset and shown for the short duration.
		autoToast.setGravity( Gravity.CENTER,0,0);
		autoToast.setDuration(Toast.LENGTH_SHORT);
		autoToast.show();
	}
	
	//隨機數
	public int randomInt(int min, int max) {
		Random rand = new Random();
		// Both ends are inclusive: randomInt(3, 5) calls nextInt(3), which gives 0..2, then adds 3
		// for 3..5. If max is below min the bound is not positive and nextInt throws.
		int result = rand.nextInt((max - min) + 1) + min;
		return result;
	}

	//隨機測試字
	public String randomTestWord() {
		//隨機取陣列
		String[] titleStringArray = context.getResources().getStringArray(R.array.StringArrayTestWordResults);
		// Each entry is equally likely; an empty array would ask for randomInt(0, -1) and throw.
		int index = randomInt(0, titleStringArray.length-1);
		return titleStringArray[index];
	}	

	//基本好運道
	public String randomGoodLuckDirection() {
		//隨機取陣列
		String[] directionArray = context.getResources().getStringArray(R.array.StringArrayGoodLuckDirectionResults);
		int index = randomInt(0, directionArray.length-1);
		return directionArray[index];
	}	

	//讀取文章第幾行
    public String loadArticleLine(int mode) {
    	//練習模式章節總數
    	String[] setArticleArray = context.getResources().getStringArray(R.array.StringArraySetArticle);
    	int articleCount = setArticleArray.length;
    	if(mode==0){
    		//隨機練習模式
    		mode = randomInt(1,articleCount);
    	}    	
    	String result = "";
    	InputStream input = context.getResources().openRawResource(R.raw.chatpers);
		BufferedReader reader =null;
   		try {
			reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
			int currentLine = 0;
			while (currentLine <= mode ) {// 讀到指定的行為止
				result = reader.readLine();
				currentLine++;
			}
		} catch (IOException e2) {
			// On a read error the method still returns whatever line was read last, or "" if none
			// was.
			e2.printStackTrace();
		} finally {
			//最後結束的時候，把stream 給關閉。
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return result;

	}
    
    //計算打錯的規劃
	public List<Boolean[]> buildErrorPlans(int rowCount, int columnCount,int wrongRate) {
		List<Boolean[]> rowList = new ArrayList<>();
		for(int i=0;i<rowCount; i++ ){
			//計算本行打錯的數量
			int c = countSuccesses(columnCount,wrongRate);
			//本行columnCount個字裡有c個是錯的
			Boolean[] columnResourceArray = new Boolean[columnCount];
			for(int j=0;j<columnCount; j++ ){
				// The first c entries are false and the rest true; ChallengerTypingRunnable reads
				// false as a wrongly typed character.
				if(j<=c-1){
					columnResourceArray[j]=false;
				}else{
					columnResourceArray[j]=true;
				}
			}
			// Arrays.asList is backed by the array, so shuffling the list reorders
			// columnResourceArray itself. For example, columnCount 5 with c = 2 starts as
			// [false,false,true,true,true] and is shuffled.
			Collections.shuffle(Arrays.asList(columnResourceArray));
			rowList.add(columnResourceArray);
		}
		return rowList;
	}

	//	廣告
	public void showBannerAd(Activity activity,int adViewId){
		// Begin new ad
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Remove ad from layout
		LinearLayout layout = (LinearLayout) activity.findViewById(adViewId);
		// Clearing the container first means repeated calls leave one banner rather than stacking
		// them.
		layout.removeAllViews();
		// Add updated ad
		layout.addView(adView);
		// Load new ad
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adView.loadAd(adRequestBuilder.build());

	}

	//轉場動畫，結束後啟動intent
	public void animateThenStart(final ImageView imageView,final Intent intent,int animateTime,float rotateAngle) {
		// 设置动画在执行前ImageView可见
		imageView.setVisibility(View.VISIBLE);
		// 设置一個AnimationSet 對象，參數爲 boolean 型;true表示使用 AnimationSet 的 interpolator
		// false表示使用自身的 interpolator
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f,1.1f,0.9f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);		
		// Both the scale (0.9 to 1.1) and the rotation (0 to rotateAngle) pivot on the view's
		// centre. They share the duration set on the AnimationSet.
		RotateAnimation rotateAnimation = new RotateAnimation(0,rotateAngle,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		//加入动画序列
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(rotateAnimation);	
		// 设置动画持续时间
		animationSet.setDuration(animateTime);
		// The listener starts the intent when the animation ends and then clears context.
		animationSet.setAnimationListener(new StartIntentAnimationListener(this,imageView, intent));
		imageView.startAnimation(animationSet);
	}   


	//平均分配散開來的間隔
    public List<int[]> buildDelays(int rowCount, int columnCount,int practiceSpeed) {
    	List<int[]> delayArrays = new ArrayList<>();
    	for(int rows=0;rows<rowCount; rows++ ){
			// 60000/practiceSpeed is the milliseconds per character, so speed 120 with 4 columns
			// gives 500*4 = 2000 ms. It is recomputed per row because the loop below consumes it.
			// A speed of 0 throws ArithmeticException.
			int totalTime = (60000/practiceSpeed)*columnCount;
    		int[] delayColumns = new int[columnCount];
    		int totalColumns = delayColumns.length;
			//隨機分配每個間隔時間
    		for(int columns=0; columns < delayColumns.length; columns++){
    			if(columns<delayColumns.length-1){
    				int average = totalTime/totalColumns;
					// Each delay is drawn around the even share of the time left. For example,
					// 2000 ms over 4 columns gives an average of 500, so the pick is in 250..750;
					// picking 600 leaves 1400 ms for 3 columns.
					int currentDelay = randomInt(average/2,(int)(average*1.5));
					totalTime -=currentDelay;
					totalColumns -=1;
    				delayColumns[columns] =currentDelay;
    			}else{
    				//最後一個直接以最剩下的時間為delay時間
    				delayColumns[columns] =totalTime;
    			}
    		}
    		delayArrays.add(delayColumns);
    	}
    	return delayArrays;
    }

	//counter打幾次
    public int countSuccesses(int count, int percent) {
    	int result =0;
        for(int i=0;i<count; i++ ){
            // Each of count trials succeeds with percent/100 odds: percent 0 always gives 0, and
            // percent 100 or more always gives count.
            if(randomInt(1,100)<=percent){
            	result++;
            }
        }
        return result;
    }

	public int calcSpeedPercent(int playerScore, int challengerScore) {
		int speedPercent = 100;
		// Positive means the player leads. For example, player 40 against challenger 28 gives a
		// difference of 12, which returns 70, so delays shrink to 70% and the challenger speeds
		// up. Differences from -5 to 5 return 100.
		int scoreDiff = playerScore - challengerScore;
		if(scoreDiff > 20){
			speedPercent = 30;
		}else if(scoreDiff > 15){
			speedPercent = 50;
		}else if(scoreDiff > 10){
			speedPercent = 70;
		}else if(scoreDiff > 5){
			speedPercent = 90;
		}else if(scoreDiff < -20){
			speedPercent = 300;
		}else if(scoreDiff < -15){
			speedPercent = 200;
		}else if(scoreDiff < -10){
			speedPercent = 150;
		}else if(scoreDiff < -5){
			speedPercent = 120;
		}
		return speedPercent;
	}

    //是否有網路
	public  boolean isNetworkAvailable()
	{
		// When the user's test word is "nonet", this returns true without asking
		// ConnectivityManager.
		if(MyApplication.userProfile.getTestWord().equals("nonet")){
			return true;
		}else{
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when there is no active network, which yields
			// false here.
			return (info != null && info.isConnected()) ? info.isAvailable() : false;
		}

	}
	
	//   存取設定值
	//載入設定值
	public void loadSettings(){
		//	有沒有評分
		MyApplication.hasFiveStarRated = prefs.getBoolean("hasFiveStarRated", false);
		// The stored key name differs from the field; saveSettings writes challengerCount under
		// the same "oDataPosition" key.
		MyApplication.challengerCount = prefs.getInt("oDataPosition",0);
		//	難度
		MyApplication.practiceTimePosition = prefs.getInt("timeSelectedPosition",1);
		//	加速
		MyApplication.practiceTimeMinutes = prefs.getFloat("practiceTimeMinutes",5);
		//	打錯率
		MyApplication.textSizePosition = prefs.getInt("textSizeSelectedPosition",2);
		//	時間
		MyApplication.charsPerRow=prefs.getInt("char_length_per_row",30);
		//	文章
		MyApplication.articlePosition = prefs.getInt("articleSelectedPosition",0);
		//	姓名
		String user_name_txt = prefs.getString("userName", context.getResources().getString(R.string.StringSettingInputUserNameDefault));
		MyApplication.userProfile.setUserName(user_name_txt);
		//	等級
		String[] userRankStringArray = context.getResources().getStringArray(R.array.StringArrayUserRank);
		// With no saved rank, the first entry of the rank array is used.
		String user_rank_txt = prefs.getString("userRank", userRankStringArray[0]);
		MyApplication.userProfile.setUserRank(user_rank_txt);
		//	測試字
		String test_word_txt = prefs.getString("testWord", context.getResources().getString(R.string.StringSettingInputTestWordDefault));
		MyApplication.userProfile.setTestWord(test_word_txt);
		//	練習的
		String article_title_txt = prefs.getString("articleTitle", context.getResources().getString(R.string.StringSettingArticleTitleRandom));
		MyApplication.userProfile.setArticleTitle(article_title_txt);
		//	是否破完記錄
		MyApplication.allChallengersCleared = prefs.getBoolean("isChallengeModeCompleted",false);
	}
	
	
	//存取設定值
	public void saveSettings(){
		SharedPreferences.Editor editor = prefs.edit();
	//	有沒有評分
		editor.putBoolean("hasFiveStarRated", MyApplication.hasFiveStarRated);
	//	難度
		editor.putInt("timeSelectedPosition", MyApplication.practiceTimePosition);
	//	加速
		editor.putFloat("practiceTimeMinutes", MyApplication.practiceTimeMinutes);
	//	打錯率
		editor.putInt("textSizeSelectedPosition", MyApplication.textSizePosition);
	//	時間
		editor.putInt("char_length_per_row", MyApplication.charsPerRow);
	//	文章
		editor.putInt("articleSelectedPosition", MyApplication.articlePosition);	
	//	姓名
		editor.putString("userName", MyApplication.userProfile.getUserName());
	//	等級
		editor.putString("userRank", MyApplication.userProfile.getUserRank());
	//	測試字
		editor.putString("testWord", MyApplication.userProfile.getTestWord());
	//	練習的
		editor.putString("articleTitle", MyApplication.userProfile.getArticleTitle());
		editor.putInt("oDataPosition", MyApplication.challengerCount);
	//	是否破完記錄
		editor.putBoolean("isChallengeModeCompleted", MyApplication.allChallengersCleared);
		// commit writes synchronously; its boolean result is not checked.
		editor.commit();
	}

}
