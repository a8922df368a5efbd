// Stand-in for emoji2's FontRequestEmojiCompatConfig loader: fetches the requested font for a callback.
package fonts;

import android.content.Context;

import app.tasks.FontRequest;
import compat.TypefaceBuilder;
import fontdata.FontEntry;
import loading.LoadCallback;

public final class FontLoader {
    public final Context context;
    public final FontRequest request;
    public final TypefaceBuilder typefaceBuilder;
    public final Object lock = new Object();
    public LoadCallback callback;

    public FontLoader(Context context, FontRequest request, TypefaceBuilder typefaceBuilder, LoadCallback callback) {
        this.context = context;
        this.request = request;
        this.typefaceBuilder = typefaceBuilder;
        this.callback = callback;
    }

    public FontEntry fetch() {
        return typefaceBuilder.fetchFont(context, request);
    }

    /**
     * Only drops the callback; emoji2's loader also unregisters its content observer and clears
     * its handler and executor here.
     */
    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}
