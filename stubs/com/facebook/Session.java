// Stand-in for the Facebook SDK's Session: no account here; opening always succeeds at once.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
    private static Session active;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI,
            StatusCallback callback) {
        active = new Session();
        callback.call(active, SessionState.OPENED, null);
        return active;
    }

    public static Session getActiveSession() {
        return active;
    }

    public String getApplicationId() {
        return null;
    }

    /**
     * Always true in this stub, whereas the SDK's Session reports its actual state.
     */
    public boolean isOpened() {
        return true;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        return false;
    }
}
