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
		activity.leftForScreen = true;
		activity.prepareTransition();
		// As with the other title buttons, the rank summary opens only when practiceStarted is
		// true, after the transition is prepared.
		if (MyApplication.practiceStarted) {
			final int displayMilliSecond = activity.appUtils.randomInt(500, 1000);
			final float degree = (float) activity.appUtils.randomInt(
					360, 720);
			activity.appUtils.animateThenStart(
					activity.menuButton, intent, displayMilliSecond,
					degree);
		}
	}
}
