/*
 * Watches the Facebook session for the result screen. Once the session is open, it requests the
 * user's data asynchronously, and FacebookMeCallback then calls postToFacebook.
 */
package com.lantebex.englishinputpractice;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
    final VersusResultActivity activity;
    FacebookSessionCallback(VersusResultActivity context){
        this.activity=context;
    }
    
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		System.out.println("臉書:openActiveSession");
		System.out.println("臉書:session getApplicationId="+session.getApplicationId());
		System.out.println("臉書:session state name="+state.name());
		
		// Other states are only logged; posting waits for a later call with an open session.
		if (session.isOpened()) {
            System.out.println("臉書 session.isOpened"+session.isOpened());
			// 連結至FB成功後取得使用者資料再發文
			Request.executeMeRequestAsync(session, new
					FacebookMeCallback(this));
		}
	}

	
}
