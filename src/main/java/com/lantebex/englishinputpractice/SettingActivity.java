/*
 * Edits the user name, the test word and three spinner choices: practice time, text size and
 * article. onCreate fills the text fields from MyApplication.userProfile. It then builds each
 * spinner from a string array, preselects the stored position and attaches a selection listener.
 * onPause copies both fields back into the profile and saves the settings through AppUtils, but
 * only when the network is available. Leaving through back sets finishOnStop, and onStop then
 * finishes this screen.
 */
package com.lantebex.englishinputpractice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends Activity {

	private Spinner practiceTimeSpinner;
	private SimpleAdapter practiceTimeAdapter;
	private Spinner textSizeSpinner; 
	private SimpleAdapter textSizeAdapter; 
	private ImageView returnButton;
	private Spinner articleSpinner;
	private SimpleAdapter articleAdapter; 

	List<Map<String, Object>> practiceTimeItems;
	List<Map<String, Object>> textSizeItems; 
	List<Map<String, Object>> articleItems; 
	EditText userNameEdit;
	EditText testWordEdit;
	private AppUtils appUtils;

	private boolean finishOnStop = false; 
	/**
	 * Snapshots of the text fields, taken in onPause. The name and test word snapshots start as
	 * empty strings.
	 */
	String practiceTimeValue;
	String textSizeValue; 
	String articleValue; 
	String userNameValue = ""; 
	String testWordValue = ""; 

	private void bindViews() {
		practiceTimeSpinner = (Spinner) findViewById(R.id.spinnerSetPracticeTime);
		textSizeSpinner = (Spinner) findViewById(R.id.spinnerSetTextSize);
		articleSpinner = (Spinner) findViewById(R.id.spinnerSetArticle); 
		
		returnButton = (ImageView) findViewById(R.id.buttonReturnMainScreenFromSetting);
		returnButton.setOnClickListener(new SettingSaveClickListener(this));

		userNameEdit = (EditText) findViewById(R.id.edittext_user_name_setting);
		userNameEdit.setText(MyApplication.userProfile.getUserName());
		// Selecting everything on focus lets the user replace the stored name in one go by typing.
		userNameEdit.setSelectAllOnFocus(true);
		userNameEdit.setOnFocusChangeListener(new UserNameFocusListener(this));

		testWordEdit = (EditText) findViewById(R.id.edittext_test_word_setting);
		testWordEdit.setText(MyApplication.userProfile.getTestWord());
		testWordEdit.setSelectAllOnFocus(true);
		testWordEdit.setOnFocusChangeListener(new TestWordFocusListener(this)); 
		// The test word field takes the initial focus, so its select-all applies as soon as the
		// screen opens.
		testWordEdit.requestFocus();
	}

	/**
	 * Wraps each title in a one-key map so that SimpleAdapter can bind the "PracticeTime" key to
	 * the row's text view. Items keep array order, so a spinner position equals the index into
	 * StringArraySetPracticeTime.
	 */
	private void setupPracticeTimeSpinner() {
		practiceTimeItems = new ArrayList<Map<String, Object>>();
		String[] _titleList = getResources().getStringArray(
				R.array.StringArraySetPracticeTime);
		for (int i = 0; i < _titleList.length; i++) {
			Map<String, Object> _item = new HashMap<String, Object>();
			_item.put("PracticeTime", _titleList[i]);
			practiceTimeItems.add(_item);
		}
		practiceTimeAdapter = new SimpleAdapter(this, practiceTimeItems,
				R.layout.spinner_set_time, new String[] { "PracticeTime" },
				new int[] { R.id.textview_set_time_item });
		practiceTimeSpinner.setAdapter(practiceTimeAdapter);
		// The starting index comes from MyApplication.practiceTimePosition. It must lie within 0 to
		// the array length minus 1.
		practiceTimeSpinner.setSelection(MyApplication.practiceTimePosition);
		practiceTimeSpinner.setOnItemSelectedListener(new PracticeTimeSelectListener(this));
	}

	/**
	 * Follows the same pattern as the practice time spinner, keyed by "TextSize" and built from
	 * StringArraySetTextSize.
	 */
	private void setupTextSizeSpinner() {
		textSizeItems = new ArrayList<Map<String, Object>>(); 
		String[] _titleList = getResources().getStringArray(R.array.StringArraySetTextSize); 
		for ( int i = 0; i < _titleList.length; i++ ) {
			Map<String, Object> _item = new HashMap<String, Object>();
			_item.put("TextSize", _titleList[i]);
			textSizeItems.add(_item);
		}
		 textSizeAdapter = new SimpleAdapter(this, textSizeItems, R.layout.spinner_set_text_size, 
				 new String[] { "TextSize" }, new int[] { R.id.textview_set_text_size_item }); 
		 textSizeSpinner.setAdapter(textSizeAdapter);
		 // The starting index comes from MyApplication.textSizePosition. It must lie within the
		 // bounds of StringArraySetTextSize.
		 textSizeSpinner.setSelection(MyApplication.textSizePosition);
		 textSizeSpinner.setOnItemSelectedListener(new TextSizeSelectListener(this));
	}
	
	final void returnToTitle() {
		finishOnStop = true; 
		startActivity(new Intent(SettingActivity.this,
				TitleScreenActivity.class));
	}

	/**
	 * Follows the same pattern again, keyed by "Article". A spinner position is the index into
	 * StringArraySetArticle.
	 */
	private void setupArticleSpinner() {
		articleItems = new ArrayList<Map<String, Object>>(); 
		String[] _titleList = getResources().getStringArray(R.array.StringArraySetArticle); 
		for ( int i = 0; i < _titleList.length; i++ ) {
			Map<String, Object> _item = new HashMap<String, Object>();
			_item.put("Article", _titleList[i]);
			articleItems.add(_item);
		}
		 articleAdapter = new SimpleAdapter(this, articleItems, R.layout.spinner_set_article, 
				 new String[] { "Article" }, new int[] { R.id.textview_set_article_item }); 
		 articleSpinner.setAdapter(articleAdapter);
		 // The starting index comes from MyApplication.articlePosition. It must lie within the
		 // bounds of StringArraySetArticle.
		 articleSpinner.setSelection(MyApplication.articlePosition);
		 articleSpinner.setOnItemSelectedListener(new ArticleSelectListener(this));
	}
	
	/**
	 * When offline, the edited values stay only in userProfile and nothing is saved here.
	 */
	final void saveSettingsIfOnline() {
		if ( appUtils.isNetworkAvailable() )
			appUtils.saveSettings();
	}
	
	@Override
	public void onBackPressed() {
		returnToTitle();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_screen);
		appUtils = new AppUtils(this);
		appUtils.showBannerAd(this, R.id.linearlayout_setting_admob_banner); 
		bindViews(); 
		setupPracticeTimeSpinner();
		setupTextSizeSpinner(); 
		setupArticleSpinner(); 
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the name is trimmed. The test word keeps any leading and trailing spaces.
		userNameValue = userNameEdit.getText().toString().trim();
		testWordValue = testWordEdit.getText().toString();
		MyApplication.userProfile.setUserName(userNameValue);
		MyApplication.userProfile.setTestWord(testWordValue);
		// Runs on every pause, including when the title screen starts on top, so edits reach the
		// profile before the screen is left.
		saveSettingsIfOnline();
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
		if (finishOnStop)
			finish();
	}
}
