package com.lantebex.englishinputpractice;

import android.os.CountDownTimer;

class AdCountDownTimer2 extends CountDownTimer {
    final InterstitialAdActivity activity;
    
    AdCountDownTimer2(InterstitialAdActivity adactivity, long l, long l1) {
        super(l, l1);
        this.activity = adactivity;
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
    public void onTick(long l) {
    }
}
