package app.scalable.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes a whole image into one Bitmap. Any failure is thrown to the caller.
 */
public interface BitmapLoader {

    /**
     * Decodes the image at the given uri.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}
