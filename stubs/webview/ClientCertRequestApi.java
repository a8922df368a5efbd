// Stand-in for the webview_flutter plugin's ClientCertRequest host API: 0 cancel, 1 ignore, 2 proceed.
package webview;

import android.webkit.ClientCertRequest;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

public final class ClientCertRequestApi extends InstanceApi {
    public ClientCertRequestApi(WebViewApi api, int kind) {
        super(api, kind);
    }

    @Override
    protected Object call(Object instance, List<?> args) {
        ClientCertRequest request = (ClientCertRequest) instance;
        if (kind == 0) {
            request.cancel();
        } else if (kind == 1) {
            request.ignore();
        } else {
            request.proceed((PrivateKey) args.get(1), ((List<?>) args.get(2)).toArray(new X509Certificate[0]));
        }
        return null;
    }
}
