package com.lantebex.englishinputpractice;

import android.view.View;

class TestWordFocusListener implements View.OnFocusChangeListener{

	final SettingActivity activity;
    
    TestWordFocusListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }
	
	/**
	 * Runs on focus gain and loss alike. A blank entry refills the box with the default text, but
	 * testWordValue itself stays empty.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.activity.testWordValue = this.activity.testWordEdit.getText().toString().trim();

		if(this.activity.testWordValue.length() == 0){
			this.activity.testWordEdit.setText(this.activity.getResources().getString(R.string.StringSettingInputTestWordDefault));
		}
	}

}
