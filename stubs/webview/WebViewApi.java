// Stand-in for the webview_flutter plugin's API registrar holder.
package webview;

import holders.MessengerHolder;

public class WebViewApi {
    public final MessengerHolder registrar;

    public WebViewApi(MessengerHolder registrar) {
        this.registrar = registrar;
    }
}
