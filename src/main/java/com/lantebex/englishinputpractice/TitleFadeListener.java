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
		activity.titleTextView.startAnimation(activity.titleFadeAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		//ignore
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.leftLogoView.setVisibility(View.INVISIBLE);
		activity.rightLogoView.setVisibility(View.INVISIBLE);
		activity.leftLogoView.startAnimation(activity.logoFadeAnimation);
		activity.rightLogoView.startAnimation(activity.logoFadeAnimation);
	}
}
