package app.filelist;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to Predicate. The function must return a Boolean: a null result
 * throws on unboxing, and another type fails the cast.
 */
public final class FunctionPredicate implements Predicate {

    public final Function1 function;

    public FunctionPredicate(Function1 singleArgFunction) {
        this.function = singleArgFunction;
    }

    @Override
    public final boolean test(Object obj) {
        Function1 singleArgFunction = this.function;
        Intrinsics.checkNotNullParameter(singleArgFunction, "$tmp0");
        return ((Boolean)singleArgFunction.invoke(obj)).booleanValue();
    }

}
