// Stand-in for the webview_flutter plugin's SslCertificate.DName host API: 0 getCName, 1 getDName,
// 2 getOName, 3 getUName.
package webview;

import android.net.http.SslCertificate;

import common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

public final class SslCertificateDNameApi implements BasicMessageChannel.MessageHandler<Object> {
    public final WebViewApi api;
    public final int kind;

    public SslCertificateDNameApi(WebViewApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List<?> args = (List<?>) message;
        List<Object> answer;
        try {
            SslCertificate.DName name = (SslCertificate.DName) api.registrar.instanceManager.strongInstances.get(args.get(0));
            String value = kind == 0 ? name.getCName() : kind == 1 ? name.getDName()
                    : kind == 2 ? name.getOName() : name.getUName();
            answer = Collections.singletonList(value);
        } catch (Throwable error) {
            answer = ClientCertRequestApi.wrapError(error);
        }
        reply.reply(answer);
    }
}
