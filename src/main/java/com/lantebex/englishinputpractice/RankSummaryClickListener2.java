/*
 * Click listener that hands every click on its view to RankSummaryActivity.returnToTitle and keeps
 * no state of its own.
 */
package com.lantebex.englishinputpractice;

import android.view.View;

class RankSummaryClickListener2 implements View.OnClickListener {
	
	final RankSummaryActivity activity;
    
	RankSummaryClickListener2(RankSummaryActivity ranksummaryactivity) {
        activity = ranksummaryactivity;
    }
    
	@Override
	public void onClick(View v) {
		activity.returnToTitle();
	}
}
