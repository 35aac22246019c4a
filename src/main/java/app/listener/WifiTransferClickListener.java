package app.listener;

import android.view.View;

import com.nornezo.lanbemex.activity.WifiTransferActivity;

/**
 * Closes the transfer screen (its toolbar's navigation button), through the screen's exit ad
 * check.
 */
public final class WifiTransferClickListener implements View.OnClickListener {
    public final WifiTransferActivity wifiActivity;

    public WifiTransferClickListener(WifiTransferActivity wifiActivity) {
        this.wifiActivity = wifiActivity;
    }

    @Override
    public void onClick(View v) {
        wifiActivity.finish();
    }
}
