// Stand-in for the Flutter engine's messenger: delivers each message to the handler set on its channel
// in this process, and answers null where none is set.
package messaging;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class LocalMessenger implements BinaryMessenger {
    public final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        BinaryReply reply = callback != null ? callback : answer -> { };
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
