/*
 * Defines a one-method test on a value, plus default and static combinators. and and or build
 * lambdas that short-circuit, so the second predicate runs only when the first does not already
 * decide the result. negate, isEqual and not delegate to bridge classes built with a selector of
 * 1. The static helpers c, d and e are boolean forms of a null check, negation and equality that
 * take their predicate or values as arguments.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import java.util.Objects;

import app.bridges.EqualsOrTestPredicate;
import app.bridges.SwitchingPredicate;

import predicates.IsNullPredicate;

@SuppressLint("UnknownNullness")
public interface Predicate<T> {
    boolean test(T t);

    @SuppressLint("MissingNullability")
    default Predicate<T> negate() {
        // Wraps this predicate in EqualsOrTestPredicate with selector 1, so the result behaves
        // however that class handles that selector.
        return new EqualsOrTestPredicate(this, 1);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> isEqual(@SuppressLint("MissingNullability") Object target) {
        // A null target gets its own IsNullPredicate, so SwitchingPredicate is only ever built
        // with a non-null target.
        return target == null ? new IsNullPredicate() : new SwitchingPredicate(target, 1);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> not(@SuppressLint("MissingNullability") Predicate<? super T> target) {
        // Throws NullPointerException here, when the predicate is built, rather than later when it
        // is tested; the cast below is unchecked and only narrows the generic type.
        Objects.requireNonNull(target);
        return (Predicate<T>) target.negate();
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> and(@SuppressLint("MissingNullability") Predicate<? super T> other) {
        Objects.requireNonNull(other);
        // If this predicate returns false for value, other is never called.
        return value -> test(value) && other.test(value);
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> or(@SuppressLint("MissingNullability") Predicate<? super T> other) {
        Objects.requireNonNull(other);
        // other is called only when this predicate returns false.
        return value -> test(value) || other.test(value);
    }

    /**
     * Returns {@code true} if the input is null.
     */
    static boolean c(Object obj) {
        return Objects.isNull(obj);
    }

    /**
     * Returns the negated result of the predicate for the input.
     */
    static boolean d(Predicate pred, Object t) {
        return !pred.test(t);
    }

    /**
     * Returns whether the two arguments are equal according
     * to {@link Object#equals(Object)}.
     */
    static boolean e(Object obj, Object inputObj) {
        // Throws NullPointerException when obj is null; inputObj may be null.
        return obj.equals(inputObj);
    }
}
