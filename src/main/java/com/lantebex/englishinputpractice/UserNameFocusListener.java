package com.lantebex.englishinputpractice;

import android.view.View;

class UserNameFocusListener implements View.OnFocusChangeListener{

	final SettingActivity activity;
    
    UserNameFocusListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }
	
	/**
	 * Runs on focus gain and loss alike. A blank name refills the box with the default text, but
	 * userNameValue itself stays empty.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.activity.userNameValue = this.activity.userNameEdit.getText().toString().trim();

		if(this.activity.userNameValue.length() == 0){
			this.activity.userNameEdit.setText(this.activity.getResources().getString(
					R.string.StringSettingInputUserNameDefault));
		}
	}

}
