/*
 * Logs the more_description2 click event through MiscUtil, holding no state.
 */
package app.listener;

import android.view.View;

import com.nornezo.lanbemex.activity.UserGuideActivity;
import com.nornezo.lib.util.MiscUtil;

public final class SecondDescriptionClickListener implements View.OnClickListener {

    /**
     * One shared instance serves every view, which works because the listener has no fields.
     */
    public static final SecondDescriptionClickListener instance = new SecondDescriptionClickListener();

    @Override
    public void onClick(View v) {
        int defaultValue = UserGuideActivity.DEFAULT_VALUE;
        MiscUtil.logClickEvent("more_description2");
    }
}
