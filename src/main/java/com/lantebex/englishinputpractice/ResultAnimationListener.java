/*
 * Animation listener for PracticeResultActivity that acts only when the animation ends, where it
 * reads the shared MyApplication.wrongRateAcceptable flag. Start and repeat events are ignored.
 */
package com.lantebex.englishinputpractice;

import android.view.animation.Animation;
import android.widget.Toast;

class ResultAnimationListener implements Animation.AnimationListener {
    final PracticeResultActivity activity;
    
    ResultAnimationListener(PracticeResultActivity practiceresultactivity) {
        this.activity = practiceresultactivity;
    }
    
    /**
     * The StringResultWorngRateTooHigh toast is shown only while wrongRateAcceptable is false.
     * Otherwise nothing happens when the animation ends.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        
        //問題分析
        if(!MyApplication.wrongRateAcceptable){
	        // A long toast, so this warning stays on screen longer than the short toasts used by
	        // the other listeners.
	        Toast.makeText(this.activity, this.activity.getResources().getString(
					R.string.StringResultWorngRateTooHigh), Toast.LENGTH_LONG).show();
        }
        
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
