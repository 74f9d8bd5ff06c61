package com.lantebex.englishinputpractice;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener{
	final TitleScreenActivity activity;
	
	SettingClickListener(TitleScreenActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(activity, SettingActivity.class);
		activity.finishOnStop = true;
		activity.markLeavingTitle();
		// finishOnStop and markLeavingTitle run on every click, but the settings screen opens
		// only when leavingTitle is true.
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
