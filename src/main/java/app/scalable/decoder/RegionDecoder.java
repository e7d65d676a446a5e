package app.scalable.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Decodes parts of one image. isReady reports whether decodeRegion can be used, and recycle
 * releases the decoder.
 */
public interface RegionDecoder {

    /**
     * Initialises the decoder for the given image.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decodes a region of the image with the given sample size.
     */
    Bitmap decodeRegion(Rect rect, int sampleSize);

    /**
     * Returns true when the decoder is ready.
     */
    boolean isReady();

    /**
     * Releases the decoder.
     */
    void recycle();
}
