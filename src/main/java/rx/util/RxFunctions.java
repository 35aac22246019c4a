/*
 * Raw-typed Rx helpers: ERROR_FILTER maps an OutsideLifecycleException to true and rethrows any
 * other throwable, and UNBOX_PREDICATE returns a Boolean item as the filter result.
 */
package rx.util;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class RxFunctions {

    public static final Function ERROR_FILTER = new Function() {
        @Override
        public Object apply(Object t) {
            Throwable e = (Throwable) t;
            if (!(e instanceof OutsideLifecycleException)) {
                // Exceptions.propagate wraps checked throwables in a RuntimeException so they can
                // leave apply.
                throw Exceptions.propagate(e);
            }
            return true;
        }
    };

    public static final Predicate UNBOX_PREDICATE = new Predicate() {
        @Override
        public boolean test(Object t) {
            return (boolean) t;
        }
    };
    
}
