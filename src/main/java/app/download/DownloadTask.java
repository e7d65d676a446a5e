package app.download;

import android.app.Activity;
import android.widget.Toast;

import app.common.ui.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the decoded bytes to the download file off the UI thread, then reports completion. It
 * closes outputStream whether or not writing succeeds, so callers must not reuse the stream.
 */
public class DownloadTask extends BackgroundTask {

    public final byte[] data;
    public final FileOutputStream outputStream;
    public final String extension;
    public final Downloader downloader;
    /**
     * The file this task writes, taken when it is made, so a later download that replaces
     * downloader.outputFile does not change it.
     */
    public final File outputFile;
    public boolean failed;

    public DownloadTask(Downloader d, Activity activity, byte[] data, FileOutputStream outputStream, String extension) {
        super(activity);
        this.downloader = d;
        this.data = data;
        this.outputStream = outputStream;
        this.extension = extension;
        this.outputFile = d.outputFile;
    }

    @Override
    public void doInBackground() {
        // The write repeats until the file length equals data.length. Empty data with an empty
        // file skips the loop, so the division below never divides by zero.
        try {
            // check loading data is synced with the streamer or not
            while (outputFile.length() != data.length) {
                // Percent already on disk, e.g. 50 of 200 bytes gives 25.
                long progress = outputFile.length() * 100L / data.length;
                // notify for downloading status
                Downloader.showProgressNotification(downloader, progress);
                // write the decoded data to the file
                outputStream.write(data);
            }
        }
        // handle exception
        catch (IOException e) {
            failed = true;
            e.printStackTrace();
        }
        // finally close output stream
        finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPostExecute() {
        // A failed write is not reported as a finished download.
        if (failed) {
            Toast.makeText(downloader.context, "Download Failed!", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(downloader.context, "Download Completed!", Toast.LENGTH_SHORT).show();
        downloader.showCompletedNotification(outputFile, extension);
    }

}
