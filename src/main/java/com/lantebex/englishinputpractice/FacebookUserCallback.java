/*
 * Completion handler for the /me request started by FacebookSessionCallback2. It logs the
 * response, then reaches the PracticeResultActivity through the stored session callback and calls
 * shareResultOnFacebook on it.
 */
package com.lantebex.englishinputpractice;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements Request.GraphUserCallback {
	
	final FacebookSessionCallback2 sessionCallback;
    
    FacebookUserCallback(FacebookSessionCallback2 callback) {
        sessionCallback = callback;
    }
	
	//Callback completion code
	@Override
	public void onCompleted(GraphUser user, Response response) {
		System.out.println("臉書:GraphUserCallback" + response.toString());
		sessionCallback.activity.shareResultOnFacebook();
	}

}
