/*
 * Finishes the transition started by AppUtils.animateThenStart. When the animation ends, it hides
 * the image, starts the intent through the helper's context, then nulls that context and the image
 * drawable.
 */
package com.lantebex.englishinputpractice;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

//轉場動畫listener
class StartIntentAnimationListener implements Animation.AnimationListener {
	private final ImageView imageView;
	private final Intent intent;
	final AppUtils helper;
	StartIntentAnimationListener(AppUtils appUtils,final ImageView imageView,final Intent intent){
		this.helper=appUtils;
		this.imageView=imageView;
		this.intent=intent;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// 设置控件消失
		imageView.setVisibility(View.INVISIBLE);
		//啟動啊
		helper.context.startActivity(intent);
		// From here on, the helper can no longer run any method that needs context.
		helper.context = null;
		//釋放
		imageView.setImageDrawable(null); 
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		//重複
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
