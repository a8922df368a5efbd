// Stand-in for emoji2's MetadataRepo: the emoji typeface and its metadata.
package model;

import android.graphics.Typeface;

public final class Repository {
    public final Typeface typeface;
    public final byte[] metadata;

    public Repository(Typeface typeface, byte[] metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
