package app.filelist;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to Predicate. The function must return a Boolean. A null result
 * throws NullPointerException on unboxing, and any other type throws ClassCastException.
 */
public final class PredicateWrapper implements Predicate {
    public final Function1 function;

    public PredicateWrapper(Function1 function)	{
        this.function = function;
    }

    @Override
    public final boolean test(Object object)	{
        final Function1 tmp = function;
        return (Boolean)tmp.invoke(object);
    }
}
