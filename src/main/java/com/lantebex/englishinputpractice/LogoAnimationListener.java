package com.lantebex.englishinputpractice;

import android.os.Handler;
import android.view.animation.Animation;

class LogoAnimationListener implements Animation.AnimationListener {
    final LogoSplashActivity activity;
    
    LogoAnimationListener(LogoSplashActivity logosplashactivity) {
        this.activity = logosplashactivity;
    }
    
    /**
     * After the logo animation ends, waits launchDelayMillis milliseconds and then runs
     * LaunchTitleRunnable. The Handler is bound to the calling thread's looper.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Handler handler = new Handler();

        handler.postDelayed(new LaunchTitleRunnable(this),
                this.activity.launchDelayMillis);    //延遲
        
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
