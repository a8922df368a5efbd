// A source of bytes, handed in by the caller.
package streams;

import java.io.IOException;

public interface ByteSource {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
