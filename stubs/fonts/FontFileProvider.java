// Stand-in for a downloadable-font provider app: serves the font files of its files/fonts folder,
// found by file name.
package fonts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract.Columns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public final class FontFileProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {Columns._ID, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
        File[] fonts = fonts();
        for (int id = 0; id < fonts.length; id++) {
            if (fonts[id].getName().equals(selectionArgs[0])) {
                // Every matching file is reported as weight 400 and upright, whatever the file
                // holds, whereas FontsContract columns report each font's own weight and italic.
                cursor.addRow(new Object[] {id, 400, 0, Columns.RESULT_CODE_OK});
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fonts()[(int) ContentUris.parseId(uri)], ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private File[] fonts() {
        File[] fonts = new File(getContext().getFilesDir(), "fonts").listFiles();
        if (fonts == null) {
            return new File[0];
        }
        Arrays.sort(fonts);
        return fonts;
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
