/*
 * Wraps IntentSanitizer.Builder.d as an androidx Predicate over ComponentName values, returning
 * its result unchanged; other argument types throw on the cast.
 */
package app.bridges;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.d((ComponentName) obj);
    }
}
