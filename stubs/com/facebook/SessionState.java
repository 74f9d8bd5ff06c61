// Stand-in for the Facebook SDK's SessionState: the states a stand-in session can be in.
package com.facebook;

public enum SessionState {
    CREATED, OPENED, CLOSED
}
