package com.lantebex.englishinputpractice;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens to the right image's slide. On start it hides both eyes and plays the right rotation on
 * them. On end it starts the left image's slide.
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
