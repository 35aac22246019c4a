/*
 * Tools tab click handler: each tap logs "tool_pdf_watermark", then calls openFileChooser, not
 * openTool, on the ToolsFragment in target with 20006 and 1.
 */
package listeners;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Text watermark: the chooser for one PDF, under 20006. The tree builds it only as
 * (ToolsFragment, 3), so kind has this one branch.
 */
public final class ClickDispatcher7 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher7(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment fragment = (ToolsFragment) this.target;
        // The event is logged first, so it is recorded even if opening the chooser throws.
        MiscUtil.logClickEvent("tool_pdf_watermark");
        fragment.openFileChooser(20006, 1);
    }
}
