package app.guard;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.common.util.AppUtils;

/**
 * Starts services (as foreground services on Android 8+, plain services
 * otherwise) and reports whether protection is enabled.
 */
public class ServiceLauncher {

    /**
     * The first context passed is kept; later getInstance calls ignore their argument.
     */
    public static ServiceLauncher instance = null;
    public final Context context;

    public ServiceLauncher(Context context) {
        this.context = context;
    }

    public static ServiceLauncher getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLauncher(context);
        }

        return instance;
    }

    /** Whether a detection type is set or kid zone is enabled. */
    public boolean isProtectionEnabled() {
        // Detection type 0 means no detection is set.
        return (AppUtils.getInt("detection type", 0) != 0)
                || AppUtils.getBoolean("enable kidzone", false);
    }

    /**
     * Starts the requested service, using startForegroundService on API 26+.
     */
    public void startServiceCompat(Class<?> serviceClass) {
        checkContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, a service started this way must call startForeground soon, or the
            // system stops it.
            context.startForegroundService(new Intent(context, serviceClass));
        } else {
            context.startService(new Intent(context, serviceClass));
        }
    }

    public final void checkContext() {
        if (context == null) {
            throw new RuntimeException("Context can not be null: Initialize context first");
        }
    }

    /** Whether an instance of the given service is currently running. */
    public boolean isServiceRunning(Class<?> serviceClass) {
        checkContext();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matching is by fully qualified class name. From API 26 this list holds only the caller's
        // own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }
}
