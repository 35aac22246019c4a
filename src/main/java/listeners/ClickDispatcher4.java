/*
 * Tools tab click handler: each tap logs "tool_edit_pages", then calls openTool on the
 * ToolsFragment held in target with 20001 and 1.
 */
package listeners;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Edit pages: the chooser for one PDF, under 20001. The tree builds it only as
 * (ToolsFragment, 8), so kind has this one branch.
 */
public final class ClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment fragment = (ToolsFragment) this.target;
        // The event is logged before the tool opens, so the tap is counted even if openTool
        // throws.
        MiscUtil.logClickEvent("tool_edit_pages");
        fragment.openTool(20001, 1);
    }
}
