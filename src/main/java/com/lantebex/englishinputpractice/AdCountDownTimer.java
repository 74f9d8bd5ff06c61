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
		// The ad view is destroyed whenever the timer ends. The dialog and versusStarted are set
		// only if practice has not started.
		if (activity.bannerAd != null) {
			activity.bannerAd.destroy();
		}
		if (MyApplication.practiceStarted) {
			// Don't show dialog
		} else {
			activity.interstitialAd.show();
			MyApplication.versusStarted = true;
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
