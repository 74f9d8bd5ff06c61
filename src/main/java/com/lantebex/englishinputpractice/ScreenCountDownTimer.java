package com.lantebex.englishinputpractice;

import android.os.CountDownTimer;

/**
 * Ticks are ignored; only the end matters, and it loads the banner through the owner's
 * activity.
 */
class ScreenCountDownTimer extends CountDownTimer{
	final TitleScreenActivity.TitleAdListener owner;
	
	ScreenCountDownTimer(TitleScreenActivity.TitleAdListener owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.activity.loadBannerAd();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
	
}
