/*
 * Adapts IntentSanitizer.Builder.i to the androidx Predicate interface, casting each tested object
 * to Uri and returning its verdict.
 */
package app.bridges;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.i((Uri) obj);
    }
}
