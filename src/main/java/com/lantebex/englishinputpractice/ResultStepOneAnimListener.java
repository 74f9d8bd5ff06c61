/*
 * Chains the result screen's animations: when this animation ends, the screen starts its versus
 * animation. The repeat and start callbacks do nothing.
 */
package com.lantebex.englishinputpractice;

import android.view.animation.Animation;

class ResultStepOneAnimListener implements Animation.AnimationListener {
    final VersusResultActivity activity;
    ResultStepOneAnimListener(VersusResultActivity context){
        this.activity=context;
    }
    	@Override
		public void onAnimationEnd(Animation animation) {
			activity.startVsAnimation();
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
