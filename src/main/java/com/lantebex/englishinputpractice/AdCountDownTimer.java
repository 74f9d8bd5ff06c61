package com.lantebex.englishinputpractice;

import android.os.CountDownTimer;

class AdCountDownTimer extends CountDownTimer {
	final TitleScreenActivity activity;
	AdCountDownTimer(TitleScreenActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// The ad view is destroyed whenever the timer ends. The interstitial is shown and
		// interstitialDone set only while the title is not being left.
		if (activity.bannerAd != null) {
			activity.bannerAd.destroy();
		}
		if (MyApplication.leavingTitle) {
			// Don't show dialog
		} else {
			activity.interstitialAd.show();
			MyApplication.interstitialDone = true;
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
