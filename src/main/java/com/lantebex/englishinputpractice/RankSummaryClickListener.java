package com.lantebex.englishinputpractice;

import android.content.Intent;
import android.view.View;

class RankSummaryClickListener implements View.OnClickListener{
	final TitleScreenActivity activity;
	
	RankSummaryClickListener(TitleScreenActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(activity, RankSummaryActivity.class);
		activity.finishOnStop = true;
		activity.markLeavingTitle();
		// As with the other title buttons, the rank summary opens only when leavingTitle is
		// true, after the transition is prepared.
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
