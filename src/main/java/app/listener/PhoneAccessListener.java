/*
 * Applies an access mode picked for phone sharing, as requested through ViewActionListener kind 0.
 * It stores the value on the transfer screen, saves it under "phone_access", updates the second
 * label and copies it into the server's phone config.
 */
package app.listener;

import com.nornezo.lanbemex.activity.WifiTransferActivity;
import com.nornezo.lanbemex.layer.data.KV;

import transfer.TransferServer;

import java.util.function.IntConsumer;

public final class PhoneAccessListener implements IntConsumer {
    public final WifiTransferActivity activity;

    @Override
    public final void accept(int access) {
        WifiTransferActivity activity = this.activity;
        activity.phoneAccess = access;
        KV.putInt("phone_access", access);
        activity.setAccessLabel(activity.binding.superTextSecond, activity.phoneAccess);
        TransferServer.getInstance().getPhoneConfig().accessMode = activity.phoneAccess;
    }

    public PhoneAccessListener(WifiTransferActivity activity) {
        this.activity = activity;
    }
}
