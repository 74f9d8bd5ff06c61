package com.lantebex.englishinputpractice;

import android.view.animation.Animation;

/**
 * When a pass ends it calls startTitleLoop, so the title keeps looping; both logos restart with
 * each pass.
 */
class TitleLoopListener implements Animation.AnimationListener{
	final TitleScreenActivity activity;
	
	TitleLoopListener(TitleScreenActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.runEntranceAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// ignore
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.eyeLeftImage.startAnimation(activity.leftRotate);
		activity.eyeRightImage.startAnimation(activity.leftRotate);
	}
}
