/*
 * Holds one shared, prebuilt JsonReader.Options of five key names for Lottie parsing.
 */
package app.lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonParserOptions {
    public static final JsonReader.Options JSON_OPTIONS =
            JsonReader.Options.of("nm", "p", "s", "hd", "d");
}
