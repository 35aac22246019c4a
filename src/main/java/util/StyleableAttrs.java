/*
 * Answers one question for the transfer screen through ConnectivityManager. The capabilities of
 * the active network are checked first. The older NetworkInfo type check runs only when that gives
 * no Wi-Fi answer. A missing service gives false.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/** Network state the Wi-Fi transfer screen follows. */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    /** True when the active network is Wi-Fi and connected. */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return true;
        }
        // Fallback when there is no active network or its capabilities lack the Wi-Fi transport;
        // it requires the network to be both connected and of Wi-Fi type.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
