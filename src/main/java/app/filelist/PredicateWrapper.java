package app.filelist;

import java.util.function.Predicate;

import function.SingleArgFunction;

/**
 * Adapts a SingleArgFunction to Predicate. The function must return a Boolean. A null result
 * throws NullPointerException on unboxing, and any other type throws ClassCastException.
 */
public final class PredicateWrapper implements Predicate {
    public final SingleArgFunction function;

    public PredicateWrapper(SingleArgFunction function)	{
        this.function = function;
    }

    @Override
    public final boolean test(Object object)	{
        final SingleArgFunction tmp = function;
        return (Boolean)tmp.invoke(object);
    }
}
