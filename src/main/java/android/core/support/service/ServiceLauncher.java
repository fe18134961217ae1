package android.core.support.service;

/** Keeps the running FirebaseService, for the messaging service to reach its listener. */
public class ServiceLauncher {

    private static FirebaseService service;

    public static void start(FirebaseService firebaseService) {
        service = firebaseService;
    }

    public static FirebaseService getService() {
        return service;
    }
}
