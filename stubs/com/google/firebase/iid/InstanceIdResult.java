// Stands in for Firebase's InstanceIdResult (com.google.firebase.iid): the result of an instance id fetch, of which
// the app reads nothing.
package com.google.firebase.iid;

public class InstanceIdResult {

    InstanceIdResult() {
    }
}
