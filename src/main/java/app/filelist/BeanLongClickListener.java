/*
 * Long-press handler for BeanListAdapter rows. It keeps the adapter and bean it was made with and
 * reports every long press as handled, so no click follows it.
 */
package app.filelist;

import android.view.View;

import app.data.model.Signature;

public final class BeanLongClickListener implements View.OnLongClickListener {
    public final BeanListAdapter owner;
    public final Signature bean;

    public BeanLongClickListener(BeanListAdapter owner, Signature bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Consumes the long press without further action.
        return true;
    }
}
