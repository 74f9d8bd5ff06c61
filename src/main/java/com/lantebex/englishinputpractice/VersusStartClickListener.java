package com.lantebex.englishinputpractice;

import android.content.Intent;
import android.view.View;

class VersusStartClickListener implements View.OnClickListener {
    final TitleScreenActivity activity;
    
    VersusStartClickListener(TitleScreenActivity titlescreenactivity) {
        this.activity = titlescreenactivity;
    }
    
    @Override
    public void onClick(View view) {
        

        Intent i = new Intent(this.activity, VersusScreenActivity.class);        //切換到 Versus 模式
        // Sets gameMode and modeSelected before prepareModeStart is called.
        MyApplication.gameMode = 1;
        activity.modeSelected = true;
       
        activity.prepareModeStart();
        
        // Moves to VersusScreenActivity only if practiceStarted is true after prepareModeStart.
        // Otherwise the click only changes the mode flags.
        if(MyApplication.practiceStarted){
        	//隨機產生 Title 載入延遲值
        	int v = this.activity.adHelper.randomBetween(500, 1000);
        	float r = this.activity.adHelper.randomBetween(360, 720);
        	this.activity.adHelper.startActivityWithTransition(this.activity.transitionView, i, v, r);      
        }
        
    }
}
