/*
 * Kotlin one-argument function that passes the given Runnable to the fragment's runAfterUnlock and
 * returns Unit.
 */
package app.lanbemex.home;

public final class DeferredActionLambdaThree

extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function1 {
    public final MyFilesFragment fragment;

    public DeferredActionLambdaThree(MyFilesFragment myFilesFragment) {
        super(1);
        this.fragment = myFilesFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Runnable runnable = (Runnable)object;
        // A null argument stops here with Kotlin's null-parameter exception naming action.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "action");
        this.fragment.runAfterUnlock(runnable);
        return kotlin.Unit.INSTANCE;
    }
}
