package com.lantebex.englishinputpractice;

import android.view.animation.Animation;

/**
 * When the challenger name's first scale ends, the delayed set plays on the challenger's score
 * line; its own listener carries the chain on.
 */
class ChallengerNameAnimListener implements Animation.AnimationListener {
    final VersusResultActivity activity;
    ChallengerNameAnimListener(VersusResultActivity context){
        this.activity=context;
    }
    	@Override
		public void onAnimationEnd(Animation animation) {
			activity.challengerScoreTextView.startAnimation(activity.challengerNameDelayedAnimation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
