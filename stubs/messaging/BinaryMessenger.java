// Stand-in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger.
package messaging;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /**
     * Flutter's BinaryMessenger also has a send overload without a reply callback; this interface
     * does not.
     */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
