package app.lanbemex.home;

public final class DeferredActionLambdaTwo

extends mf.i_2
implements lf.l_2 {
    public final MyFilesFragment fragment;

    public DeferredActionLambdaTwo(MyFilesFragment myFilesFragment) {
        super(1);
        this.fragment = myFilesFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a Runnable. It is passed unchanged to the fragment's
        // runAfterUnlock.
        Runnable runnable = (Runnable)object;
        w3.n_2.n(runnable, "action");
        this.fragment.runAfterUnlock(runnable);
        return af.m_2.a;
    }
}
