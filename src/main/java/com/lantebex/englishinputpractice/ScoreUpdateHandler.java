/*
 * Repaints the challenger's row and score whenever ChallengerTypingRunnable posts a message. It
 * plays any pending wrong-character or new-row animation once, clearing its flag. It then sets the
 * row text from typedSpannable and writes the score.
 */
package com.lantebex.englishinputpractice;

import android.os.Handler;
import android.os.Message;

class ScoreUpdateHandler extends Handler {
    final VersusScreenActivity activity;
    ScoreUpdateHandler(VersusScreenActivity context){
        this.activity=context;
    }
    @Override
    public void handleMessage(Message msg) {
        //錯題動畫
        if (activity.wrongAnimationPending) {
            activity.currentEditText.startAnimation(activity.wrongAnimation);
            activity.wrongAnimationPending = false;
        }
        //換行動畫
        if (activity.rowAnimationPending) {
            activity.currentEditText.startAnimation(activity.rowAnimation);
            activity.rowAnimationPending = false;
        }
        activity.currentEditText.setText(activity.typedSpannable);
        // The score is zero-padded to four digits: 37 takes "0000".substring(0, 2) = "00" and
        // shows 0037. This holds only for scores from 0 to 9999.
        activity.scoreTextView.setText(activity.getResources().getString(R.string.StringPracticeTitleBarChallengerScoreFront) + "0000".substring(0, 4 - String.valueOf(activity.score).length()) + activity.score + activity.getResources().getString(R.string.StringPracticeTitleBarScoreBack));
    }

}
