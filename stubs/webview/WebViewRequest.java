// Stand-in for the webview_flutter plugin's JavaScript channel.
package webview;

public final class WebViewRequest {
    public final WebViewApi api;
    public final String name;

    public WebViewRequest(WebViewApi api, String name) {
        this.api = api;
        this.name = name;
    }
}
