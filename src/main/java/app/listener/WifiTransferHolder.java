package app.listener;

import com.nornezo.lanbemex.activity.WifiTransferActivity;
import com.yanzhenjie.andserver.Server;

/**
 * Server events for the transfer screen; AndServer posts them on the main thread. Starting and
 * stopping refresh the shown address and its colour; a failure to start is logged.
 */
public final class WifiTransferHolder implements Server.ServerListener {
    public final WifiTransferActivity wifiActivity;

    public WifiTransferHolder(WifiTransferActivity wifiTransferActivity) {
        this.wifiActivity = wifiTransferActivity;
    }

    @Override
    public void onStarted() {
        wifiActivity.updateAddressText();
    }

    @Override
    public void onStopped() {
        wifiActivity.updateAddressText();
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
        wifiActivity.updateAddressText();
    }
}
