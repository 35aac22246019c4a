/*
 * Click listener chosen by its action code: code 0 logs tool_wif_transfer and opens the
 * wifiTransfer route, and any other code, as with NOOP, does nothing.
 */
package app.lanbemex.home;

import com.alibaba.android.arouter.launcher.ARouter;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

public final class ToolClickListener
implements View.OnClickListener {
    /**
     * Shared instances, since a listener holds only its action code and no per-view state.
     */
    public static final ToolClickListener WIFI_TRANSFER = new ToolClickListener(0);
    public static final ToolClickListener NOOP = new ToolClickListener(1);
    public final int action;

    public ToolClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MiscUtil.logClickEvent("tool_wif_transfer");
                ARouter.getInstance().build("/lanbemex/wifiTransfer").navigation();
                return;
            }
        }
    }

}
