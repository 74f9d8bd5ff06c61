/*
 * Ends the result animation sequence: when this animation finishes, the result screen runs
 * handleChallengeResult. The repeat and start callbacks do nothing.
 */
package com.lantebex.englishinputpractice;

import android.view.animation.Animation;

class ResultStepFourAnimListener implements Animation.AnimationListener {
    final VersusResultActivity activity;
    ResultStepFourAnimListener(VersusResultActivity context){
        this.activity=context;

    }
    	@Override
		public void onAnimationEnd(Animation animation) {
			activity.handleChallengeResult();
		}
		
		@Override 
		public void onAnimationRepeat(Animation animation) {
			//重複
		}
		
		@Override 
		public void onAnimationStart(Animation animation) {
			//開始
		}
	}
