/*
 * Scans one file path as an image once the shared media scanner connects.
 */
package media.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.bumptech.glide.c_2;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String path;

    public MediaScanClient (String path) {
        this.path = path;
    }

    @Override
    public final void onMediaScannerConnected() {
        // Reads the shared connection at callback time; a missing or disconnected one means no
        // scan is requested.
        final MediaScannerConnection connection = c_2.d;
        if (connection == null || !connection.isConnected()) return;
        connection.scanFile (path, "image/*");
    }

    /**
     * Completion of the scan needs no further action.
     */
    @Override
    public final void onScanCompleted (String path, Uri uri) {

    }
}
