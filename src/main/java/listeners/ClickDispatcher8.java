/*
 * Tools tab click handler: each tap logs "tool_pdf_lite", then calls openFileChooser, not
 * openTool, on the ToolsFragment in target with 20010 and 1.
 */
package listeners;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Extract pages into a new PDF: the chooser for one PDF, under 20010. The tree builds it only as
 * (ToolsFragment, 6), so kind has this one branch.
 */
public final class ClickDispatcher8 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher8(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a ToolsFragment; anything else makes this cast throw ClassCastException
        // on the first tap.
        ToolsFragment fragment = (ToolsFragment) this.target;
        MiscUtil.logClickEvent("tool_pdf_lite");
        fragment.openFileChooser(20010, 1);
    }
}
