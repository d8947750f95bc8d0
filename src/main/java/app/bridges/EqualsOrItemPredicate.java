/*
 * One Predicate class for two tests, chosen by mode at construction: mode 0 compares the target
 * String for equality with the argument, and any other mode hands the argument, cast to
 * ClipData.Item, to the target java.util.function.Predicate.
 */
package app.bridges;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class EqualsOrItemPredicate implements Predicate {
    public final int mode;
    public final Object target;

    public EqualsOrItemPredicate(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        // Only 0 selects string equality; 1, 2 or -1 all take the default branch. The target must
        // match the chosen branch, or the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                // A null argument returns false, because String.equals(null) is false; a null
                // target throws NullPointerException instead.
                return ((String) this.target).equals((String) obj);
            default:
                return ((java.util.function.Predicate) this.target).test((ClipData.Item) obj);
        }
    }
}
