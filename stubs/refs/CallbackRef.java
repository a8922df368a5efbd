// Stand-in for the webview_flutter plugin's reply to removeStrongReference (kind 5): logs a failure.
package refs;

import android.util.Log;

import common.BasicMessageChannel;
import webview.RemoveRequest;

import java.util.List;

public final class CallbackRef implements BasicMessageChannel.Reply<Object> {
    public final int kind;
    public final Object request;

    public CallbackRef(int kind, Object request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void reply(Object answer) {
        if (!(answer instanceof List) || ((List<?>) answer).size() > 1) {
            Log.e("PigeonInstanceManager",
                    "Failed to remove Dart strong reference with identifier: " + ((RemoveRequest) request).id);
        }
    }
}
