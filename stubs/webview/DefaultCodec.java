// Stand-in for the webview_flutter plugin's message codec: null, strings, numbers, booleans and lists,
// written with Java serialization.
package webview;

import messaging.MessageCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

public class DefaultCodec implements MessageCodec<Object> {
    @Override
    public ByteBuffer encodeMessage(Object message) {
        // Any Serializable value is accepted and null is encoded as bytes, whereas Flutter's
        // StandardMessageCodec rejects other types and gives null for a null message.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream output = new ObjectOutputStream(bytes)) {
            output.writeObject(message);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unsupported value: " + message, e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try (ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return input.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }
}
