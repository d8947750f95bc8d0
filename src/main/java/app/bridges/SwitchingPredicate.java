/*
 * Two predicates behind one class, picked by mode: mode 0 passes the Uri argument and the target,
 * read as a String, to IntentSanitizer.Builder.n, while every other mode passes the uncast target
 * and argument to Predicate.e.
 */
package app.bridges;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SwitchingPredicate implements Predicate {
    public final int mode;
    public final Object target;

    public SwitchingPredicate(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                // The target is read as a String only in this branch. The Uri cast on the argument
                // throws ClassCastException for any other argument type.
                String str = (String) this.target;
                return IntentSanitizer.Builder.n((Uri) obj, str);
            default:
                return Predicate.e(this.target, obj);
        }
    }
}
