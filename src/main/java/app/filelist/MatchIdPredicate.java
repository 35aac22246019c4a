package app.filelist;

import app.docs.RecentFileEntry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MatchIdPredicate extends Lambda implements Function1 {

    public final int targetId;

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than RecentFileEntry throws ClassCastException; the result is a boxed
        // Boolean.
        return ((RecentFileEntry) obj).file.id == targetId;
    }

    public MatchIdPredicate(int i) {
        super(1);
        this.targetId = i;
    }
}
