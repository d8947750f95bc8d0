/*
 * A Runnable that performs one of three deferred actions on a single target, chosen by kind. Kinds
 * 0 and 1 hand the target to static helpers. Any other kind builds an animator set from the search
 * helper, attaches a listener and starts it.
 */
package androidx.room;

import android.animation.AnimatorSet;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.search.c_2;

import java.util.zip.ZipInputStream;

public final class g_2 implements Runnable {
    public final int a;
    public final Object b;

    public g_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.c((QueryInterceptorDatabase) target);
                return;
            case 1:
                LottieCompositionFactory.i((ZipInputStream) target);
                return;
            default: {
                com.google.android.material.search.g_2 animationHelper = (com.google.android.material.search.g_2) target;
                // The listener is added before start(), so it also receives the start event.
                AnimatorSet set = animationHelper.d(true);
                set.addListener(new c_2(animationHelper));
                set.start();
                return;
            }
        }
    }
}
