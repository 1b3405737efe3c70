// Stand-in for Firebase Instance ID's result: the app instance's id and push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
