/*
 * Adapts IntentSanitizer.Builder.j to the androidx Predicate interface, casting each tested object
 * to String and returning its verdict.
 */
package app.bridges;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringMatchPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.j((String) obj);
    }
}
