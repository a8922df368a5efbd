// Stand-in for androidx.core's TypefaceCompatUtil: temporary font files.
package common;

import android.content.Context;
import android.content.res.Resources;

import app.support.SupportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FontFiles {
    /** A new empty file in the cache folder, or null when none can be made. */
    public static File createTempFile(Context context) {
        try {
            // This stub makes one File.createTempFile attempt, whereas androidx.core tries a
            // series of numbered names in the cache folder before giving null.
            return File.createTempFile(".font" + android.os.Process.myPid(), null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeStream(File file, InputStream input) {
        try (OutputStream output = new FileOutputStream(file, false)) {
            SupportUtils.copyStream(input, output);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeResource(File file, Resources resources, int id) {
        try (InputStream input = resources.openRawResource(id)) {
            return writeStream(file, input);
        } catch (IOException e) {
            return false;
        }
    }
}
