// A sink of bytes, handed in by the caller.
package streams;

import java.io.IOException;

public interface ByteSink {
    void write(byte[] buffer, int offset, int length) throws IOException;
}
