// Stand-in for the Flutter engine's io.flutter.plugin.common.MessageCodec.
package messaging;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
