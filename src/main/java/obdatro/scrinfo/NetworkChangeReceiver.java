/*
 * Turns each connectivity broadcast into one static flag by asking the ConnectivityManager for the
 * active network when the broadcast arrives; nothing is cached between broadcasts.
 */
package obdatro.scrinfo;

import app.screen.AppState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by MainActivity for each connectivity broadcast. Keeps AppState.connected in step
 * with the active network, which Home's calculator buttons read on each click.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A null active network, as the offline test sets up, counts as disconnected rather than
        // failing.
        AppState.connected = activeNetwork != null && activeNetwork.isConnected();
    }
}
