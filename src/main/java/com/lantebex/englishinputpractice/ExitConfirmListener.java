package com.lantebex.englishinputpractice;

import android.content.DialogInterface;

/**
 * Yes of the exit dialog: the title screen finishes and its onDestroy opens the home screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	final TitleScreenActivity activity;

	ExitConfirmListener(TitleScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.returnHomeOnDestroy = true;
		activity.finish();
	}
}
