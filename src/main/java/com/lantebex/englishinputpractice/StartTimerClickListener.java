/*
 * Starts a versus round when the dialog button is clicked. It runs a new GameTask and starts the
 * challenger's typingRunnable on a new thread. Both are created fresh because neither an AsyncTask
 * nor a Thread can be started twice.
 */
package com.lantebex.englishinputpractice;

import android.content.DialogInterface;

class StartTimerClickListener implements DialogInterface.OnClickListener{
        final VersusScreenActivity activity;
        StartTimerClickListener(VersusScreenActivity context){
            this.activity=context;
        }
        @Override
        public void onClick(DialogInterface v, int id) {
            activity.gameTask= activity.new GameTask();
            activity.gameTask.execute();
            activity.typingThread = new Thread(activity.typingRunnable);
            activity.typingThread.start();
        }
    }
