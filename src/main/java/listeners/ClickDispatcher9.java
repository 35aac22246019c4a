/*
 * Tools tab click handler that opens a route: each tap logs "tool_search_internal", then navigates
 * to "/lanbemex/searchInternal" with the extra "action" set to "search".
 */
package listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Full-text search in the library. The tree builds it only as
 * (ToolsFragment, 7), so kind has this one branch.
 */
public final class ClickDispatcher9 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher9(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment fragment = (ToolsFragment) this.target;
        MiscUtil.logClickEvent("tool_search_internal");
        // The fragment's activity is read at tap time and used as the navigation context, so the
        // route opens from whatever activity hosts the fragment at that moment.
        ARouter.getInstance().build("/lanbemex/searchInternal").withString("action", "search")
                .navigation(fragment.getActivity());
    }
}
