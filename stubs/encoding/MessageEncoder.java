// Stand-in for the webview_flutter plugin's JavaScriptChannel.postMessage arguments.
package encoding;

import java.util.Arrays;
import java.util.List;

import webview.WebViewRequest;

public final class MessageEncoder {
    public static List<Object> encode(WebViewRequest request, String message) {
        return Arrays.asList(request.name, message);
    }
}
