// Stand-in for the webview_flutter plugin's registrar: the messenger, codec and instance manager it shares.
package holders;

import messaging.BinaryMessenger;
import messaging.MessageCodec;
import webview.InstanceManager;

public final class MessengerHolder {
    public final BinaryMessenger messenger;
    public final MessageCodec<Object> codec;
    public final InstanceManager instanceManager;

    public MessengerHolder(BinaryMessenger messenger, MessageCodec<Object> codec, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.codec = codec;
        this.instanceManager = instanceManager;
    }
}
