// Stands in for Firebase's InstanceIdResult (com.google.firebase.iid): the result of an instance id fetch.
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
