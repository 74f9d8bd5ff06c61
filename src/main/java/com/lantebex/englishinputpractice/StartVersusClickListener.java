/*
 * Opens the versus screen from the challenge dialog.
 */
package com.lantebex.englishinputpractice;

import android.content.DialogInterface;
import android.content.Intent;

class StartVersusClickListener implements DialogInterface.OnClickListener
{
        final ChallengeActivity activity;
        StartVersusClickListener(ChallengeActivity context){
            this.activity=context;
        }
		@Override
		public void onClick(DialogInterface dialog, int id) {
			// Set before the new screen starts, so the challenge screen finishes itself when it
			// stops.
			activity.finishOnStop = true;
			//換頁
			Intent intent = new Intent(activity, VersusScreenActivity.class);
			activity.startActivity(intent);				
		}
	}
