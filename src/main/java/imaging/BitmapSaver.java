/*
 * Writes a bitmap as a JPEG at quality 90 into a per-app folder and returns the absolute path of
 * the file. It returns an empty string for a null bitmap or for any IOException while writing.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a protractor record's background picture: a JPEG in the app's own storage
 * (filesDir/ruler_images/&lt;time&gt;.jpg). Returns its path, or "" when there is no picture or it
 * cannot be written.
 */
public final class BitmapSaver {
    private BitmapSaver() {
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(context.getFilesDir(), "ruler_images");
        // The result of mkdirs is not checked; if the folder is missing, opening the stream throws
        // FileNotFoundException, an IOException, which leads to the empty-string return.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream before the path is returned, and the close is also
        // covered by the IOException catch.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
