/*
 * When run, tells the My Files adapter that the row at the stored position changed, so that row is
 * rebound.
 */
package app.lanbemex.home;

public final class NotifyItemRunnable implements Runnable {
    public final MyFilesFragment owner;
    public final int position;

    public NotifyItemRunnable(MyFilesFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        this.owner.getAdapter().notifyItemChanged(this.position);
    }
}
