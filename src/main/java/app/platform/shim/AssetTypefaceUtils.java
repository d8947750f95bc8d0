/*
 * Builds a Typeface.Builder that reads a font file at a path inside the given AssetManager.
 */
package app.platform.shim;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class AssetTypefaceUtils {

    public static Typeface.Builder createAssetTypefaceBuilder(AssetManager assets, String path) {
        return new Typeface.Builder(assets, path);
    }
}
