/*
 * Drives SettingActivity through Robolectric. It reaches the screen from the title menu, picks
 * spinner entries, types into the fields and leaves. It then checks the "AppSetting" preferences
 * and checks that Screens.newProcess, which resets MyApplication and calls loadSettings, brings
 * the choices back. Other tests cover blank fields and the back key.
 */
package com.lantebex.englishinputpractice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test starts from default process fields, with the stored settings already loaded.
		Screens.newProcess();
	}

	private static void choose(SettingActivity setting, int spinnerId, int position) {
		((Spinner) setting.findViewById(spinnerId)).setSelection(position);
		// The selection is handled on the main looper, so idling lets the toast for the choice
		// appear before it is read.
		Screens.idle(0);
	}

	@Test
	public void choicesAndFieldsAreStoredAndComeBackThroughLoadSettings() {
		TitleScreenActivity title = Screens.tapOnTitle(R.id.buttonSetting);
		ActivityController<SettingActivity> controller = Robolectric
				.buildActivity(SettingActivity.class, Screens.next(title, SettingActivity.class)).setup();
		SettingActivity setting = controller.get();
		Screens.idle(0);
		// Opening the screen must show no toast, even though the spinners get their initial
		// selections in setup.
		assertEquals(0, ShadowToast.shownToastCount());

		// Position 2 expects 7 minutes, matching the table in RulesTest, and text size position 3
		// expects 20 characters.
		choose(setting, R.id.spinnerSetPracticeTime, 2);
		assertEquals("Practice time: 7 minutes", ShadowToast.getTextOfLatestToast());
		choose(setting, R.id.spinnerSetTextSize, 3);
		assertEquals("Text size: 20 characters a row", ShadowToast.getTextOfLatestToast());
		choose(setting, R.id.spinnerSetArticle, 2);
		String article = app.getResources().getStringArray(R.array.StringArraySetArticle)[2];
		assertEquals("Article: " + article, ShadowToast.getTextOfLatestToast());
		((EditText) setting.findViewById(R.id.edittext_user_name_setting)).setText(" Alice ");
		((EditText) setting.findViewById(R.id.edittext_test_word_setting)).setText("apple");
		Screens.click(setting, R.id.buttonReturnMainScreenFromSetting);
		Screens.next(setting, TitleScreenActivity.class);
		// The stored values are read only after pause and stop, so they must be written by then at
		// the latest.
		controller.pause().stop();
		assertEquals(true, setting.isFinishing());

		SharedPreferences stored = app.getSharedPreferences("AppSetting", Context.MODE_PRIVATE);
		assertEquals(7f, stored.getFloat("practiceTimeMinutes", 0), 0);
		assertEquals(20, stored.getInt("char_length_per_row", 0));
		// The name was typed as " Alice " and must be stored trimmed.
		assertEquals("Alice", stored.getString("userName", null));
		// A second reset clears the fields before reloading, so the checks below prove the values
		// come from storage and not from the earlier run.
		Screens.newProcess();
		assertEquals(2, MyApplication.practiceTimePosition);
		assertEquals(7f, MyApplication.practiceTimeMinutes, 0);
		assertEquals(3, MyApplication.textSizePosition);
		assertEquals(20, MyApplication.charsPerRow);
		assertEquals(2, MyApplication.articlePosition);
		assertEquals(article, MyApplication.userProfile.getArticleTitle());
		assertEquals("Alice", MyApplication.userProfile.getUserName());
		assertEquals("apple", MyApplication.userProfile.getTestWord());
	}

	@Test
	public void aBlankFieldShowsItsDefaultTextAgain() {
		SettingActivity setting = Screens.start(SettingActivity.class);
		EditText name = (EditText) setting.findViewById(R.id.edittext_user_name_setting);
		EditText word = (EditText) setting.findViewById(R.id.edittext_test_word_setting);
		name.requestFocus();
		// The word gets only spaces while the name has the focus. The name is then emptied and
		// left, and both must show their default texts.
		word.setText("  ");
		name.setText("");
		word.requestFocus();
		assertEquals(app.getString(R.string.StringSettingInputUserNameDefault), name.getText().toString());
		assertEquals(app.getString(R.string.StringSettingInputTestWordDefault), word.getText().toString());
	}

	@Test
	public void backKeyGoesToTheTitle() {
		SettingActivity setting = Screens.start(SettingActivity.class);
		setting.onBackPressed();
		Screens.next(setting, TitleScreenActivity.class);
	}
}
