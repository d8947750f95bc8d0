/*
 * Adapts IntentSanitizer.Builder.h to the androidx Predicate interface, casting each tested object
 * to String and returning its verdict.
 */
package app.bridges;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringFlagPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.h((String) obj);
    }
}
