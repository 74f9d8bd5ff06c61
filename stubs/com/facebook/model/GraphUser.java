// Stand-in for the Facebook SDK's GraphUser: no user data here.
package com.facebook.model;

public interface GraphUser {
}
