/*
 * Applies an access mode picked for my-file sharing. It stores the value on the Wi-Fi transfer
 * screen, saves it under "myfile_access", updates the first label and copies it into the transfer
 * server's my-file config.
 */
package app.listener;

import com.nornezo.lanbemex.activity.WifiTransferActivity;
import com.nornezo.lanbemex.layer.data.KV;

import transfer.TransferServer;

import java.util.function.IntConsumer;

public final class MyFileAccessListener implements IntConsumer {
    public final WifiTransferActivity activity;

    @Override
    public final void accept(int access) {
        WifiTransferActivity activity = this.activity;
        activity.myFileAccess = access;
        KV.putInt("myfile_access", access);
        activity.setAccessLabel(activity.binding.superTextFirst, activity.myFileAccess);
        TransferServer.getInstance().getMyFileConfig().accessMode = activity.myFileAccess;
    }

    public MyFileAccessListener(WifiTransferActivity activity) {
        this.activity = activity;
    }
}
