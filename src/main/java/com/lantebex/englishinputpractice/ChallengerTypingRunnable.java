/*
 * Simulates the challenger typing on a background thread. Each pass sleeps a per-character delay,
 * then colours the character at the activity's rowIndex/columnIndex in typedSpannable green, red
 * or black. It updates the counts and score on the activity and posts to scoreHandler, which
 * repaints the row. Delays and right/wrong choices come from plans built once in the constructor.
 * A wrong character may be erased and retyped over the following passes. The loop runs until
 * activity.running turns false.
 */
package com.lantebex.englishinputpractice;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;

import java.util.List;

class ChallengerTypingRunnable implements Runnable {
        final VersusScreenActivity activity;
        List<int[]> rowDelays;
        List<Boolean[]> errorPlans;
        //錯誤校正
        int correctWrongRate;
        int reWrongRate;
        /**
         * needsCorrection marks that the next pass erases the red character; correcting marks that
         * the pass after that retypes it.
         */
        Boolean needsCorrection;
        Boolean correcting;
        Boolean correct;
        int delay;
        int speedPercent;

        /**
         * The plans are sized from activity.rowCount and columnCount, so those must be set first.
         * rowIndex must stay below rowCount while running is true, or the plan lookups go out of
         * range.
         */
        ChallengerTypingRunnable(VersusScreenActivity context){
            this.activity=context;
            delay = 0;
            correct = false;
            needsCorrection = false;
            correcting = false;
            correctWrongRate = MyApplication.challengerCorrectWrongRate;
            reWrongRate = MyApplication.challengerReWrongRate;
            speedPercent = 100;
            //	對手以延遲時間代換速度
            rowDelays = activity.appUtils.buildDelays(activity.rowCount, activity.columnCount,MyApplication.challengerSpeed);
            //	計算每個字是否打錯
            errorPlans = activity.appUtils.buildErrorPlans(activity.rowCount,activity.columnCount,MyApplication.challengerWrongRate);
        }
        @Override
        public void run() {
            while (activity.running) {
                if (!correcting) {
                    speedPercent = activity.appUtils.calcSpeedPercent(activity.playerScore,activity.score);
                    // The planned delay is scaled by the score gap. For example, 500 ms at 70%
                    // becomes 350 ms.
                    delay = rowDelays.get(activity.rowIndex)[activity.columnIndex]*speedPercent/100;
                    correct = errorPlans.get(activity.rowIndex)[activity.columnIndex];
                    if (needsCorrection) {
                        // An erasing pass gets a delay jittered to between half and one and a half
                        // times the planned one.
                        delay = activity.appUtils.randomInt(delay/2,(int)(delay*1.5));
                    }
                } else {
                    // reWrongRate is the percent chance that the retyped character comes out
                    // wrong again.
                    if (activity.appUtils.randomInt(1,100) > reWrongRate) {
                        correct = true;
                    } else {
                        correct = false;
                    }
                    correcting = false;
                    // The retype delay is jittered from the previous pass's delay, not from the
                    // plan.
                    delay = activity.appUtils.randomInt(delay/2,(int)(delay*1.5));
                }
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // On a new row, the row's current EditText text becomes the base for new spans,
                // and the handler plays the row animation.
                if (activity.newRowPending) {
                    //	是否需要換行,如果是把換行前的字串轉成需要的型態
                    activity.currentEditText = (EditText) activity.rows[activity.rowIndex].findViewById(R.id.edittext_row_show);
                    activity.typedText = activity.currentEditText.getText().toString();
                    activity.typedSpannable = new SpannableStringBuilder(activity.typedText);
                    activity.rowAnimationPending = true;
                    activity.newRowPending = false;
                }
                if (needsCorrection) {
                    activity.typedSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), activity.columnIndex, activity.columnIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.typedSpannable.setSpan(new StyleSpan(Typeface.NORMAL), activity.columnIndex, activity.columnIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    needsCorrection = false;
                    correcting = true;
                    // Erasing takes back the penalty counted when the character was shown red.
                    activity.wrongCount--;
                } else if (correct) {
                    activity.typedSpannable.setSpan(new ForegroundColorSpan(Color.GREEN), activity.columnIndex, activity.columnIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.correctCount++;
                } else {
                    //	打錯的字
                    activity.typedSpannable.setSpan(new ForegroundColorSpan(Color.RED), activity.columnIndex, activity.columnIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.wrongAnimationPending = true;
                    activity.wrongCount++;
                }
                activity.columnIndex++;
                //如果不對，且有錯字 且時間成立或需要校正
                if (!correct) {
                    // The roll must be strictly below correctWrongRate, so a rate of 30 steps back
                    // on rolls 1..29. For a planned error at column k, the passes run as follows:
                    // red, then back to k with needsCorrection set. Next, black with wrongCount
                    // restored and back to k again with correcting set. Finally, the retype.
                    if (activity.appUtils.randomInt(1,100) < correctWrongRate) {
                        activity.columnIndex--;
                        if(!correcting){
                            needsCorrection =true;
                        }
                    }
                    else if(correcting){
                        activity.columnIndex--;
                    }
                }
                //	是否需要換行
                if (activity.columnIndex == activity.columnCount) {
                    activity.rowIndex++;
                    activity.newRowPending = true;
                    activity.columnIndex = 0;
                }
                activity.score = activity.correctCount - activity.wrongCount;
                // The score is kept at 0 or above, so the handler's padding never sees a minus
                // sign.
                if (activity.score < 0) {
                    activity.score = 0;
                }
                activity.scoreHandler.obtainMessage().sendToTarget();
            }
        }
    }
