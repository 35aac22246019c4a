package app.listener;

import com.nornezo.lanbemex.activity.WifiTransferActivity;

import wifitransfer.WifiTransferCallback;

/**
 * Only holds the transfer screen; it overrides no callback methods itself.
 */
public final class WifiTransferHolder implements WifiTransferCallback {
    public final WifiTransferActivity wifiActivity;

    public WifiTransferHolder(WifiTransferActivity wifiTransferActivity) {
        this.wifiActivity = wifiTransferActivity;
    }
}
