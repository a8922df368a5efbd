// Stand-in for the webview_flutter plugin's generated instance manager API.
package webview;

import java.util.function.Supplier;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

public final class PigeonApi {
    public static final Supplier<MessageCodec<Object>> codecProvider = DefaultCodec::new;
    public final BinaryMessenger messenger;

    public PigeonApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
