// Stand-in for androidx.core's FontsContractCompat.FontInfo: one font a provider answered with.
package fontdata;

import android.net.Uri;

public final class FontEntry {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    /** The provider's result code: FontsContract.Columns.RESULT_CODE_OK when the font was found. */
    public final int statusCode;

    public FontEntry(Uri uri, int weight, boolean italic, int statusCode) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.statusCode = statusCode;
    }
}
