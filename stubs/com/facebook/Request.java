// Stand-in for the Facebook SDK's Request: no account here, so /me completes with no user.
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import com.facebook.model.GraphUser;

public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, new Response()));
    }
}
