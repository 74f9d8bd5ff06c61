/*
 * Chains the result screen's animations: when this animation ends, the screen starts its seal
 * animation. The repeat and start callbacks do nothing.
 */
package com.lantebex.englishinputpractice;

import android.view.animation.Animation;

class ResultStepThreeAnimListener implements Animation.AnimationListener {
    final VersusResultActivity activity;
    ResultStepThreeAnimListener(VersusResultActivity context){
        this.activity=context;
    }
    	@Override
		public void onAnimationEnd(Animation animation) {
			activity.startSealAnimation();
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
