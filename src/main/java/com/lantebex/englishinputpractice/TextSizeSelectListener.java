/*
 * Spinner listener on SettingActivity's text-size list. Each selection stores the chosen row's
 * TextSize entry on the activity and toasts it when the position changed. It then passes the
 * position to MyApplication.setWrongRateLevel and saves the settings.
 */
package com.lantebex.englishinputpractice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class TextSizeSelectListener implements AdapterView.OnItemSelectedListener {
    
    final SettingActivity activity;
	
    TextSizeSelectListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // Rows must be HashMaps holding a TextSize key; any other item type throws
        // ClassCastException, and a missing key throws NullPointerException at toString.
        Map<?, ?> map = (HashMap<?, ?>)adapterview.getItemAtPosition(i);

        this.activity.textSizeValue = map.get("TextSize").toString();

        // The toast shows only when position i differs from textSizePosition. setWrongRateLevel(i)
        // and saveSettingsIfOnline then run either way.
        if(i != MyApplication.textSizePosition){
	    	Toast.makeText(activity, this.activity.getResources().getString(R.string.StringSettingTextSizeIs) +
	        		this.activity.textSizeValue ,Toast.LENGTH_SHORT).show();
        }
        
        MyApplication.setWrongRateLevel(i);
        this.activity.saveSettingsIfOnline();
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
