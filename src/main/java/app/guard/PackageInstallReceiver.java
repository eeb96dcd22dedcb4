/*
 * Broadcast receiver that LockOverlayManager registers for package-added intents that use the
 * package data scheme.
 */
package app.guard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageInstallReceiver extends BroadcastReceiver {

    public PackageInstallReceiver(LockOverlayManager manager) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {}
}
