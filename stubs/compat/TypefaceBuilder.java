// Stand-in for emoji2's FontProviderHelper: asks a font provider for the font a request names.
package compat;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.FontsContract.Columns;

import app.tasks.FontRequest;
import fontdata.FontEntry;

public final class TypefaceBuilder {
    /** The first font the provider holds for the request's query; status RESULT_CODE_FONT_NOT_FOUND when it holds none. */
    public FontEntry fetchFont(Context context, FontRequest request) {
        Uri uri = new Uri.Builder().scheme("content").authority(request.providerAuthority).build();
        String[] columns = {Columns._ID, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, "query = ?",
                new String[] {request.query}, null)) {
            // Only the first row is read; FontsContractCompat returns every row.
            if (cursor != null && cursor.moveToFirst()) {
                return new FontEntry(ContentUris.withAppendedId(uri, cursor.getLong(0)), cursor.getInt(1),
                        cursor.getInt(2) == 1, cursor.getInt(3));
            }
        }
        return new FontEntry(null, 400, false, Columns.RESULT_CODE_FONT_NOT_FOUND);
    }
}
