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
        

        Intent intent = new Intent(this.activity, VersusScreenActivity.class);        //切換到 Versus 模式
        // Sets gameMode and finishOnStop before markLeavingTitle is called.
        MyApplication.gameMode = 1;
        activity.finishOnStop = true;
       
        activity.markLeavingTitle();
        
        // Moves to VersusScreenActivity only if leavingTitle is true after markLeavingTitle.
        // Otherwise the click only changes the mode flags.
        if(MyApplication.leavingTitle){
        	//隨機產生 Title 載入延遲值
        	int delay = this.activity.appUtils.randomInt(500, 1000);
        	float degree = this.activity.appUtils.randomInt(360, 720);
        	this.activity.appUtils.animateThenStart(this.activity.loadingAnimeImage, intent, delay, degree);      
        }
        
    }
}
