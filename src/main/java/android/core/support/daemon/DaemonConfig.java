package android.core.support.daemon;

/** Settings of the daemon services. */
public class DaemonConfig {

    /** Whether daemon services log their work. */
    public static boolean logEnabled;
}
