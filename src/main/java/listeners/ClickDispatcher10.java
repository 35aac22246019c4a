/*
 * Tools tab click handler: each tap logs "tool_pdf_password", then calls openTool on the
 * ToolsFragment held in target with 20007 and 1.
 */
package listeners;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Set or remove a PDF password: the chooser for one PDF, under 20007. The tree builds it only as
 * (ToolsFragment, 6), so kind has this one branch.
 */
public final class ClickDispatcher10 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher10(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a ToolsFragment; any other object makes this cast throw
        // ClassCastException on the first tap.
        ToolsFragment fragment = (ToolsFragment) this.target;
        MiscUtil.logClickEvent("tool_pdf_password");
        fragment.openTool(20007, 1);
    }
}
