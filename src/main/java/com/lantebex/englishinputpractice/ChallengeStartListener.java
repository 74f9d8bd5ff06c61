package com.lantebex.englishinputpractice;

import android.content.Intent;
import android.view.View;

class ChallengeStartListener implements View.OnClickListener{
	final TitleScreenActivity activity;
	
	ChallengeStartListener(TitleScreenActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(activity, ChallengeActivity.class);
		activity.finishOnStop = true;
		// The mode is set before the transition and stays set even when leavingTitle is false
		// and no screen opens.
		MyApplication.gameMode  = 2;
		activity.markLeavingTitle();
		if (MyApplication.leavingTitle) {
			final int displayMilliSecond = activity.appUtils.randomInt(500, 1000);
			final float degree = activity.appUtils.randomInt(
					360, 720);
			activity.appUtils.animateThenStart(
					activity.loadingAnimeImage, intent, displayMilliSecond,
					degree);
		}
	}
}
