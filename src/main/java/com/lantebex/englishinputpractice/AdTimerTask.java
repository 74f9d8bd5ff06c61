/*
 * Timer task that moves InterstitialAdActivity to its result screen, but only while the shared
 * flags show the ad was neither opened nor completed.
 */
package com.lantebex.englishinputpractice;

import java.util.TimerTask;

class AdTimerTask extends TimerTask {
    final InterstitialAdActivity activity;
    
    AdTimerTask(InterstitialAdActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (!MyApplication.adWasOpened && !MyApplication.adCompleted) {
            this.activity.goToResultScreen();
        }
    }
}
