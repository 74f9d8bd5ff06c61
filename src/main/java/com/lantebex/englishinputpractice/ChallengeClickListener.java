/*
 * Sends any click on the view it is attached to back to the challenge activity's returnToTitle.
 */
package com.lantebex.englishinputpractice;

import android.view.View;

class ChallengeClickListener implements View.OnClickListener{
	final ChallengeActivity activity;
	
	ChallengeClickListener(ChallengeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.returnToTitle();
	}
}
