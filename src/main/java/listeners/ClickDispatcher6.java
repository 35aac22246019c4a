/*
 * Tools tab click handler: each tap logs "tool_pdf_sign", then calls openTool on the ToolsFragment
 * held in target with 20005 and 1.
 */
package listeners;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import app.lanbemex.home.ToolsFragment;

/**
 * A Tools tab button. Sign a PDF: the chooser for one PDF, under 20005. The tree builds it only as
 * (ToolsFragment, 5), so kind has this one branch.
 */
public final class ClickDispatcher6 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException on the first tap if the constructor was given
        // anything but a ToolsFragment.
        ToolsFragment fragment = (ToolsFragment) this.target;
        MiscUtil.logClickEvent("tool_pdf_sign");
        fragment.openTool(20005, 1);
    }
}
