/*
 * Functional test on one value, with static factories for equality and negation and default
 * methods that combine tests.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import java.util.Objects;

@SuppressLint({"UnknownNullness"})
public interface Predicate<T> {
    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) Object o) {
        // A null argument yields a null check, so isEqual(null) matches only null; otherwise the
        // given object's equals decides.
        return o == null ? Objects::isNull : other -> o.equals(other);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }

    boolean test(T t);

    @SuppressLint({"MissingNullability"})
    default Predicate<T> and(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // The combination short-circuits, so predicate runs only when this test passes. For
        // example, "x > 0" and "x < 10" on -3 stops after the first test.
        return o -> test(o) && predicate.test(o);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> negate() {
        return o -> !test(o);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> or(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return o -> test(o) || predicate.test(o);
    }
}
