/*
 * Parses delivery or pickup slot strings into a `ParsedSlot` with start and end dates, and builds
 * geo URIs that let a maps app search for a place by name.
 */
package com.lanroren.catalogue.utils;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.lanroren.catalogue.datamodel.store.ParsedSlot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreUtils {
    private static final String TAG = StoreUtils.class.getSimpleName();
    private static final String GEO_SCHEME_ORDER = "geo:0,0?q=%s";

    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    /**
     * Group 1 is the date with its trailing 'T', group 2 is the start time and group 3 is the end
     * time after the slash.
     */
    private static final Pattern pattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}T)(.*)/(.*)");


    public static ParsedSlot getParsedSlotFromSlot(String slot) throws ParseException {
        final Matcher m = pattern.matcher(slot);
        if (m.find()) {
            // For example, "<day>T10:00:00/11:00:00" gives a start of "<day>T10:00:00" and an end
            // of "<day>T11:00:00", both on the same day.
            final String dateStart = m.group(1) + m.group(2);
            final String dateEnd = m.group(1) + m.group(3);
            return new ParsedSlot(sdf.parse(dateStart), sdf.parse(dateEnd), slot);
        } else {
            // Error offset 0 means the whole string failed to match.
            throw new ParseException("Cannot parse this slot: " + slot, 0);
        }
    }

    @Nullable
    public static ParsedSlot getParsedSlotFromSlotNoError(@Nullable String slot) {
        // Both a null slot and a slot that cannot be parsed give null, so callers only need to
        // check once.
        if (null == slot) return null;
        try {
            return getParsedSlotFromSlot(slot);
        } catch (ParseException e) {
            return null;
        }
    }

    @Nullable
    public static Uri getUriGeoScheme(String placeName) {
        if (null == placeName) {
            return null;
        }
        // The name is percent-encoded, so "Gare Nord" becomes "geo:0,0?q=Gare%20Nord".
        return Uri.parse(String.format(GEO_SCHEME_ORDER, Uri.encode(placeName)));
    }


}
