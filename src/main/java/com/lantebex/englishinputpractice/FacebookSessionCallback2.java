/*
 * Facebook session status callback used by PracticeResultActivity. Every state change is logged to
 * standard output. Once the session is open, it starts an asynchronous /me request, and its
 * FacebookUserCallback then calls back into the activity to share the result.
 */
package com.lantebex.englishinputpractice;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

/*
自定義 Callback interface
*/
class FacebookSessionCallback2 implements Session.StatusCallback {
    final PracticeResultActivity activity;
    	
	FacebookSessionCallback2(PracticeResultActivity practiceresultactivity) {
        this.activity = practiceresultactivity;
    }

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		
		System.out.println("臉書:openActiveSession");
		System.out.println("臉書:session getApplicationId=" + session.getApplicationId());
		System.out.println("臉書:session state name=" + state.name());
		
		// States before opened are only logged, so the request is made only once a usable session
		// exists.
		if (session.isOpened()) {
			System.out.println("臉書 session.isOpened" + session.isOpened());
			// make request to the /me API
			Request.executeMeRequestAsync(session, new FacebookUserCallback(this));
			
		}
	}
		
}
