/*
 * Tools tab click handler: each tap logs "tool_pdf_compress", then passes 20011 and 1 to openTool
 * on the ToolsFragment in target.
 */
package listeners;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Compress a PDF: the chooser for one PDF, under 20011. The tree builds it only as
 * (ToolsFragment, 9), so kind has this one branch.
 */
public final class ClickDispatcher11 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher11(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException on the first tap if the constructor was given
        // anything but a ToolsFragment.
        ToolsFragment fragment = (ToolsFragment) this.target;
        MiscUtil.logClickEvent("tool_pdf_compress");
        fragment.openTool(20011, 1);
    }
}
