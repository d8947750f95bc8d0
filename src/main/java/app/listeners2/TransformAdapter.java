/*
 * Holds no target, only a mode, and implements five transform interfaces, each backed by a fixed
 * static call. The mode affects only apply. A JsonReader is handed to
 * CrashlyticsReportJsonTransform.f. Interpolation goes to Transition.c, and the DoubleFunction
 * goes to ColorSpaces.a. Because no object is captured, one instance can serve every caller of a
 * given interface.
 */
package app.listeners2;

import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.work.impl.utils.PreferenceUtils;

import com.google.android.datatransport.Transformer;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class TransformAdapter implements DoubleFunction, Interpolator, Function, CrashlyticsReportJsonTransform.a_2, Transformer {
    public final int mode;

    public TransformAdapter(int mode) {
        this.mode = mode;
    }

    @Override // com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.a_2
    public Object a(JsonReader reader) {
        return CrashlyticsReportJsonTransform.f(reader);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Only mode 2 treats the input as a Long for PreferenceUtils.a. Any other mode, such as 0
        // or 1, expects a MessagingClientEventExtension and returns its toByteArray result, so
        // passing a Long there throws ClassCastException.
        switch (this.mode) {
            case 2:
                return PreferenceUtils.a((Long) obj);
            default:
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float progress) {
        // Progress passes unchanged to Transition.c, and its return is the interpolated value.
        return Transition.c(progress);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        return ColorSpaces.a(x);
    }
}
