// Stand-in for the webview_flutter plugin's host API handlers: calls a method of the instance whose id
// is the message's first item, and replies [result], or [error class, message, details] when it throws.
package webview;

import android.util.Log;

import common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class InstanceApi implements BasicMessageChannel.MessageHandler<Object> {
    public final WebViewApi api;
    public final int kind;

    protected InstanceApi(WebViewApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List<?> args = (List<?>) message;
        List<Object> answer;
        try {
            answer = Collections.singletonList(call(api.registrar.instanceManager.strongInstances.get(((Number) args.get(0)).longValue()), args));
        } catch (Throwable error) {
            // The message and bare stack trace go out here, while pigeon's wrapError sends
            // toString() and the cause.
            answer = Arrays.asList(error.getClass().getSimpleName(), error.getMessage(), Log.getStackTraceString(error));
        }
        reply.reply(answer);
    }

    protected abstract Object call(Object instance, List<?> args);
}
