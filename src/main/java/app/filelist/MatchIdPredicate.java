package app.filelist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import recent.MyRecentFile;

public final class MatchIdPredicate extends Lambda implements Function1 {

    public final int targetId;

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than MyRecentFile throws ClassCastException; the result is a boxed
        // Boolean.
        return ((MyRecentFile) obj).file.id == targetId;
    }

    public MatchIdPredicate(int i) {
        super(1);
        this.targetId = i;
    }
}
