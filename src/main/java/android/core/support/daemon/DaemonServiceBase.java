/*
 * Both runnables share one main-looper Handler, so doWork and the timeout never run at the same
 * time. onCreate calls onInit first, then posts the first doWork one interval later rather than at
 * once, and posts the timeout. onDestroy removes both, so a service stopped early runs no more
 * work and never reaches onStopWork.
 */
package android.core.support.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * A service that calls doWork() every getIntervalMillis() on the main looper, from its creation until
 * getTimeoutMillis() has passed; then it calls onStopWork() and stops itself.
 */
public abstract class DaemonServiceBase extends Service {

    public static final String TAG = "DaemonService";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int runs;

    private final Runnable work = new Runnable() {
        @Override
        public void run() {
            // The run count only feeds the log lines and starts at 1.
            runs++;
            if (DaemonConfig.logEnabled) {
                Log.d(TAG, DaemonServiceBase.this.getClass().getSimpleName() + " work " + runs);
            }
            doWork();
            // Reposted after doWork returns, so the interval is measured from the end of one run
            // to the start of the next.
            handler.postDelayed(this, getIntervalMillis());
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // Pending work is cancelled before onStopWork, so no run follows it.
            handler.removeCallbacks(work);
            if (DaemonConfig.logEnabled) {
                Log.d(TAG, DaemonServiceBase.this.getClass().getSimpleName() + " stopped after " + runs + " runs");
            }
            onStopWork();
            stopSelf();
        }
    };

    public abstract void onInit();

    public abstract void doWork();

    public abstract void onStopWork();

    public abstract long getIntervalMillis();

    public abstract long getTimeoutMillis();

    @Override
    public void onCreate() {
        super.onCreate();
        onInit();
        handler.postDelayed(work, getIntervalMillis());
        // The timeout counts from creation, e.g. a 1000 ms interval and a 3500 ms timeout allow
        // runs at about 1, 2 and 3 seconds.
        handler.postDelayed(timeout, getTimeoutMillis());
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(work);
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound, only started.
        return null;
    }
}
