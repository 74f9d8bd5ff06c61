/*
 * Shows a list of challengers built from string-array resources and, on a tap, copies the chosen
 * challenger's settings into MyApplication's static fields before asking the user to confirm a
 * versus match. onCreate inflates the layout, shows a banner ad, then builds the list. Each row is
 * a map: its image, name, rank, speedString and seal keys feed the item layout, while the other
 * keys hold values that are parsed only when a row is clicked. The back key goes to the title
 * screen, and the activity finishes itself in onStop only after that move has been requested.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChallengeActivity extends Activity implements AdapterView.OnItemClickListener {
	
	/**
	 * Set only by returnToTitle, and checked by onStop, so the activity is finished when it leaves
	 * for the title screen but kept when it stops for other reasons.
	 */
	boolean finishOnStop = false;
	
	private ImageView backButton;
	private ListView challengerList;
	private SimpleAdapter challengerAdapter;
	private List<Map<String,Object>> challengers;
	
	private AppUtils appUtils;
	
	private void initChallengerList() {
		
		backButton = (ImageView) findViewById(R.id.buttonReturnMainScreenFromChallenge);
		backButton.setOnClickListener(new ChallengeClickListener(this));
		
		// Initialize ListView and ListView adapter.
		challengerList = (ListView) findViewById(R.id.listview_challenger_list);
		// The adapter must get this same list, because onItemClick reads row data back from it by
		// position.
		challengers = buildChallengerData();

		challengerAdapter = new SimpleAdapter(
				this,
				challengers, // dataSet
				R.layout.listview_challenger_item,
				new String[] {"image", "name", "rank", "speedString", "seal"}, // from
				new int[] {
					R.id.imageview_challenge_user_icon, 
					R.id.textview_challenge_user_name, 
					R.id.textview_challenge_user_rank, 
					R.id.textview_challenge_inputSpeedString,
					R.id.imageview_challenge_seal
				} // to
		)	;

		challengerList.setAdapter(challengerAdapter);
		challengerList.setOnItemClickListener(this);
	}
	
	private void showStartConfirmDialog() {
		
		// The negative button has a null listener, so No just closes the dialog and leaves the
		// chosen challenger stored; only the positive button hands control to
		// StartVersusClickListener.
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.StringChallengeStartConfirmTitle))
		.setIcon(R.drawable.icon_ready9)
		.setMessage(MyApplication.userProfile.getUserName() + " VS " + MyApplication.challengerName)
		.setPositiveButton(getResources().getString(R.string.StringChallengeStartConfirmYes), new StartVersusClickListener(this))
		.setNegativeButton(getResources().getString(R.string.StringChallengeStartConfirmNo), null)
		.show();
	}
	
	final void returnToTitle() {
		
		// The flag is set before the title screen starts, so the onStop that follows finishes this
		// activity.
		finishOnStop = true;
		startActivity(new Intent(this, TitleScreenActivity.class));
	}
	
	private List<Map<String,Object>> buildChallengerData(){
		
		// The loop runs from 0 up to and including challengerCount, so a count of 5 gives six
		// rows, read from the arrays Challenger0 to Challenger5, each of which must have at least
		// eight entries.
		List<Map<String,Object>> data = new ArrayList<Map<String,Object>>();
		
		// Build data from challenger settings.
		for (int i = 0; i <= MyApplication.challengerCount; i++) {
			
			// Read initial settings from resources.
			int id = getResources().getIdentifier("Challenger" + i, "array", getPackageName());
			// 0:name, 1:rank, 2:inputSpeed, 3:inputSpeedString, 4:wrongRate, 5:correctWrongCharRate, 6:reWrongRate.
			String[] s = getResources().getStringArray(id);
			
			// Save initial settings to new item, add to list.
			Map<String, Object> newItem = new HashMap<String, Object>();
			
			// Index bands pick the portrait: 0-10 gives image0, 11-18 image1, 19-26 image2, 27-34
			// image3, 35-43 image4, and 44 and up image5. For example, i = 27 fails i > 34,
			// matches i > 26 and gets image3.
			if (i > 43) newItem.put("image", R.drawable.image_challenger5);
			else if (i > 34) newItem.put("image", R.drawable.image_challenger4);
			else if (i > 26) newItem.put("image", R.drawable.image_challenger3);
			else if (i > 18) newItem.put("image", R.drawable.image_challenger2);
			else if (i > 10) newItem.put("image", R.drawable.image_challenger1);
			else newItem.put("image", R.drawable.image_challenger0);
			
			// Only the last row can show the incomplete seal, and only while allChallengersCleared
			// is false; every earlier row shows the completed seal.
			if (i == MyApplication.challengerCount && !MyApplication.allChallengersCleared) {
				newItem.put("seal", R.drawable.image_seal_incompleted);
			} else {
				newItem.put("seal", R.drawable.image_seal_completed);
			}

			newItem.put("name", s[0]);
			newItem.put("rank", s[1]);
			// Numeric settings stay strings here and go through Integer.parseInt only on click, so
			// a non-numeric entry fails when its row is tapped, not while the list is built.
			newItem.put("speed", s[2]);
			newItem.put("speedString", s[3]);
			newItem.put("wrongRate", s[4]);
			newItem.put("correctWrongCharRate", s[5]);
			newItem.put("reWrongRate", s[6]);
			newItem.put("articleLine", s[7]);
			data.add(newItem);
		}
		return data;
	}

	@Override
	public void onBackPressed() {
		returnToTitle();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_screen);
		
		appUtils = new AppUtils(this);
		appUtils.showBannerAd(this, R.id.linearlayout_challenge_admob_banner);
		
		initChallengerList();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 取點選項目之原始資料
		Map<String,Object> mapData = challengers.get(position);
		
		// 設定挑戰者
		MyApplication.selectedChallenger = position;
		// challengerName must be stored before showStartConfirmDialog runs, because the dialog
		// message reads it back from MyApplication.
		MyApplication.challengerName = (String)mapData.get("name");
		MyApplication.challengerRank = (String)mapData.get("rank");
		// Integer.parseInt throws NumberFormatException on a non-integer value, and it does so
		// here, before the dialog can appear.
		MyApplication.challengerSpeed = Integer.parseInt((String)mapData.get("speed"));
		MyApplication.challengerSpeedString = (String)mapData.get("speedString");
		MyApplication.challengerWrongRate = Integer.parseInt((String)mapData.get("wrongRate"));
		MyApplication.challengerCorrectWrongRate = Integer.parseInt((String)mapData.get("correctWrongCharRate"));
		MyApplication.challengerReWrongRate = Integer.parseInt((String)mapData.get("reWrongRate"));
		MyApplication.challengerArticleLine = Integer.parseInt((String)mapData.get("articleLine"));
		
		// 顯示挑戰確認
		showStartConfirmDialog();
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		// A garbage collection is requested on every stop, but the activity finishes only if
		// returnToTitle set the flag.
		System.gc();
		if (finishOnStop) finish();
	}
}
