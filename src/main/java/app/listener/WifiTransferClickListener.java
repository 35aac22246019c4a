package app.listener;

import android.view.View;

import com.nornezo.lanbemex.activity.WifiTransferActivity;

/**
 * Forwards any click on the attached view to the transfer screen's action handler, whichever view
 * it is.
 */
public final class WifiTransferClickListener implements View.OnClickListener {
    public final WifiTransferActivity wifiActivity;

    public WifiTransferClickListener(WifiTransferActivity wifiActivity) {
        this.wifiActivity = wifiActivity;
    }

    @Override
    public void onClick(View v) {
        wifiActivity.onActionClick();
    }
}
