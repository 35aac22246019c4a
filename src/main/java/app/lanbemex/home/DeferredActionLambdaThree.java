package app.lanbemex.home;

public final class DeferredActionLambdaThree

extends mf.i_2
implements lf.l_2 {
    public final MyFilesFragment fragment;

    public DeferredActionLambdaThree(MyFilesFragment myFilesFragment) {
        super(1);
        this.fragment = myFilesFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast rejects anything but a Runnable. The action then goes to runAfterUnlock
        // unchanged.
        Runnable runnable = (Runnable)object;
        w3.n_2.n(runnable, "action");
        this.fragment.runAfterUnlock(runnable);
        return af.m_2.a;
    }
}
