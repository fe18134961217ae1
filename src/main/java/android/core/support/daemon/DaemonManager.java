/*
 * Starts the given service class with an explicit intent; the service's own code decides how long
 * it keeps running.
 */
package android.core.support.daemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/** Starts the app's daemon service. */
public class DaemonManager {

    public static void init(Context context, Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }
}
