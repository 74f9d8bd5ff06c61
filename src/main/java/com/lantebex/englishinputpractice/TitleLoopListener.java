package com.lantebex.englishinputpractice;

import android.view.animation.Animation;

/**
 * Listens to the left image's slide. When a pass ends it calls runEntranceAnimation, so the title
 * keeps looping; both eyes play the left rotation with each pass.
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
