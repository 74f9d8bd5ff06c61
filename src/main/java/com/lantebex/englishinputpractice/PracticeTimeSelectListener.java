/*
 * Spinner listener on SettingActivity's practice-time list. Each selection reads the PracticeTime
 * entry of the chosen row map and stores it on the activity. It toasts the value when the position
 * changed, passes the position to MyApplication.setSpeedLevel and then saves the settings.
 */
package com.lantebex.englishinputpractice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class PracticeTimeSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingActivity activity;
    
    PracticeTimeSelectListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // Each adapter row must be a HashMap with a PracticeTime key; any other item type throws
        // ClassCastException, and a missing key throws NullPointerException at toString.
        Map<?, ?> map = (HashMap<?, ?>)adapterview.getItemAtPosition(i);

        this.activity.practiceTimeValue = map.get("PracticeTime").toString();

        // The toast shows only when position i differs from practiceTimePosition.
        // setSpeedLevel(i) and saveSettingsIfOnline then run either way.
        if(i != MyApplication.practiceTimePosition){
        	Toast.makeText(activity, this.activity.getResources().getString(R.string.StringSettingPracticeTimeIs) +
            		this.activity.practiceTimeValue ,Toast.LENGTH_SHORT).show();
        }
        
        MyApplication.setSpeedLevel(i);
        
        this.activity.saveSettingsIfOnline();

    }
    
    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
