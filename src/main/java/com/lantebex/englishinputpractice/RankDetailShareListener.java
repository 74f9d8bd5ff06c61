/*
 * Handles the outcome of the Facebook feed dialog for RankDetailActivity by turning each result
 * into a short toast: posted, cancelled or failed.
 */
package com.lantebex.englishinputpractice;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class RankDetailShareListener implements WebDialog.OnCompleteListener {
    final RankDetailActivity activity;
    
    RankDetailShareListener(RankDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public void onComplete(Bundle values,FacebookException error) {
			
		// A null error is tested first. After that, a FacebookOperationCanceledException counts as
		// a cancel and every other exception as a publish error.
		if (error == null) {
			// When the story is posted, echo the success.
			final String postId = values.getString("post_id");
			// With no error, a post_id in the returned bundle is the only sign the story was
			// posted; without one, the dialog was closed without posting and is treated as a
			// cancel.
			if (postId != null) {
				Toast.makeText(activity, this.activity.getResources().getString(R.string.FacebookFeedDialogPosted),
						Toast.LENGTH_SHORT).show();
			} else {
				// User clicked the Cancel button
				Toast.makeText(activity.getApplicationContext(), 
						activity.getResources().getString(R.string.FacebookFeedDialogPublishCancelled),
						Toast.LENGTH_SHORT).show();
			}
		} else if (error instanceof FacebookOperationCanceledException) {
			// User clicked the "x" button
			Toast.makeText(activity.getApplicationContext(), 
					activity.getResources().getString(R.string.FacebookFeedDialogPublishCancelled),
					Toast.LENGTH_SHORT).show();
		} else {
			// Generic, ex: network error
			Toast.makeText(activity.getApplicationContext(), 
					activity.getResources().getString(R.string.FacebookFeedDialogPublishError),
					Toast.LENGTH_SHORT).show();
		}
		
		
	}
}
