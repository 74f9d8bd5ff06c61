/*
 * Ends a round. It marks the activity finished, then opens the interstitial ad screen when a
 * network is available. Otherwise it opens the practice result for gameMode 1 or the versus result
 * for gameMode 2. Any other mode starts nothing.
 */
package com.lantebex.englishinputpractice;

import android.content.Intent;

class ShowResultRunnable implements Runnable {
        final VersusScreenActivity activity;
        ShowResultRunnable(VersusScreenActivity context){
            this.activity=context;
        }
        @Override
        public void run() {
            activity.finished = true;
            if(activity.appUtils.isNetworkAvailable()){
                Intent intent = new Intent(activity, InterstitialAdActivity.class);
                activity.startActivity(intent);
            }else{
                //練習模式
                if (MyApplication.gameMode == 1) {
                    Intent intent = new Intent(activity, PracticeResultActivity.class);
                    activity.startActivity(intent);
                }
                //對戰模式
                if (MyApplication.gameMode == 2) {
                    Intent intent = new Intent(activity, VersusResultActivity.class);
                    activity.startActivity(intent);
                }
            }
        }
    }
