/*
 * Adapts IntentSanitizer.Builder.f to the androidx Predicate interface, passing the tested object
 * through uncast and returning its verdict unchanged.
 */
package app.bridges;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class BuilderFilterPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.f(obj);
    }
}
