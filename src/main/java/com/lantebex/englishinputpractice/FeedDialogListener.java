/*
 * Reports the outcome of the Facebook feed dialog with a short toast. If there is no error and the
 * bundle has a "post_id", the post succeeded. If there is no error but no post id, or a
 * FacebookOperationCanceledException, the post was cancelled. Any other error shows the generic
 * publish error.
 */
package com.lantebex.englishinputpractice;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

//ＦＢ發文		
class FeedDialogListener implements WebDialog.OnCompleteListener {
	final VersusResultActivity activity;
	FeedDialogListener(VersusResultActivity context){
		this.activity=context;
	}
	@Override
	public void onComplete(Bundle bundle, FacebookException error) {
		// A null error does not by itself mean a post was made; the post id decides that.
		if (error == null) {
			// When the story is posted, echo the success
			final String postId = bundle.getString("post_id");
			if (postId != null) {
				Toast.makeText(activity,activity.getResources().getString(R.string.FacebookFeedDialogPosted),
						Toast.LENGTH_SHORT).show();
			} else {
				// User clicked the Cancel button
				Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.FacebookFeedDialogPublishCancelled),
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
