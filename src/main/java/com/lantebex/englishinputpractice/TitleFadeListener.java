package com.lantebex.englishinputpractice;

import android.view.View;
import android.view.animation.Animation;

/**
 * Chains the fades. On start it hides both logos and plays the logo fade on them. On end it starts
 * the title fade again.
 */
class TitleFadeListener implements Animation.AnimationListener{
	final TitleScreenActivity activity;
	
	TitleFadeListener(TitleScreenActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.leftAnimeImage.startAnimation(activity.leftSlide);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		//ignore
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.eyeLeftImage.setVisibility(View.INVISIBLE);
		activity.eyeRightImage.setVisibility(View.INVISIBLE);
		activity.eyeLeftImage.startAnimation(activity.rightRotate);
		activity.eyeRightImage.startAnimation(activity.rightRotate);
	}
}
