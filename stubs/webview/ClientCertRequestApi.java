// Stand-in for the webview_flutter plugin's ClientCertRequest host API: 0 cancel, 1 ignore, 2 proceed.
package webview;

import android.util.Log;
import android.webkit.ClientCertRequest;

import common.BasicMessageChannel;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ClientCertRequestApi implements BasicMessageChannel.MessageHandler<Object> {
    public final WebViewApi api;
    public final int kind;

    public ClientCertRequestApi(WebViewApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List<?> args = (List<?>) message;
        List<Object> answer;
        try {
            ClientCertRequest request = (ClientCertRequest) api.registrar.instanceManager.strongInstances.get(args.get(0));
            if (kind == 0) {
                request.cancel();
            } else if (kind == 1) {
                request.ignore();
            } else {
                request.proceed((PrivateKey) args.get(1), ((List<?>) args.get(2)).toArray(new X509Certificate[0]));
            }
            answer = Collections.singletonList(null);
        } catch (Throwable error) {
            answer = wrapError(error);
        }
        reply.reply(answer);
    }

    /** The error reply: [error class, message, details]. */
    static List<Object> wrapError(Throwable error) {
        return Arrays.asList(error.getClass().getSimpleName(), error.getMessage(), Log.getStackTraceString(error));
    }
}
