package com.lantebex.englishinputpractice;

import android.os.CountDownTimer;

/**
 * Ticks are ignored; only the end matters, and it shows the next screen through the owner's
 * activity.
 */
class ScreenCountDownTimer extends CountDownTimer{
	final TitleScreenActivity.NextScreenScheduler owner;
	
	ScreenCountDownTimer(TitleScreenActivity.NextScreenScheduler owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.activity.showNextScreen();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
	
}
