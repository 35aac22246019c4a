/*
 * Kotlin one-argument function that takes a Runnable and hands it to the fragment's
 * runAfterUnlock, then returns Unit.
 */
package app.lanbemex.home;

public final class DeferredActionLambdaOne

extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function1 {
    public final MyFilesFragment fragment;

    public DeferredActionLambdaOne(MyFilesFragment myFilesFragment) {
        super(1);
        this.fragment = myFilesFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Runnable runnable = (Runnable)object;
        // A null argument fails here with Kotlin's null-parameter exception naming action.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "action");
        this.fragment.runAfterUnlock(runnable);
        return kotlin.Unit.INSTANCE;
    }
}
