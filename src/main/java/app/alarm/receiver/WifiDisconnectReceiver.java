/*
 * Starts the Wi-Fi alarm in the service when a broadcast arrives while Wi-Fi is not the active
 * network and the saved detection type is 6.
 */
package app.alarm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.service.AntiTheftService;

public class WifiDisconnectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction());
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Counts as disconnected when there is no active network or the active one is not Wi-Fi.
        // For example, a switch from Wi-Fi to mobile data triggers the alarm.
        boolean isConnected = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        // The saved type gates the alarm, so broadcasts do nothing while another detection, or
        // none, is saved.
        if (!isConnected && AppUtils.getInt("detection type", 0) == 6) {
            Intent serviceIntent = new Intent(context, AntiTheftService.class);
            serviceIntent.setAction("start alarm wifi disconnected");
            context.startService(serviceIntent);
        }
    }
}
