/*
 * Adapts IntentSanitizer.Builder.l to the androidx Predicate interface, forwarding the untyped
 * argument with no cast and returning its verdict.
 */
package app.bridges;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ObjectPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.l(obj);
    }
}
