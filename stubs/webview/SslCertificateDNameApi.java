// Stand-in for the webview_flutter plugin's SslCertificate.DName host API: 0 getCName, 1 getDName,
// 2 getOName, 3 getUName.
package webview;

import android.net.http.SslCertificate;

import java.util.List;

public final class SslCertificateDNameApi extends InstanceApi {
    public SslCertificateDNameApi(WebViewApi api, int kind) {
        super(api, kind);
    }

    @Override
    protected Object call(Object instance, List<?> args) {
        SslCertificate.DName name = (SslCertificate.DName) instance;
        return kind == 0 ? name.getCName() : kind == 1 ? name.getDName() : kind == 2 ? name.getOName() : name.getUName();
    }
}
