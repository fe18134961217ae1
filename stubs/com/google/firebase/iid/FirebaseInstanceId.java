// Stands in for Firebase's FirebaseInstanceId (com.google.firebase.iid): with no server here, the fetch of the
// instance id succeeds at once on the device; the app only logs that it did.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseInstanceId {

    /** Needs the default app, as Firebase does. */
    public static FirebaseInstanceId getInstance() {
        FirebaseApp.getInstance();
        return new FirebaseInstanceId();
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult());
    }
}
