/*
 * Tools tab click handler that opens a route instead of a chooser: each tap logs
 * "tool_search_phone", then navigates to "/lanbemex/searchPhone" with the extra "action" set to
 * "search".
 */
package listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Search the phone storage for documents. The tree builds it only as
 * (ToolsFragment, 5), so kind has this one branch.
 */
public final class ClickDispatcher12 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher12(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment fragment = (ToolsFragment) this.target;
        MiscUtil.logClickEvent("tool_search_phone");
        // The fragment's activity is read at tap time and used as the navigation context; target
        // must be a ToolsFragment or the cast above throws.
        ARouter.getInstance().build("/lanbemex/searchPhone").withString("action", "search")
                .navigation(fragment.getActivity());
    }
}
