/*
 * Wraps a Subsampling Scale Image View ImageSource built from a path string. The constructor is
 * private, so fromPath is the only way to make one, and the final field never changes afterwards.
 */
package app.common.ui.image;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * The image a ScalableImageView shows: a Subsampling Scale Image View ImageSource.
 */
public class ScalableImageSource {
    public final ImageSource source;

    private ScalableImageSource(ImageSource source) {
        this.source = source;
    }

    /**
     * An absolute file path or a content:// URI string.
     */
    public static ScalableImageSource fromPath(String path) {
        return new ScalableImageSource(ImageSource.uri(path));
    }
}
