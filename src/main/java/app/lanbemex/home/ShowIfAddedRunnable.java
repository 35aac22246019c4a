package app.lanbemex.home;

/**
 * Both modes do the same thing: they rebuild the recycler view only while the fragment is still
 * added. The runnable may run after the fragment has been detached.
 */
public final class ShowIfAddedRunnable implements Runnable {
    public final int mode;
    public final ExecutorOwnerInner outer;

    public ShowIfAddedRunnable(ExecutorOwnerInner outer, int mode) {
        this.mode = mode;
        this.outer = outer;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                final ExecutorOwnerInner inner = this.outer;
                if (inner.this$1.this$0.isAdded()) {
                    this.outer.this$1.this$0.setUpRecyclerView();
                }
                return;
            }
            case 0: {
                final ExecutorOwnerInner inner2 = this.outer;
                if (inner2.this$1.this$0.isAdded()) {
                    this.outer.this$1.this$0.setUpRecyclerView();
                }
                return;
            }
        }
    }
}
