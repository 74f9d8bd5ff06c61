package com.lantebex.englishinputpractice;

import android.view.animation.Animation;

/**
 * When the user name's first scale ends, the delayed set plays on the user's score line; its own
 * listener carries the chain on.
 */
class UserNameAnimListener implements Animation.AnimationListener {
    final VersusResultActivity activity;
    UserNameAnimListener(VersusResultActivity context){
        this.activity=context;
    }
    	@Override
		public void onAnimationEnd(Animation animation) {
			activity.userScoreTextView.startAnimation(activity.userNameDelayedAnimation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
