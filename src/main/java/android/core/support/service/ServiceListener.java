package android.core.support.service;

/** What the app does when the services ask: wake the daemon, take a newly fetched ad config. */
public interface ServiceListener {

    void startDaemon();

    void loadAdConfig();
}
