/*
 * Runs on a background thread and keeps adding decoders to a SkiaPooledImageRegionDecoder's pool.
 * On each pass it reads the decoder's current pool and passes the pool size and the file length to
 * allowAdditionalDecoder to decide whether another decoder may be added. When it may, the thread
 * calls initialiseDecoder and logs how long setup took. The thread returns once the pool is null
 * or the limit refuses.
 */
package app.scalable.decoder;

import com.draverex.wstoolkit.utils.scalableimageview.decoder.SkiaPooledImageRegionDecoder;

public class DecoderThread extends Thread {
    
    public final SkiaPooledImageRegionDecoder decoder;

    @Override
    public void run() {
        // Keeps starting decoders for as long as the pool may take another one.
        while(true) {
            SkiaPooledImageRegionDecoder.DecoderPool pool = decoder.decoderPool;
            if (pool != null && decoder.allowAdditionalDecoder(pool.size(), decoder.fileLength)) {

                try {

                    // The field is read again here, so a pool that was cleared after the check at
                    // the top of this pass skips setup.
                    if (decoder.decoderPool != null) {
                        long setupTime = System.currentTimeMillis();
                        decoder.debug("Starting decoder");
                        decoder.initialiseDecoder();
                        long finishTime = System.currentTimeMillis();
                        decoder.debug("Started decoder, took " + (finishTime - setupTime) + "ms");
                    }
                } catch (Exception e) {
                    // A failed start is only logged, and the loop goes back to asking the pool.
                    decoder.debug("Failed to start decoder: " + e.getMessage());
                }
                continue;
            }

            return;

        }
    }

    public DecoderThread(SkiaPooledImageRegionDecoder decoder) {
        this.decoder = decoder;
    }
}
