/*
 * Receives the result of the Facebook "me" request, logs the response, and then asks the result
 * screen to post, without using the returned user.
 */
package com.lantebex.englishinputpractice;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookMeCallback implements Request.GraphUserCallback {
	final FacebookSessionCallback statusCallback;
	FacebookMeCallback(FacebookSessionCallback callback){
		this.statusCallback=callback;
	}
	@Override
	public void onCompleted(GraphUser user, Response response) {
		System.out.println("臉書:GraphUserCallback"+response.toString());
		statusCallback.activity.postToFacebook();
	}
}
