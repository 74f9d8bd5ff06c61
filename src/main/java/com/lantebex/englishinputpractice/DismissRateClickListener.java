/*
 * Handles the rating dialog's dismiss button: it sets hasFiveStarRated, saves all settings so the
 * flag survives a restart, and cancels the dialog.
 */
package com.lantebex.englishinputpractice;

import android.app.Dialog;
import android.view.View;

class DismissRateClickListener implements View.OnClickListener {
    final VersusResultActivity activity;
    private final Dialog dialog;
    DismissRateClickListener(VersusResultActivity context, Dialog addDialog){
        this.activity=context;
        this.dialog=addDialog;
    }

    @Override
    public void onClick(View v) {
        MyApplication.hasFiveStarRated=true;
        activity.appUtils.saveSettings();
        dialog.cancel();
    }
}
