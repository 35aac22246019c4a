/*
 * Shared zero-argument function that returns the current CreatePageItem.pageCounter, boxed, and
 * then increments it, so each call gives a new number.
 */
package app.filelist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NextIdSupplier extends Lambda implements Function0 {
    public static final NextIdSupplier INSTANCE = new NextIdSupplier();

    public	NextIdSupplier()	{
        super(0);
    }

    @Override
    public final Object invoke() {
        return CreatePageItem.pageCounter++;
    }
}
