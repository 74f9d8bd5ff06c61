package com.lantebex.englishinputpractice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class ArticleSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingActivity activity;
    
    ArticleSelectListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // The adapter's items must be HashMaps with an Article key; otherwise the cast or toString
        // throws.
        Map<?, ?> map = (HashMap<?, ?>)adapterview.getItemAtPosition(i);

        this.activity.articleValue = map.get("Article").toString();

        // articlePosition holds the last selected position, set just below. Selecting the same
        // position again shows no toast, but the article is still saved to userProfile.
        if(i != MyApplication.articlePosition){
        	Toast.makeText(activity, this.activity.getResources().getString(R.string.StringSettingArticleIS) +
            		this.activity.articleValue ,Toast.LENGTH_SHORT).show();
    	
        }
        
        MyApplication.articlePosition = i;
        
        MyApplication.userProfile.setArticleTitle(activity.articleValue);
        
        this.activity.saveSettingsIfOnline();

    }
    
    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
