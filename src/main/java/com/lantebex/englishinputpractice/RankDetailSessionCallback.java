/*
 * Facebook session status callback used by RankDetailActivity. Every state change is logged to
 * standard output. Once the session is open, it starts an asynchronous /me request, and its
 * RankDetailUserCallback then calls back into the activity to post the result.
 */
package com.lantebex.englishinputpractice;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

/*
自定義 Callback interface
*/
class RankDetailSessionCallback implements Session.StatusCallback {
    final RankDetailActivity activity;
    	
	RankDetailSessionCallback(RankDetailActivity rankdetailactivity) {
        this.activity = rankdetailactivity;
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
			Request.executeMeRequestAsync(session, new RankDetailUserCallback(this));
		}
	}
		
}
