/*
 * Tools tab click handler: each tap logs "tool_pdf_merge", then calls openTool on the
 * ToolsFragment in target with 20008 and 5.
 */
package listeners;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Merge PDFs: the chooser for two to five PDFs, under 20008. The tree builds it only as
 * (ToolsFragment, 7), so kind has this one branch.
 */
public final class ClickDispatcher13 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher13(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment fragment = (ToolsFragment) this.target;
        MiscUtil.logClickEvent("tool_pdf_merge");
        // The 5 is the only second argument above 1 among these buttons, matching the two-to-five
        // PDFs the class comment gives for merging.
        fragment.openTool(20008, 5);
    }
}
