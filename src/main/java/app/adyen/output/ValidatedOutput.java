package app.adyen.output;

import androidx.annotation.Nullable;

import com.adyen.checkout.components.base.OutputData;

/**
 * Output data holding a validity flag and an optional message.
 */
public final class ValidatedOutput implements OutputData {

    /**
     * Indicates whether the data of the component is valid.
     */
    @Override
    public final boolean isValid() {
        return valid;
    }

    /**
     * Fields are final; message may be null and never affects isValid.
     */
    public final boolean valid;
    public final String message;

    public ValidatedOutput(boolean valid, @Nullable String message) {
        this.valid = valid;
        this.message = message;
    }
}
