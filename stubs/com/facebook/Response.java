// Stand-in for the Facebook SDK's Response: there is no server reply here.
package com.facebook;

public class Response {
    @Override
    public String toString() {
        return "Response{no account here}";
    }
}
