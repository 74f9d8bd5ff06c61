/*
 * Countdown that does nothing on each tick and, when time runs out, shows the interstitial ad held
 * by InterstitialAdActivity and records this in a shared MyApplication flag.
 */
package com.lantebex.englishinputpractice;

import android.os.CountDownTimer;

class AdCountDownTimer2 extends CountDownTimer {
    final InterstitialAdActivity activity;
    
    AdCountDownTimer2(InterstitialAdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    
    /**
     * When the countdown ends, shows the interstitial and then sets interstitialDone.
     */
    @Override
    public void onFinish() {
        this.activity.interstitialAd.show();
        MyApplication.interstitialDone = true;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
