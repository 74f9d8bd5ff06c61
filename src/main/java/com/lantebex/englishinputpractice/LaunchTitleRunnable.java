package com.lantebex.englishinputpractice;

import android.content.Intent;

class LaunchTitleRunnable implements Runnable {
    final LogoAnimationListener animationListener;
    
    LaunchTitleRunnable(LogoAnimationListener logoanimationlistener) {
        this.animationListener = logoanimationlistener;
    }
    
    /**
     * Opens TitleScreenActivity with a transition on loadingAnimeLogo. delay is drawn by
     * randomInt from 500–1500 and degree from 360–720.
     */
    @Override
    public void run() {
        
        Intent intent = new Intent(animationListener.activity, TitleScreenActivity.class);
        //隨機產生 Title 載入延遲值
        int delay = this.animationListener.activity.appUtils.randomInt(500, 1500);
        float degree = this.animationListener.activity.appUtils.randomInt(360, 720);
        this.animationListener.activity.appUtils.animateThenStart(this.animationListener.activity.loadingAnimeLogo, intent, delay, degree);
    }
}
