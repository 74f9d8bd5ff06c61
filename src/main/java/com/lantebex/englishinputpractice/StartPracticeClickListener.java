/*
 * Starts a practice round when the dialog button is clicked by creating and executing a new
 * GameTask. A fresh task is needed because an AsyncTask instance can execute only once.
 */
package com.lantebex.englishinputpractice;

import android.content.DialogInterface;

    class StartPracticeClickListener implements DialogInterface.OnClickListener{
        final VersusScreenActivity activity;
        StartPracticeClickListener(VersusScreenActivity context){
            this.activity=context;
        }
        @Override
        public void onClick(DialogInterface v, int id) {
            activity.gameTask= activity.new GameTask();
            activity.gameTask.execute();
        }
    }
