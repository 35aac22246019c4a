package app.filelist;

import java.util.function.Predicate;

import function.SingleArgFunction;
import checks.NullChecks;

/**
 * Adapts a SingleArgFunction to Predicate. The function must return a Boolean: a null result
 * throws on unboxing, and another type fails the cast.
 */
public final class FunctionPredicate implements Predicate {

    public final SingleArgFunction function;

    public FunctionPredicate(SingleArgFunction singleArgFunction) {
        this.function = singleArgFunction;
    }

    @Override
    public final boolean test(Object obj) {
        SingleArgFunction singleArgFunction = this.function;
        NullChecks.checkNotNullParameter(singleArgFunction, "$tmp0");
        return ((Boolean)singleArgFunction.invoke(obj)).booleanValue();
    }

}
