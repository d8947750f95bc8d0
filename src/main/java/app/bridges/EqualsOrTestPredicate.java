/*
 * Two predicates behind one class, picked by mode: mode 0 tests the target String for equality
 * with the argument, and any other mode passes the target, cast to androidx Predicate, and the raw
 * argument to Predicate.d.
 */
package app.bridges;

import androidx.core.util.Predicate;

public final class EqualsOrTestPredicate implements Predicate {
    public final int mode;
    public final Object target;

    public EqualsOrTestPredicate(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                // With a null argument this returns false; the target must be a non-null String in
                // this mode.
                return ((String) this.target).equals((String) obj);
            default:
                return Predicate.d((Predicate) this.target, obj);
        }
    }
}
