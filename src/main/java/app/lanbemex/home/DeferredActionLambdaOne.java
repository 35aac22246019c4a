package app.lanbemex.home;

public final class DeferredActionLambdaOne

extends mf.i_2
implements lf.l_2 {
    public final MyFilesFragment fragment;

    public DeferredActionLambdaOne(MyFilesFragment myFilesFragment) {
        super(1);
        this.fragment = myFilesFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // Only a Runnable is accepted. Any other argument fails this cast before the fragment is
        // reached.
        Runnable runnable = (Runnable)object;
        w3.n_2.n(runnable, "action");
        this.fragment.runAfterUnlock(runnable);
        return af.m_2.a;
    }
}
