// Stand-in for androidx.core's TypefaceCompatBaseImpl: the concrete SupportUtils that makes typefaces
// from fonts a provider serves. The other roles of SupportUtils are not this class's.
package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import app.support.SupportUtils;
import app.tasks.FontRequest;
import fontdata.FontEntry;
import futures.Descriptor;
import futures.Node;
import futures.Queue;

import java.io.IOException;
import java.io.InputStream;

public final class TypefaceFactory extends SupportUtils {
    public static final TypefaceFactory INSTANCE = new TypefaceFactory();

    @Override
    public Typeface createFromFontArray(Context context, FontEntry[] fonts, int style) {
        FontEntry font = findClosestFont(fonts, style);
        if (font == null) {
            return null;
        }
        try (InputStream input = context.getContentResolver().openInputStream(font.uri)) {
            return createTypefaceFromStream(context, input);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontEntries(Context context, FontRequest request, Resources resources, int baseStyle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int validateUtf8(byte[] bytes, int index, int limit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putNext(Node waiter, Node next) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putThread(Node waiter, Thread thread) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeBytes(byte[] bytes, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean casListeners(Queue future, Descriptor expect, Descriptor update) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean casValue(Queue future, Object expect, Object update) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean casWaiters(Queue future, Node expect, Node update) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String decodeUtf8(byte[] bytes, int index, int size) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int encodeUtf8(String input, byte[] out, int offset, int length) {
        throw new UnsupportedOperationException();
    }
}
