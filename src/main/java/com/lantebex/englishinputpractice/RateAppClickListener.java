/*
 * Handles the rating dialog's rate button. It sets and saves hasFiveStarRated before opening the
 * app's store page with an ACTION_VIEW intent, then cancels the dialog.
 */
package com.lantebex.englishinputpractice;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final VersusResultActivity activity;
    private final Dialog dialog;
    RateAppClickListener(VersusResultActivity context, Dialog addDialog){
        this.activity=context;
        this.dialog=addDialog;
    }

    @Override
    public void onClick(View v) {
        // hasFiveStarRated is saved before leaving for the store.
        MyApplication.hasFiveStarRated=true;
        activity.appUtils.saveSettings();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: scheme opens the store app directly rather than a web page.
        intent.setData(Uri.parse("market://details?id=com.lantebex.englishinputpractice"));
        activity.startActivity(intent);
        dialog.cancel();
    }
}
