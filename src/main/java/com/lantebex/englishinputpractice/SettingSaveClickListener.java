package com.lantebex.englishinputpractice;

import android.view.View;

class SettingSaveClickListener implements View.OnClickListener {
    final SettingActivity activity;
    
    SettingSaveClickListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }
    
    /**
     * Passes the click straight to returnToTitle and holds no state of its own.
     */
    @Override
    public void onClick(View v) {
        this.activity.returnToTitle();
    }
}
