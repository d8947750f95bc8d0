/*
 * Adapts IntentSanitizer.Builder.q to the androidx Predicate interface; each tested object must be
 * a ClipData, or the cast throws ClassCastException.
 */
package app.bridges;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.q((ClipData) obj);
    }
}
